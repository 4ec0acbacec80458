/*
 * Screen that deletes the logged-in account after SMS verification. Tapping btnGo requests an SMS
 * code for the current user's phone. When that succeeds, a LogoffDialog opens; it is built once
 * and then reused. Confirming the dialog with a non-empty code calls
 * AccountEditManager.unRegistered. Only a result of true reports the event, logs out and closes
 * the screen. If btnGo's label reads "返回", both buttons go to HomeActivity instead. Both request
 * subscriptions are kept in fields so onDestroy can dispose them.
 */
package com.tencent.nbagametime.component.setting.logoff

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountManager
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.mvp.AbsPresenter
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.PageReportAble
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.navigateTo
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.dialog.LogoffDialog
import com.tencent.nbagametime.utils.FacesUtil

import io.reactivex.disposables.Disposable

class LogoffActivity : BaseActivity<LogoffView, LogoffPresenter>(), PageReportAble, LogoffView {
    override fun showEmpty() {
    }

    override fun updateSuccess() {
    }

    /**
     * The qualified super picks PageReportAble's own implementation explicitly.
     */
    override fun onPageHide() {
        super<PageReportAble>.onPageHide()
    }

    override fun onPageResume() {
        super<PageReportAble>.onPageResume()
    }

    /**
     * Both fields hold live request subscriptions until onDestroy disposes them, so no callback
     * runs after the screen is destroyed.
     */
    private var logoffDisposable: Disposable? = null
    private var smsDisposable: Disposable? = null

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, LogoffActivity::class.java))
        }
    }

    override fun createPresenter(): LogoffPresenter {
        return newLogoffPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff)

        // Both buttons are registered here. onViewClick tells them apart by comparing against
        // fresh findViewById lookups.
        setClickViews(findViewById<TextView>(R.id.btn_back), findViewById<TextView>(R.id.btnGo))

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = resources.getText(R.string.logoff)

        val contentState = findViewById<ContentStateLayout>(R.id.flowLayout)
        // The page starts in content mode. showProgress and showError switch the same layout
        // later.
        contentState.setMode(ContentStateLayout.CONTENT)


        findViewById<TextView>(R.id.tvSection).apply {
            // LinkMovementMethod lets clickable spans in the section text react to taps. A
            // transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = FacesUtil.getSectionText(this@LogoffActivity)
        }
    }

    override fun onViewClick(view: View) {
        // If btnGo shows "返回", back also goes home; otherwise back behaves as a normal back press.
        if (view == findViewById<TextView>(R.id.btn_back)) {
            if (TextUtils.equals(findViewById<TextView>(R.id.btnGo).text.toString(), "返回")) {
                val intent = navigateTo(this, HomeActivity::class.java)
                // SINGLE_TOP reuses HomeActivity if it is already on top rather than stacking a
                // new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else {
                onBackPressed()
            }
        } else if (view == findViewById<TextView>(R.id.btnGo)) {
            if (TextUtils.equals(findViewById<TextView>(R.id.btnGo).text.toString(), "返回")) {
                val intent = navigateTo(this, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else {
                // Each tap sends a new SMS request for the current user's phone. The dialog is
                // shown only in the success callback, so a failed send leaves the user on this
                // screen with a toast.
                smsDisposable = AccountEditManager.sendSmsCode(AccountManager.getInstance().userInfo.phone, 2).subscribe({
                    ToastUtils.showMessage("验证码发送成功")
                    showConfirmDialog()
                }, {
                    ToastUtils.showMessage("验证码发送失败")
                })
            }
        }
    }

    /**
     * Readable from outside, but only showConfirmDialog assigns it, once, on the first successful
     * SMS send.
     */
    var dialog: LogoffDialog? = null
        private set

    private fun showConfirmDialog() {
        if (dialog == null) {
            dialog = LogoffDialog(this)
            dialog!!.onClick = View.OnClickListener {
                val code = dialog?.getSmsCode()
                // isNullOrEmpty also covers a null dialog. Its contract smart-casts code to String
                // in the else branch.
                if (code.isNullOrEmpty()) {
                    ToastUtils.showResource(R.string.logoff_inputCode)
                } else {
                    logoffWithCode(code)
                }
            }
        }
        dialog?.showDialog()
    }

    fun logoffWithCode(smsCode: String) {
        // The confirm click is reported before the request, so it is counted even when deletion
        // fails.
        DataTreatingManager.reportEvent(ReportEvent.SimpleClickEvent("deleteID_confirm_click"))
        logoffDisposable = AccountEditManager.unRegistered(smsCode).subscribe({
            dialog?.setClickEnable(true)
            // Only an exact true counts as success; false, or a null result, falls through to the
            // failure toast.
            if (it == true) {
                ToastUtils.showNotice("注销完成")
                // User details are read before logout, so the event carries the deleted account's
                // login type, id and phone.
                val userInfo = AccountManager.getInstance().userInfo
                val loginType = userInfo.loginType
                val phone = userInfo.phone
                val userId = userInfo.userId
                DataTreatingManager.reportEvent(ReportEvent.UserUnRegisteredSuccessEvent(
                    loginType,
                    userId,
                    phone
                ))
                // Logout runs after the report and before finish, which closes this screen.
                LoginManager.getter().logout()
                finish()
            } else {
                ToastUtils.showMessage("注销失败")
            }
        }, {
            // An error re-enables the dialog's button so the user can retry with the same or a new
            // code.
            dialog?.setClickEnable(true)
            ToastUtils.showMessage("注销失败")
        })
        // Disables the confirm button while the request is outstanding; both callbacks turn it
        // back on.
        dialog?.setClickEnable(false)
    }

    /**
     * createPresenter's factory. Being protected, a subclass can return a different presenter.
     */
    protected fun newLogoffPresenter(): LogoffPresenter {
        return LogoffPresenter()
    }

    override fun showProgress() {
        val contentState = findViewById<ContentStateLayout>(R.id.flowLayout)
        contentState.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showError() {
        val contentState = findViewById<ContentStateLayout>(R.id.flowLayout)
        // Leaves progress mode and re-enables btnGo so the user can try again after a failed
        // request.
        contentState.setMode(ContentStateLayout.CONTENT)
        findViewById<TextView>(R.id.btnGo).isEnabled = true
        ToastUtils.showFormat("请求失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing both subscriptions stops pending callbacks from touching the dialog or
        // finishing an activity that is already destroyed.
        logoffDisposable?.dispose()
        smsDisposable?.dispose()
    }
}
