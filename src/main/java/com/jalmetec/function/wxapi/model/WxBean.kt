/*
 * Login result (code, error code, message) posted over EventBus to subscribers.
 */
package com.jalmetec.function.wxapi.model

data class WxBean(val code: String, val errCode: Int, val errStr: String)
