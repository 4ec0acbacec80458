/*
 * Holds the parsed list of OperationItem ads, empty by default.
 */
package com.tencent.nbagametime.bean.operation

/**
 * @Description : 广告bean
 */
class OperationAdData {
    val data: List<OperationItem> = listOf()
}
