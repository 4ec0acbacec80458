/*
 * Asks the user to confirm deleting a comment and reports the answer through the constructor
 * callback: tv_confirm sends true, tv_thinking sends false, and both then dismiss. The card gets a
 * dark rounded background built in code. The window is centred, as tall as its content, and
 * 272/375 of the screen width.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ScreenUtil

/**
 * Closing with back or an outside tap dismisses without calling invoke, so callers get neither
 * true nor false.
 */
class CommentDeleteDialog(context: Context,var invoke: ((Boolean) -> Unit)?): Dialog(context, R.style.CommentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_comment)

        val item = findViewById<ConstraintLayout>(R.id.item)
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_262729))
            cornerRadius = 16f.dp
        }
        item.background = drawable

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            invoke?.invoke(true)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_thinking).setOnClickListener {
            invoke?.invoke(false)
            dismiss()
        }
        window?.let {
            val lp = it.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Multiplying before the integer division keeps precision: a 1080 px screen gives 1080
            // * 272 / 375 = 783 px.
            val dialogWidth = ScreenUtil.getScreenWidth(it.context) * 272 / 375
            lp.width = dialogWidth
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
    }
}
