/*
 * Holds one page of Points with its paging numbers: row range, totals and neighbouring pages.
 */
package com.tencent.nbagametime.model

data class PickDetailModel(
    val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val startRow: Int,
    val endRow: Int,
    val total: Int,
    val pages: Int,
    val list: List<Points>,
    val prePage: Int,
    val nextPage: Int
)
