/*
 * Wraps a status code and a list of guide-follow entries; either one may be missing.
 */
package com.tencent.nbagametime.bean.player

data class GuideFollowResponse(
    val code: Int?,
    val data: List<GuideFollowData>?
)
