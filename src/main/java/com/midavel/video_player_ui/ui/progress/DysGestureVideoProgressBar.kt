/*
 * Hosts a seek bar with time labels and chapter markers, and turns horizontal drags across the
 * whole view into seek positions. Touches pass through onInterceptTouchEvent, which uses the
 * listener's isMoveEvent to claim the gesture. onTouchEvent then hands each event to the listener
 * for the end-of-drag check and to the GestureDetector for scrolling and taps. The listener's
 * callbacks return through nbaCallBack into onHorizontalScrollChange, which switches the bar
 * between its small and big styles and seeks only after a real drag, and into onProgressChange,
 * which moves the seek bar and rewrites the labels. A question list inside the layout is left to
 * handle its own touches.
 */
package com.midavel.video_player_ui.ui.progress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DysSeekBarDelegate
import com.midavel.video_player_ui.ui.widget.ChapterSeekBar
import com.jalmetec.library.utils.DensityUtil

import kotlin.math.hypot

class DysGestureVideoProgressBar : LinearLayout {
    var onLongClick: (() -> Unit)? = null
    var onSingleClick: ((MotionEvent) -> Unit)? = null
    var onProgressChangeCallback: ((Long, Long) -> Unit)? = null
    private var chapters: List<ChaptersItem>?=null
    /**
     * Shared by the interception check and the gesture detector: the DOWN point it stores during
     * onInterceptTouchEvent is what onTouchEvent later measures the drag against.
     */
    val nbaListener: DysGestureProgressBarHandleListener
    /**
     * Called with true when a horizontal drag starts, and with false at the end of every gesture
     * that reaches onTouchEvent, taps included.
     */
    var onHorizontalScroll: ((Boolean) -> Unit)? = null
    /**
     * When false, both touch methods return false, so children keep all touches and this view
     * consumes none.
     */
    var isDraggable: Boolean = true
    private val seekBarThumb = ContextCompat.getDrawable(context, R.drawable.dys_player_seek_thumb)
    private val bigProgressDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.dys_player_seek_progress_weight
    )
    private val smallProgressDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.dys_player_seek_progress
    )
    /**
     * Heights for the idle and the dragging bar; both pass through DensityUtil.dp2px when applied
     * to progressLayout.
     */
    private var smallProgressBarHeight = 2
    private var bigProgressBarHeight = 6

    val seekBarDelegate: DysSeekBarDelegate

    private val topContent: FrameLayout
    private val progressLayout: FrameLayout
    val progressBar: ProgressBar
    private val progressCurrent: TextView
    private val progressTotal: TextView
    private val progressText: FrameLayout
    private val askQuestionList: RecyclerView?

    val gestureDetector: GestureDetector
    val chapterInfo: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("ClickableViewAccessibility")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Reads the optional handleSpace dimension; a non-zero value overrides the height of the
        // area above the bar.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DysGestureProgressBar)
        val gapSize = typedArray.getDimension(
            R.styleable.DysGestureProgressBar_handleSpace,
            DensityUtil.dp2px(0).toFloat()
        )
        typedArray.recycle()
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_dys_gesture_progress_bar, this, true)
        seekBarDelegate = DysSeekBarDelegate(root.findViewById<ChapterSeekBar>(R.id.controller_seek_bar) as SeekBar)
        topContent = root.findViewById<FrameLayout>(R.id.content_layout)
        if (gapSize.toInt() != 0) {
            topContent.layoutParams.height = gapSize.toInt()
        }
        progressLayout = root.findViewById<FrameLayout>(R.id.progressLayout)
        progressBar = root.findViewById<ProgressBar>(R.id.controller_progress)

        progressCurrent = root.findViewById<TextView>(R.id.progressCurrent)
        progressTotal = root.findViewById<TextView>(R.id.progressTotal)
        progressText = root.findViewById<FrameLayout>(R.id.progressText)
        chapterInfo = root.findViewById(R.id.chapterInfo)

        askQuestionList = root.findViewById(R.id.ask_question_list)

        // Stops ancestors from intercepting while the list is touched so it can scroll, and lifts
        // that on UP or CANCEL. Returning false leaves the event to the list itself.
        askQuestionList?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 手指离开或取消时恢复父容器拦截
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                else -> {

                }
            }
            return@setOnTouchListener false
        }

        val nbaCallBack = object : DysGestureProgressBarHandleListener.GestureEventCallBack {
            // Positions are in seek bar units: max serves as the duration and progress as the
            // start of each scroll step. Steps accumulate because onProgressChange writes progress
            // back.
            override val duration: Long
                get() = seekBarDelegate.max.toLong()
            override val currentPosition: Long
                get() = seekBarDelegate.progress.toLong()

            override fun onPositionChange(position: Long, duration: Long) {
                onProgressChangeCallback?.invoke(position, duration)
                onProgressChange(position, duration)
            }

            override fun isScrollChange(isStarScroll: Boolean, isScrollEvent: Boolean) {
                onHorizontalScrollChange(isStarScroll, isScrollEvent)
            }

            override fun onLongClick(event: MotionEvent) {
                onLongClick?.invoke()
            }

            override fun onSingleClick(event: MotionEvent) {
                Log.e("data-->","onSingleClick")
                onSingleClick?.invoke(event)
            }

        }

        // The whole view's measured width is the drag width, so a drag across the full view spans
        // the full duration.
        val widthProvider = object : DysGestureProgressBarHandleListener.HandleSpaceSizeProvider {
            override val handleSpaceWith: Int
                get() = measuredWidth

        }
        nbaListener = DysGestureProgressBarHandleListener(
            context,
            nbaCallBack,
            widthProvider
        )

        gestureDetector = GestureDetector(context, nbaListener)
        // With long press disabled, this detector never calls onLongPress, so the onLongClick
        // route is not reached from here.
        gestureDetector.setIsLongpressEnabled(false)

    }

    private fun showTopContent() {
        progressText.visibility = View.VISIBLE
        // The reveal on topContent is centred at the middle of progressText's bottom edge and
        // grows from 0 to progressText's diagonal over 200 ms.
        ViewAnimationUtils.createCircularReveal(
            topContent, progressText.width / 2, progressText.height, 0f,
            hypot(progressText.width.toDouble(), progressText.height.toDouble()).toFloat()
        ).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * On start, it enlarges the bar, shows the thumb and labels, and marks the delegate as
     * touched. On end, it restores the small style and removes the thumb for every gesture, but
     * calls seekTo only when the finger moved past the slop. onHorizontalScroll hears isStarScroll
     * after the style change.
     */
    fun onHorizontalScrollChange(isStarScroll: Boolean, isScrollEvent: Boolean) {
        if (isStarScroll) {
            showTopContent()
            progressLayout.layoutParams.height = DensityUtil.dp2px(bigProgressBarHeight)
            seekBarDelegate.getSeekBar()?.progressDrawable = bigProgressDrawable
            seekBarDelegate.getSeekBar()?.thumb = seekBarThumb
            seekBarDelegate.isTouchSeekBar = true
        } else {
            progressText.visibility = View.GONE
            seekBarDelegate.getSeekBar()?.progressDrawable = smallProgressDrawable
            seekBarDelegate.getSeekBar()?.thumb = null
            progressLayout.layoutParams.height = DensityUtil.dp2px(smallProgressBarHeight)
            seekBarDelegate.isTouchSeekBar = false
            if (isScrollEvent) {
                seekBarDelegate.seekTo()
            }
        }

        this.onHorizontalScroll?.invoke(isStarScroll)

    }

    fun onProgressChange(position: Long, duration: Long) {

        // The Long position is narrowed to Int for the seek bar.
        seekBarDelegate.progress = position.toInt()



        /**
         * 章节更改
         */
        if (seekBarDelegate.getSeekBar() is ChapterSeekBar) {
            (seekBarDelegate.getSeekBar() as ChapterSeekBar?)?.onProgressChanged(position,true)
        }


        // Values are treated as milliseconds, so 125000 gives 2:05. Minutes are not wrapped into
        // hours, so 3725000 gives 62:05.
        progressCurrent.text =
            String.format("%01d:%02d", position / 1000 / 60, position / 1000 % 60)
        progressTotal.text = String.format("%01d:%02d", duration / 1000 / 60, duration / 1000 % 60)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        if (!isDraggable) {
            return false
        }
        // 检测触摸点是否在提问列表区域内
        if (isTouchOnAskQuestionList(ev)) {
            requestDisallowInterceptTouchEvent(true)
            // 触摸点在提问列表区域内，不拦截事件
            return false
        }

        // isMoveEvent returns true on every DOWN, so a draggable gesture outside the list is
        // claimed from its first event and children do not receive it. Disallowing interception
        // keeps ancestors from taking it afterwards.
        if (nbaListener.isMoveEvent(ev)) {
            requestDisallowInterceptTouchEvent(true)
            if (seekBarDelegate.getSeekBar() is ChapterSeekBar) {
                (seekBarDelegate.getSeekBar() as ChapterSeekBar?)?.isBeingDragged = true
            }
            return true
        } else {
            // For any other result, ancestors may intercept again and the chapter bar leaves drag
            // mode.
            requestDisallowInterceptTouchEvent(false)
            if (seekBarDelegate.getSeekBar() is ChapterSeekBar) {
                (seekBarDelegate.getSeekBar() as ChapterSeekBar?)?.isBeingDragged = false
            }
            return super.onInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.e("data-->","onTouchEvent-->"+isDraggable)
        if (!isDraggable) {
            return false
        }

        // 检测触摸点是否在提问列表区域内
        if (isTouchOnAskQuestionList(event)) {
            requestDisallowInterceptTouchEvent(true)
            return super.onTouchEvent(event)
        }

        if (event != null) {
            // The listener sees the event first, so on UP or CANCEL the end-of-drag callback runs
            // before the detector reports a tap.
            nbaListener.onTouchEvent(event)
            super.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                requestDisallowInterceptTouchEvent(false)
            }
            // The detector returns true for DOWN because the listener's onDown does, which keeps
            // the rest of the gesture coming to this view.
            return gestureDetector.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * 检查触摸事件是否在提问列表区域内
     * @param event 触摸事件
     * @return 触摸点在可见的列表区域内时返回 true
     */
    private fun isTouchOnAskQuestionList(event: MotionEvent?): Boolean {
        // Returns false when the list is absent or not visible, or when the event is null. Edges
        // count as inside. The event's coordinates belong to this view and are compared with the
        // list's layout bounds, which are relative to the list's parent.
        val linearLayout = askQuestionList ?: return false

        // 列表不可见时返回 false
        if (linearLayout.visibility != View.VISIBLE) {
            return false
        }

        // 事件为空时返回 false
        if (event == null) {
            return false
        }

        // 获取触摸点的x,y坐标
        val x = event.x
        val y = event.y

        // 检查触摸点是否在列表的区域内
        val isInsideHorizontally = x >= linearLayout.left && x <= linearLayout.right
        val isInsideVertically = y >= linearLayout.top && y <= linearLayout.bottom

        return isInsideHorizontally && isInsideVertically
    }

    /**
     * Chapters reach the bar only when it is a ChapterSeekBar; otherwise they are only stored.
     */
    public fun setDrawChapter(chapters:List<ChaptersItem>?,totalDuration:Long){
        this.chapters = chapters
        if (seekBarDelegate.getSeekBar() is ChapterSeekBar) {
            (seekBarDelegate.getSeekBar() as ChapterSeekBar?)?.setChapters(chapters,totalDuration)
        }
    }


    /**
     * Forwards the playback position to the chapter bar; does nothing for a plain SeekBar.
     */
    public fun checkPassedChapter(position: Long){
        if (seekBarDelegate.getSeekBar() is ChapterSeekBar) {
            (seekBarDelegate.getSeekBar() as ChapterSeekBar?)?.updateCurrentChapter(position)
        }
    }

}
