/*
 * Runs a WeChat or QQ sign-in to recover an account, then asks the backend through thirdLogin
 * whether that third-party identity belongs to a registered user. Results are reported only
 * through EventBus events and toasts. loginWx and loginQQ each reset the shared userInfo and
 * register a callback. The success callback stores the login type and credentials, then calls
 * checkLoginStatus. checkLoginStatus copies the returned profile into userInfo and posts
 * GetBackLoginSuccess only for a registered user; otherwise it posts GetBackUserNotRegisterEvent,
 * and no failure event follows.
 */
package com.midavel.account.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.midavel.account.R
import com.midavel.account.bean.OldLoginInfo
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.thrid.QQLogin
import com.midavel.thrid_functions.thrid.ThirdWx
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

object GetBackThirdLoginManager{
    val qqLogin = QQLogin()
    private val repository = AccountRepository()
    /**
     * Holds the pending thirdLogin subscription so that both the success handler and the error
     * handler can dispose it when they finish.
     */
    private var disposableCheckUser: Disposable? = null
    /**
     * Filled in stages: the login callback stores the credentials, then checkLoginStatus adds the
     * profile. Its nbaLoginProvider is what gets passed to thirdLogin.
     */
    var userInfo: OldLoginInfo = OldLoginInfo()

    private val wxLogin: ThirdWx = ThirdWx()

