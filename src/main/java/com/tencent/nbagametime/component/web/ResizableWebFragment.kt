/*
 * Shows a web page in a container that either fills the screen or sits as a bottom sheet whose
 * height is a fraction of the screen height. Dragging the top strip or tapping the right button
 * changes currentFraction. applySheetStyle then turns that fraction into the container height,
 * corner rounding and header icon. The display mode and dark flag come from the launch intent,
 * which newInstance stores in the arguments and which is read here through intents. Page-load
 * callbacks drive the progress bar and re-sync the header.
 */
package com.tencent.nbagametime.component.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import kotlinx.android.synthetic.main.fragment_resizable_web.*
import unnamed.isDarkMode

class ResizableWebFragment : WebFragment() {

    /**
     * Used as the top bar color when dark mode is on.
     */
    private val darkNavBarColor by lazy { Color.parseColor("#1C0F70") }

    // sheet 内容区的高度按屏幕高度的百分比划分为两个状态：
    // - [MIN_FRACTION, SNAP_THRESHOLD)：处于“半屏”区间；
    // - [SNAP_THRESHOLD, MAX_FRACTION]：处于“大屏”区间。
    // 默认 0.85 门限，用户拖到 0.85~0.9 松手会回弹到大屏 0.9。
    private val MIN_FRACTION = 0.7f
    private val MAX_FRACTION = 0.9f
    private val SNAP_THRESHOLD = 0.85f

    /**
     * Replaced in onViewCreated from the launch intent. It must be set before setupResizableUi,
     * because every later step reads it.
     */
    private var isSheetMode = true
    /**
     * The sheet height as a share of the screen height. In full mode it is set to 1, but
     * applySheetStyle ignores it there.
     */
    private var currentFraction = MIN_FRACTION
    /**
     * Recorded on ACTION_DOWN, together with dragStartFraction, so each move is measured from
     * where the finger first touched.
     */
    private var dragStartY = 0f
    private var dragStartFraction = MIN_FRACTION

    /**
     * Worked out again on every read, so it needs an attached context. An explicit web_dark extra
     * wins; otherwise the system setting is used.
     */
    private val darkModeEnabled: Boolean
        get() = when {
            intents?.hasExtra("web_dark") == true -> intents?.getBooleanExtra("web_dark", false) == true
            else ->   isDarkMode(requireContext())
        }

    companion object {
        /**
         * The whole launch intent is stored as "content", so the fragment can read the display
         * mode and dark flag from it.
         */
        fun newInstance(intent: Intent?, webUrl: String?): ResizableWebFragment {
            val args = Bundle().apply {
                putString("web_url", webUrl)
                putParcelable("content", intent)
            }
            return ResizableWebFragment().apply {
                arguments = args
            }
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_resizable_web
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupResizableUi, which reads both isSheetMode and currentFraction.
        isSheetMode = ResizableWebActivity.isSheetMode(intents)
        currentFraction = if (isSheetMode) MIN_FRACTION else 1f
        setupResizableUi()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        super.onPageStarted(url, favicon)
        // Shows 10 at once, so the bar is visible before the first progress callback arrives.
        loading_progress.progress = 10
        loading_progress.visibility = View.VISIBLE
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        loading_progress.progress = newProgress
        // The bar hides once progress reaches 100, or any value outside 0..99.
        loading_progress.visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
        // Restores the header buttons and icon on every progress step and when the page finishes.
        syncHeaderState()
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        loading_progress.progress = 100
        loading_progress.visibility = View.GONE
        syncHeaderState()
    }

    override fun onViewClick(v: View?) {
        when (v) {
            btn_img_right -> toggleSheetSize()
            btn_close -> activity?.finish()
            // Close and both back buttons end the whole activity, not just this fragment.
            btn_back_ly, btn_back_ly_dark -> activity?.finish()
            else -> super.onViewClick(v)
        }
    }

    private fun setupResizableUi() {
        // Hides the header controls this screen does not use, leaving only close and, in sheet
        // mode, the resize button.
        btn_back_ly.visibility = View.GONE
        btn_back_ly_dark.visibility = View.GONE
        toolbar_dark.visibility = View.GONE
        btn_tv_right.visibility = View.GONE

        btn_close.visibility = View.VISIBLE
        btn_img_right.visibility = if (isSheetMode) View.VISIBLE else View.GONE
        applyHeaderTheme()
        tv_title.visibility = View.GONE
        sheet_scrim.visibility = if (isSheetMode) View.VISIBLE else View.GONE
        sheet_scrim.setOnClickListener {
            if (isSheetMode) {
                activity?.finish()
            }
        }
        // In sheet mode the root is transparent, so the scrim shows above the sheet. In full mode
        // it takes the page background color.
        sheet_root.setBackgroundColor(if (isSheetMode) Color.TRANSPARENT else containerBackgroundColor)
        // In full mode, a spacer the height of the status bar stands in for the space the
        // fullscreen layout flags give up. In sheet mode the spacer has zero height.
        status_bar_spacer.layoutParams = status_bar_spacer.layoutParams.apply {
            height = if (isSheetMode) 0 else ScreenUtil.getStatusBarHeight(requireContext())
        }
        // The spacer, drag strip and toolbar share one color, so they read as a single bar.
        val topBarColor = if (darkModeEnabled) darkNavBarColor else containerBackgroundColor
        status_bar_spacer.setBackgroundColor(topBarColor)
        drag_touch_area.setBackgroundColor(topBarColor)
        toolbar.setBackgroundColor(topBarColor)
        // Sets the starting size without animation.
        applySheetStyle(animated = false)
        drag_touch_area.setOnTouchListener(buildDragListener())
        syncHeaderState()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun buildDragListener(): View.OnTouchListener {
        return View.OnTouchListener { _, event ->
            if (!isSheetMode) return@OnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartY = event.rawY
                    dragStartFraction = currentFraction
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // The height is at least 1, so the division never divides by zero. For
                    // example, on a 2000 px screen, starting at 0.7, dragging up 300 px adds 0.15
                    // and gives 0.85. Further upward drags stop at 0.9, and downward drags stop at
                    // 0.7.
                    val containerHeight = ScreenUtil.getScreenHeight(requireContext()).toFloat().coerceAtLeast(1f)
                    val offsetFraction = (dragStartY - event.rawY) / containerHeight
                    currentFraction = (dragStartFraction + offsetFraction).coerceIn(MIN_FRACTION, MAX_FRACTION)
                    applySheetStyle(animated = false)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 终点规则：
                    // - 结束时落在 [MIN_FRACTION, SNAP_THRESHOLD)：回弹到半屏 0.7，不关闭；
                    // - 结束时落在 [SNAP_THRESHOLD, MAX_FRACTION]：回弹到大屏 0.9。
                    currentFraction = if (currentFraction >= SNAP_THRESHOLD) MAX_FRACTION else MIN_FRACTION
                    applySheetStyle(animated = true)
                    true
                }

                else -> false
            }
        }
    }

