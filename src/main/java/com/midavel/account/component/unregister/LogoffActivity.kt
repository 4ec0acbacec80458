/*
 * Runs the account-deletion screen, where the user requests an SMS code, ticks the agreement box,
 * enters the code and submits. onCreate sets the layout, then builds LogoffViewModel and
 * subscribes to its four LiveData streams, then wires the views. Taps are forwarded to the view
 * model, and results come back only through those streams. The observers update the error text and
 * stop the submit spinner. On success they clear the local session and token and show a dialog
 * that closes the screen.
 */
package com.midavel.account.component.unregister

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.midavel.account.R
import com.midavel.account.manager.AccountLogoutManager
import com.midavel.account.ui.dialog.BusinessAlertDialog
import com.midavel.account.ui.view.CountDownButton
import com.midavel.account.ui.view.JumpClickSpan
import com.midavel.account.ui.view.ProgressButton
import com.midavel.apiservice.okhttp.TokenManager
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.SpanUtils
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.ReportProperties
import com.jalmetec.library.utils.ToastUtils
import com.brivania.router.AppRouterManager
import com.brivania.router.RouterEvent

import java.lang.ref.SoftReference

class LogoffActivity : AbsActivity() {

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, LogoffActivity::class.java))
        }
    }

    var viewModel: LogoffViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because both init methods and the observers look up views
        // by id.
        setContentView(R.layout.activity_unregister)
        initViewModel()
        initView()
    }

    private fun initView() {
        findViewById<ProgressButton>(R.id.commit_btn).setText("确认注销")
        findViewById<TextView>(R.id.titleBar_title).text = "注销账号"
        findViewById<LinearLayout>(R.id.titleBar_back).setOnClickListener {
            finish()
        }
        findViewById<CountDownButton>(R.id.send_code).setOnClickListener {
            // The countdown starts on tap, before the request result is known; a failed send shows
            // only as text in err_message.
            findViewById<CountDownButton>(R.id.send_code).startTimer()
            viewModel?.sendCode()
        }
        // The view model keeps a copy of the checkbox state, and logoff refuses to submit while it
        // is false.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->
            viewModel?.isAgreementProxy = isChecked
        }
        findViewById<ProgressButton>(R.id.commit_btn).setOnClickListener {
            val code = findViewById<EditText>(R.id.input_code).text.toString()
            // The spinner starts before any validation; the verify or logoff observers are what
            // hide it again.
            findViewById<ProgressButton>(R.id.commit_btn).showProgress()
            viewModel?.logoff(code)
        }
        //点击协议名称 跳转协议详情
        val logoff = getString(R.string.logoff_proxy)
        val logoffSpan = SpannableString(logoff)
        val proxyName = getString(R.string.logoff_proxy_name)
        // Only the part of the logoff text that matches proxyName becomes clickable; tapping it
        // routes to an HTML page event that holds a soft reference to this activity.
        SpanUtils.bindSpan(
            logoffSpan, proxyName, JumpClickSpan(
                this,
                ThemeUtils.getThemeColor(
                    this,
                    R.attr.btn_primary_color
                )
            ) {
                AppRouterManager.routeTo(
                    RouterEvent.OpenHtmlEvent(
                        "协议详情",
                        "https://res.example/static/client_static/privacy-new.html",
                        SoftReference(this@LogoffActivity)
                    )
                )
            }
        )
        // Clickable spans receive taps only when the TextView uses LinkMovementMethod.
        findViewById<TextView>(R.id.proxy)?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.proxy)?.text = logoffSpan
    }

    private fun initViewModel() {
        // The factory builds LogoffViewModel with no arguments; ViewModelProvider returns the same
        // instance while this activity's owner scope lives.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return LogoffViewModel() as T
            }
        }).get(LogoffViewModel::class.java)
        viewModel?.apply {
            codeSend.observe(this@LogoffActivity, Observer {
                ToastUtils.showLongToast("验证码已发送")
            })
            verify.observe(this@LogoffActivity, Observer {
                // logoff sets an empty string once local checks pass, so the spinner keeps running
                // during the network call; a non-empty message means the input was rejected
                // locally.
                if (it.isNotEmpty()) {
                    findViewById<ProgressButton>(R.id.commit_btn).hidProgress()
                }
                findViewById<TextView>(R.id.err_message).text = it
            })
            logoff.observe(this@LogoffActivity, Observer {
                findViewById<ProgressButton>(R.id.commit_btn).hidProgress()
                if (it) {
                    AccountLogoutManager.localLogout()
                    TokenManager.clearToken(this@LogoffActivity)
                    showLogoffSuccessDialog()
                } else {
                    findViewById<TextView>(R.id.err_message).text = "注销失败"
                }
            })
            // On a failed request, logoff posts false before errorMessage. The text first becomes
            // the fixed failure message and is then overwritten by the exception message. On
            // success, an empty string clears the text.
            errorMessage.observe(this@LogoffActivity, Observer {
                findViewById<TextView>(R.id.err_message).text = it
            })
        }
    }


    /**
     * 注销申请提交成功弹框
     */
    fun showLogoffSuccessDialog() {
        BusinessAlertDialog(this).apply {
            setAlertImg(ContextCompat.getDrawable(this@LogoffActivity, R.drawable.icon_login_laert_success))
            setTitleStr(getString(R.string.logoff_answer_success))
            setContent(getString(R.string.logoff_answer_success_content))
            setConformStr(getString(R.string.i_know))
            popup_window_title = "注销申请提交成功"
            popup_window_type = ReportProperties.PopupWindowType.Alert.des
            // Both confirm and close dismiss and finish, so leaving the dialog in either way ends
            // the screen.
            setOnConform {
                this.dismiss()
                this@LogoffActivity.finish()
            }
            setOnClose {
                this.dismiss()
                this@LogoffActivity.finish()
            }
            show()
        }
    }

}
