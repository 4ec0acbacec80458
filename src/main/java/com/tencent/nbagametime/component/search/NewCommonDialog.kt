/*
 * Builds a centred confirm dialog with an optional title, a content text and two buttons. OK runs
 * doAction and then dismisses the dialog. Cancel only dismisses it. An empty string hides the
 * title or keeps a button's layout label. The rounded background takes its colour from the
 * app-wide night mode setting. setWindow sizes the window as a fixed share of the screen width.
 */
package com.tencent.nbagametime.component.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

/**
 * 带标题的title，
 * @param title 标题
 * @param content 内容
 * @param btnSureLabel 确定按钮的描述
 * @param btnCancelLabel 取消按钮的描述
 *
 */
class NewCommonDialog(
    context: Context,
    private val title: String = "",
    private val content: String = "",
    private val btnSureLabel: String = "",
    private val btnCancelLabel: String = "",
    private val doAction: () -> Unit
) : CommonBaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_common)
        this.findViewById<TextView>(R.id.tv_content).text = content
        // An empty title is set to gone, so it takes no space.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.dialog_title).visible()
            findViewById<TextView>(R.id.dialog_title).text = title
        } else {
            findViewById<TextView>(R.id.dialog_title).gone()
        }
        // An empty label leaves the text defined in dialog_new_common.
        if (btnSureLabel.isNotEmpty()) {
            findViewById<TextView>(R.id.btn_ok).text = btnSureLabel
        }
        if (btnCancelLabel.isNotEmpty()) {
            findViewById<TextView>(R.id.btn_cancel).text = btnCancelLabel
        }

        val shape = findViewById<ConstraintLayout>(R.id.dialog_view)
        //圆角背景
        val bgDrawable = GradientDrawable()
        // This reads the app-wide default night mode, not the context configuration. A setting
        // such as MODE_NIGHT_FOLLOW_SYSTEM therefore gets the light colour.
        if (isDarkMode()) {
            bgDrawable.setColor(ContextCompat.getColor(context, R.color.color_262729))
        } else {
            bgDrawable.setColor(ContextCompat.getColor(context, R.color.image_color_white))
        }
        bgDrawable.cornerRadius = 14.0f.dp
        shape.background = bgDrawable

        //捕获点击事件
        this.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            // The action runs first. If it throws, dismiss is not reached.
            doAction()
            dismiss()
        }
        this.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun setWindow() {
        val window = window
        val attributes = window?.attributes
        // Multiplying before dividing keeps precision in integer math. Example: 1080 × 272 =
        // 293760, and dividing by 375 gives 783.
        attributes?.width = ScreenUtil.getScreenWidth(context) * 272 / 375
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        // Replaces the default window background with R.color.trans, behind the rounded
        // dialog_view drawable.
        window?.setBackgroundDrawableResource(R.color.trans)
    }

    fun isDarkMode(): Boolean {
        return (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
    }

}
