/*
 * Two nullable strings; expired_seconds is text, not a number.
 */
package com.tencent.nbagametime.bean.operation

data class VideoCatchConfig(
    var secret_key: String? = null,
    var expired_seconds: String? = null
)
