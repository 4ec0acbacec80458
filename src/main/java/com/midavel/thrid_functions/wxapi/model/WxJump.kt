/*
 * Parsed from WeChat extInfo JSON; page names the screen to open.
 */
package com.midavel.thrid_functions.wxapi.model

data class WxJump(
    var page: String,
    var data: Any?
)
