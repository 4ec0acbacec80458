/*
 * Shows an update prompt with the target version and release notes. The caller fills
 * upgradeVersion, updateTip and isForceUpdate before the dialog is shown. The dialog cannot be
 * cancelled by back or outside taps. The update button dismisses it and runs onAgree, while the
 * not-now button records a rejection through UpdateManager and runs onCancel unless the update is
 * forced. Both buttons report their click through reportPopupClick.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midavel.base.base.CommonBaseDialog
import com.midavel.data_treating.ReportProperties
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.UpdateManager

class UpdateDialog : CommonBaseDialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Filled into the args_update_pkg_info format string, and passed to UpdateManager.rejectUpdate
     * when the user declines.
     */
    var upgradeVersion: String = ""
    var updateTip: String = ""
    var downloadUrl: String = ""
    var isForceUpdate = false

    override var popup_window_type: String = ReportProperties.PopupWindowType.Update.des
    override var popup_window_title: String = ""

    override var openTime: Long? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auto_dialog_update_hint)
        initView()
    }
    private fun initView() {
        // The close icon is hidden, so the two buttons are the only way out.
        findViewById<ImageView>(R.id.update_close).visibility = View.GONE
        findViewById<TextView>(R.id.tv_update_content).text = updateTip
        findViewById<TextView>(R.id.tv_pkg_info).text =
            String.format(context.resources.getString(R.string.args_update_pkg_info), upgradeVersion)

        setCancelable(false)

        findViewById<TextView>(R.id.btn_not_now).setOnClickListener {
            // A forced update cannot be declined
            if (!isForceUpdate) {
                UpdateManager.rejectUpdate(context, upgradeVersion)
                dismiss()
                onCancel?.invoke()
            }

            // Reported as "close" even when a forced update keeps the dialog open.
            reportPopupClick(findViewById<TextView>(R.id.btn_not_now), "close")
        }
        findViewById<TextView>(R.id.btn_update).setOnClickListener {
            // Dismisses first, then runs onAgree, then reports the click with the view looked up
            // again.
            dismiss()
            onAgree?.invoke()
            reportPopupClick(findViewById<TextView>(R.id.btn_update), "click")
        }

    }

    private fun initWindows() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        window?.setDimAmount(0.0f)

        window?.decorView?.setPadding(0, 0, 0, 0)
        findViewById<ViewGroup>(android.R.id.content)
            .setPadding(0, 0, 0, 0)
    }

}
