/*
 * Lets a user enter a phone number and a verification code, request the code, and submit both to
 * bind the phone. Text watchers show or hide each field's clear icon. RxBinding streams of both
 * fields plus the privacy checkbox decide whether the submit button is enabled. Clicks go through
 * onViewClick to the presenter's sendSMSk and submitBind, which answer through updateButton,
 * onBindPhoneSuccess and onBindPhoneFailed. Back asks for confirmation only when something has
 * been typed, and onDestroy logs out a user who is still not logged in.
 */
package com.tencent.nbagametime.component.bindphone

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox

import com.jakewharton.rxbinding.widget.RxTextView
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.dialog.SimpleAlertDialog
import com.tencent.nbagametime.utils.FacesUtil

import kotlinx.android.synthetic.main.activity_bindphone.*

import rx.Observable

/**
 * Serves as both the screen and the presenter's view; the presenter comes from createPresenter and
 * is reached through the inherited presenter property.
 */
class BindPhoneActivity : BaseActivity<BindPhoneView, BindPhonePresenter>(), BindPhoneView {

    companion object {
        /**
         * Lets Java callers write BindPhoneActivity.start(context).
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }

    /**
     * Back-confirmation dialog, built on the first back press that finds input and reused after
     * that.
     */
    private var mDialog: Dialog? = null
    /**
     * Privacy-terms checkbox, read by both enable rules and by the submit click handler.
     */
    var tipscx: AppCompatCheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bindphone)
        initView()
    }

    private fun initView() {

        tipscx = findViewById(R.id.tipscx)
        btn_back_text?.text = "返回"
        tv_title?.text = "绑定手机"

        // LinkMovementMethod makes the clickable spans in the terms text respond to taps, and the
        // transparent highlight hides the press tint.
        tips?.movementMethod = LinkMovementMethod.getInstance()
        tips?.highlightColor = Color.TRANSPARENT
        tips?.text = FacesUtil.getPhoneSpan(mActivity)

        // Passes the five views that onViewClick's branches handle.
        setClickViews(*arrayOf(btn_back_ly, send_tv, clear_img, phone_number_send_tv, verification_clear_img))
        // Each field's watcher shows its clear icon only while that field holds text; the super
        // call keeps PhoneWatcher's own handling.
        phone_verification_et?.addTextChangedListener(object : PhoneWatcher() {

            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                if (!TextUtils.isEmpty(editable.toString())) {
                    verification_clear_img?.visibility = View.VISIBLE
                } else {
                    verification_clear_img?.visibility = View.GONE
                }
            }
        })
        phone_number_et?.addTextChangedListener(object : PhoneWatcher() {

            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                if (!TextUtils.isEmpty(editable.toString())) {
                    clear_img?.visibility = View.VISIBLE
                } else {
                    clear_img?.visibility = View.GONE
                }
            }
        })

        // afterTextChangeEvents emits the current text on subscription, so combineLatest has a
        // value from both fields right away.
        val phoneNumberChanges = RxTextView.afterTextChangeEvents(phone_number_et!!)
        val verificationCodeChanges = RxTextView.afterTextChangeEvents(phone_verification_et!!)
        val fieldsFilled = Observable.combineLatest(phoneNumberChanges, verificationCodeChanges) { phoneEvent, codeEvent ->
            !TextUtils.isEmpty(phoneEvent.editable()) && !TextUtils.isEmpty(codeEvent.editable())
        }
        // First enable rule, which needs both fields non-empty and the box already ticked. For
        // example, a typed phone and code with the box unticked leave the button disabled.
        fieldsFilled.subscribe {
            phone_number_send_tv?.isEnabled = it && tipscx?.isChecked == true
        }
        // Emits the privacy checkbox state whenever it changes
        val privacyChecked: Observable<Boolean>? = Observable.create {
            tipscx?.setOnCheckedChangeListener { _, isChecked ->
                it.onNext(isChecked)
            }
        }

        // privacyChecked emits only from the change listener, so this combination stays silent until
        // the checkbox is first toggled.
        val canSubmit = Observable.combineLatest(fieldsFilled, privacyChecked) { filled, checked -> filled && checked }
        // Once the box has been toggled, this second rule also writes isEnabled, and whichever
        // subscription fires last sets the button state.
        canSubmit?.subscribe {
            phone_number_send_tv?.isEnabled = it
        }
    }


    override fun createPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    override fun showProgress() {
        progressLayout?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressLayout?.visibility = View.GONE
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            btn_back_ly -> {
                onBackPressed()
            }
            clear_img -> {
                phone_number_et?.setText("")
            }
            send_tv -> {
                // For sending a code, an empty number shows one toast and any length other than 11
                // shows the invalid-number toast. For example, 10 digits never reach sendSMSk.
                if (TextUtils.isEmpty(phone_number_et?.text.toString())) {
                    ToastUtils.showShortToast("请填写手机号")
                } else {
                    if (phone_number_et?.text.toString().length == 11)
                        presenter.sendSMSk(phone_number_et?.text.toString())
                    else {
                        ToastUtils.showShortToast("当前输入号码无效")
                    }
                }
            }
            phone_number_send_tv -> {
                // Submit checks run in order: number length, then a non-empty code, then the
                // ticked box. The first check that fails shows its toast and stops.
                if (phone_number_et?.text.toString().length == 11) {
                    if (!TextUtils.isEmpty(phone_verification_et?.text.toString())) {
                        if (tipscx?.isChecked == true) {
                            presenter?.submitBind(phone_number_et?.text.toString(), phone_verification_et?.text.toString())
                        } else {
                            ToastUtils.showShortToast("您未勾选隐私条款")
                        }
                    } else {
                        ToastUtils.showShortToast("验证码不能为空")
                    }
                } else {
                    ToastUtils.showShortToast("当前输入号码无效")
                }
            }
            verification_clear_img -> {
                phone_verification_et?.setText("")
            }
        }
    }

    /**
     * Called by the presenter to set the send-code button's enabled state and label together.
     */
    override fun updateButton(canClick: Boolean, txt: String) {
        send_tv?.isEnabled = canClick
        send_tv?.text = txt
    }

    override fun onResume() {
        super.onResume()
        // Restores the enabled send button with its label when the presenter reports that its
        // count has finished.
        if (presenter.isCountFinished) updateButton(true, "发送")
    }

    /**
     * Finishing leads to onDestroy, which then checks the login state.
     */
    override fun onBindPhoneSuccess() {
        finish()
    }

    override fun onBindPhoneFailed(msg: String) {
        ToastUtils.showLongToast(msg)
    }

    override fun onBackPressed() {
        val tel = phone_number_et?.text.toString()
        val code = phone_verification_et?.text.toString()
        // Closes at once when both fields are empty; otherwise asks for confirmation before
        // discarding the input.
        if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(code)) {
            cancelBindPhone()
        } else {
            if (mDialog == null) {
                mDialog = SimpleAlertDialog(this).apply {
                    cancelDes = "否"
                    okDes = "是"
                    popup_window_title = this@BindPhoneActivity.getString(R.string.edit_exit_alert)
                    onAgree = {
                        cancelBindPhone()
                    }
                }
            }
            // The guard keeps repeated back presses from showing the same dialog again while it is
            // up.
            if (mDialog?.isShowing == false) mDialog?.show()
        }
    }

    private fun cancelBindPhone() {
       finish()
    }

    override fun showEmpty() {

    }

    override fun showError() {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Closing the screen for any reason other than a configuration change, including after a
        // successful bind, ends here; a user who is not logged in at this point is logged out and
        // told to log in again.
        if (!isChangingConfigurations && !LoginManager.isUserLogin()) {
            LoginManager.getter().logout()
            ToastUtils.showShortToastSafe("绑定手机号失败！\n请重新登录")
        }
    }
}
