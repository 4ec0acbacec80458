/*
 * Non-cancelable alert with a title, a message and one or two buttons. Set its public properties
 * before showing it, because initView reads them only once, in onCreate. Each button dismisses the
 * dialog, reports the click through reportPopupClick, then runs its callback. The btn_update view
 * acts as the cancel button and runs onCancel; btn_not_now acts as the confirm button and runs
 * onAgree.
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

class H5SimpleAlertDialog : CommonBaseDialog {

    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onlyOk: Boolean = false
    override var popup_window_type: String = ReportProperties.PopupWindowType.Alert.des
    override var popup_window_title: String = ""
    var contentDes: String = ""
    var okDes: String = "是"
    var cancelDes: String = "否"

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_h5_alert)
        initView()
    }

    private fun initView() {
        val btnUpdate = findViewById<TextView>(R.id.btn_update)
        val btnDoNotUpdate = findViewById<TextView>(R.id.btn_not_now)
        val btnLine = findViewById<TextView>(R.id.btn_center_line)
        // The back key and outside taps cannot close the dialog, so one of the buttons must be
        // used.
        setCancelable(false)

        val title = findViewById<TextView>(R.id.title)
        title.text = popup_window_title
        val content = findViewById<TextView>(R.id.content)
        content.text = contentDes
        // btn_update carries the cancel text and btn_not_now the confirm text. With the defaults
        // they read 否 and 是.
        btnUpdate.text = cancelDes
        btnDoNotUpdate.text = okDes

        // onlyOk hides the cancel button and its divider, leaving only the confirm button.
        if (onlyOk) {
            btnUpdate.visibility = View.GONE
            btnLine.visibility = View.GONE
        }
        btnUpdate.setOnClickListener {
            // The order is dismiss, report with "close", then onCancel. A null callback is
            // skipped.
            dismiss()
            reportPopupClick(btnUpdate, "close")
            onCancel?.invoke()
        }
        btnDoNotUpdate.setOnClickListener {
            dismiss()
            reportPopupClick(btnDoNotUpdate, "click")
            onAgree?.invoke()
        }

    }

}
