/*
 * Receives the WxAccessResp or the failure from LoginWxHelper's token requests.
 */
package com.tencent.nbagametime.manager.login

import com.tencent.nbagametime.model.WxAccessResp

interface AccessCallback {
    fun onSuccess(resp: WxAccessResp)
    fun onError(e: Exception)
}
