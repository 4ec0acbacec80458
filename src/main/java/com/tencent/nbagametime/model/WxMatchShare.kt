/*
 * Mutable holder of two non-null strings, mid and launchSource, with data-class equality.
 */
package com.tencent.nbagametime.model

data class WxMatchShare(
    var mid: String,
    var launchSource: String,
)
