/*
 * Shows a bottom-sheet prompt with two actions, laid out at full screen width, which dismisses
 * itself after five seconds. onCreate builds the rounded backgrounds in code, takes the reported
 * title from the layout text and wires both buttons. Each button reports the click, runs its
 * callback, then dismisses. Between onStart and onStop, a lifecycle observer on the host
 * FragmentActivity dismisses the dialog if that activity is destroyed.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.base.utils.dp
import com.midavel.data_treating.ReportProperties
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

class TeenagerDialog(context: Context) : CommonBaseDialog(context, R.style.BottomDialog){

    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Created once per dialog, so the same instance is added in onStart and removed in onStop.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver{
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            dismiss()
        }
    }

    override var popup_window_type: String = ReportProperties.PopupWindowType.Teenager.des

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.include_home_young_layout)
        val item = findViewById<LinearLayout>(R.id.item)
        val bg = GradientDrawable()
        // Eight radii in x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // two top corners are rounded by 16dp, so the sheet sits flat against the screen bottom.
        bg.cornerRadii = floatArrayOf(16f.dp,16f.dp,16f.dp,16f.dp,0f,0f,0f,0f)
        bg.setColor(ContextCompat.getColor(context, R.color.N2_N16))
        item.background = bg
        val btn = findViewById<TextView>(R.id.btn_next)
        val bg2 = GradientDrawable()
        bg2.cornerRadius = 8f.dp
        bg2.setColor(ContextCompat.getColor(context, R.color.YELLOW6_DYELLOW6))
        btn.background = bg2
        // The reported title comes from the layout's own text rather than from a caller.
        popup_window_title =findViewById<TextView>(R.id.title).text.toString()
        findViewById<TextView>(R.id.tv_open).setOnClickListener {
            val ids  = findViewById<TextView>(R.id.tv_open)
            reportPopupClick(ids, "click")
            // The callback runs before dismiss is called.
            onAgree?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            val ids  = findViewById<TextView>(R.id.btn_next)
            reportPopupClick(ids, "close")
            onCancel?.invoke()
            dismiss()
        }
        // Unlike the other dialogs, back and outside taps close this one, and neither callback
        // runs then.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        // Closes itself after five seconds
        handler.postDelayed({
            dismiss()
        },5000)
    }

    /**
     * Property initialisers run at construction, so this exists before onCreate posts to it. It
     * uses the main looper, so the timed dismiss runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onStart() {
        super.onStart()
        // Dismisses the dialog when the host activity is destroyed while it shows. If the context
        // has no FragmentActivity, no observer is added.
        context.findFragmentActivityOrNull()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        context.findFragmentActivityOrNull()?.lifecycle?.removeObserver(lifecycleObserver)
    }
    /**
     * Stretches the window to the screen width with content height. The transparent window
     * background lets the rounded corners drawn in onCreate show through.
     */
    override fun setWindow() {
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.width = ScreenUtil.getScreenWidth(context)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.setBackgroundDrawableResource(R.color.trans)
    }
}
