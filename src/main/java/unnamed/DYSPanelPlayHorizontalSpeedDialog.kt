/*
 * Shows the playback speeds as a panel that slides in from the right edge of the screen and passes
 * the tapped speed to a listener. Each show() call resolves the highlighted row from the panel's
 * current speed, builds a new Dialog, fills the container with one TextView per speed, and slides
 * the container in. A tap updates selectedIndex, restyles the rows, notifies the listener and
 * starts the slide-out, which closes the dialog when it ends. dialog and container are set only by
 * show().
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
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

class DYSPanelPlayHorizontalSpeedDialog(
    private val context: DYSPanel
) {

    private var selectedIndex = 0

    private lateinit var dialog: Dialog

    private lateinit var container: LinearLayout

    /**
     * Listed fastest first, so index 0 is the top row; matching against the current speed uses
     * exact Double equality.
     */
    private val playbackSpeeds = listOf(2.0, 1.5, 1.25, 1.0, 0.75, 0.5)

    private var listener: OnSpeedSelectedListener? = null

    private val selectedColor: Int = "#FFC300".toColorInt()

    private val normalTextColor: Int = Color.WHITE

    private val normalBgColor: Int = Color.BLACK

    private val selectedBgColor: Int = "#222222".toColorInt()

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(speed: Double)
    }

    init {
        // Starts on 1.0, which is index 3.
        selectedIndex = playbackSpeeds.indexOf(1.0)
    }

    fun setOnSpeedSelectedListener(listener: OnSpeedSelectedListener) {
        this.listener = listener
    }

    fun show() {
        val initSpeed = context.selectedSpeed
        // A null speed counts as 1.0; 1.25 gives index 2, while an unlisted speed such as 3.0
        // gives -1 and falls back to index 3 below.
        selectedIndex = playbackSpeeds.indexOfFirst { it == (initSpeed ?: 1.0) }
        if (selectedIndex == -1) {
            selectedIndex = playbackSpeeds.indexOf(1.0)
        }
        dialog = Dialog(context.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setCanceledOnTouchOutside(true)
            // Inside apply, this is the Dialog, so an outside touch closes it at once, without the
            // animated private dismiss().
            setOnCancelListener { this.dismiss() }
        }
        val inflater = context.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_dys_pager_horizontal_panel_speed_dialog, null)
        container = view.findViewById(R.id.container)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.alpha = 1f
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setGravity(Gravity.END)
        val windowManager = context.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val newWidth = (screenWidth * 0.25).toInt()
        // Replaces the full-screen size set above with a quarter of the screen width at full
        // height, e.g. 1080 px becomes 270 px, held to the right by Gravity.END.
        dialog.window?.setLayout(
            newWidth,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Hides the status and navigation bars while the panel is open.
        dialog.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        dialog.setContentView(view)
        container.setBackgroundColor(normalBgColor)
        addSpeedOptions()
        dialog.show()
        // Width is 0 until layout, so the animation waits for it; the container starts one full
        // width to the right and moves to 0 over 300 ms.
        container.doOnLayout {
            ObjectAnimator.ofFloat(container, "translationX", container.width.toFloat(), 0f).apply {
                duration = 300
                start()
            }
        }
    }

    /**
     * Clearing first keeps child indexes equal to playbackSpeeds indexes, which updateSpeedOptions
     * relies on.
     */
    private fun addSpeedOptions() {
        container.removeAllViews()
        playbackSpeeds.forEachIndexed { index, speed ->
            val speedTextView = TextView(context.context).apply {
                id = View.generateViewId()
                // Uses Kotlin's Double text, e.g. "2.0x" and "1.25x".
                text = "${speed}x"
                textSize = 18f
                setPadding(20, 25, 20, 25)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                isSelected = (index == selectedIndex)
                setTextColor(if (isSelected) selectedColor else normalTextColor)
                setBackgroundColor(if (isSelected) selectedBgColor else normalBgColor)
                // The highlight moves and the listener runs before the slide-out starts, so the
                // change shows while the panel is still visible.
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
            val child = container.getChildAt(i) as TextView
            val isSelected = (i == selectedIndex)
            child.isSelected = isSelected
            child.setTextColor(if (isSelected) selectedColor else normalTextColor)
            child.setBackgroundColor(if (isSelected) selectedBgColor else normalBgColor)
        }
    }

    private fun dismiss() {
        // Slides the container back out by its width; the dialog is closed only when the animation
        // ends.
        ObjectAnimator.ofFloat(container, "translationX", 0f, container.width.toFloat()).apply {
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
