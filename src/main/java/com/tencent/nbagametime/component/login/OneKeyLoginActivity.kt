/*
 * Runs a one-key phone-number login screen. onCreate registers a token listener with
 * PhoneNumberAuthHelper, builds a BaseUIConfig for the theme passed in the intent, and then
 * requests a login token while a spinner dialog shows. When a token arrives, the listener chains a
 * server quick login, a user-status check and a login-result save, then posts login events over
 * EventBus and finishes. The companion flag isLaunchingOrAlive is true from onCreate until
 * onDestroy.
 */
package com.tencent.nbagametime.component.login

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.AccountPhotoLoginManager
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.event.EventLoginState
import com.midavel.bus.OneKeyLoginRepository
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.login.config.BaseUIConfig
import com.tencent.nbagametime.component.login.utils.ExecutorManager
import com.tencent.nbagametime.component.login.utils.MockRequest
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class OneKeyLoginActivity : Activity() {
    private var mPhoneNumberAuthHelper:PhoneNumberAuthHelper ? = null
    private var mProgressDialog:ProgressDialog ? = null
    private var mTvResult:EditText ? = null
    private var mTokenResultListener:TokenResultListener? = null
    private var mUIConfig: BaseUIConfig? = null
    private var loginDisposable: Disposable? = null
    /**
     * Theme index read from the "theme" extra and passed to BaseUIConfig.init; it is -1 when the
     * extra is absent.
     */
    private var mUIType = 0
    companion object {
        private const val TAG = "OneKeyLoginActivity"
        /**
         * Volatile, so a write made on the main thread is seen by readers on other threads without
         * a lock.
         */
        @Volatile
        var isLaunchingOrAlive = false
    }

    override fun onCreate(savedInstanceState:Bundle ?) {
        super.onCreate(savedInstanceState)
        isLaunchingOrAlive = true
        mUIType = getIntent().getIntExtra("theme", -1)
        setContentView(R.layout.activity_login)
        mTvResult = findViewById<View>(R.id.tv_result) as EditText ?
        sdkInit("YOUR_AUTH_SDK_SECRET")
        // sdkInit must run first, because init receives mPhoneNumberAuthHelper, which sdkInit
        // assigns.
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper)
        oneKeyLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        isLaunchingOrAlive = false
    }

    fun sdkInit(secretInfo:String) {
        mTokenResultListener = object:TokenResultListener {
            override fun onTokenSuccess(s:String) {
                // Both token callbacks first dismiss the spinner shown by getLoginToken.
                hideLoadingDialog()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Each result string is parsed into a TokenRet and branched on its code.
                    // 600001 only logs, 600000 carries the token used below, and any other code
                    // falls through with nothing done.
                    if ("600001" == tokenRet.code) {
                        Log.i(TAG, "唤起授权页成功：$s")
                    }
                    if ("600000" == tokenRet.code) {
                        Log.i(TAG, "获取token成功")
                        getResultWithToken(tokenRet.token)
                        // Detaching the listener stops further helper callbacks for this attempt.
                        mPhoneNumberAuthHelper!!.setAuthListener(null)
                        // Any earlier login subscription is disposed before the new one replaces
                        // it, so only one server login is in flight.
                        loginDisposable?.dispose()
                        Log.e("LoginManager", " it ${tokenRet}.token")
                        // The success path ends in onLoginSuccess, which posts the events. The
                        // error path only shows a toast and logs.
                        loginDisposable = login(tokenRet.token).subscribe({ loginInfo ->
                            Log.e("LoginManager", "loginInfo " + loginInfo)
                            onLoginSuccess()
                        }, ({ throwable:Throwable ->
                            showLongCustomToast("登录失败，请重新登录")
                            Log.e("LoginManager", "loginInfo failed " + throwable)
                        }
                                ))
                        // finish runs right after subscribing, not after the login completes, so
                        // the subscription is still running while the activity closes.
                        finish()
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(s:String) {
                Log.e(TAG, "获取token失败：$s")
                hideLoadingDialog()
                mPhoneNumberAuthHelper!!.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Code 700000 just finishes. Every other failure first calls
                    // markGetTokenStatus with an empty string and then finishes.
                    if ("700000" == tokenRet?.code) {
                        finish()
                    } else {
                        OneKeyLoginRepository.markGetTokenStatus("")
                        finish()
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }

                // These calls sit after the try block, so the auth page is closed and the listener
                // detached even when parsing throws.
                mPhoneNumberAuthHelper!!.quitLoginPage()
                mPhoneNumberAuthHelper!!.setAuthListener(null)
            }
        }
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        val reporter = mPhoneNumberAuthHelper?.reporter
        reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
    }

    fun login(token:String): Observable<LoginInfo> {
        // qucikLogin's result feeds checkUserStatus, and that result supplies the token stored on
        // LoginManager.userInfo before saveLoginResult is called. The Observable emits that same
        // userInfo object.
        return NbaRepository.qucikLogin(token).flatMap { t ->
            AccountPhotoLoginManager.checkUserStatus(
                t
            )
        }.flatMap { t ->
            LoginManager.userInfo.token = t.token
            AccountPhotoLoginManager.saveLoginResult(t)
            Observable.just(LoginManager.userInfo)
        }
    }

    fun test() {
        loginDisposable?.dispose()
        Log.e("LoginManager", " it \$it")
    }

    private fun onLoginSuccess() {
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginSuccess)
        EventBus.getDefault().post(EventLoginState(true, getIntent()?.getStringExtra("auto_path")))
        loginDisposable?.dispose()
        finish()
    }

    private fun oneKeyLogin() {
        // The helper is fetched again here, with the application context and the same listener,
        // after BaseUIConfig already received the instance from sdkInit.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener)
        mPhoneNumberAuthHelper?.checkEnvAvailable()
        mUIConfig!!.configAuthPage()
        mPhoneNumberAuthHelper?.userControlAuthPageCancel()
        mPhoneNumberAuthHelper?.keepAuthPageLandscapeFullSreen(true)
        mPhoneNumberAuthHelper?.keepAllPageHideNavigationBar()
        mPhoneNumberAuthHelper?.expandAuthPageCheckedScope(true)

        // The outcome of this request arrives through mTokenResultListener, not as a return value.
        getLoginToken(3000)
    }

    fun getLoginToken(timeout:Int) {
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeout)
        // The dialog is shown after the request is issued and is dismissed by either listener
        // callback.
        showLoadingDialog("正在唤起授权页")
    }

    fun getResultWithToken(token:String) {
        // The phone-number lookup runs on ExecutorManager. Only the view update and the page exit
        // are posted back with runOnUiThread, because views must be touched on the UI thread.
        ExecutorManager.run {
            val result = MockRequest.getPhoneNumber(token)
            this@OneKeyLoginActivity.runOnUiThread {
                mTvResult!!.setText("登陆成功：$result")
                mTvResult!!.setMovementMethod(ScrollingMovementMethod.getInstance())
                mPhoneNumberAuthHelper!!.quitLoginPage()
            }
        }
    }

    public override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1002 is handled. A resultCode of 1 shows the returned "result" extra,
        // and any other resultCode closes the screen.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                mTvResult!!.setText("登陆成功：" + data?.getStringExtra("result"))
                mTvResult!!.setMovementMethod(ScrollingMovementMethod.getInstance())
            } else{
                finish()
            }
        }
    }

    fun showLoadingDialog(hint:String) {
        // The dialog is built once and reused, so later calls only change its message; the user
        // can cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        mProgressDialog!!.setMessage(hint)
        mProgressDialog!!.setCancelable(true)
        mProgressDialog!!.show()
    }

    fun hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    protected override fun onResume() {
        super.onResume()
        // Relies on mUIConfig having been set in onCreate, which always runs before onResume.
        mUIConfig!!.onResume()
    }
    fun showLongCustomToast(text:String) {
        // The toast and its custom layout use the application context from Utils rather than this
        // activity.
        val toast = Toast(Utils.getContext().applicationContext)
        val view = View.inflate(Utils.getContext().applicationContext, R.layout.onekey_toast, null)
        val tv = view.findViewById<TextView>(R.id.pay_status_tv)
        tv?.setText(text)
        toast.setView(view)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setDuration(Toast.LENGTH_LONG)
        toast.show()

        // The token status is cleared 100 ms later on the main looper, whether or not this
        // activity still exists.
        Handler(Looper.getMainLooper()).postDelayed(Runnable { OneKeyLoginRepository.markGetTokenStatus("") }, 100)

    }
}
