/*
 * One page of follow or fan rows, with end index and next-page flag; all fields are nullable.
 */
package com.midavel.account.bean.community

data class AuthorSocialUserListData(
    val endIdx: Int?,
    val nextPage: Boolean?,
    val rows: List<AttentionFansItem>?
)
