/*
 * JSON shape of WeChat extInfo: the target page name plus an optional payload.
 */
package com.jalmetec.function.wxapi.model

data class WxJump(val page: String?, val data: Any?)
