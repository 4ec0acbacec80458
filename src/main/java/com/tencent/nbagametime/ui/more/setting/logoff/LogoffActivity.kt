/*
 * Runs the account-cancellation screen. A click on btnGo asks the presenter to submit a logoff
 * request, and the presenter calls back with showLogoffSubmitted or showError. The text of btnGo
 * also marks the screen's state. Once it shows the return label, both the back and go buttons open
 * HomeActivity instead of going back or submitting again. btnGo is disabled while a request is in
 * flight, and either callback enables it again.
 */
package com.tencent.nbagametime.ui.more.setting.logoff

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.intentFor
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.ui.activity.HomeActivity
import com.tencent.nbagametime.utils.FacesUtil
import kotlinx.android.synthetic.main.activity_logoff.*

class LogoffActivity : BaseActivity<LogoffView, LogoffPresenter>(), LogoffView {
    override fun createPresenter(): LogoffPresenter = getActivity()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff)
        // Both buttons send their clicks to onViewClick, which tells them apart by reference.
        setOnClickListeners(btn_back, btnGo)
        tv_title.text = resources.getText(R.string.logoff)
        // The screen starts in content mode, so the form shows at once rather than a progress
        // state.
        flowLayout.setMode(ContentStateLayout.CONTENT)

        // LinkMovementMethod lets clickable spans in the section text react to taps, and the
        // transparent highlight hides the tap flash.
        tvSection.movementMethod = LinkMovementMethod.getInstance()
        tvSection.highlightColor = Color.TRANSPARENT
        tvSection.text = FacesUtil.getSectionText(this)
    }

    override fun onViewClick(v: View?) {
        when (v) {
            btn_back -> {
                // Once the request has been submitted the button reads "返回" and leads home
                if (TextUtils.equals(btnGo.text.toString(), "返回")) {
                    val intent = intentFor(HomeActivity::class.java)
                    // SINGLE_TOP reuses HomeActivity when it is already on top instead of stacking
                    // a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                } else {
                    onBackPressed()
                }
            }
            btnGo -> {
                if (TextUtils.equals(btnGo.text.toString(), "返回")) {
                    val intent = intentFor(HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                } else {
                    (presenter as LogoffPresenter).requestLogoff()
                    // Disabling the button blocks a duplicate request until showLogoffSubmitted or
                    // showError enables it again.
                    v?.isEnabled = false
                }
            }
        }
    }

    // This is the factory that createPresenter uses, and each call builds a new presenter.
    protected fun getActivity(): LogoffPresenter {
        return LogoffPresenter()
    }

    // After the server accepts, the user is logged out locally and the explanatory views are
    // hidden. Relabelling btnGo switches both click branches to the go-home path.
    override fun showLogoffSubmitted() {
        flowLayout.setMode(ContentStateLayout.CONTENT, true)
        LoginManager.getInstance().logout()
        btnGo.isEnabled = true
        tv1.text = "注销账号申请已提交"
        tv2.text = "我们将在15天内处理您的注销申请，期间如重新登录账号则视为撤销注销"
        tv3.gone()
        tv4.gone()
        tv6.gone()
        tv6r.gone()
        tvSection.gone()
        btnGo.text = "返回"
    }

    override fun showLoading() {
        flowLayout.setMode(ContentStateLayout.PROGRESS, true)
    }

    override fun hideLoading() {

    }

    // Restores the form and enables the button again so the user can retry.
    override fun showError() {
        flowLayout.setMode(ContentStateLayout.CONTENT, true)
        btnGo.isEnabled = true
        ToastUtils.showShort("请求失败")
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, LogoffActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
