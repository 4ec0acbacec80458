/*
 * Screen for rebinding the account's phone number. It shows the current number masked, takes a new
 * number and an SMS code, and passes both to UpdatePhonePresenter. The send-code button checks
 * only that the number is 11 characters long before asking the presenter for a code. The presenter
 * then drives the resend countdown back through updateButton. A combined stream of both fields
 * enables the submit button. On success, updateViewSuccess reveals a marker, and after that, back
 * closes the screen without the confirmation dialog that otherwise guards typed input.
 */
package com.tencent.nbagametime.component.updatephone

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.dialog.SimpleAlertDialog
import kotlinx.android.synthetic.main.activity_updatephone.*
import rx.Observable

class UpdatePhoneActivity :
        BaseActivity<UpdatePhoneView, UpdatePhonePresenter>(),
        UpdatePhoneView {

    /**
     * Set once from the "oldPhone" extra written by start. It may be null, which getSecretPhone
     * shows as no bound phone.
     */
    private var oldPhoneStr: String? = null
    /**
     * Built on the first back press that needs confirmation, then reused for later ones.
     */
    private var mDialog: Dialog? = null

    private val PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatephone)
        oldPhoneStr = intent.getStringExtra("oldPhone")
        initView()

    }

    private fun initView() {
        btn_back_text.text = "我的"
        tv_title.text = getString(R.string.update_phone)
        oldPhone.text = getSecretPhone(oldPhoneStr)

        // Taps on all these views go to onViewClick, which dispatches on the view instance.
        setClickViews(btn_back_ly, send_tv, clear_img, phone_number_send_tv, verification_clear_img)



        phone_verification_et.addTextChangedListener(object : PhoneWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                if (!TextUtils.isEmpty(editable.toString())) {
                    verification_clear_img.visibility = View.VISIBLE
                } else {
                    verification_clear_img.visibility = View.GONE
                }
            }
        })


        phone_number_et.addTextChangedListener(object : PhoneWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                if (!TextUtils.isEmpty(editable.toString())) {
                    clear_img.visibility = View.VISIBLE
                } else {
                    // Clearing the number also resets the prompt that a send_tv tap replaced with
                    // the code-sent text.
                    phont_prompt.text = getString(R.string.update_phone_prompt);
                    clear_img.visibility = View.GONE
                }
            }
        })

        // Both fields feed combineLatest below. Nothing is emitted until each field has produced
        // an event; after that, the submit button is re-evaluated on every change to either field
        // and is enabled only while both hold text.
        var phoneChange = RxTextView.afterTextChangeEvents(phone_number_et);
        var verifChange = RxTextView.afterTextChangeEvents(phone_verification_et);

        //下面三行代码先combineLatest挨个检查editText是不是数据为空
        Observable.combineLatest(phoneChange, verifChange,
                { phone, verif -> isInputValid(phone, verif) })
                .subscribe { setSendEnabled(it) }

    }

    private fun isInputValid(phone: TextViewAfterTextChangeEvent, verif: TextViewAfterTextChangeEvent): Boolean {
        return !TextUtils.isEmpty(phone.editable()) && !TextUtils.isEmpty(verif.editable())
    }

    private fun setSendEnabled(enable: Boolean) {
        phone_number_send_tv.isEnabled = enable
    }

    /**
     * 处理手机号 中间空四个位 ****
     * @param phoneStr
     * @return
     */
    private fun getSecretPhone(phoneStr: String?): String {
        val secStr = StringBuffer()
        secStr.append("当前绑定手机 ")
        if (TextUtils.isEmpty(phoneStr)) {
            secStr.append("无")
            return secStr.toString()
        }
        val len = phoneStr!!.length
        // Keeps the first three and last four characters and masks the middle four, so
        // "abcdefghijk" becomes "abc****hijk" after the prefix. Any other length, such as 10
        // characters, shows the same "none" text as a null or empty value.
        if (len == 11) {
            secStr.append(phoneStr!!.substring(0, 3)).append("****")
                    .append(phoneStr!!.substring(7, 11))
        } else {
            secStr.append("无")
        }


        return secStr.toString()
    }

    override fun createPresenter(): UpdatePhonePresenter {
        return UpdatePhonePresenter()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            btn_back_ly ->
                onBackPressed()
            clear_img ->
                phone_number_et.setText("");
            send_tv -> {
                if (TextUtils.isEmpty(phone_number_et.text.toString())) {
                    ToastUtils.showShortToast("请填写手机号");
                } else {
                    // Only the length is checked here, not the characters, so any 11-character
                    // input reaches sendSMS.
                    if (phone_number_et.text.toString().length == 11) {
                        presenter.sendSMS(phone_number_et.text.toString());
                        // Set whatever the request's outcome; the presenter reports failures only
                        // by toast.
                        phont_prompt.text = getString(R.string.varification_send);
                    } else {
                        ToastUtils.showShortToast("当前输入号码无效");
                    }
                }
            }

            phone_number_send_tv -> {
                // Repeats checks the enabled state does not cover, because the button is enabled
                // even for a short number as long as both fields hold text.
                if (phone_number_et.text.toString().length == 11) {
                    if (!TextUtils.isEmpty(phone_verification_et.text.toString())) {
                        presenter.submitNewPhone(phone_number_et.text.toString(), phone_verification_et.text.toString());
                    } else {
                        ToastUtils.showShortToast("验证码不能为空");
                    }
                } else {
                    ToastUtils.showShortToast("当前输入号码无效");
                }
            }

            verification_clear_img -> {
                phone_verification_et.setText("")
            }

        }


    }
    /**
     * 更新 按钮状态
     * @param canClick
     * @param txt
     */
    override fun updateButton(canClick: Boolean, txt: String) {
        // Called by the presenter on each countdown tick and when the countdown ends, and from
        // onResume. A disabled button with a seconds label blocks resending until the countdown
        // ends.
        if (null != send_tv) {
            send_tv.isEnabled = canClick
        }
        if (null != send_tv) {
            send_tv.text = txt
        }
    }

    override fun showEmpty() {

    }

    override fun showError() {

    }

    override fun showProgress() {

    }

    override fun onResume() {
        super.onResume()
        // isCountFinished is also true before any code has been sent, so every resume without a
        // running countdown restores the enabled send label.
        if (presenter.isCountFinished()) {
            updateButton(true, "发送")
        }
    }

    companion object {

        /**
         * The extra key must match the one read in onCreate, or oldPhoneStr stays null.
         */
        fun start(context: Context, oldPhone: String?) {
            val intent = Intent(context, UpdatePhoneActivity::class.java)
            intent.putExtra("oldPhone", oldPhone)
            context.startActivity(intent)
        }
    }

    override fun updateViewSuccess(oldPhone: String?, newPhone: String?) {
        phone_number_success.visibility = View.VISIBLE;
    }

    override fun onBackPressed() {
        var enterPhone = phone_number_et.text.toString()
        var enterCode = phone_verification_et.text.toString()
        var isTyped = false;
        if (!TextUtils.isEmpty(enterPhone) || !TextUtils.isEmpty(enterCode)) {
            isTyped = true
        }
        // A completed change closes at once, and an untouched form also closes. Otherwise leaving
        // needs confirmation through the dialog, whose agree action calls cancelChangePhone.
        if (phone_number_success.visibility == View.VISIBLE) {
            finish();
        } else if (!isTyped) {
            cancelChangePhone()
        } else {
            if (mDialog == null) {
                SimpleAlertDialog(this).run {
                    cancelDes = "否"
                    okDes = "是"
                    popup_window_title = getString(R.string.edit_exit_alert)
                    onAgree = { cancelChangePhone() }
                    mDialog = this
                }
            }
            mDialog?.let {
                // Prevents showing the same dialog again on repeated back presses while it is
                // already open.
                if (!it.isShowing) {
                    it.show()
                }
            }

        }

    }

    private fun cancelChangePhone() {
        finish()
    }
}
