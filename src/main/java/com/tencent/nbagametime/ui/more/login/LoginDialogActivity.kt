/*
 * Shows a dialog-style login screen that offers QQ and WeChat login through LoginManager, then
 * reacts to outcomes that arrive as EventBus events on the main thread. A click disables the login
 * buttons and starts a login. A WxBean, LoginBean or EventLoginErr event, or a returned activity
 * result, then moves the flow on and re-enables or keeps disabling the buttons. An optional
 * wrapped intent records where the request came from and whether to open it after success. When
 * the server asks for phone binding, the screen opens BindPhoneActivity and retries the Tencent
 * login in onResume.
 */
package com.tencent.nbagametime.ui.more.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalmetec.function.wxapi.model.WxBean
import com.jalmetec.library.base.AbsActivity
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.LoginBean
import com.tencent.nbagametime.model.event.EventLoginErr
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.model.event.LoginCallBack
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone.BindPhoneActivity
import com.tencent.tauth.Tencent
import oicq.wlogin_sdk.request.WtloginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 弹窗登录页
 */

class LoginDialogActivity : AbsActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginDialogActivity::class.java))
        }

        /**
         * Started for a result, so the fragment's onActivityResult receives requestCode when this
         * screen finishes.
         */
        @JvmStatic
        fun start(context: Fragment, requestCode: Int) {
            context.startActivityForResult(
                    Intent(context.context, LoginDialogActivity::class.java), requestCode)
        }

        /**
         * onCreate casts the wrapped intent's click_from extra to a non-null LoginOptions, so any
         * intent passed here must carry one.
         */
        @JvmStatic
        fun startWithIntent(context: Context, intent: Intent?) {
            val start = Intent(context, LoginDialogActivity::class.java)
            start.putExtra("extraIntent", intent)
            context.startActivity(start)
        }
    }

    /**
     * Stays null when the screen is started without extraIntent.
     */
    private var loginOptions: LoginOptions? = null
    private var extraIntent: Intent? = null
    /**
     * Set after BindPhoneActivity is launched; onResume uses it once to retry the login, then
     * clears it.
     */
    private var waitingBindPhone = false
    /**
     * True means the next needJump "1" opens phone binding; false means binding was already tried,
     * so the next "1" logs out instead.
     */
    private var bindPhonePending: Boolean = true

    override fun refreshData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logindialog)
        extraIntent = intent.getParcelableExtra("extraIntent")
        if (extraIntent != null) {
            this@LoginDialogActivity.loginOptions = extraIntent!!.getSerializableExtra("click_from") as LoginOptions
        }
        val tvP = findViewById<TextView>(R.id.tv_p_tips)
        // A P_VALUE origin shows the tips text and hides the "next" option, leaving cancel as the
        // only way out without logging in.
        tvP.visibility = if (this@LoginDialogActivity.loginOptions === LoginOptions.P_VALUE) View.VISIBLE else View.GONE
        val layoutNext = findViewById<FrameLayout>(R.id.layout_next)
        if (this@LoginDialogActivity.loginOptions === LoginOptions.P_VALUE) {
            layoutNext.visibility = View.GONE
        }
        setOnClickListeners(findViewById<TextView>(R.id.QQLogin),
                findViewById(R.id.WxLogin),
                findViewById(R.id.cancel),
                findViewById(R.id.tv_login_next))
        Prefs.with(this).putBoolean("dialog_login_has_show", true)

    }

    /**
     * Matches the clicked view against fresh lookups by id, so each branch depends on findViewById
     * returning the same view instances that were registered in onCreate.
     */
    override fun onViewClick(v: View) {
        when (v) {
            (findViewById<TextView>(R.id.QQLogin)) -> {
                // The buttons stay disabled until a LoginBean, an EventLoginErr or a failed
                // quick-login result enables them again.
                disableLoginButtons()
                if (LoginManager.useQqSdk) {
                    LoginManager.getInstance(activity).qqLogin(this)
                } else {
                    val param = WtloginHelper.QuickLoginParam()
                    param.userAccount = Prefs.with(activity).getString("pref_user_lastaccount", "")
                    LoginManager.getInstance(activity).quickLogin(this, param)
                }
                AdobeCount.getInstance().trackOtherRefresh()
            }
            (findViewById<TextView>(R.id.WxLogin)) -> {
                // WeChat login does not disable the buttons here; they are disabled only once a
                // successful WxBean arrives.
                LoginManager.getInstance(activity).loginWithWechat()
                AdobeCount.getInstance().trackOtherSearch()
            }
            (findViewById<TextView>(R.id.tv_login_next)) -> {
                AdobeCount.getInstance().trackOtherBanner()
                finish()
            }
            (findViewById<ImageView>(R.id.cancel)) -> {
                AdobeCount.getInstance().trackOtherBanner()
                finish()
                // Unlike the "next" option, cancel also sets ServerConfig.initialized.
                ServerConfig.initialized = true
            }
        }
    }

    private fun disableLoginButtons() {
        findViewById<TextView>(R.id.QQLogin).isEnabled = false
        findViewById<TextView>(R.id.WxLogin).isEnabled = false
    }

    private fun enableLoginButtons() {
        findViewById<TextView>(R.id.QQLogin).isEnabled = true
        findViewById<TextView>(R.id.WxLogin).isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventWxBean(wxBean: WxBean) {
        // An errCode of 0 sends the auth code to handleWxCode. Any other errCode shows errStr and
        // leaves the buttons as they are.
        if (0 == wxBean.errCode) {
            disableLoginButtons()
            LoginManager.getInstance().handleWxCode(wxBean.code)
        } else {
            ToastUtils.showFailure(wxBean.errStr)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventJump(loginBean: LoginBean) {
        enableLoginButtons()
        // "1" means phone binding is required and "0" means login is complete. Any other value
        // only re-enables the buttons.
        if (TextUtils.equals(loginBean.needJump, "1")) {
            // Trace: the first "1" opens BindPhoneActivity, sets waiting=true and pending=false,
            // and onResume then retries the login. If that retry returns "1" again, the user is
            // logged out and pending goes back to true, so a new login can try binding again.
            if (bindPhonePending) {
                BindPhoneActivity.start(this)
                waitingBindPhone = true
                bindPhonePending = false
            } else {
                LoginManager.getInstance(this).logout()
                ToastUtils.show("绑定手机号失败！\n请重新登录")
                bindPhonePending = true
            }
        } else if (TextUtils.equals(loginBean.needJump, "0")) {
            ToastUtils.show("登录成功")
            EventBus.getDefault().post(EventLoginState(true, ""))
            // The follow-up callback runs only when a wrapped intent exists, even if that intent
            // itself is not started.
            if (extraIntent != null) {
                val needJump = extraIntent!!.getBooleanExtra("click_needjump", false)
                if (needJump) {
                    startActivity(extraIntent)
                }
                dispatchLoginCallback()
            }
            finish()
        }
    }

    private fun dispatchLoginCallback() {
        if (loginOptions != null) {
            // MSADSPOPUP stores a true flag under the key taken from click_data. MATCHBOOK,
            // SENDMSG and SHAKE post a LoginCallBack carrying the origin. Every other origin does
            // nothing.
            when (loginOptions) {
                LoginOptions.MSADSPOPUP -> {
                    val report_params  = extraIntent?.getStringExtra("click_data")
                    Prefs.with(activity).putBoolean(report_params, true)
                }
                LoginOptions.MATCHBOOK -> EventBus.getDefault().post(LoginCallBack(loginOptions))
                LoginOptions.SENDMSG -> EventBus.getDefault().post(LoginCallBack(loginOptions))
                LoginOptions.SHAKE -> EventBus.getDefault().post(LoginCallBack(loginOptions))
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventErr(eventLoginErr: EventLoginErr) {
        enableLoginButtons()
        // An empty message re-enables the buttons without showing a toast.
        if (!TextUtils.isEmpty(eventLoginErr.errMsg)) {
            ToastUtils.show(eventLoginErr.errMsg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when the user returns from BindPhoneActivity. The flag is cleared so that later
        // resumes do not log in again.
        if (waitingBindPhone) {
            LoginManager.getInstance(baseContext).loginNbaWithTencent()
            waitingBindPhone = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In SDK mode, only request code 11101 is passed to the QQ listener. Any other code shows
        // a failure toast and does not re-enable the buttons.
        if (LoginManager.useQqSdk) {
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data,
                        LoginManager.getInstance(this).qqUiListener)
            } else {
                ToastUtils.showError("授权失败")
            }
        } else {
            // In quick-login mode, codes 1201 and 1202 with RESULT_OK go to LoginManager. Those
            // codes with any other result re-enable the buttons and show a toast. All other codes
            // are ignored.
            when (requestCode) {
                1201, 1202 -> if (Activity.RESULT_OK == resultCode) {
                    LoginManager.getInstance(activity).onQuickLoginActivityResult(data)
                } else {
                    enableLoginButtons()
                    ToastUtils.showError("授权失败")
                }
            }
        }
    }
}
