/*
 * Wraps a paged list of social items with its status code and message.
 */
package com.tencent.nbagametime.bean.page

data class SocialListData(
    var code: Int? = null,
    var data: List<SocialData>? = null,
    var pagination: Pagination? = null,
    var msg: String? = null
)
