/*
 * A portrait player panel that inflates its own layout and holds the controls that the player's
 * state reporting works with: a gesture progress bar, a center play button, a full-screen toggle,
 * a chat message list and a timed row of danmaku chips. Player states arrive through
 * setPlayerState, which only shows or hides the center play button; on error "2004" it first asks
 * the view model to reload once without cache. The chat list and onShowNewMessage share
 * isScrollBottom and msgNums to drive the new-message label. refreshDanmakuMsg, its chip taps and
 * onDetachedFromWindow share one countdown subscription in disposable, and each of them swaps the
 * input row and the danmaku row back and forth.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.base.utils.dp
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.GuestMsg
import com.midavel.video_player_ui.model.MasterMsg
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.ui.progress.DysGestureVideoProgressBar
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Implements PlayStateReportBusinessProvider by handing out its own child views (seek bar
 * delegate, play button, progress bar, full-screen toggle) and by forwarding progress and UI
 * refresh to the interface's default behaviour.
 */
class AIPanelPortraitProgress @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayStateReportBusinessProvider<IAIPagerItemViewModel> {

    /**
     * Set back to false on STATE_START and set to true by the no-cache reload callback; while it
     * is true, the next "2004" error shows the play button instead of retrying again.
     */
    private var badRetry = false

    override var completeState: PlayerCompleteState = PlayerCompleteState()

    override var onUIRefresh: (() -> Unit)? = null

    override var getProgress: (() -> VideoProgress)? = null

    override var controlWrapper: (() -> ControlWrapper)? = null

    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var viewModel: IAIPagerItemViewModel? = null

    /**
     * Receives a danmaku's comment when its chip is tapped; it is not called when the comment is
     * null.
     */
    var onDanmaMsg: ((danmaMsg: String) -> Unit)? = null

    /**
     * The 15-second countdown subscription; it is disposed before a new countdown starts, on a
     * chip tap, when the countdown ends and when the view is detached.
     */
    var disposable: Disposable? = null

