/*
 * Shows a login screen whose QQLogin and WxLogin buttons hand off to AccountThirdLoginManager; the
 * outcome comes back as AccountBusinessEvent posts, which the @Subscribe methods handle on the
 * main thread. Starting a login shows a progress layout and disables both login buttons, and each
 * outcome handler re-enables them. Success, the cancel paths and Back all end in toFinish, which
 * posts UserLoginResult and returns an isLogin flag to the caller. The report overrides delegate
 * to the LoginEventReportAble defaults, and onDestroy clears LoginManager's login data.
 */
package com.tencent.nbagametime.component.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.AccountThirdLoginManager
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.event.EventLoginState
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.LoginEventReportAble
import com.midavel.data_treating.putReportParams
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.bindphone.BindPhoneActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager

import kotlinx.android.synthetic.main.activity_logindialog.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginDialogActivity : AbsActivity(), LoginEventReportAble {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already false while the base class runs its own
        // onCreate.
        isSetTheme = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logindialog)
        setClickViews(QQLogin, WxLogin, cancel, tv_login_next)
        // Runs on every creation, so a recreated activity reports the browse event again.
        reportLoginBrowseEvent()
    }


    override fun onViewClick(v: View) {
        when (v) {
            QQLogin -> {
                // Disabling both buttons keeps a second login from starting while the first is
                // pending; only the event handlers below undo this.
                showProgress()
                AccountThirdLoginManager.loginQQ(this)
            }
            WxLogin -> {
                showProgress()
                AccountThirdLoginManager.loginWx(this)

            }
            tv_login_next -> {//下次再说
                // Both dismiss paths post UserLoginCancel and finish, but here the event goes out
                // before toFinish, while the cancel branch finishes first.
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
                toFinish()
            }
            cancel -> {
                toFinish()
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
            }
        }
    }

    private fun showProgress() {
        progressLayout.visibility = View.VISIBLE
        QQLogin.isEnabled = false
        WxLogin.isEnabled = false
    }


    private fun hideProgress() {
        progressLayout.visibility = View.GONE
        QQLogin.isEnabled = true
        WxLogin.isEnabled = true
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
        toFinish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeeBindPhone(event: AccountBusinessEvent.LoginToBindPhone) {
        // The progress is cleared because this activity stays open under BindPhoneActivity, so the
        // buttons work again when the user returns.
        hideProgress()
        BindPhoneActivity.start(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCancel(event: AccountBusinessEvent.UserLoginCancel) {
        hideProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(event: AccountBusinessEvent.UserLoginFailed) {
        hideProgress()

        // On failure the message is shown, the session is logged out, and the same message goes
        // into the report.
        ToastUtils.showLongToast(event.msg)
        LoginManager.userInfo
        LoginManager.getter().logout()

        /**
         * 添加埋点
         **/
        reportLoginEvent(false, event.msg)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: AccountBusinessEvent.UserLoginSuccess) {
        hideProgress()
        // Cached Collect and Fav items are refreshed so they match the newly logged-in user.
        UserHandleManager.Collect.refreshCacheItems()
        UserHandleManager.Fav.refreshCacheItems()
        ToastUtils.showShortToastSafe("登录成功")
        /**
         * 添加埋点
         **/
        reportLoginEvent(true, "")
        val userInfo = AccountManager.getInstance().userInfo
        reportLoginSuccess(userInfo.userId)

        // GlobalScope is not tied to this activity, so the post still happens after toFinish
        // below; as a result, UserLoginResult goes out about 500 ms before EventLoginState.
        GlobalScope.launch(Dispatchers.IO) {
            //延迟500毫秒后通知登录状态
            delay(500)
            EventBus.getDefault().post(EventLoginState(true))
        }
        toFinish()
    }

    /**
     * The result comes from AccountManager's current state, not from the triggering event: after a
     * cancel, isLogin is false and no cid is added. RESULT_OK is set either way.
     */
    fun toFinish() {
        val intent = Intent()
        val isLogin = AccountManager.getInstance().isLogin()
        intent.putExtra("isLogin", isLogin)
        if (isLogin) {
            intent.putExtra("cid", LoginManager.userInfo.customId)
        }
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginResult(isLogin))

        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun reportLoginEvent(isSuccess: Boolean, s: String) {
        super<LoginEventReportAble>.reportLoginEvent(isSuccess,s)
    }

    override fun reportLoginBrowseEvent() {
        super<LoginEventReportAble>.reportLoginBrowseEvent()
    }

    override fun reportLoginSuccess(userId: String) {
        super<LoginEventReportAble>.reportLoginSuccess(userId)
    }

    companion object {

        @JvmStatic
        fun start( context: Context,sub_channel_detail: String, reportParams: PageReportParams) {
            val intent = Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("login_sub_channel_detail", sub_channel_detail)
            intent.putReportParams(reportParams)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including after a successful login.
        LoginManager.resetLoginData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded to the QQ login handler; any other request code
        // shows the failure toast whatever its result.
        if (requestCode == 11101) {
            LoginManager.getter().getTencentLogin().qqLoginBusinessOnResult(requestCode, resultCode, data)
        } else {
            ToastUtils.showShortToast("授权失败")
        }

    }
}
