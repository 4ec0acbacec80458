package com.midavel.uniapp

/**
 * Callback UniAppHelper.registerMenuButton invokes with the appId and clicked item name.
 */
interface UniAppMenuButtonCallBack {
    fun onCall(appId: String, name:String)
}
