package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.Map;

/**
 * 数据库接口类
 */
public interface IDataItem {

    /**
     *  插入数据
     */
    void insert(DbOperator operator, ResultCallback callback);

    /**
     * 批量插入数据
     */
    void multiInsert(DbOperator operator, IDataItem[] dataItems, ResultCallback callback);

    /**
     * 删除指定数据（一条或多条）
     *
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     */
    void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback callback);

    /**
     * 删除超过最大数据量的数据
     * 用于拼接orderBy排序的语法：（例：order by column1,column2）
     *
     * @param idColumn 用于定义被删除的数据
     * @param orderColumn 用于拼接orderBy排序的语法：（例：order by column1,column2）
     * @param orderMode 用于拼接orderBy排序的语法：（例：desc,asc）
     * @param limit 限制读取数量
     * @param offSet 偏移量（例：查询语句：select * from tableName limit limit offset offSet）
     */
    void deleteBeyondMaxCount(DbOperator operator, String idColumn, String[] orderColumn, String[] orderMode, String limit, String offSet, ResultCallback callback);

    /**
     * 更新指定数据（一条或多条）
     *
     * @param values       更新值字典,key对应表中字段名，value更新值
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     */
    void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback callback);

    /**
     * 查询指定数据
     *
     * @param columns      字段列表
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     * @param orderBy      排序key
     * @param callback     结果回调
     * @param isSync 同步为true，异步为false
     */
    void find(DbOperator operator, String[] columns, String whereClause, String[] whereArgs, String orderBy, ResultCallback callback, boolean isSync);

    /**
     * 获取表中数据总数
     */
    void getCount(DbOperator operator, ResultCallback callback);
}
