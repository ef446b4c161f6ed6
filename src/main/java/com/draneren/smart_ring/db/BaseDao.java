/*
 * Declares the shared varargs insert, delete and update contract that the table DAOs extend.
 */
package com.draneren.smart_ring.db;

public interface BaseDao<T> {

    /**
     * 插入单个数据，如果主键存在，更新数据
     */
    void insert(T... entity);

    /**
     * 删除，根据实体中唯一主键字段去删除，其他字段不起作用
     */
    int delete(T... entity);

    int update(T... entity);

}
