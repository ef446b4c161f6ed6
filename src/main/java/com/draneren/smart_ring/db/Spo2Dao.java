/*
 * Declares the Spo2Bean DAO, which takes all its operations from BaseDao.
 */
package com.draneren.smart_ring.db;

import com.draneren.smart_ring.bean.Spo2Bean;

public interface Spo2Dao extends BaseDao<Spo2Bean> {

}
