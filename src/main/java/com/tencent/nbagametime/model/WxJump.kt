/*
 * Pairs a page string with data of any type, which may be null.
 */
package com.tencent.nbagametime.model

data class WxJump(
    var page: String,
    var data: Any?,
)
