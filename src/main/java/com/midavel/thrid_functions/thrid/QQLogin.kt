/*
 * Wraps the Tencent QQ SDK for QQ login. initTencent creates one Tencent instance from QQ_APP_ID
 * and stores it in the companion object, so every QQLogin shares it. login checks that QQ is
 * installed and starts authorization. The calling activity must pass its onActivityResult data to
 * qqLoginBusinessOnResult so that the SDK can call qqLoginCallback. That listener stores the token
 * and openid on the shared instance and passes each outcome to the QQLoginListener given to
 * setLoginCallBack. update and isSessionValid put a saved session back onto the shared instance.
 */
package com.midavel.thrid_functions.thrid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class QQLogin {
    /**
     * When this is null, every outcome is silently dropped, because each call on it uses ?.
     */
    private var loginCallBack: QQLoginListener? = null

    companion object {
        val TAG = "QQLOGIN"
        var QQ_APP_ID = "YOUR_QQ_APP_ID"
        var tencentApi: Tencent? = null
        /**
         * Does nothing if any value is empty or no instance exists yet, so isSessionValid or login
         * must have run first.
         */
        fun update(token: String, expires: String, openId: String) {
            if (!TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(expires)
                && !TextUtils.isEmpty(openId)
                && tencentApi != null
            ) {
                tencentApi?.setAccessToken(token, expires)
                tencentApi?.openId = openId
            }
        }

    }

    fun logout(context: Context) {
        // Never creates an instance, so logging out before any login or session check does
        // nothing.
        if (tencentApi != null) {
            tencentApi?.logout(context)
        }
    }

    fun isSessionValid(context: Context): Boolean {
        initTencent(context)
        if (tencentApi != null) {
            // Loads the session cached for QQ_APP_ID into the SDK before reading isSessionValid,
            // so a token saved earlier still counts.
            tencentApi?.initSessionCache(tencentApi?.loadSession(QQ_APP_ID))
            return tencentApi!!.isSessionValid
        }
        return false
    }

    /**
     * 登陆
     */
    fun login(context: Activity) {
        initTencent(context)
        if (tencentApi != null) {
            // Without QQ, only onNotInstall is reported and no login request is sent.
            if (!tencentApi!!.isQQInstalled(context)) {
                loginCallBack?.onNotInstall()
            } else {
                tencentApi?.login(context, "all", qqLoginCallback, true)
            }
        }
    }

    private fun initTencent(context: Context) {
        if (tencentApi == null) {
            Tencent.setIsPermissionGranted(true)
            // Uses the application context because the instance is static and would otherwise hold
            // on to an activity.
            tencentApi =
                Tencent.createInstance(QQ_APP_ID, context.applicationContext, "com.tencent.nbagametime.fileprovider")
        }
    }

    /**
     * Returns this for chaining, as in QQLogin().setLoginCallBack(listener).login(activity).
     */
    fun setLoginCallBack(callBack: QQLoginListener): QQLogin {
        loginCallBack = callBack
        return this
    }


    /**
     * Unless this is called from the activity's result handler, qqLoginCallback is never invoked.
     */
    fun qqLoginBusinessOnResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginCallback)
    }


    /**
     * QQ登录监听
     */
    private val qqLoginCallback: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            if (response == null) {
                loginCallBack?.onFailed("登录数据结果为空")
                return
            }
            // A response that is not a JSONObject is handled the same way as an empty one.
            val jsonResponse: JSONObject? = response as? JSONObject
            if (null == jsonResponse || jsonResponse.length() == 0) {
                Log.e(TAG, "onComplete，登录结果为空")
                loginCallBack?.onFailed("登录数据结果为空")
                return
            }
            // getString throws JSONException if a key is missing, so a partial response never
            // reaches onSuccess or onFailed.
            val accessToken = jsonResponse.getString("access_token")
            val expiresIn = jsonResponse.getString("expires_in")
            val openId = jsonResponse.getString("openid")
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) { // 配置access token
                tencentApi?.setAccessToken(accessToken, expiresIn)
                tencentApi?.setOpenId(openId)
            }
            // This runs even when a value is empty, and in that case the token was not stored on
            // the shared instance.
            loginCallBack?.onSuccess(accessToken, expiresIn, openId)
        }

        override fun onError(error: UiError?) {
            loginCallBack?.onFailed(error?.errorDetail ?: "微信登录失败")
        }

        override fun onCancel() {
            Log.e(TAG, "onCancel，登录结果为空")
            loginCallBack?.onCancel()
        }

        // Warnings are only logged, and the listener is not told about them.
        override fun onWarning(code: Int) {
            Log.e(TAG, "onWarning，登录结果为空")
        }
    }

    interface QQLoginListener {
        fun onSuccess(token: String, expires: String, openId: String)
        fun onFailed(msg: String)
        fun onNotInstall()
        fun onCancel()
    }


}