    /**
     * Given true on a single tap while the progress bar is visible, and the inverse of the scroll
     * flag while a horizontal drag on the bar starts or ends.
     */
    var onHandleUserInput: ((isActive: Boolean) -> Unit)? = null
    /**
     * Updated only when the list's scroll state changes, so it stays true until the user first
     * scrolls; until then new messages keep the label hidden.
     */
    var isScrollBottom = true
    var msgNums = 0
    val chatMsgItems = Items()
    val chatMsgAdapter = MultiTypeAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ai_pager_panel_progress, this).run {
            gestureProgressBar = findViewById(R.id.progress_bar)
            moreName = findViewById(R.id.more_name)
            moreIv = findViewById(R.id.more_iv)
            moreType = findViewById(R.id.more_type)
            indexNum = findViewById(R.id.tv_num)
            progressText1 = findViewById(R.id.progressText1)
            progressCurrent1 = findViewById(R.id.progressCurrent1)
            progressTotal1 = findViewById(R.id.progressTotal1)
            centerStartBtn = findViewById(R.id.video_start)
            clBottomContainer = findViewById(R.id.cl_bottom_container)
            danmakuLL = findViewById(R.id.danmaku_ll)
            tvNewsMessage = findViewById(R.id.tv_news_message)
            danmakuScrollview = findViewById(R.id.danmaku_scrollview)
            danmakuSubview = findViewById(R.id.danmaku_subview)
            tvSender = findViewById(R.id.tv_sender)
            toggleFullScreenBtn = findViewById(R.id.toggle_full_screen)
            rv = findViewById(R.id.swipe_target)
            rv.setViewPager2(AIPanelPortraitHelper.aiPlayerViewPager)
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Only GuestMsg, MasterMsg and String items have binders, so anything added to
            // chatMsgItems must be one of these types; the message callbacks are empty, so taps on
            // messages do nothing here.
            chatMsgAdapter.register(GuestMsg::class.java, AIChatV4GuestMsgBinder { msg ->
            })
            chatMsgAdapter.register(MasterMsg::class.java, AIChatV4MasterMsgBinder { question ->
            })
            chatMsgAdapter.register(String::class.java, AIChatV4EmptyMsgBinder())
            chatMsgAdapter.setItems(chatMsgItems)

            rv.adapter = chatMsgAdapter

            // Fades the top edge of the chat list out
            val mPaint = Paint()
            val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The gradient runs from transparent at y=0 to opaque black at 30dp and is clamped
            // below that, so with DST_IN the top rows fade out, e.g. content at 15dp keeps about
            // half its alpha, and everything below 30dp is drawn unchanged.
            val mShader = LinearGradient(0F, 0F, 0F, 30.dp.toFloat(), intArrayOf(
                Color.TRANSPARENT,
                Color.BLACK), null, Shader.TileMode.CLAMP)
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private var layerId = 0
                override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(canvas, parent, state)
                    // onDraw runs before the item views are drawn, so they render into this
                    // offscreen layer; layerId must be kept so onDrawOver can restore exactly this
                    // layer.
                    layerId = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null,
                        Canvas.ALL_SAVE_FLAG)
                }

                override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDrawOver(canvas, parent, state)
                    // The shader and the blend mode are set on every frame, and the blend mode is
                    // cleared after drawing so the shared paint is left without it.
                    mPaint.shader = mShader
                    mPaint.xfermode = porterDuffXfermode
                    // The list's own drawing goes into the layer opened in onDraw and is blended
                    // with the gradient there. The result is composited back by restoreToCount.
                    canvas.drawPaint(mPaint)
                    mPaint.xfermode = null
                    canvas.restoreToCount(layerId)
                }
            })
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) returning false means no more content below, i.e. the
                    // list is at its bottom; reaching it clears the counter and, through
                    // onShowNewMessage, hides the label.
                    isScrollBottom = !recyclerView.canScrollVertically(1)
                    if (isScrollBottom) {
                        msgNums = 0
                        onShowNewMessage()
                    }

                }
            })
            tvNewsMessage.setOnClickListener {
                // Scrolls toward the end of the list; once the scroll settles at the bottom, the
                // scroll listener hides the new-message label.
                rv.smoothScrollToPosition(chatMsgAdapter.itemCount)
            }

            // Any exception while setting the input-box animation is swallowed; if the drawable is
            // not an AnimationDrawable, the safe cast gives null and nothing starts.
            try {
                (findViewById<ImageView>(R.id.iv_shurukuang_animatioin)).setImageResource(R.drawable.ai_chat_v4_duihuakuang_drawable)
                val animationDrawable: AnimationDrawable? = findViewById<ImageView>(R.id.iv_shurukuang_animatioin).drawable as? AnimationDrawable
                animationDrawable?.start()
            } catch (e: Exception) {
            }

            showMoreVideo = findViewById(R.id.show_more_video)
            moreVideoRoot = findViewById(R.id.more_video_root)
        }
        gestureProgressBar.onSingleClick = {
            onHandleUserInput?.invoke(gestureProgressBar.visibility == VISIBLE)
        }
        gestureProgressBar.onHorizontalScroll = { isScroll ->
            onHandleUserInput?.invoke(!isScroll)
        }

        // Both values are integer-divided by 1000 before formatting, so 65400 becomes 65.
        gestureProgressBar.onProgressChangeCallback = { cur, duration ->
            progressCurrent1.text = (cur / 1000).formatTimePlayer()
            progressTotal1.text = (duration / 1000).formatTimePlayer()
        }
    }

    /**
     * The view model is stored before refreshUI so the refresh sees the new one.
     */
    override fun bindViewModel(vm: IAIPagerItemViewModel) {
        this.viewModel = vm
        refreshUI()
    }

    override fun getView(): View {
        return this
    }

    /**
     * Each call while the list is not at the bottom counts one more message, e.g. the 100th call
     * raises msgNums to 100 and the label switches to the 99+ text; at the bottom the label is
     * hidden and the count restarts at zero.
     */
    fun onShowNewMessage() {
        if (!isScrollBottom) {
            tvNewsMessage.visibility = View.VISIBLE
            msgNums++
            if (msgNums > 99) {
                tvNewsMessage.text = "99+条新消息"
            } else {
                tvNewsMessage.text = "${msgNums}条新消息"
            }
        } else {
            tvNewsMessage.visibility = View.GONE
            msgNums = 0
        }

    }

    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState, message, fromPlayer)
        // Preparing, buffering, playing and mobile-network states hide the play button, pause and
        // completion states show it, and states not listed leave it unchanged.
        when (playerState) {
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER, PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY, PlayerState.STATE_MOBILE -> {
                centerStartBtn.visibility = View.GONE
            }
            PlayerState.STATE_START -> {
                badRetry = false
                centerStartBtn.visibility = View.GONE
            }
            PlayerState.STATE_PAUSE, PlayerState.STATE_COMPLETION,
            PlayerState.STATE_ON_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE
            }
            PlayerState.STATE_ERROR -> {
                // Only the error message "2004" gets a retry, and only once until the next
                // STATE_START resets badRetry; any other error shows the play button at once.
                if (message == "2004") {
                    Log.i("#VidPlayTag", "BAD HTTP ${"FORBIDDEN"} ${badRetry}")
                    if (!badRetry) {
                        // Retry once without cache before showing the play button
                        (viewModel as? PlayItemViewModel)?.loadUrlNoCache {
                            badRetry = true
                        }
                    } else {
                        centerStartBtn.visibility = View.VISIBLE
                    }
                } else {
                    centerStartBtn.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    /**
     * The seek bar, the progress bar and the play button handed to the provider are the gesture
     * bar's own parts and this panel's center button, so state changes made here act on the same
     * views.
     */
    override fun seekBar(): DysSeekBarDelegate {
        return gestureProgressBar.seekBarDelegate
    }

    override fun playBtnView(): View {
        return centerStartBtn
    }

    override fun share() {
    }

    override fun toggleFullScreen(): View {
        return toggleFullScreenBtn
    }

    override fun progressBar(): ProgressBar {
        return gestureProgressBar.progressBar
    }

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        super.onProgress(currentDuration, totalDuration)
    }

    /**
     * Every view below is assigned in init from the inflated layout; those with a private setter
     * can only be reassigned inside this class.
     */
    lateinit var gestureProgressBar: DysGestureVideoProgressBar

    lateinit var moreName: TextView
    lateinit var moreIv: ImageView
    lateinit var moreType: TextView
    lateinit var indexNum: TextView
        private set
    lateinit var progressText1: FrameLayout
    lateinit var progressCurrent1: TextView
    lateinit var progressTotal1: TextView
    lateinit var centerStartBtn: ImageView
        private set
    lateinit var clBottomContainer: View
    lateinit var danmakuLL: LinearLayout
        private set
    lateinit var tvSender: TextView
        private set
    lateinit var danmakuSubview: LinearLayout
        private set
    lateinit var danmakuScrollview: HorizontalScrollView
        private set
    lateinit var tvNewsMessage: TextView
        private set
    lateinit var rv: CustomRecyclerView
    lateinit var showMoreVideo: ViewGroup
        private set
    lateinit var toggleFullScreenBtn: ViewGroup
        private set
    lateinit var moreVideoRoot: FrameLayout
        private set


    /**
     * Returns early while the danmaku row is already visible, so a second call during a countdown
     * is ignored. Otherwise it hides the input row and the progress bar, rebuilds one chip per
     * danmaku, and starts a countdown that restores the input row after 15 ticks.
     */
    fun refreshDanmakuMsg(contentMsg: ContentMsg) {

        if (danmakuLL.visibility == View.VISIBLE) return
        val list = contentMsg.danmakuList
        danmakuLL.visibility = View.VISIBLE
        findViewById<TextView>(R.id.et_input).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_send).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_shurukuang_animatioin).visibility = View.INVISIBLE
        gestureProgressBar.visibility = View.GONE
        danmakuScrollview.visible()
        danmakuSubview.visible()
        danmakuSubview.removeAllViews()
        list?.forEach { danmaku ->
            val danmacuView = LayoutInflater.from(context).inflate(R.layout.item_ai_chat_v4_danmaku, danmakuSubview, false)
            val danmakuTv = danmacuView.findViewById<TextView>(R.id.tv_danmaku)
            val gd = GradientDrawable()
            gd.setColor(Color.parseColor("#0FB7C8E9"))
            // Each chip gets its own rounded background with 18dp corners.
            gd.cornerRadius = 18f.dp
            danmakuTv.background = gd
            // A tap sends the chip's comment, stops the countdown, restores the input row and
            // progress bar, resets the timer label to 15s and shows a toast.
            danmacuView.setOnClickListener {
                val msg = danmaku.comment
                if (msg != null) {
                    onDanmaMsg?.invoke(msg)
                }
                disposable?.dispose()
                danmakuLL.visibility = View.GONE
                findViewById<TextView>(R.id.et_input).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_shurukuang_animatioin).visibility = View.VISIBLE
                gestureProgressBar.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text = "15s"
                ToastUtils.showLongToast("发送成功")
            }
            danmakuTv.text = danmaku.comment
            danmakuSubview.addView(danmacuView)
        }
        // Disposing first keeps more than one countdown from running and writing the timer label.
        disposable?.dispose()
        // 15 second countdown, after which the danmaku bar is hidden again
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // interval emits 0 at once, so the label reads 15s, 14s, and so on; at tick 15 it
                // briefly shows 0s before the bar is closed and the label reset to 15s. Errors
                // from the stream go to an empty handler.
                findViewById<TextView>(R.id.tv_time).text = "${15 - it}s"
                if (it == 15.toLong()) {
                    disposable?.dispose()
                    danmakuLL.visibility = View.GONE
                    findViewById<TextView>(R.id.et_input).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_shurukuang_animatioin).visibility = View.VISIBLE
                    gestureProgressBar.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_time).text = "15s"
                }
            }, {})
    }

    override fun refreshUI() {
        super.refreshUI()
    }

    /**
     * Detaching stops the countdown and puts the input row and progress bar back, so the panel
     * starts from the input state when it is shown again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        danmakuLL.visibility = View.GONE
        findViewById<TextView>(R.id.et_input).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_shurukuang_animatioin).visibility = View.VISIBLE
        gestureProgressBar.visibility = View.VISIBLE
    }

}
