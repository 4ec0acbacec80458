package com.tencent.nbagametime.database;

/**
 * 数据库操作接口
 */

public interface DataBaseOperationI<T> {

}
