package com.tencent.nbagametime.database;

/**
 * 数据库配置项
 */

public class DataBasePropty {
}
