/*
 * Shows a right-aligned dialog, a quarter of the screen wide, that lists video qualities and lets
 * the user pick one. qualityObserve stores the current quality's name and the list. show() builds
 * one row per quality from whatever list is held at that moment, highlights the current row, and
 * slides the panel in from the right once it has been laid out. A tap records the quality's name
 * and calls the listener only if that row was not already current. dismiss() then slides the panel
 * out and closes the dialog when the animation ends. Updates that arrive while the panel is open
 * do not change its rows.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality

/**
 * Side panel listing the video's qualities, as the speed panel lists speeds. qualityObserve keeps the list and
 * the current quality's name from the view model; a tap reports the quality through OnQualitySelectedListener.
 */
class DYSPanelPlayHorizontalQualityDialog(
    private val context: Context
) {

    /**
     * Empty until qualityObserve first fires, so show() before that builds a panel with no rows.
     */
    private var qualities: List<VideoQuality> = emptyList()

    /**
     * Consulted by isCurrent only for qualities whose isSelected is null; a tap also overwrites it
     * with the tapped quality's name.
     */
    private var currentName: String = ""

    /**
     * While null, a tap only closes the panel.
     */
    private var listener: OnQualitySelectedListener? = null

    /**
     * Replaced on every show(); dismiss() closes whichever dialog was shown last.
     */
    private var dialog: Dialog? = null

    /**
     * Assigned in show() from the inflated view; the rows and both slide animations all work on
     * it.
     */
    private lateinit var container: LinearLayout

    /**
     * Yellow text and a dark grey background mark the current row; the other rows use white text
     * on black.
     */
    private val selectedColor: Int = "#FFC300".toColorInt()

    private val normalTextColor: Int = Color.WHITE

    private val normalBgColor: Int = Color.BLACK

    private val selectedBgColor: Int = "#222222".toColorInt()

    /**
     * Called only for a quality other than the current one, just before the panel starts sliding
     * out.
     */
    interface OnQualitySelectedListener {
        fun onQualitySelected(quality: VideoQuality)
    }

    /**
     * Receives (current name, list) pairs and only stores them; no rows are rebuilt here.
     */
    val qualityObserve: Observer<Pair<String, List<VideoQuality>>>? = Observer { (name, list) ->
        currentName = name
        qualities = list
    }

    fun setOnQualitySelectedListener(listener: OnQualitySelectedListener) {
        this.listener = listener
    }

    /**
     * An explicit isSelected flag decides when set; only a null flag falls back to comparing
     * names. For example, isSelected = false with a name equal to currentName is not current.
     */
    private fun isCurrent(quality: VideoQuality): Boolean =
        quality.isSelected == true || (quality.isSelected == null && quality.name == currentName)

    fun show() {
        val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setCanceledOnTouchOutside(true)
        }
        this.dialog = dialog
        // Reuses the speed panel's layout; `!!` throws if that layout has no view with id
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dys_pager_horizontal_panel_speed_dialog, null)
        container = view.findViewById(R.id.container)!!
        // A transparent window background with dim 0.8 darkens the rest of the screen, and END
        // gravity pins the panel to the trailing edge.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.setGravity(Gravity.END)
        // A quarter of the screen wide, full height, like the speed panel.
        dialog.window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.25).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.setContentView(view)
        container.setBackgroundColor(normalBgColor)
        container.removeAllViews()
        qualities.forEach { quality ->
            container.addView(TextView(context).apply {
                id = View.generateViewId()
                // ifEmpty falls back only on an empty sname; a blank one such as " " is shown as
                // it stands.
                text = quality.sname.ifEmpty { quality.name }
                textSize = 18f
                setPadding(20, 25, 20, 25)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The view's own isSelected both picks the colours below and is read again by the
                // click handler at tap time.
                isSelected = isCurrent(quality)
                setTextColor(if (isSelected) selectedColor else normalTextColor)
                setBackgroundColor(if (isSelected) selectedBgColor else normalBgColor)
                setOnClickListener {
                    // Set before the check, so tapping the current row also keeps its name.
                    currentName = quality.name
                    // The current quality is not switched to again.
                    if (!isSelected) listener?.onQualitySelected(quality)
                    dismiss()
                }
            })
        }
        // The dialog must be showing before the container gets a width; doOnLayout waits for that
        // width. With a width of 270 px, translationX runs from 270 to 0 over 300 ms, so the panel
        // starts fully off-screen.
        dialog.show()
        container.doOnLayout {
            ObjectAnimator.ofFloat(container, "translationX", container.width.toFloat(), 0f).apply {
                duration = 300
                start()
            }
        }
    }

    /**
     * Reverses the entry slide. The dialog is dismissed only in onAnimationEnd so the panel stays
     * visible while it moves out.
     */
    private fun dismiss() {
        ObjectAnimator.ofFloat(container, "translationX", 0f, container.width.toFloat()).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog?.dismiss()
                }
            })
            start()
        }
    }
}