    private fun toggleSheetSize() {
        if (!isSheetMode) return
        // The fraction always rests at 0.7 or 0.9 after a snap, so this switches between the two.
        currentFraction = if (currentFraction >= SNAP_THRESHOLD) MIN_FRACTION else MAX_FRACTION
        applySheetStyle(animated = true)
    }

    private fun applySheetStyle(animated: Boolean) {
        // For example, a 2000 px screen at 0.7 gives a 1400 px sheet.
        val targetHeight = if (isSheetMode) {
            (ScreenUtil.getScreenHeight(requireContext()) * currentFraction).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assumes the parent is a FrameLayout. Bottom gravity keeps the bottom edge fixed, so
        // changing the height moves only the top edge.
        sheet_container.layoutParams = (sheet_container.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = targetHeight
            gravity = Gravity.BOTTOM
        }
        // When not animated, any running animation is cancelled, so drag updates apply directly.
        if (animated) {
            sheet_container.animate().setDuration(220).translationY(0f).start()
        } else {
            sheet_container.animate().cancel()
        }
        updateContainerBackground()
        syncHeaderState()
    }

    private fun updateContainerBackground() {
        // [MIN_FRACTION, SNAP_THRESHOLD) 半屏状态：顶部圆角（模态弹窗视觉）
        // [SNAP_THRESHOLD, MAX_FRACTION] 大屏状态：直角全面屏
        val radius = if (isSheetMode && currentFraction < SNAP_THRESHOLD) {
            // 16 dp converted to pixels, for example 48 px at a density of 3.
            16f * resources.displayMetrics.density
        } else {
            0f
        }
        sheet_container.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(containerBackgroundColor)
            // The array holds x and y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        // Clips children only when corners are rounded, so the web content cannot draw over them.
        sheet_container.clipToOutline = radius > 0
        sheet_shadow.visibility = if (isSheetMode) View.VISIBLE else View.GONE
    }

    /**
     * Can be called any number of times, with the same result. It runs after every size change and
     * every load-progress update.
     */
    private fun syncHeaderState() {
        btn_back_ly.visibility = View.GONE
        btn_back_ly_dark.visibility = View.GONE
        btn_close.visibility = View.VISIBLE
        btn_img_right.visibility = if (isSheetMode) View.VISIBLE else View.GONE
        btn_close.setBackgroundResource(closeIconRes)
        if (isSheetMode) {
            // 仅通过图标切换区分当前状态
            val iconRes = if (currentFraction >= SNAP_THRESHOLD) collapseIconRes else expandIconRes
            btn_img_right.setImageResource(iconRes)
            btn_img_right.clearColorFilter()
        }
    }

    /**
     * Sets only the starting right icon; syncHeaderState later keeps it in line with the size. The
     * brand images switch between their dark and light versions according to darkModeEnabled.
     */
    private fun applyHeaderTheme() {
        btn_close.setBackgroundResource(closeIconRes)
        btn_img_right.setImageResource(expandIconRes)
        btn_img_right.clearColorFilter()
        brand_ball.setImageResource(if (darkModeEnabled) R.drawable.ask_nba_ask_ball_black else R.drawable.ask_nba_ask_ball)
        brand_logo.setImageResource(R.drawable.ask_nba_logo)
        brand_qian.setImageResource(if (darkModeEnabled) R.drawable.ask_nba_qian else R.drawable.ask_nba_qian_white)
        brand_beta.setImageResource(if (darkModeEnabled) R.drawable.ask_nba_bete_black else R.drawable.ask_nba_bete_white)
    }

    /**
     * This getter and the ones below are worked out again on every read, so they always follow
     * darkModeEnabled.
     */
    private val containerBackgroundColor: Int
        get() = if (darkModeEnabled) Color.parseColor("#1E1E22") else Color.WHITE

    private val closeIconRes: Int
        get() = if (darkModeEnabled) R.drawable.ask_nba_close_black else R.drawable.ask_nba_close_white

    private val expandIconRes: Int
        get() = if (darkModeEnabled) R.drawable.ask_nba_expand_black else R.drawable.ask_nba_expand_white

    private val collapseIconRes: Int
        get() = if (darkModeEnabled) R.drawable.ask_nba_collapse_black else R.drawable.ask_nba_collapse_white
}
