/*
 * JS bridge handler that sends the logged-in user's identity to the page as JSON built from a
 * SportsJavaScriptBean. When MerkleApi.useStage is set, it swaps in app-level credentials.
 * Logged-out users get an empty string.
 */
package com.tencent.nbagametime.impl.jshandler

import com.tencent.nbagametime.impl.SportsJavaScriptBean
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.network.GsonDecoder
import com.tencent.nbagametime.network.MerkleApi
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class UserInfoHandler : BridgeHandler {
    override fun handler(s: String?, jsCallJava: CallBackFunction?) {
        val manager = LoginManager.getInstance()
        if (manager.isNbaLogin) {
            val scb = SportsJavaScriptBean()
            scb.CustomID = LoginManager.getInstance().loginInfo.customId
            scb.NickName = LoginManager.getInstance().loginInfo.nick
            scb.HeadImg = LoginManager.getInstance().loginInfo.icon
            // In stage mode, Secret and UUID come from the app-wide appSecret and appKey instead
            // of the user's login info.
            scb.Secret = if (MerkleApi.useStage) {
                MerkleApi.appSecret
            } else {
                LoginManager.getInstance().loginInfo.secret
            }
            scb.UUID = if (MerkleApi.useStage) {
                MerkleApi.appKey
            } else {
                LoginManager.getInstance().loginInfo.uuid
            }

            // Unlike Secret and UUID, the vendor id is replaced only when stage mode and mock are
            // both enabled.
            scb.VenderID = if (MerkleApi.useStage && MerkleApi.isMockEnabled()) {
                MerkleApi.appId
            } else {
                LoginManager.getInstance().loginInfo.vendor_id
            }
            // loginType 0 maps to "t_id"; any other value maps to "t_wxid".
            scb.Vendor = if (LoginManager.getInstance().loginInfo.loginType == 0) "t_id" else "t_wxid"

            jsCallJava?.apply {
                onCallBack(GsonDecoder.toJson(scb))
            }
        } else {
            jsCallJava?.apply {
                onCallBack("")
            }
        }
    }
}
