/*
 * Mutable holder pairing a code string with an errCode and errStr.
 */
package com.tencent.nbagametime.model

data class WxBean(
    var code: String,
    var errCode: Int,
    var errStr: String,
)
