/*
 * Shows the same speeds as a full-width sheet that slides up from the bottom of the screen and
 * passes the tapped speed to a listener. show() picks the highlighted row from the panel's current
 * speed, builds a fresh Dialog, stacks one TextView per speed in the container and raises the
 * container once it has a height. A tap restyles the rows, notifies the listener, then lowers the
 * sheet and closes the dialog when that ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnLayout
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DYSPanel

class DYSPanelPlayPortraitSpeedDialog(
    private val context: DYSPanel
) {

    /**
     * Index of the highlighted row; 3 (speed 1.0) unless show() finds the current speed in the
     * list.
     */
    private var selectedIndex = 0

    private lateinit var dialog: Dialog

    private lateinit var container: LinearLayout

    private val playbackSpeeds = listOf(2.0, 1.5, 1.25, 1.0, 0.75, 0.5)

    private var listener: OnSpeedSelectedListener? = null

    private val selectedColor: Int = "#FFC300".toColorInt()

    private val normalTextColor: Int = Color.WHITE

    private val normalBgColor: Int = "#1A1A1A".toColorInt()

    private val selectedBgColor: Int = "#2C2C2C".toColorInt()

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(speed: Double)
    }

    init {
        selectedIndex = playbackSpeeds.indexOf(1.0)
    }

    fun setOnSpeedSelectedListener(listener: OnSpeedSelectedListener) {
        this.listener = listener
    }

    fun show() {
        val initSpeed = context.selectedSpeed
        // Exact Double match: null becomes 1.0, 0.75 gives index 4, and an unlisted value like 1.1
        // gives -1, handled next.
        selectedIndex = playbackSpeeds.indexOfFirst { it == (initSpeed ?: 1.0) }
        if (selectedIndex == -1) {
            selectedIndex = playbackSpeeds.indexOf(1.0)
        }
        dialog = Dialog(context.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setCanceledOnTouchOutside(true)
            // Here this is the Dialog, so an outside touch closes it immediately rather than
            // through the animated dismiss() below.
            setOnCancelListener { this.dismiss() }
        }
        val inflater = context.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_dys_pager_horizontal_panel_speed_dialog, null)
        container = view.findViewById(R.id.container)
        // Forces vertical stacking, whatever orientation the shared layout file sets.
        container.orientation = LinearLayout.VERTICAL
        container.setBackgroundColor(normalBgColor)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.alpha = 1f
        dialog.window?.setGravity(Gravity.BOTTOM)
        val windowManager = context.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Full screen width by content height; Gravity.BOTTOM places the sheet along the bottom
        // edge.
        dialog.window?.setLayout(
            screenWidth,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setContentView(view)
        // 20 dp in pixels; at density 3.0 this is 60 px of space under the last row.
        val paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.context.resources.displayMetrics).toInt() //20dp
        container.setPadding(0, 0, 0, paddingBottom)
        addSpeedOptions()
        dialog.show()
        // Height is 0 until layout, so the animation waits for it, starting one full height below
        // and rising to 0 in 300 ms.
        container.doOnLayout {
            ObjectAnimator.ofFloat(container, "translationY", container.height.toFloat(), 0f).apply {
                duration = 300
                start()
            }
        }
    }

    private fun addSpeedOptions() {
        container.removeAllViews()
        playbackSpeeds.forEachIndexed { index, speed ->
            val speedTextView = TextView(context.context).apply {
                id = View.generateViewId()
                text = "${speed}x"
                textSize = 18f
                setPadding(20, 20, 20, 20)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                isSelected = (index == selectedIndex)
                setTextColor(if (isSelected) selectedColor else normalTextColor)
                setBackgroundColor(if (isSelected) selectedBgColor else normalBgColor)
                // The new index is painted before the listener call and the slide-down, so the
                // highlight moves while the sheet is visible.
                setOnClickListener {
                    selectedIndex = index
                    updateSpeedOptions()
                    listener?.onSpeedSelected(speed)
                    dismiss()
                }
            }
            container.addView(speedTextView)
        }
    }

    private fun updateSpeedOptions() {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            // The cast holds because addSpeedOptions adds only TextViews.
            val child = container.getChildAt(i) as TextView
            val isSelected = (i == selectedIndex)
            child.isSelected = isSelected
            child.setTextColor(if (isSelected) selectedColor else normalTextColor)
            child.setBackgroundColor(if (isSelected) selectedBgColor else normalBgColor)
        }
    }

    private fun dismiss() {
        // Reverses the entry; dialog.dismiss() runs only from onAnimationEnd, once the sheet is
        // fully lowered.
        ObjectAnimator.ofFloat(container, "translationY", 0f, container.height.toFloat()).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                }
            })
            start()
        }
    }

}
