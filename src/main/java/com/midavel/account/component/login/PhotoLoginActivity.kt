/*
 * Runs a see-through activity that hosts an SMS-code login dialog and the recovery path for
 * accounts that are in an account-closure cooling-off period. The start helper builds the
 * launching intent. onCreate makes two ViewModels and subscribes to their LiveData in
 * bindViewModel, then shows the login dialog. Results then move from the login dialog to one
 * shared alert dialog, then to the reactivation dialog, and back to that alert as a success
 * notice. Every exit goes through finish, which sets the activity result and posts the login
 * outcome on EventBus. A companion flag records whether an instance is between onCreate and
 * onDestroy.
 */
package com.midavel.account.component.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.midavel.account.R
import com.midavel.account.component.login.dialog.LoginDialog
import com.midavel.account.component.login.dialog.ReactivateDialog
import com.midavel.account.manager.AccountManager
import com.midavel.account.ui.dialog.BusinessAlertDialog
import com.midavel.account.ui.view.JumpClickSpan
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.SpanUtils
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.LoginEventReportAble
import com.midavel.data_treating.putReportParams
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.brivania.router.AppRouterManager
import com.brivania.router.RouterEvent
import org.greenrobot.eventbus.EventBus
import java.lang.ref.SoftReference

/**
 * 闪送登录入口
 */
class PhotoLoginActivity : AbsActivity(), LoginEventReportAble {

    companion object {
        /**
         * Extra key for the path that onLoginSuccess forwards in EventLoginState. start writes an
         * empty string when no path is given, so the extra is present on every launch through
         * start.
         */
        const val PATH = "auto_path"
        const val SUB_CHANNEL_DETAIL = "login_sub_channel_detail"

        /**
         * Set true in onCreate and false in onDestroy. Volatile makes the latest value visible to
         * code that reads it from another thread.
         */
        @Volatile
        var isLoginLaunchingOrAlive = false

        fun start(context: Context, sub_channel_detail: String, reportParams: PageReportParams, path: String? = null) {
            val intent = Intent(context, PhotoLoginActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its own task without it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (null == path) {
                intent.putExtra(PATH, "")
            } else {
                intent.putExtra(PATH, path)
            }
            intent.putExtra(SUB_CHANNEL_DETAIL, sub_channel_detail)
            intent.putReportParams(reportParams)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before any observer or dialog callback runs. They stay nullable, so
     * every use goes through a safe call.
     */
    var loginViewModel: LoginViewModel? = null
    var cancelLogoutViewModel: ReactivateViewModel? = null


    //闪送登录弹窗
    internal val photoLoginDialog: LoginDialog by lazy { LoginDialog(this) }

    /**
     * Created lazily on first access and tied to this activity. The onInit hook is set just before
     * showing, in showCancelLogoutDialog.
     */
    internal val reactivateDialog: ReactivateDialog by lazy { ReactivateDialog(this) }

    /**
     * One instance serves both the cooling-off alert and the reactivation success notice. Each
     * show path resets its image, texts and callbacks before showing.
     */
    private val businessDialog: BusinessAlertDialog by lazy { BusinessAlertDialog(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and captured by the LoginViewModel factory below. It becomes
        // an empty string when the extra is missing.
        val subChannelDetail = intent.getStringExtra(SUB_CHANNEL_DETAIL) ?: ""
        super.onCreate(savedInstanceState)
        isLoginLaunchingOrAlive = true
        window.setWindowAnimations(R.style.Nba_Window_Fade_Animation)
        StatusBarCompat.translucentStatusBar(
            this,
            true
        )

        // Both the window and the decor view are made transparent, so only the dialogs are visible
        // over the previous screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackground(ColorDrawable(Color.TRANSPARENT))
        // ViewModelProvider returns the instance already held in this activity's store when one
        // exists. The factory, and so the constructor argument, is used only on first creation.
        loginViewModel = ViewModelProvider(
            this as ViewModelStoreOwner,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LoginViewModel(subChannelDetail) as T
                }
            }).get(LoginViewModel::class.java)
        cancelLogoutViewModel = ViewModelProvider(
            this as ViewModelStoreOwner,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ReactivateViewModel() as T
                }
            }).get(ReactivateViewModel::class.java)
        // Observers are attached before the first dialog is shown, so no LiveData result is missed
        // once the user can act.
        bindViewModel()
        showLoginDialog()
    }

