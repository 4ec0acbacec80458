/*
 * Shows a blocking two-button alert. The caller must set the title, body and button texts before
 * the dialog is first shown, because onCreate reads them only once. Each button dismisses the
 * dialog, reports the click through reportPopupClick, then runs its matching callback. Setting
 * onlyOk hides the decline button and its divider.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.midavel.base.base.CommonBaseDialog
import com.midavel.data_treating.ReportProperties
import com.tencent.nbagametime.R

class SimpleAlertDialog : CommonBaseDialog {

    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override var popup_window_type: String = ReportProperties.PopupWindowType.Alert.des
    override var popup_window_title: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    /**
     * Read only in initView, so changing it after the dialog is created has no effect.
     */
    var onlyOk: Boolean = false
    var contentDes: String = ""
    var okDes: String = "是"
    var cancelDes: String = "否"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit_phone)
        initView()
    }

    private fun initView() {
        val tvConfirm = findViewById<TextView>(R.id.btn_update)

        val tvCancel = findViewById<TextView>(R.id.btn_not_now)

        val btnCenterLine = findViewById<TextView>(R.id.btn_center_line)

        // Back and outside taps cannot close it, so every exit goes through a button and its
        // callback.
        setCancelable(false)

        findViewById<TextView>(R.id.title).text = popup_window_title

        findViewById<TextView>(R.id.content).text = contentDes

        // The btn_update view carries the decline text and onCancel, while btn_not_now carries the
        // agree text and onAgree.
        tvConfirm.text = cancelDes

        tvCancel.text = okDes

        if (onlyOk) {
            tvConfirm.visibility = View.GONE
            btnCenterLine.visibility = View.GONE
        }

        tvConfirm.setOnClickListener {
            dismiss()
            // Reported as "close" here and as "click" for the agree button.
            reportPopupClick(tvConfirm, "close")
            onCancel?.invoke()
        }

        tvCancel.setOnClickListener {
            dismiss()
            reportPopupClick(tvCancel, "click")
            onAgree?.invoke()
        }
    }
}
