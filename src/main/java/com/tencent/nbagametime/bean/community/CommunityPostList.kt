/*
 * Holds one page of community posts with its index and paging fields, all nullable.
 */
package com.tencent.nbagametime.bean.community

data class CommunityPostList(
    val curIdx: Int?,
    val endIdx: Int?,
    val list: List<CommunityPostItem>?,
    val nextIdx: Int?,
    val nextPage: Boolean?,
    val pageSize: Int?,
    val total: Int?
)