    private fun bindViewModel() {
        // A successful reactivation code send starts the reactivation dialog's countdown button.
        // No toast is shown here, unlike the login path below.
        cancelLogoutViewModel?.smsCodeSend?.observe(this as LifecycleOwner, Observer {
            reactivateDialog.countDownButton?.countDown()
        })
        loginViewModel?.smsCodeSend?.observe(this as LifecycleOwner, Observer {
            photoLoginDialog.countDownButton?.countDown()
            ToastUtils.showLongToast("验证码发送成功")
        })
        // Every result first hides the progress. Success reports a successful login event and
        // swaps the reactivation dialog for the success notice. Error writes the exception message
        // into the dialog and also toasts. Any other state only toasts.
        cancelLogoutViewModel?.cancelLogoutState?.observe(this as LifecycleOwner, Observer {
            reactivateDialog.hidProgress()
            if (it is CancelLogoutResultState.Success) {
                reportLoginEvent(true, "")
                reactivateDialog.dismiss()
                showCancelLogoutSuccess()
            } else if (it is CancelLogoutResultState.Error) {
                reactivateDialog.errMessage?.text = it.exception.message
                Toast.makeText(this, "重新激活失败", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "重新激活失败", Toast.LENGTH_LONG).show()
            }
        })
        // The pair holds a pass flag and a message. A failure shows the message and a pass clears
        // and hides the error line.
        cancelLogoutViewModel?.verify?.observe(this as LifecycleOwner, Observer {
            reactivateDialog.hidProgress()
            if (!it.first) {
                reactivateDialog.errMessage?.text = it.second
                reactivateDialog.errMessage?.visibility = View.VISIBLE
            } else {
                reactivateDialog.errMessage?.text = ""
                reactivateDialog.errMessage?.visibility = View.GONE
            }
        })
        // Only the failing branch hides the progress, which onLoginClick turned on before calling
        // login.
        loginViewModel?.verify?.observe(this as LifecycleOwner, Observer {
            if (!it.first) {
                photoLoginDialog.hidProgress()
                photoLoginDialog.errMessage?.text = it.second
                photoLoginDialog.errMessage?.visibility = View.VISIBLE
            } else {
                photoLoginDialog.errMessage?.text = ""
                photoLoginDialog.errMessage?.visibility = View.GONE
            }
        })
        // Every state is reported, with its des text, before branching. CodeErr and Other only
        // toast. Cooling-off hands the phone number to the reactivation model and opens the alert.
        // Success closes the dialog and runs onLoginSuccess.
        loginViewModel?.loginState?.observe(this as LifecycleOwner, Observer {
            photoLoginDialog.hidProgress()
            val isSuccess = it is LoginResultState.Success
            reportLoginEvent(isSuccess, it.des)
            if (it is LoginResultState.CodeErr) {
                ToastUtils.showLongToast(it.des)
            } else if (it is LoginResultState.InCoolingOffPeriod) {
                photoLoginDialog.dismiss()
                // The reactivation request must target the same number the user just tried to log
                // in with.
                cancelLogoutViewModel?.let {
                    it.loginPhone = loginViewModel?.loginPhone ?: ""
                }
                showBusinessDialog()
            } else if (isSuccess) {
                photoLoginDialog.dismiss()
                onLoginSuccess()
            } else if (it is LoginResultState.Other) {
                ToastUtils.showLongToast(it.des)
            }

        })
    }

