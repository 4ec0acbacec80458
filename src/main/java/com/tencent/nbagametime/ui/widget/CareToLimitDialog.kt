/*
 * Shows a centered, content-sized dialog with an edit action and a cancel action, and forwards
 * each tap to an optional listener. Construction sizes the window, sets the layout and attaches
 * both click handlers, so the buttons work as soon as the dialog is shown.
 */
package com.tencent.nbagametime.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.tencent.nbagametime.R

/**
 * A null context throws at the double-bang before the dialog is created, and the theme defaults to
 * CenterDialog.
 */
class CareToLimitDialog @JvmOverloads constructor(context: Context?, themeResId: Int = R.style.CenterDialog) : Dialog(context!!, themeResId) {

    private var mOnClickListener: OnClickListener?=null

    /** Set by CareToLimitDialog_ViewBinding (the ButterKnife binding of the two buttons). */
    @JvmField var mTvEdit: TextView? = null
    @JvmField var mTvCancel: TextView? = null

    init {
        init()
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        mOnClickListener = onClickListener
    }

    private fun init() {
        configWindow()
        setContentView(R.layout.widget_care_to_limit_dialog_layout)
        addListener()
    }

    /**
     * Edit dismisses the dialog before notifying the listener, while cancel only notifies, so the
     * listener decides whether to close.
     */
    private fun addListener() {
        findViewById<TextView>(R.id.tv_care_edit)!!.setOnClickListener {
            dismiss()
            mOnClickListener?.onEditClick()
        }
        findViewById<TextView>(R.id.tv_care_cancel)!!.setOnClickListener {
            mOnClickListener?.onCancelClick()
        }
    }


    private fun configWindow() {
        window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }

    interface OnClickListener{
        fun onEditClick()

        fun onCancelClick()
    }
}
