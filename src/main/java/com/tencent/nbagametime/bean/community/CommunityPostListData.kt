/*
 * Wraps a post page with the response status code and message.
 */
package com.tencent.nbagametime.bean.community

data class CommunityPostListData(
    val code: Int?,
    val data: CommunityPostList?,
    val msg: String?
)
