/*
 * Runs third-party login through WeChat or QQ and turns the result into an app account session.
 * Each login method registers a callback on the SDK wrapper, and a success hands the WeChat code,
 * or the QQ token and openId, to checkLoginStatus. That method chains thirdLogin, fetchToken and
 * customIdCheckUserRegister3 with flatMap, writing each response into the shared userInfo held by
 * AccountManager. Outcomes go out on EventBus as UserLoginSuccess, UserLoginFailed,
 * UserLoginCancel or LoginToBindPhone. fetchUserInfo refreshes the same userInfo from the customId
 * lookup.
 */
package com.midavel.account.manager

import android.app.Activity
import android.content.Context
import android.util.Log

import com.midavel.account.R
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.protocol.AccountRefreshBusiness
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

object AccountThirdLoginManager : AccountRefreshBusiness {

    /**
     * The getter re-reads AccountManager's userInfo on each access, so every field write in this
     * object lands on that shared instance.
     */
    val userInfo get() = AccountManager.getInstance().userInfo

    private val repository = AccountRepository()

    private val wxLogin = ThirdWx()

    val qqLogin = QQLogin()

    /**
     * For the not-installed, cancel and failure callbacks, a toast is shown and a matching event
     * is posted. Only onSuccess continues, passing the authorization code to requestWxOpenId.
     */
    fun loginWx(context: Context) {
        wxLogin.setLoginCallBack_2(object : ThirdWx.WxLoginCallBack {
            override fun onSuccess(wxBean: ThirdBusinessEvent.WxLoginEvent) {
                Log.i("AccountManager", "loginWx onSuccess ${wxBean.code}")
                requestWxOpenId(wxBean.code)
            }

            override fun onNotInstall() {
                ToastUtils.showShortToast(R.string.err_msg_wechat_app_not_installed)
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginFailed("微信未安装"))
                Log.e("AccountManager", "loginWx onNotInstall ")
            }

            override fun onCancel() {
                ToastUtils.showShortToast("登录取消")
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
            }

            override fun onFailed(msg: String) {
                ToastUtils.showShortToast("登录失败 $msg")
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginFailed(msg))
            }

        })
                .login(context)
    }


    /**
     * Follows the same callback pattern as loginWx, but the failure event here carries the message
     * with the prefix added, while the WeChat event carries the raw msg.
     */
    fun loginQQ(activity: Activity) {
        qqLogin.setLoginCallBack(object : QQLogin.QQLoginListener {
            override fun onFailed(msg: String) {
                ToastUtils.showShortToast("登录失败 $msg")
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginFailed("登录失败 $msg"))
                Log.i("AccountManager", "qq onFailed $msg")
            }

            override fun onSuccess(token: String, expires: String, openId: String) {
                Log.i("AccountManager", "qq onSuccess $token")
                updateQQLoginInfo(token, expires, openId)
            }

            override fun onNotInstall() {
                ToastUtils.showShortToast(R.string.err_msg_QQ_app_not_installed)
                Log.i("AccountManager", "qq onNotInstall ")
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginFailed("QQ未安装"))
            }

            override fun onCancel() {
                ToastUtils.showShortToast("登录取消")
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
                Log.i("AccountManager", "qq onCancel ")
            }

        }).login(activity)
    }

    /**
     * Holds the single subscription made in checkLoginStatus. Both subscribe handlers dispose it
     * once the chain finishes.
     */
    private var disposableCheckUser: Disposable? = null
    fun requestWxOpenId(code: String) {
        // loginType and the code are stored before the server exchange, so they stay set even when
        // the exchange fails.
        userInfo.loginType = 1
        userInfo.wxLoginCode = code


        checkLoginStatus(code, null, null)
    }

    internal fun updateQQLoginInfo(token: String, expires: String, openId: String) {
        // The credentials go to QQLogin.update before they are stored with loginType 0. The same
        // server check then runs with a null WeChat code.
        QQLogin.update(token, expires, openId)
        userInfo.loginType = 0
        userInfo.qqcToken = token
        userInfo.qqcOpenId = openId

        checkLoginStatus(null, token, openId)
    }


    /**
     * Either wxCode or the QQ pair is non-null, depending on the caller. The user's
     * nbaLoginProvider is sent with them.
     */
    private fun checkLoginStatus(wxCode: String?, qqToken: String?, qqOpenId: String?) {
        disposableCheckUser = repository.thirdLogin(userInfo.nbaLoginProvider, wxCode, qqToken, qqOpenId)
                .flatMap {
                    userInfo.union_id = it.unionId
                    // The same unionId value fills both union_id and vendor_id.
                    userInfo.vendor_id = it.unionId

                    userInfo.nickName = it.nickName
                    userInfo.avatar = it.avatar

                    userInfo.openId = it.openId
                    // An empty cid, a cid of "0", or an empty mobile phone sends the user to phone
                    // binding. For example, cid "0" with a phone present still takes this branch.
                    // The UserNotRegister error is then swallowed by the error handler.
                    if (it.cid.isNullOrEmpty() || it.cid == "0" || it.mobilePhone.isNullOrEmpty()) {
                        EventBus.getDefault().post(AccountBusinessEvent.LoginToBindPhone)
                        Observable.error(AccountBusinessError.UserNotRegister("本地无用户信息"))
                    } else {
                        userInfo.customId = it.cid
                        userInfo.phone = it.mobilePhone

                        // customId.toInt() throws on a non-numeric cid inside flatMap, and that
                        // exception reaches the error handler as a generic login failure.
                        repository.fetchToken(userInfo.customId.toInt(),
                                userInfo.phone,
                                userInfo.nbaLoginProvider,
                                userInfo.vendor_id,
                                userInfo.union_id,
                                userInfo.nickName,
                                userInfo.avatar)
                                .flatMap {

                                    userInfo.apiToken = it.token
                                    userInfo.share_key = it.share_key
                                    // A null user_type is stored as -1.
                                    userInfo.user_type = it.user_type ?: -1
                                    userInfo.isNBALogin = true

                                    // A token alone does not finish the login: the customId lookup
                                    // must also report ACTIVE status.
                                    customIdCheckUserRegister3(userInfo.customId)
                                }
                    }

                }
                .subscribe({
                    // This event is posted only after all three requests have succeeded and
                    // userInfo has been filled.
                    EventBus.getDefault().post(AccountBusinessEvent.UserLoginSuccess)
                    disposableCheckUser?.dispose()
                }, {
                    when (it) {
                        // Unregistered users are already sent to phone binding
                        is AccountBusinessError.UserNotRegister -> {
                        }
                        else -> {
                            // Other errors get a long toast and a log entry, then UserLoginFailed
                            // is posted. It carries the exception message, or toString() when the
                            // message is null.
                            dealException(it, "登录失败")
                            EventBus.getDefault().post(AccountBusinessEvent.UserLoginFailed(it.message
                                    ?: it.toString()))
                        }
                    }
                    disposableCheckUser?.dispose()
                })
    }

    /**
     * An active account overwrites customId and phone from the lookup, copies uuid and secret from
     * NbaApiConfig, and emits one Unit. Any other status posts LoginToBindPhone and fails with
     * UserNotRegister, the same quiet path as a missing cid.
     */
    private fun customIdCheckUserRegister3(customId: String): Observable<Unit> {
        return repository.customIdForUserInfo(customId)
                .flatMap {
                    if (it.status == MerkleUserStatus.ACTIVE.status) {

                        userInfo.customId = it.id
                        userInfo.phone = it.externalCustomerId
                        userInfo.uuid = NbaApiConfig.MK_UUID
                        userInfo.secret = NbaApiConfig.MK_SECRET_KEY
                        Observable.just(Unit)
                    } else {
                        EventBus.getDefault().post(AccountBusinessEvent.LoginToBindPhone)
                        Observable.error(AccountBusinessError.UserNotRegister("未查找到用户信息"))
                    }
                }
    }

    /**
     * msg defaults to an empty string, which is shown as the toast text.
     */
    private fun dealException(err: Throwable, msg: String = "") {
        ToastUtils.showLongToast(msg)
        Log.e("AccountManager", msg, err)
    }

    fun logout(context: Context) {
        // Calls only the QQ wrapper's logout.
        qqLogin.logout(context)
    }


    override fun refreshLoginSign(): Observable<Unit> {


        // Emits a single Unit at once without any request.
        return Observable.just(Unit)
    }

    override fun fetchUserInfo(): Observable<LoginInfo> {
        // The lambda parameter shadows userInfo, so the shared object is reached by its qualified
        // name. Null response fields are stored as "" or 0, and the same shared instance is
        // emitted.
        return repository.customIdForUserInfo(userInfo.customId)
                .flatMap { userInfo ->
                    AccountThirdLoginManager.userInfo.apply {
                        phone = userInfo.externalCustomerId
                        customId = userInfo.id?:""
                        nickName = userInfo.nickname?:""
                        balance = userInfo.balance?:0
                        homeTeam = userInfo.memberAttributes?.homeTeam?:""
                    }

                    Observable.just(AccountThirdLoginManager.userInfo)
                }
    }


}