    fun loginWx(context: Context) {
        // A fresh object per attempt keeps fields from an earlier login from leaking into this
        // one.
        userInfo = OldLoginInfo()
        // Each outcome ends in one event. A success hands the authorization code on to
        // requestWxOpenId, which posts later. Not installed and failure post GetBackLoginFailed,
        // and cancel posts GetBackLoginCancel.
        wxLogin.setLoginCallBack_2(object : ThirdWx.WxLoginCallBack{
            override fun onSuccess(wxBean: ThirdBusinessEvent.WxLoginEvent) {
                Log.i("AccountManager", "loginWx onSuccess ${wxBean.code}")
                requestWxOpenId(wxBean.code)
            }

            override fun onNotInstall() {
                ToastUtils.showShortToast(R.string.err_msg_wechat_app_not_installed)
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginFailed("微信未安装"))
                Log.e("AccountManager", "loginWx onNotInstall ")
            }

            override fun onCancel() {
                ToastUtils.showShortToast("登录取消")
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginCancel)
            }

            override fun onFailed(msg: String) {
                ToastUtils.showShortToast("登录失败 $msg")
                // The WeChat failure event carries the raw message, while the QQ one adds the same
                // prefix its toast shows.
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginFailed(msg))
            }

        }).login(context)
    }

    // QQ登录
    fun loginQQ(activity: Activity) {
        userInfo = OldLoginInfo()
        qqLogin.setLoginCallBack(object : QQLogin.QQLoginListener {
            override fun onFailed(msg: String) {
                ToastUtils.showShortToast("登录失败 $msg")
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginFailed("登录失败 $msg"))
                Log.i("AccountManager", "qq onFailed $msg")
            }

            override fun onSuccess(token: String, expires: String, openId: String) {
                Log.i("AccountManager", "qq onSuccess $token")
                // Passes the QQ credentials on for storage and the backend check.
                updateQQLoginInfo(token, expires, openId)
            }

            override fun onNotInstall() {
                ToastUtils.showShortToast(R.string.err_msg_QQ_app_not_installed)
                Log.i("AccountManager", "qq onNotInstall ")
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginFailed("QQ未安装"))
            }

            override fun onCancel() {
                ToastUtils.showShortToast("登录取消")
                EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginCancel)
                Log.i("AccountManager", "qq onCancel ")
            }
        }).login(activity)
    }

    /**
     * 请求后台登录接口, 获取openID（用于调用微信API）
     */
    fun requestWxOpenId(code: String) {
        // Login type 1 marks WeChat and 0 marks QQ (see updateQQLoginInfo). These are not the 2
        // and 3 codes of NbaLoginProviderType.
        userInfo.loginType = 1
        userInfo.wxLoginCode = code
        checkLoginStatus(wxCode = code)
    }

    internal fun updateQQLoginInfo(token: String, expires: String, openId: String) {
        // Hands the token, expiry and openId to QQLogin before the backend check runs.
        QQLogin.update(token, expires, openId)
        userInfo.loginType = 0
        userInfo.qqcToken = token
        userInfo.qqcOpenID = openId
        checkLoginStatus(qqToken = token, qqOpenId = openId)
    }

    /**
     * WeChat passes only wxCode and QQ passes only the token and openId, so the other arguments
     * stay null.
     */
    private fun checkLoginStatus(wxCode: String? = null, qqToken: String? = null, qqOpenId: String? = null) {
        disposableCheckUser =
            repository.thirdLogin(userInfo.nbaLoginProvider, wxCode, qqToken, qqOpenId)
            .flatMap {
                userInfo.union_id = it.unionId ?: ""
                userInfo.vendor_id = it.unionId ?: ""
                userInfo.nickName = it.nickName ?: ""
                userInfo.avatar = it.avatar ?: ""
                userInfo.openId = it.openId ?: ""
                // Registered means a non-empty cid other than "0" plus a non-empty mobile phone.
                // For example, cid "0" with a phone counts as not registered, and so does cid
                // "123" with an empty phone.
                if (it.cid.isNullOrEmpty().not() && it.cid != "0" && it.mobilePhone.isNullOrEmpty().not()) {
                    //客官已登录
                    userInfo.customId = it.cid ?: ""
                    userInfo.phone = it.mobilePhone ?: ""
                } else {
                    EventBus.getDefault().post(AccountBusinessEvent.GetBackUserNotRegisterEvent)
                    // The not-registered event is already posted here, so this error type lets the
                    // error handler skip the generic failure toast and event.
                    return@flatMap Observable.error<Unit>(AccountBusinessError.UserNotRegister("本地无用户信息"))
                }
                Observable.just(Unit)
            }.subscribe({
                    EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginSuccess(userInfo.customId, userInfo.avatar,
                        userInfo.nickName, userInfo.phone, userInfo.nbaLoginProvider))
                    disposableCheckUser?.dispose()
                }, {
                    // Any other error shows a "登录失败" toast, is logged, and posts
                    // GetBackLoginFailed with the error message, or with toString when the message
                    // is null.
                    if (it !is AccountBusinessError.UserNotRegister) {
                        dealException(it, "登录失败")
                        EventBus.getDefault().post(AccountBusinessEvent.GetBackLoginFailed(it.message ?: it.toString()))
                    }
                    disposableCheckUser?.dispose()

                })
    }

    /**
     * Looks up a user by customId. Only the status "active" fills customId, phone and the
     * uuid/secret from NbaApiConfig. Any other status posts the not-registered event and errors.
     */
    private fun fetchGetBackUserInfo(customId: String): Observable<Unit> {
        return repository.customIdForUserInfo(customId)
            .flatMap {
                if (it.status == MerkleUserStatus.ACTIVE.status) {
                    with(userInfo) {
                        this.customId = it.id ?: ""
                        phone = it.externalCustomerId ?: ""
                        uuid = NbaApiConfig.MK_UUID
                        this.secret = NbaApiConfig.MK_SECRET_KEY
                    }
                    return@flatMap Observable.just(Unit)
                } else {
                    EventBus.getDefault().post(AccountBusinessEvent.GetBackUserNotRegisterEvent)
                    return@flatMap Observable.error<Unit>(AccountBusinessError.UserNotRegister("未查找到用户信息"))
                }
            }
    }

    private fun dealException(err: Throwable, msg: String = "") {
        ToastUtils.showLongToast(msg)
        Log.e("AccountManager", msg, err)
    }

    fun logout(context: Context) {
        // Only the QQ session is signed out here.
        qqLogin.logout(context)
    }
}
