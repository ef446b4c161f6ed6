package com.draneren.smart_ring.db;

import com.draneren.smart_ring.bean.TemperatureBean;

/**
 * Room access for t_temperature rows; it adds nothing beyond the shared insert, delete and update.
 */
public interface TemperatureDao extends BaseDao<TemperatureBean> {

}
