/*
 * Declares the BMPBean DAO; every operation comes from BaseDao without additions.
 */
package com.draneren.smart_ring.db;

import com.draneren.smart_ring.bean.BMPBean;

public interface BMPDao extends BaseDao<BMPBean> {

}
