package com.draneren.smart_ring.db;

import com.draneren.smart_ring.bean.StepBean;

/**
 * Room access for t_step rows; it adds nothing beyond the shared insert, delete and update.
 */
public interface StepDao extends BaseDao<StepBean> {

}
