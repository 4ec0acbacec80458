/*
 * Shows a full-screen reactivation dialog for entering a code, which cannot be dismissed with back
 * or an outside tap. Unlike the login dialog, it attaches no click handlers. It only caches its
 * close, commit, code and countdown views in fields for the host to wire inside onInit. onInit
 * runs after initView, so those fields are set by then. Progress and error text are driven by the
 * host through hidProgress, showProgress and showMessage.
 */
package com.midavel.account.component.login.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.midavel.account.R
import com.midavel.account.ui.view.CountDownButton
import com.midavel.account.ui.view.ProgressButton
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil

class ReactivateDialog : CommonBaseDialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    var closeBtn: View? = null
    var commitBtn: View? = null
    var editCode: EditText? = null
    var countDownButton: CountDownButton? = null
    var errMessage: TextView? = null

    /**
     * Called once from onCreate with the views already cached, which makes it the only hook for
     * attaching listeners.
     */
    var onInit: ((ReactivateDialog) -> Unit)? = null

    fun showMessage(msg: String) {
        // Targets the same view cached in errMessage; does nothing if the view is absent.
        findViewById<TextView>(R.id.err_message)?.text = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_logout_login)
        initView()
        onInit?.invoke(this)

        // Dismissal is therefore left to whatever the host attaches to closeBtn.
        setCancelable(false)
    }

    override fun setWindow() {
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(context)
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun hidProgress() {
        // No null check on the lookup, so this and showProgress need the layout set in onCreate
        // beforehand.
        findViewById<ProgressButton>(R.id.progress_btn).hidProgress()
    }

    fun showProgress() {
        findViewById<ProgressButton>(R.id.progress_btn).showProgress()
    }

    private fun initView() {
        // The label is set before the fields are cached; the order does not matter since nothing
        // here reads them.
        findViewById<ProgressButton>(R.id.progress_btn).setText("确认取消")

        closeBtn = findViewById(R.id.iv_close)
        commitBtn = findViewById(R.id.conform)
        editCode = findViewById(R.id.re_active_code)
        countDownButton = findViewById(R.id.send_re_active_code)
        errMessage = findViewById(R.id.err_message)
    }
}
