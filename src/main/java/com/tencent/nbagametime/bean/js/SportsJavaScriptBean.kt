package com.tencent.nbagametime.bean.js

import com.google.gson.Gson
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.AccountManager

/**
 * The signed-in user's info of the current account, as the in-app web page's getUserInfo call
 * reads it (the fields the legacy impl.SportsJavaScriptBean carries).
 */
class SportsJavaScriptBean(loginInfo: LoginInfo = AccountManager.getInstance().userInfo) {
    val CustomID: String? = loginInfo.customId
    val NickName: String? = loginInfo.nickName
    val HeadImg: String? = loginInfo.avatar
    val Secret: String? = loginInfo.secret
    val UUID: String? = loginInfo.uuid
    val VenderID: String? = loginInfo.vendor_id
    val Vendor: String? = loginInfo.vendor

    fun toGsonStr(): String = Gson().toJson(this)
}