    private fun showLoginDialog() {
        // The hook receives the dialog as it. It wires the agreement checkbox, close, send-code
        // and login callbacks, then builds the agreement text with two clickable spans.
        photoLoginDialog.onInit = {
            it.checkBox?.setOnCheckedChangeListener { _, isChecked ->
                loginViewModel?.proxyAgree = isChecked
            }
            it.closeBtn?.setOnClickListener {
                photoLoginDialog.dismiss()
                cancelLogin()
            }
            it.onSendCodeClick = {
                loginViewModel?.loginPhone = it
                loginViewModel?.sendLoginCode()
            }
            it.onLoginClick = { phone, code ->
                loginViewModel?.loginPhone = phone
                loginViewModel?.loginSmsCode = code
                photoLoginDialog.showProgress()
                loginViewModel?.login()
            }
            val startText = getString(R.string.login_proxy)
            val span = SpannableString(startText)
            val underLineOneText = getString(R.string.nba_proxy)
            val underLineTwoText = getString(R.string.privacy_proxy)
            val color = ThemeUtils.getThemeColor(this, R.attr.btn_primary_color)
            val onClickSpanOne =
                JumpClickSpan(
                    this@PhotoLoginActivity,
                    color,
                    true,
                    {
                        val agreementUrl = "https://res.portal.example/static/client_static/terms.html"
                        // Append the toolbar flag with the separator matching the existing query
                        val url = if (agreementUrl.contains("?")) {
                            "$agreementUrl&showToolBar=true"
                        } else {
                            "$agreementUrl?showToolBar=true"
                        }
                        // The activity is passed inside a SoftReference, so the routed page holds
                        // no strong reference to it.
                        AppRouterManager.routeTo(
                            RouterEvent.OpenHtmlEvent(
                                "协议详情",
                                url,
                                SoftReference(this@PhotoLoginActivity)
                            )
                        )
                    })
            SpanUtils.bindSpan(span, underLineOneText, onClickSpanOne)
            val onClickSpanTwo = JumpClickSpan(
                this@PhotoLoginActivity,
                color,
                true,
                {
                    // Same routing as the first span, but for the second agreement page without
                    // the toolbar flag.
                    AppRouterManager.routeTo(
                        RouterEvent.OpenHtmlEvent(
                            "协议详情",
                            "https://res.portal.example/static/client_static/privacy-wap.html",
                            SoftReference(this@PhotoLoginActivity)
                        )
                    )
                })
            SpanUtils.bindSpan(span, underLineTwoText, onClickSpanTwo)

            it.loginProtocol?.movementMethod = LinkMovementMethod.getInstance()
            it.loginProtocol?.setText(span)
        }
        // Returning early prevents a second show and a duplicate browse report.
        if (photoLoginDialog.isShowing) {
            return
        }
        // If show throws, the trace is printed and the browse event is skipped, because reporting
        // comes after show.
        try {
            photoLoginDialog.show()
            reportLoginBrowseEvent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result is prepared before super.finish, so cancel, success, back and background-tap
     * exits all set a result and post UserLoginResult.
     */
    override fun finish() {
        onLoginResult()
        super.finish()
    }

    /**
     * @desc 在login成功后保存cid
     */
    fun onLoginResult() {
        val data = Intent()
        // The login state is read back from AccountManager instead of being passed in, and cid is
        // added only when a user is logged in.
        val isSuccess = AccountManager.getInstance().isLogin()
        data.putExtra("isLogin", isSuccess)
        if (isSuccess) {
            data.putExtra("cid", AccountManager.getInstance().userInfo.userId)
        }
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginResult(isSuccess))
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * @desc 取消登录
     */
    fun cancelLogin() {
        // Posts the cancel events, then finishes. finish also posts UserLoginResult with the
        // current login state.
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
        EventBus.getDefault().post(EventLoginState(false))
        finish()
    }

    private fun showCancelLogoutDialog() {
        // The commit button sends the typed code and shows progress. The outcome arrives through
        // the cancelLogoutState observer in bindViewModel.
        reactivateDialog.onInit = { dialog ->
            dialog.closeBtn?.setOnClickListener {
                reactivateDialog.dismiss()
                cancelLogin()
            }
            dialog.countDownButton?.setOnClickListener {
                cancelLogoutViewModel?.sendSmsCode()
            }
            dialog.editCode?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing clears any earlier error text so stale messages do not remain.
                    reactivateDialog.errMessage?.text = ""
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            dialog.commitBtn?.setOnClickListener {
                // An empty string is sent when the input field is absent.
                cancelLogoutViewModel?.smsCode = dialog.editCode?.text?.toString() ?: ""
                reactivateDialog.showProgress()
                cancelLogoutViewModel?.reActivate()
            }
        }
        reactivateDialog.show()
    }

    /**
     * Posts UserLoginCancel but not EventLoginState(false), unlike cancelLogin.
     * super.onBackPressed then leads to finish, which still posts the result.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginCancel)
        super.onBackPressed()
    }

    /**
     * Posts the success event, forwards the launch path from the intent, reports the current user
     * id and finishes.
     */
    private fun onLoginSuccess() {
        EventBus.getDefault().post(AccountBusinessEvent.UserLoginSuccess)
        //发送登录消息
        val intent = intent
        val path = intent?.getStringExtra(PATH)
        EventBus.getDefault().post(EventLoginState(true, path))
        val userId = AccountManager.getInstance().userInfo.userId
        reportLoginSuccess(userId)
        finish()
    }

    private fun showCancelLogoutSuccess() {
        // The shared dialog may still be on screen from the cooling-off alert, so it is dismissed
        // before being reconfigured. resetState runs just before show.
        businessDialog.dismiss()
        businessDialog.setAlertImg(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_login_laert_success
            )
        )
        businessDialog.setTitleStr("已取消注销")
        businessDialog.setContent("您的账号已激活可以登录")
        businessDialog.setConformStr("好的")
        businessDialog.popup_window_title = "已取消注销"
        businessDialog.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        businessDialog.setOnConform {
            businessDialog.dismiss()
            onLoginSuccess()
        }
        businessDialog.setOnClose {
            businessDialog.dismiss()
            onLoginSuccess()
        }
        businessDialog.resetState()
        businessDialog.show()
    }


    /**
     * Confirm moves on to the reactivation code dialog. Close abandons login through cancelLogin.
     */
    private fun showBusinessDialog() {
        businessDialog.setAlertImg(ContextCompat.getDrawable(this, R.drawable.icon_login_alert))
        businessDialog.setTitleStr("抱歉！您无法登录该账号")
        businessDialog.setContent("该账户已提交Acme会员账户注销申请，15个自然日后将自动完成注销程序")
        businessDialog.setConformStr("撤销注销申请")
        businessDialog.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        businessDialog.popup_window_title = "抱歉！您无法登录该账号"

        businessDialog.setOnConform {
            businessDialog.dismiss()
            showCancelLogoutDialog()
        }
        businessDialog.setOnClose {
            businessDialog.dismiss()
            cancelLogin()
        }
        businessDialog.show()
    }

    /**
     * A touch that reaches the activity while none of the three dialogs is showing closes the
     * screen, which dismisses the transparent background.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (businessDialog.isShowing.not() && reactivateDialog.isShowing.not() && photoLoginDialog.isShowing.not()) {
            finish()
        }
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag once this instance is destroyed.
        isLoginLaunchingOrAlive = false
    }
}
