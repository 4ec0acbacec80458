/*
 * Runs a danmu settings dialog with three seek bars for text size, speed and opacity. initView
 * restores stored levels from the "GLOBAL_DANMU_FILE" store, pushes each one to callback and
 * positions the bars; only after that does onViewCreated attach the seek listeners. Each listener
 * then pushes its new level to callback, saves it back to the store and updates the matching
 * current* field. When the dialog closes, traceUpload compares the current values with the init*
 * snapshot and reports what changed. isFullScreenMode selects a right-side panel or a bottom
 * sheet, and also sets the titles, the background and the reported page_type.
 */
package com.midavel.video_player_ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.midavel.bus.VideoDanmuRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.utils.SPUtils
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.protocol.DanmuSettingAble
import com.midavel.video_player_ui.ui.seekbar.IndicatorSeekBar
import com.midavel.video_player_ui.ui.seekbar.OnSeekChangeListener
import com.midavel.video_player_ui.ui.seekbar.SeekParams
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

class DanmuSettingDialogFragment : DialogFragment {
    /**
     * Receives every setting change: the levels restored in initView as well as each seek move.
     * The first argument names the setting; the second carries the chosen level or the opacity
     * fraction.
     */
    val callback: (type: DanmuSettingAble.DanmuSettingType, value: DanmuSettingAble.SettingValueType) -> Unit
    /**
     * Bound to the main looper and used only to hide the tip text after a delay.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var backgroundImage: NBAImageView2? = null
    /**
     * Switch state captured once in initView, so traceUpload can tell whether it changed while the
     * dialog was open.
     */
    private var initSwichStatus: Boolean = false
    private var initOpacity: Float = 0F
    private var currentOpacity: Float = 0F
    private var initFontSize: Int = 0
    private var currentFontSize: Int = 0
    private var initSpeed: Int = 0
    private var currentSpeed: Int = 0
    /**
     * Fixed at construction and read by onCreateDialog, initView and traceUpload.
     */
    private var isFullScreenMode = false

    constructor(callback: (type: DanmuSettingAble.DanmuSettingType, value: DanmuSettingAble.SettingValueType) -> Unit, isFullScreenMode: Boolean = false) {
        this.callback = callback
        this.isFullScreenMode = isFullScreenMode
    }

    override fun onDismiss(dialog: DialogInterface) {
        // 关闭事件采集（弹幕开关 弹幕屏蔽 ）
        traceUpload()
        super.onDismiss(dialog)
    }

    /**
     * Sends up to two events: a switch event when the switch state differs from initSwichStatus,
     * and a screen-settings event when any of opacity, font size or speed changed.
     */
    private fun traceUpload() {

        // A null value counts as on, which matches how initView takes its snapshot.
        val currentSwichStatus = VideoDanmuRepository.obtainDanmu().value ?: true
        if (currentSwichStatus != initSwichStatus) {
            DataTreatingManager.reportEvent(ReportEvent.DanmuSwitchChanged().apply {
                current_page = "page_videoDetail"
                page_type = if (isFullScreenMode) "landscape" else "regular_section"
                switch_type = if (currentSwichStatus) "on" else "off"
            })
        }

        // Skips only the screen-settings event, since the switch event has already been decided
        // above. An opacity set by the bar is at least 0.2, so this case arises only when the
        // stored opacity itself was 0.
        if (currentOpacity == 0f && currentFontSize == 0 && currentSpeed == 0) {
            return
        }
        // A change in any one setting reports all three current values together, with the two
        // indexes turned into labels.
        if (currentOpacity != initOpacity || currentFontSize != initFontSize || currentSpeed != initSpeed) {
            DataTreatingManager.reportEvent(ReportEvent.DanmuScreenSettings().apply {
                current_page = "page_videoDetail"
                page_type = if (isFullScreenMode) "landscape" else "regular_section"
                opacity_detail = currentOpacity
                font_size_detail = parseCurrentFontSize()
                speed_detail = parseCurrentSpeedMode()
            })
        }
    }

    /**
     * Index 2 gives "large". Unknown indexes fall back to the same label as 0.
     */
    private fun parseCurrentFontSize() = when (currentFontSize) {
        0 -> "small"
        1 -> "medium"
        2 -> "large"
        else -> "small"
    }

