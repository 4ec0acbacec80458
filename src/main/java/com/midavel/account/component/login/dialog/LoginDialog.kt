/*
 * Shows a full-screen phone-and-code login dialog that cannot be dismissed with back or an outside
 * tap, and reports user actions through callbacks instead of acting on them itself. onCreate
 * inflates the layout, initView caches views and wires the two click handlers, then onInit hands
 * the ready dialog to the host. The view fields therefore stay null until onCreate has run. The
 * host drives feedback afterwards through showProgress, hidProgress and showMessage.
 */
package com.midavel.account.component.login.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.midavel.account.R
import com.midavel.account.ui.view.CountDownButton
import com.midavel.account.ui.view.ProgressButton
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil

class LoginDialog : CommonBaseDialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    var checkProxy: CheckBox? = null
    var checkBox: CheckBox? = null
    var loginProtocol: TextView? = null
    var countDownButton: CountDownButton? = null
    var closeBtn: View? = null
    var errMessage: TextView? = null

    /**
     * Receives the raw phone and code text; empty fields arrive as empty strings because nothing
     * is validated here.
     */
    var onLoginClick: ((phone: String, code: String) -> Unit)? = null
    var onSendCodeClick: ((phone: String) -> Unit)? = null
    /**
     * Runs once in onCreate after initView, so the host can rely on the cached view fields being
     * set.
     */
    var onInit: ((LoginDialog) -> Unit)? = null

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    /**
     * Writes to the same view that errMessage caches; if no layout is set yet, the safe call makes
     * this a no-op.
     */
    fun showMessage(msg: String) {
        findViewById<TextView>(R.id.login_err_message)?.text = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAllowReport = false
        setContentView(R.layout.dialog_photo_login)
        initView()
        // Must follow initView; called earlier, the host would see every view field still null.
        onInit?.invoke(this)
        setCancelable(false)
    }

    override fun setWindow() {
        val params = window?.attributes
        // Width comes from the measured screen width and height from MATCH_PARENT, so the window
        // spans the whole screen.
        params?.width = ScreenUtil.getScreenWidth(context)
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun showProgress() {
        // Looked up without a null check, so this and hidProgress need onCreate to have set the
        // layout first.
        findViewById<ProgressButton>(R.id.login_btn).showProgress()
    }

    fun hidProgress() {
        findViewById<ProgressButton>(R.id.login_btn).hidProgress()
    }

    private fun initView() {
        checkBox = findViewById(R.id.login_check_box)
        loginProtocol = findViewById(R.id.login_tv_protocol)
        countDownButton = findViewById(R.id.send_login_code)
        countDownButton?.enableTextColor = ContextCompat.getColor(context, R.color.colorWhite)
        countDownButton?.unEnable = ContextCompat.getColor(context, R.color.colorWhite)

        closeBtn = findViewById(R.id.iv_close)
        errMessage = findViewById(R.id.login_err_message)

        findViewById<ProgressButton>(R.id.login_btn).setText("登录NBA会员")
        // The login tap is taken from the login_ly card, not from the ProgressButton itself.
        findViewById<CardView>(R.id.login_ly)?.setOnClickListener {
            // Both fields are read at tap time, so the callback gets whatever text is present at
            // that moment.
            val phone = findViewById<EditText>(R.id.edit_phone).text.toString()
            val code = findViewById<EditText>(R.id.edit_code).text.toString()
            onLoginClick?.invoke(phone, code)
        }
        // Sending a code needs only the phone number; any countdown behaviour belongs to
        // CountDownButton, not to this handler.
        findViewById<CountDownButton>(R.id.send_login_code)?.setOnClickListener {
            val phone = findViewById<EditText>(R.id.edit_phone).text.toString()
            onSendCodeClick?.invoke(phone)
        }
    }
}
