/*
 * Declares the SleepBean DAO; every operation comes from BaseDao without additions.
 */
package com.draneren.smart_ring.db;

import com.draneren.smart_ring.bean.SleepBean;

public interface SleepDao extends BaseDao<SleepBean> {

}
