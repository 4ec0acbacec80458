/*
 * Shows a caller-supplied title and description with a confirm and a cancel button, and reports
 * which button was pressed. title and describe are read only in onCreate, which a Dialog runs once
 * on first show, so they must be set before the first show; later changes never reach the views.
 * Each button passes its own label text to onConform or onCancel and then dismisses. setWindow
 * stretches the window over the screen on a transparent background.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.midavel.account.R
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil

class CheckHandleDialog : CommonBaseDialog {
    /**
     * Copied into tv_title and ask_about only during onCreate.
     */
    var title = ""
    var describe = ""
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
             R.layout.cancel_attention_alert
        )
        setCancelable(true)
        val tvTitle: TextView = this.findViewById<View>(R.id.tv_title) as TextView
        val asAbout: TextView = this.findViewById<View>(R.id.ask_about) as TextView
        tvTitle.text = title
        asAbout.text = describe
        val btnOK = findViewById<View>(R.id.business_conform) as Button
        // The callback runs before dismiss and receives the button's current label, not a fixed
        // code, so changing the layout text changes what callers get.
        btnOK.setOnClickListener {
            val OK = findViewById<View>(R.id.business_conform) as Button
            onConform?.invoke(OK.text.toString())
            dismiss()
        }
        val btnCancel = findViewById<View>(R.id.business_cancel) as Button
        btnCancel.setOnClickListener {
            val Cancel = findViewById<View>(R.id.business_cancel) as Button
            onCancel?.invoke(Cancel.text.toString())
            dismiss()
        }
    }

    /**
     * When null, the matching button only dismisses the dialog.
     */
    var onConform: ((String) -> Unit)? = null
    var onCancel: ((String) -> Unit)? = null



    override fun setWindow() {
        window?.let {
            val layoutParams = it.attributes

            layoutParams?.width = ScreenUtil.getScreenWidth(context)
            // The window fills the full height while the width follows the screen width.
            layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT

            it.attributes = layoutParams
            // A transparent window background leaves only the layout's own drawing visible.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

}
