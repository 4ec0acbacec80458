/*
 * Shows a full-screen, dimmed, transparent dialog with a fixed ad image and a close button.
 * Tapping the close button or the image dismisses the dialog first, then calls the optional
 * callback set through its setter. The callbacks are read when a tap happens, so listeners set
 * after the dialog is created, or even after it is shown, still take effect.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import com.tencent.nbagametime.R

class NBAHomePageAdDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {

    private var onClose: (() -> Unit)? = null
    private var onWebViewAction: (() -> Unit)? = null

    init {
        // The layout must be set before setupUI runs, or its findViewById calls would find no
        // views.
        setContentView(R.layout.dialog_nba_home_page_ad)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.8f) // 设置背景遮罩透明度为80%
        }
        setupUI()
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnWebViewActionListener(listener: () -> Unit) {
        onWebViewAction = listener
    }

    private fun setupUI() {
        val adImageView = findViewById<ImageView>(R.id.ad_image)
        val closeButton = findViewById<ImageView>(R.id.close_button)

        adImageView.setImageResource(R.mipmap.icon_schedule_lottery_pendant_ad)

        closeButton.setOnClickListener { closeAd() }
        adImageView.setOnClickListener { jumpToWebPage() }
    }

    private fun closeAd() {
        dismiss()
        // If no listener was set, the tap only dismisses the dialog.
        onClose?.invoke()
    }

    private fun jumpToWebPage() {
        dismiss()
        onWebViewAction?.invoke()
    }
}
