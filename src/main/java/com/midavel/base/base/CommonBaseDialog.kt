/*
 * A base dialog that sizes its window and reports popup exposure each time it starts. The
 * PopupWindowReportAble fields default to an empty title and type, reporting allowed and no open
 * time. Subclasses may change them because they are vars. Each onStart sizes the window through
 * setWindow, then runs onOpen, then reportPopupExposure, in that order.
 */
package com.midavel.base.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.midavel.data_treating.protocol.PopupWindowReportAble
import com.jalmetec.library.utils.ScreenUtil

/**
 * @className: CommonBaseDialog
 */
open class CommonBaseDialog : Dialog, PopupWindowReportAble {

    override var popup_window_title: String = ""
    override var popup_window_type: String = ""
    override var isAllowReport: Boolean = true
    override var openTime: Long? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(
        context,
        themeResId
    )

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(
        context,
        cancelable,
        cancelListener
    )

    override fun onStart() {
        super.onStart()
        setWindow()
        onOpen()
        reportPopupExposure()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun setWindow() {
        val window = window
        val layoutParams = window?.attributes
        // Width is 80 percent of the screen width in integer math, so 1080 px gives 864; height
        // wraps content.
        layoutParams?.width = ScreenUtil.getScreenWidth(context) * 8 / 10
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        // The transparent background lets the content's own drawable show as the visible frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