    private fun parseCurrentSpeedMode() = when (currentSpeed) {
        0 -> "slow"
        1 -> "medium"
        2 -> "fast"
        else -> "slow"
    }

    /**
     * The background is made transparent and a touch outside cancels the dialog. In full-screen
     * mode the window docks right, its width is taken from the display height and its height fills
     * the parent. Otherwise it docks at the bottom, with both width and height set to the display
     * width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState);
        // Uses the non-null assertion, so the dialog must already have a window at this point.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        if (isFullScreenMode) {
            dialog.window?.setGravity(Gravity.RIGHT);
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor insets.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            dialog.window?.setLayout(getScreenHeight(activity), WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            dialog.window?.setGravity(Gravity.BOTTOM);
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            dialog.window?.setLayout(getScreenWidth(activity), getScreenWidth(activity))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //注意 窗口样式设置需要在dialog.setContentView("布局id")调用之前调用
        // Inflated with attachToRoot false; the DialogFragment places the view in the dialog
        // itself.
        return inflater.inflate(R.layout.danmu_setting_dailog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listeners below are attached. Otherwise its setProgress calls could
        // reach onSeeking, which would save the stored levels again and invoke callback a second
        // time.
        initView()
        requireView().findViewById<IndicatorSeekBar>(R.id.selection_textsize_seekbar)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    // The label shows the bar's own tick text rather than a DanmuTextSizeValue
                    // key.
                    requireView().findViewById<TextView>(R.id.selection_textsize_mode_value)
                        .setText("" + seekParams?.tickText)
                    // Thumb index 0, 1 or 2 selects LOW, COMMON or HIGHT. A null or out-of-range
                    // position sends COMMON.
                    when (seekParams?.thumbPosition) {
                        0 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                                DanmuSettingAble.DanmuTextSizeValue.LOW
                            )
                        }
                        1 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                                DanmuSettingAble.DanmuTextSizeValue.COMMON
                            )
                        }
                        2 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                                DanmuSettingAble.DanmuTextSizeValue.HIGHT
                            )
                        }
                        else -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                                DanmuSettingAble.DanmuTextSizeValue.COMMON
                            )
                        }
                    }

                    // Nothing is stored for null params, but currentFontSize still drops to 0
                    // below.
                    if (seekParams != null)
                        SPUtils.saveIntSPCommon(
                            "GLOBAL_DANMU_FILE",
                            requireContext(),
                            "GLOBAL_TEXTSIZE_RATIO",
                            seekParams.thumbPosition
                        )

                    currentFontSize = seekParams?.thumbPosition ?: 0
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }
            })

        requireView().findViewById<IndicatorSeekBar>(R.id.speed_mode_seekbar)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    requireView().findViewById<TextView>(R.id.speed_value_tv)
                        .setText("" + seekParams?.tickText)
                    // Same index mapping as the size bar, using the DanmuSpeedValue levels.
                    when (seekParams?.thumbPosition) {
                        0 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                                DanmuSettingAble.DanmuSpeedValue.LOW
                            )
                        }
                        1 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                                DanmuSettingAble.DanmuSpeedValue.COMMON
                            )
                        }
                        2 -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                                DanmuSettingAble.DanmuSpeedValue.HIGHT
                            )
                        }
                        else -> {
                            callback.invoke(
                                DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                                DanmuSettingAble.DanmuSpeedValue.COMMON
                            )
                        }
                    }
                    if (seekParams != null)
                        SPUtils.saveIntSPCommon(
                            "GLOBAL_DANMU_FILE",
                            requireContext(),
                            "GLOBAL_DANMU_SPEED_MODE",
                            seekParams.thumbPosition
                        )
                    // A null seekParams leaves currentSpeed at 0, which traceUpload labels "slow".
                    currentSpeed = seekParams?.thumbPosition ?: 0
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }
            })

        requireView().findViewById<IndicatorSeekBar>(R.id.opacity_seekbar)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    // Ignores null params, so nothing is sent, saved or tracked for them.
                    seekParams ?: return
                    // Maps progress p to a percentage of 20 + 0.8p, truncated to Int. For example,
                    // p=0 gives 20, p=50 gives 60 and p=100 gives 100.
                    val uiValue = (20 + (seekParams.progress) * 0.8).toInt()
                    requireView().findViewById<TextView>(R.id.opacity_value)
                        .setText("" + (20 + (seekParams.progress) * 0.8).toInt() + "%")
                    // The callback gets a fraction, so 60 percent becomes 0.6.
                    val value = uiValue.toFloat() / 100
                    callback.invoke(
                        DanmuSettingAble.DanmuSettingType.OPACITY_MODE,
                        DanmuSettingAble.DamuOpacity("不透明度", value)
                    )
                    // Saves the percentage, not the fraction; initView reverses the mapping when
                    // it reads it back.
                    SPUtils.saveIntSPCommon(
                        "GLOBAL_DANMU_FILE",
                        requireContext(),
                        "GLOBAL_DANMU_OPACITY",
                        uiValue
                    )
                    currentOpacity = value
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                }
            })

        // This button is hidden in full-screen mode. dismiss() leads to onDismiss and therefore to
        // traceUpload.
        requireView().findViewById<RelativeLayout>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Takes the init snapshot and sends every restored level to callback, so the player matches
     * the stored settings as soon as the dialog opens. Stored defaults are 0 for size, 1 for speed
     * and 100 for opacity.
     */
    private fun initView() {
        initSwichStatus = VideoDanmuRepository.obtainDanmu().value ?: true
        // text size
        val fontSize = SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE", requireContext(), "GLOBAL_TEXTSIZE_RATIO", 0)
        when (fontSize) {
            0 -> {
                // Progress values 0, 50 and 100 put the thumb on the tick matching stored indexes
                // 0, 1 and 2.
                requireView().findViewById<IndicatorSeekBar>(R.id.selection_textsize_seekbar)
                    .setProgress(0f)
                requireView().findViewById<TextView>(R.id.selection_textsize_mode_value)
                    .text = DanmuSettingAble.DanmuTextSizeValue.LOW.key
                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                    DanmuSettingAble.DanmuTextSizeValue.LOW
                )
            }
            1 -> {
                requireView().findViewById<IndicatorSeekBar>(R.id.selection_textsize_seekbar)
                    .setProgress(50f)
                requireView().findViewById<TextView>(R.id.selection_textsize_mode_value)
                    .text = DanmuSettingAble.DanmuTextSizeValue.COMMON.key

                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                    DanmuSettingAble.DanmuTextSizeValue.COMMON
                )
            }
            2 -> {
                requireView().findViewById<IndicatorSeekBar>(R.id.selection_textsize_seekbar)
                    .setProgress(100f)
                requireView().findViewById<TextView>(R.id.selection_textsize_mode_value)
                    .text = DanmuSettingAble.DanmuTextSizeValue.HIGHT.key

                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                    DanmuSettingAble.DanmuTextSizeValue.HIGHT
                )
            }
            else -> {
                requireView().findViewById<IndicatorSeekBar>(R.id.selection_textsize_seekbar)
                    .setProgress(50f)
                requireView().findViewById<TextView>(R.id.selection_textsize_mode_value)
                    .text = DanmuSettingAble.DanmuTextSizeValue.COMMON.key
                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SIZE_MODE,
                    DanmuSettingAble.DanmuTextSizeValue.COMMON
                )
            }
        }

        // speed
        val speed = SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE", requireContext(), "GLOBAL_DANMU_SPEED_MODE", 1)
        // Follows the same pattern as text size; the default of 1 shows COMMON on first use.
        when (speed) {
            0 -> {
                requireView().findViewById<TextView>(R.id.speed_value_tv)
                    .text = DanmuSettingAble.DanmuSpeedValue.LOW.key
                requireView().findViewById<IndicatorSeekBar>(R.id.speed_mode_seekbar)
                    .setProgress(0f)

                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                    DanmuSettingAble.DanmuSpeedValue.LOW
                )
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.speed_value_tv)
                    .text = DanmuSettingAble.DanmuSpeedValue.COMMON.key
                requireView().findViewById<IndicatorSeekBar>(R.id.speed_mode_seekbar)
                    .setProgress(50f)

                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                    DanmuSettingAble.DanmuSpeedValue.COMMON
                )
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.speed_value_tv)
                    .text = DanmuSettingAble.DanmuSpeedValue.HIGHT.key
                requireView().findViewById<IndicatorSeekBar>(R.id.speed_mode_seekbar)
                    .setProgress(100f)

                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                    DanmuSettingAble.DanmuSpeedValue.HIGHT
                )
            }
            else -> {
                // This branch sets the label and calls callback but leaves the seek bar where the
                // layout placed it.
                requireView().findViewById<TextView>(R.id.speed_value_tv)
                    .text = DanmuSettingAble.DanmuSpeedValue.COMMON.key
                callback.invoke(
                    DanmuSettingAble.DanmuSettingType.SPEED_MODE,
                    DanmuSettingAble.DanmuSpeedValue.COMMON
                )
            }
        }

        // opacity
        var opacity =
            SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE", requireContext(), "GLOBAL_DANMU_OPACITY", 100)
                ?: 100
        // Inverts the listener's mapping: progress equals (percent - 20) / 0.8, truncated. For
        // example, 60 gives 50 and 100 gives 100. The subtraction is integer and the division is
        // Double.
        val uiOpacity = ((opacity - 20) / 0.8).toInt()
        requireView().findViewById<TextView>(R.id.opacity_value).text = "" + opacity + "%"
        requireView().findViewById<IndicatorSeekBar>(R.id.opacity_seekbar)
            .setProgress(uiOpacity.toFloat())
        // Converts to the 0–1 fraction that callback and traceUpload expect.
        val opacityCallback = opacity.toFloat() / 100
        this.callback.invoke(
            DanmuSettingAble.DanmuSettingType.OPACITY_MODE,
            DanmuSettingAble.DamuOpacity("不透明度", opacityCallback)
        )
        // Both fields are set from one value, so closing without touching the bar reports no
        // opacity change.
        initOpacity = opacityCallback
        currentOpacity = opacityCallback
        Log.e("DanmuSettingDialogF", "initOpacity $opacityCallback");
        // The snapshot is copied only when the store returns a value; otherwise the fields keep
        // their 0 defaults.
        if (fontSize != null) {
            initFontSize = fontSize
            currentFontSize = initFontSize
            Log.e("DanmuSettingDialogF", "initFontSize $initFontSize");
        }
        if (speed != null) {
            initSpeed = speed
            currentSpeed = initSpeed
            Log.e("DanmuSettingDialogF", "initSpeed $initSpeed");
        }

        // Full-screen mode swaps in the horizontal title and hides the close button. The regular
        // mode shows the vertical tag and sends the current switch state as a CLOSE_DANMU flag,
        // where a null value counts as OPEN.
        if (isFullScreenMode) {
            requireView().findViewById<TextView>(R.id.horizonal_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.close_btn).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.danmu_vertical_setting_tag_rt).visibility =
                View.VISIBLE
            callback.invoke(
                DanmuSettingAble.DanmuSettingType.CLOSE_DANMU,
                if (VideoDanmuRepository.obtainDanmu().value != false) DanmuSettingAble.CloseDanmuFlag.OPEN else DanmuSettingAble.CloseDanmuFlag.CLOSE
            )
        }


        // Each tap shows the tip and queues its own hide 4000 ms later on handler.
        requireView().findViewById<ImageView>(R.id.tanmu_icon2).setOnClickListener {
            requireView().findViewById<TextView>(R.id.danmu_tips_text2).visibility = View.VISIBLE
            handler.postDelayed({
                // the dialog may already be closed when the tip is hidden
                view?.findViewById<TextView>(R.id.danmu_tips_text2)?.visibility = View.GONE
            }, 4000)
        }

        // Each mode gets its own background drawable to match its docking side.
        if (isFullScreenMode) {
            // 切换背景
            requireView().findViewById<LinearLayout>(R.id.danmu_setting_dialog_view).background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.danmu_setting_background_horizontal
                )
        } else {
            requireView().findViewById<LinearLayout>(R.id.danmu_setting_dialog_view).background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.danmu_setting_background
                )
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun getTheme(): Int {
        // A translucent, title-less theme for the dialog window.
        return android.R.style.Theme_Translucent_NoTitleBar
    }

    /**
     * Reads the default display's metrics through the activity's WindowManager. A null activity
     * makes the cast throw, so this must be called only while the fragment is attached.
     */
    private fun getScreenWidth(context: FragmentActivity?): Int {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics);
        return outMetrics.widthPixels
    }

    /**
     * Same lookup as getScreenWidth but returns the height in pixels. onCreateDialog uses it as
     * the panel width in full-screen mode.
     */
    private fun getScreenHeight(context: FragmentActivity?): Int {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics);
        return outMetrics.heightPixels
    }
}
