/*
 * Mutable holder for a token reply: access and refresh tokens, expiry, openid, scope, errcode and
 * errmsg.
 */
package com.tencent.nbagametime.model

data class WxAccessResp(
    var access_token: String,
    var expires_in: Long,
    var refresh_token: String,
    var openid: String,
    var scope: String,
    var errcode:Int,
    var errmsg:String,
)
