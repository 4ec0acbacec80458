/*
 * Carries the mid and launchSource strings, both declared non-null.
 */
package com.midavel.thrid_functions.wxapi.model

data class WxMatchShare(
    var mid:String,
    var launchSource:String,
)
