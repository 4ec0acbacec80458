/*
 * A FrameLayout overlay that plays list videos in one floating child frame (contentFrame), laid
 * over the tapped item's video view rather than inside the list. The frame's translation
 * (scrollXOffSet, scrollYOffSet) follows RecyclerView, ViewPager, ViewPager2 and AppBarLayout
 * movement through computeVideoScroll and scrollChild. Playback starts from a tap
 * (onVideoItemClick) or from the list settling (scrollPlay). A FlowMediaController drives it and
 * reports back through mFlowMediaCallBack, and doCompletion advances to the next MediaItem.
 * saveFlowData/restoreFlowData and full-screen entry/exit push and pop the same stacks, so their
 * calls must pair in reverse order.
 */
package com.jalmetec.function.flowmedia

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.midavel.base.utils.currentCompleteItemPositions
import com.midavel.base.utils.isCanExposeInRecyclerView
import com.jalmetec.function.R
import com.jalmetec.function.flowmedia.event.EventPlayCompleted
import com.jalmetec.function.flowmedia.event.EventPlayNext
import com.jalmetec.function.flowmedia.event.EventPlayNextLandOrientation
import com.jalmetec.function.flowmedia.event.EventScreen
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompatKitKat
import com.jalmetec.library.widget.OnOverstep
import com.jalmetec.library.widget.PagerProvider
import com.jalmetec.library.widget.ViewPagerScrollOverstepListener
import com.jalmetec.library.widget.flowlayout.ConnectivityListener
import com.jalmetec.library.widget.flowlayout.NetworkReceiver
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus

const val PlayerTag = "Player##"



/**
 * Implements ConnectivityListener so the NetworkReceiver registered in init can report
 * connectivity changes to onConnectivityChanged.
 */
class FlowMedia2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), ConnectivityListener {

    /**
     * Its currentIsLand flag records which orientation onConfigurationChanged last handled.
     * getFullScreenConfig hands out this same instance.
     */
    private val fullScreenConfig = FullScreenSetter()
    fun getFullScreenConfig(): FullScreenSetter {
        return fullScreenConfig
    }

    private val mContext: Context = context

    private var mReceiver: NetworkReceiver? = null

    /**
     * The receiver is registered on the application context for connectivity broadcasts, and
     * onDestory unregisters it. The first delivery after registering is ignored through
     * isFirstReceive.
     */
    init {
        //监听网络变化
        if (mReceiver == null) {
            mReceiver = NetworkReceiver(this)
            context.applicationContext.registerReceiver(
                mReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    internal var mRecyclerView: RecyclerView? = null
    internal var mViewPager: ViewPager2? = null
    private var mSwipeToLoadLayout: SwipeToLoadLayout? = null

    /**
     * The shared scrollListener is removed from the previous list before the swap, so this method
     * leaves it attached to at most one list. Passing null only detaches it.
     */
    fun setRelatedRecyclerView(rv: RecyclerView?) {
        mRecyclerView?.removeOnScrollListener(scrollListener)
        mRecyclerView = rv
        progressRecyclerView()
    }

    private fun progressRecyclerView() {
        mRecyclerView?.apply {
            this.addOnScrollListener(scrollListener)
        }
    }

    /**
     * 只移除播放器这层的滚动监听
     */
    fun removeRVListener() {
        mRecyclerView?.apply {
            this.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Moves the frame by the opposite of every list scroll delta so it stays over its item. When
     * scrolling settles, it may auto-start a video through scrollPlay.
     */
    inner class VideoOnScrollListener : RecyclerView.OnScrollListener() {
        var lastrvHashcode = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // onVideoItemClick sets this flag when it scrolls the list to the last item. The
                // idle state that this programmatic scroll produces is consumed here once, without
                // calling scrollPlay.
                if (tempCloseScrollPlay) {
                    tempCloseScrollPlay = false
                    return
                }
                // This is a one-shot flag set from outside. The next idle is skipped once and the
                // flag is cleared.
                if (isPageChange) {
                    isPageChange = false
                    return
                }
                scrollPlay()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastrvHashcode = recyclerView.hashCode()
            // For example, a list scroll of dy = 30 lowers scrollYOffSet by 30, so the frame rises
            // with its item.
            computeVideoScroll(dx, dy)
            scrollChild()
        }
    }

    /**
     * A single instance lets every remove and add call refer to the same listener object.
     */
    private val scrollListener by lazy(LazyThreadSafetyMode.NONE) {
        VideoOnScrollListener()
    }

    private var mRelatedAppBar: AppBarLayout? = null

    /**
     * The same detach-then-attach swap as the list. App bar offsets move the frame only while
     * isEnableAppbar is true.
     */
    fun setRelatedAppBar(relatedAppBar: AppBarLayout?) {
        mRelatedAppBar?.removeOnOffsetChangedListener(appBarChangedListener)
        mRelatedAppBar = relatedAppBar
        mRelatedAppBar?.addOnOffsetChangedListener(appBarChangedListener)
    }

    /**
     * While this swipe layout is not idle, both onVideoItemClick and scrollPlay return without
     * playing.
     */
    fun setRelatedSwipeView(swipe: SwipeToLoadLayout?) {
        mSwipeToLoadLayout = swipe
    }

    /**
     * Both callbacks are unregistered from the old pager before being registered on the new one,
     * so a switch leaves no stale callbacks. onPageChangeCallback moves the frame, and
     * overstepListener stops playback.
     */
    fun setRelatedViewPager(viewPager: ViewPager2?) {
        mViewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        mViewPager?.unregisterOnPageChangeCallback(overstepListener)
        mViewPager = viewPager
        mViewPager?.registerOnPageChangeCallback(onPageChangeCallback)
        mViewPager?.registerOnPageChangeCallback(overstepListener)
    }

    private var mClassicViewPager: androidx.viewpager.widget.ViewPager? = null

    /**
     * The same for a classic ViewPager: the frame follows page drags and a page change stops
     * playback.
     */
    fun setRelatedViewPager(viewPager: androidx.viewpager.widget.ViewPager?) {
        mClassicViewPager?.removeOnPageChangeListener(classicPageListener)
        mClassicViewPager = viewPager
        mClassicViewPager?.addOnPageChangeListener(classicPageListener)
    }

    /**
     * With a page width of 1080, dragging forward from page 2 gives position 2 and offset 300, so
     * the frame moves to -300. Dragging back to page 1 gives position 1 and offset 780, so the
     * frame moves to 1080 - 780 = 300.
     */
    private val classicPageListener = object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
        var dragStartItem = 0
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val pager = mClassicViewPager ?: return
            scrollXOffSet = if (dragStartItem == position) -positionOffsetPixels else pager.width - positionOffsetPixels
            scrollChild()
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {
                // Records the page where the drag began. onPageScrolled compares it with position
                // to tell the drag direction.
                dragStartItem = mClassicViewPager?.currentItem ?: 0
            }
        }

        override fun onPageSelected(position: Int) {
            stopMedia()
        }
    }

    var isPageChange = false
    /**
     * The provider reads mViewPager lazily. The listener is registered only on a non-null pager,
     * and when it reports an overstep, playback stops.
     */
    private val overstepListener = ViewPagerScrollOverstepListener(
        object : PagerProvider {
            override fun viewPager(): ViewPager2 {
                return mViewPager!!
            }
        }, object : OnOverstep {
            override fun overstep() {
                stopMedia()
            }

        }
    )

    /**
     * Works like the classic listener but keeps the frame centered when it is narrower than the
     * pager.
     */
    var onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        var mViewPagerIndex = 0
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //播放框存在时补偿其与viewpager宽度差的一半
            scrollXOffSet =
                if (mViewPagerIndex == position) {
                    // For example, with a pager of 1080, a frame of 960 and a forward drag of 300,
                    // the result is -300 + (1080 - 960) / 2 = -240.
                    if (contentFrame == null) -positionOffsetPixels else -positionOffsetPixels + (mViewPager!!.width - contentFrame!!.width) / 2
                } else {
                    if (contentFrame == null) mViewPager!!.width - positionOffsetPixels else mViewPager!!.width - positionOffsetPixels + (mViewPager!!.width - contentFrame!!.width) / 2
                }
            scrollChild()
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // Records the starting page so onPageScrolled can tell a forward drag from a
                // backward one.
                mViewPagerIndex = mViewPager!!.currentItem
            }
        }

        override fun onPageSelected(position: Int) {
            stopMedia()
        }
    }

    /**
     * 播放列表数据
     */
    internal val mPlayDatas = Items()

    /**
     * Indices into mPlayDatas are used directly as RecyclerView adapter positions elsewhere in
     * this class, so this list must mirror the adapter's items one to one.
     */
    fun setData(datas: Items) {
        mPlayDatas.clear()
        mPlayDatas.addAll(datas)
    }

    /**
     * Appends without clearing, which keeps existing indices valid for a list that grew at the
     * end.
     */
    fun addData(datas: Items) {
        mPlayDatas.addAll(datas)
    }

    /**
     * 将列表中非MediaItem的数据转换为播放数据
     */
    interface DataConverter {
        fun getData(rawData: Any?): Any?
    }

    var playDataConverter: DataConverter? = null

    /**
     * An out-of-range index such as -1 or size returns null. A MediaItem is returned as is. Any
     * other entry goes through playDataConverter when one is set, otherwise it comes back raw, and
     * then the callers' is MediaItem checks reject it.
     */
    internal fun getPlayData(position: Int): Any? {
        return if (position < mPlayDatas.size && position >= 0) {
            val data = mPlayDatas[position]
            if (playDataConverter != null && data !is MediaItem) {
                playDataConverter!!.getData(data)
            } else {
                data
            }
        } else {
            null
        }
    }

    /**
     * 处理播放流程中的回调，如横竖屏切换、播放完成、出错
     */
    private val mFlowMediaCallBack: FlowMediaCallBack = object : FlowMediaCallBack {
        // Only requests landscape. The layout change itself happens later, in
        // onConfigurationChanged, once the new configuration arrives.
        override fun enterFullScreen() {
            val currentActivity = mContext as? Activity
            currentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Does nothing when already portrait. Otherwise it requests portrait and notifies the exit
        // listener, and the frame is restored by doExitFullScreen after the configuration change.
        override fun exitFullScreen() {
            if (!VideoPlayUtils.isLand(Utils.getContext())) return
            val currentActivity = mContext as? Activity
            currentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mFlowMediaFullExitListener?.exitFullScreen()
        }

        override fun onCompletion() {
            doCompletion()
        }

        // In landscape, isExitFullWithStop makes doExitFullScreen stop playback after the layout
        // is restored. In portrait, the stop is posted so it runs after this controller callback
        // returns.
        override fun onErrorListener(msg: String) {
            if (mediaController != null) {
                if (VideoPlayUtils.isLand(Utils.getContext())) {
                    //横屏时先退出全屏，退出后再stop
                    isExitFullWithStop = true
                    mediaController!!.clickExitFull()
                } else {
                    post {
                        stopMedia()
                    }
                }
            }

            // With the network up, the player's message is shown, or a default text when it is
            // empty. Without a network, only a poor-network message is shown.
            if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                if (msg.isEmpty()) ToastUtils.showLongToastSafe("暂不能加载视频，已停止播放") else ToastUtils.showLongToastSafe(
                    msg)
            } else {
                ToastUtils.showLongToastSafe("当前网络不佳")
            }
        }

        // Touches on the frame are forwarded to the list and to the pager, so dragging on top of
        // the player still scrolls what lies beneath it.
        override fun onTouch(event: MotionEvent) {
            mRecyclerView?.dispatchTouchEvent(event)
            mViewPager?.let {
                it.dispatchTouchEvent(event)
                it.onInterceptTouchEvent(event)
                it.onTouchEvent(event)
            }
        }

        // Returns an empty title when the list is empty, when the current item is last, or when
        // the next entry does not resolve to a MediaItem.
        override fun getNextTitle(): String {
            val nextPosition = mCurrentPosition + 1
            var title = ""
            if (ListUtil.isEmpty(mPlayDatas)) {
                return title
            }
            if (nextPosition < mPlayDatas.size) {
                val nextMediaItem = getPlayData(nextPosition) as? MediaItem
                title = nextMediaItem?.displayTitle ?: ""
            }
            return title
        }

        override fun getCurrentTitle(): String {
            val nowPosition = mCurrentPosition
            var title = ""
            if (ListUtil.isEmpty(mPlayDatas)) {
                return title
            }
            if (nowPosition < mPlayDatas.size && mCurrentPosition >= 0) {
                val currentMediaItem = getPlayData(nowPosition) as? MediaItem

                title = currentMediaItem?.displayTitle ?: ""
            }
            return title
        }

        override fun nextPlay() {
            doCompletion()
        }

        // True only when the next index exists and resolves to a MediaItem. For example, with size
        // 5 and current 4, the next index 5 is out of range, so the result is false.
        override fun hasNext(): Boolean {
            return !(ListUtil.isEmpty(mPlayDatas) || mCurrentPosition + 1 >= mPlayDatas.size || getPlayData(
                mCurrentPosition + 1) !is MediaItem)
        }

    }

    /**
     * Created on demand in createVideoView and set back to null by stopMedia, so a null value
     * means nothing is loaded.
     */
    var mediaController: FlowMediaController? = null
        private set
    /**
     * The child frame that holds the player. Most positioning methods return early while it is
     * null.
     */
    private var contentFrame: FrameLayout? = null
    /**
     * Set true by doEnterFullScreen and false at the end of doExitFullScreen. scrollAppBar ignores
     * app bar offsets while it is true.
     */
    var isLand = false
        set(value) {
            field = value
        }

    /**
     * Tag of the playing MediaItem. A tap or scroll whose tag equals it does not restart playback,
     * and stopMedia resets it to an empty string.
     */
    var mCurrentPlayTag: String? = null

    /**
     * Index into mPlayDatas of the playing item. stopMedia resets it to 0, while
     * stopMediaWithoutChangePosition keeps it.
     */
    var mCurrentPosition = 0

    var enterFullPosition = 0

    /**
     * Set just before clickExitFull so that doExitFullScreen calls stopMedia once the portrait
     * layout has been restored.
     */
    var isExitFullWithStop = false

    /**
     * When false, doCompletion leaves full screen at the end of a video in landscape instead of
     * loading the next item.
     */
    private var canPlayNextInFullScreenUtil = false

    var isFirstReceive = true

    /**
     * 保留关键数据，用在返回融合页面的恢复后滚动
     */
    var mCurrentTargetView: View? = null
    /**
     * Parallel stacks pushed by saveFlowData and popped by restoreFlowData, which restores each
     * saved level. count tracks the depth.
     */
    var mOldTargetView: MutableList<View?> = ArrayList()
    var mOldTargetPosition: MutableList<Int> = ArrayList()
    /**
     * Each entry is [adapter position, top offset] of the list's first child. An entry exists only
     * for levels that had a real list.
     */
    var mRvScrollList: MutableList<IntArray> = ArrayList()
    /**
     * May contain placeholder RecyclerViews tagged "space" so the list stack stays as deep as the
     * others.
     */
    var mRecyclerViews: MutableList<RecyclerView> = ArrayList()
    var count = 0
    /**
     * Entries are [left, top, right, bottom]. doEnterFullScreen and doExitFullScreen push and pop
     * this stack too.
     */
    var layoutMargins: MutableList<IntArray> = ArrayList()
    /**
     * While true, every scrollChild call runs checkCanResume, which pauses the player when it
     * leaves view and resumes it when it returns.
     */
    var startListenY = false //从点击开始监听位移
    private var tempCloseScrollPlay = false

    //////////////播放框的位移值///////////////
    var scrollYOffSet = 0

    /**
     * Horizontal translation of the frame inside this layout, in pixels.
     */
    var scrollXOffSet = 0
    /**
     * Set when backGroundPause pauses playback, so backGroundResume resumes only what it paused
     * itself.
     */
    var needAutoStart = false
    /**
     * Top margin last applied. getOffSetY subtracts it to turn screen y into layout y.
     */
    var flowMarginTop = 0

    /**
     * Converts the target's screen location into frame translations. For example, an item at
     * screen y 900, with a top margin of 200 and a content view starting at window y 75, gives a y
     * offset of 625. A null target clears mCurrentTargetView and leaves the frame where it is.
     */
    fun scrollToTargetView(itemView: View?, withAnim: Boolean) {
        mCurrentTargetView = itemView
        if (itemView == null) return
        val toYOffSet = getOffSetY(itemView)
        val toXOffSet = getOffSetX(itemView)
        if (withAnim) {
            scrollWithAnim(scrollXOffSet, toXOffSet, scrollYOffSet, toYOffSet)
        } else {
            scrollXOffSet = toXOffSet
            scrollYOffSet = toYOffSet
            scrollChild()
        }
    }

    /**
     * Does nothing until a frame exists. The visibility check runs only after a video was started
     * with startListenY.
     */
    private fun scrollChild() {
        if (contentFrame == null) return
        contentFrame!!.translationX = scrollXOffSet.toFloat()
        contentFrame!!.translationY = scrollYOffSet.toFloat()
        if (startListenY) checkCanResume()
    }

    fun scrollToTop() {
        scrollWithAnim(scrollXOffSet, 0, scrollYOffSet, 0)
    }

    /**
     * Runs two 200 ms sine-out integer animators together. Each update writes one axis and
     * reapplies both translations through scrollChild.
     */
    private fun scrollWithAnim(
        startPositionX: Int,
        targetPositionX: Int,
        startPositionY: Int,
        targetPositionY: Int
    ) {
        val animationX = ValueAnimator.ofInt(startPositionX, targetPositionX)
        animationX.duration = 200
        animationX.interpolator = EasingInterpolator(Ease.SINE_OUT)
        animationX.addUpdateListener { animation: ValueAnimator ->
            scrollXOffSet = animation.animatedValue as Int
            scrollChild()
        }
        val animationY = ValueAnimator.ofInt(startPositionY, targetPositionY)
        animationY.duration = 200
        animationY.interpolator = EasingInterpolator(Ease.SINE_OUT)
        animationY.addUpdateListener { animation: ValueAnimator ->
            scrollYOffSet = animation.animatedValue as Int
            scrollChild()
        }
        val animationSet = AnimatorSet()
        animationSet.duration = 200
        animationSet.playTogether(animationX, animationY)
        animationSet.start()
    }

    /** Lays the player frame over the target view: its size, then its place. */
    fun coverToTargetView(targetView: View?) {
        setTargetViewParams(targetView)
        scrollToTargetView(targetView, false)
    }

    /**
     * Copies only the target's width and height. The position comes separately from
     * scrollToTargetView.
     */
    private fun setTargetViewParams(targetView: View?) {
        if (targetView == null || contentFrame == null) return
        val lp = contentFrame!!.layoutParams as MarginLayoutParams
        lp.width = targetView.width
        lp.height = targetView.height
        contentFrame!!.layoutParams = lp
    }

    var isEnableAppbar = false

    /**
     * When true, scrollPlay returns at once and no automatic playback starts on scroll.
     */
    private var stopScrollPlay = false

    private var lastOffset = 0
    private var lastPosition = 0

    /**
     * Guards run first: a non-null view, a non-empty list, an in-range index, a non-null entry,
     * and an idle swipe layout. A MediaItem with a new tag then stops the current video, creates a
     * frame sized to the item, and places it over the item. Tapping the already playing video
     * changes nothing.
     */
    fun onVideoItemClick(
        itemView: View?,
        position: Int,
        needScrollRv: Boolean
    ) {
        if (itemView == null) return
        if (ListUtil.isEmpty(mPlayDatas)) return
        if (position < mPlayDatas.size && position >= 0) {
            if (mPlayDatas[position] == null) return
            //若swipe存在则需条件播放
            mSwipeToLoadLayout?.let {
                if (!it.isIdle()) return
            }

            val mediaBean = getPlayData(position) as? MediaItem
            Log.e("Player##", "newPlayTag = " + mediaBean?.tag + " currentTag =" + mCurrentPlayTag)
            if (mediaBean != null && !TextUtils.equals(mediaBean.tag, mCurrentPlayTag)) {
                mFlowScrollListener?.startPlayPosition(position)
                stopMedia()
                // When offline, the list may still be scrolled to the item, but the method returns
                // before mCurrentPosition, mCurrentPlayTag or the frame change.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    ToastUtils.showShortToastSafe("当前网络不佳")
                    if (needScrollRv) {
                        if (position == mPlayDatas.size - 1) tempCloseScrollPlay = true
                        scrollRvToPlayPosition(itemView)
                    }
                    return
                }
                //prepare view
                mCurrentPosition = position
                mCurrentPlayTag = mediaBean.tag
                mCurrentTargetView = itemView
                createVideoView(
                    MarginLayoutParams(
                        mCurrentTargetView!!.width,
                        mCurrentTargetView!!.height
                    ), mediaBean
                )
                FlowMediaUtils.getter().turnOnLight()
                scrollToTargetView(mCurrentTargetView, false)
                // Scrolling the last item sets tempCloseScrollPlay, so the idle that follows this
                // programmatic scroll is not treated as a user scroll by the listener.
                if (needScrollRv) {
                    if (mCurrentPosition == mPlayDatas.size - 1) tempCloseScrollPlay = true
                    scrollRvToPlayPosition(mCurrentTargetView!!)
                }
                startListenY = true
            } else if (TextUtils.isEmpty(mediaBean?.vid)) {
                stopMedia()
                ToastUtils.showShortToastSafe("播放id不存在")
            }
        }
    }

    /**
     * Scrolls by the distance between the item's top and the list's top, so the item ends at the
     * list's upper edge. For example, a list at screen y 300 and an item at 1100 give
     * smoothScrollBy(0, 800), and the frame follows through onScrolled.
     */
    private fun scrollRvToPlayPosition(targetView: View) {
        mRecyclerView?.apply {
            val recyclerViewScreenLocation = IntArray(2)
            val targetViewScreenLocation = IntArray(2)
            this.getLocationOnScreen(recyclerViewScreenLocation)
            targetView.getLocationOnScreen(targetViewScreenLocation)
            this.smoothScrollBy(0, targetViewScreenLocation[1] - recyclerViewScreenLocation[1])
        }
    }

    /**
     * lp is used only when the frame is first created; a frame that is reused keeps its size. The
     * controller is bound to the frame at creation, then every call sets the callback and data and
     * opens the video.
     */
    private fun createVideoView(
        lp: MarginLayoutParams,
        bean: MediaItem
    ) {
        if (contentFrame == null) {
            contentFrame = FrameLayout(mContext)
            addView(contentFrame, lp)
        }
        contentFrame?.visibility = VISIBLE
        if (mediaController == null) {
            val activity = TextureUtil.scanForActivity(mContext)
            mediaController = contentFrame?.let { FlowMediaController(activity, it) }
        }
        mediaController?.setManyListener(mFlowMediaCallBack)
        mediaController?.setPlayData(bean)
        mediaController?.openVideo()
        Log.e("Player##", "createVideoView")
    }

    fun autoPause() {
        if (mediaController != null) {
            mediaController?.autoInvokePause()
        }
    }

    /**
     * In landscape it only pauses, keeping the frame for full screen. Otherwise it destroys the
     * controller, removes every child view, and resets the position, tag and auto-start flags.
     */
    fun stopMedia() {
        Log.e("Player##", "stopMedia")
        if (VideoPlayUtils.isLand(Utils.getContext())) {
            //横屏时只暂停
            autoPause()
            return
        }
        mediaController?.destroyMedia()
        FlowMediaUtils.getter().turnOffLight()
        this.removeAllViews()
        contentFrame = null
        mediaController = null
        mCurrentPosition = 0
        mCurrentPlayTag = ""
        needAutoStart = false
        startListenY = false
    }

    /**
     * Same as stopMedia but keeps mCurrentPosition.
     */
    fun stopMediaWithoutChangePosition() {
        if (VideoPlayUtils.isLand(Utils.getContext())) {
            //横屏时只暂停
            autoPause()
            return
        }
        mediaController?.destroyMedia()
        FlowMediaUtils.getter().turnOffLight()
        this.removeAllViews()
        contentFrame = null
        mediaController = null
        mCurrentPlayTag = ""
        needAutoStart = false
        startListenY = false
    }

    /**
     * Shows or hides the player's frame (the next createVideoView shows it again).
     */
    fun setPlayerVisible(visible: Boolean) {
        contentFrame?.visibility = if (visible) VISIBLE else GONE
    }

    fun enableAppbarListener(enable: Boolean) {
        isEnableAppbar = enable
    }

    /**
     * stopMedia only pauses in landscape, so destroyMedia is called again afterwards to release
     * the controller in either orientation.
     */
    fun onDestory() {
        if (mReceiver != null) {
            mContext.applicationContext?.apply {
                unregisterReceiver(mReceiver)
            }
        }
        mRelatedAppBar?.removeOnOffsetChangedListener(appBarChangedListener)
        removeRVListener()
        stopMedia()
        mediaController?.destroyMedia()
        mediaController = null
    }

    /**
     * checkCanResume resumes playback only while this flag, set through setFocus, is true.
     */
    private var mFocus = false

    /**
     * Pushes one level onto every stack. mRvScrollList grows only when a list is attached, which
     * matches restoreRv popping it only for a real list. clearListener leaves mRecyclerView set,
     * so saveRvLastY still reads it.
     */
    fun saveFlowData() {
        count++
        saveMargins()
        clearListener()
        saveRvLastY()
        mOldTargetView.add(mCurrentTargetView)
        mOldTargetPosition.add(mCurrentPosition)
    }

    /**
     * Requires the parent to supply MarginLayoutParams, since the cast throws otherwise.
     */
    private fun saveMargins() {
        val lp = layoutParams as MarginLayoutParams
        val margins = IntArray(4)
        margins[0] = lp.leftMargin
        margins[1] = lp.topMargin
        margins[2] = lp.rightMargin
        margins[3] = lp.bottomMargin
        layoutMargins.add(margins)
    }

    /**
     * mRecyclerView itself is left as it is. Only its scroll listener is detached, so the frame
     * stops following it.
     */
    fun clearListener() {
        //rv为空时添加一个占位，保持与其他保存数据的位置一致
        mRecyclerView.also {
            if (it == null) {
                val rv = RecyclerView(mContext)
                rv.tag = "space"
                mRecyclerViews.add(rv)
            } else {
                mRecyclerView?.apply {
                    this.removeOnScrollListener(scrollListener)
                }
                mRecyclerViews.add(it)
            }
        }
    }

    /**
     * For example, a first child at adapter position 12 scrolled 40 px above the list's top saves
     * [12, -40].
     */
    private fun saveRvLastY() {
        if (mRecyclerView == null) return
        val lastData = IntArray(2)
        // Without a layout manager or an attached child it saves NO_POSITION, which restoreRv
        // skips. It saves the first child's adapter position and top offset.
        val firstChild = mRecyclerView!!.layoutManager?.getChildAt(0)
        lastOffset = firstChild?.top ?: 0
        lastPosition = firstChild?.let { mRecyclerView!!.layoutManager!!.getPosition(it) } ?: RecyclerView.NO_POSITION
        lastData[0] = lastPosition
        lastData[1] = lastOffset
        mRvScrollList.add(lastData)
    }

    /**
     * Margins and the list scroll are restored at once. The rest is posted so it runs after the
     * list has laid out at the restored position. There, the saved position's img_video view is
     * looked up, the saved view is the fallback, and the frame is resized and animated onto it.
     * restoreRv only reads the top of mRecyclerViews, and restoreListener pops it at the end.
     */
    fun restoreFlowData() {
        count--
        restoreMargins()
        restoreRv()
        post {
            synchronized(this@FlowMedia2) {
                if (!ListUtil.isEmpty(mOldTargetView)) {
                    var currentItemView: View? = null
                    if (!ListUtil.isEmpty(mOldTargetPosition)) {
                        val oldPosition = mOldTargetPosition[mOldTargetPosition.size - 1]
                        if (mRecyclerView!!.layoutManager != null) {
                            val itemView = mRecyclerView!!.layoutManager!!.findViewByPosition(oldPosition)
                            if (itemView != null) {
                                currentItemView = itemView.findViewById(R.id.img_video)
                            }
                        }
                        mOldTargetPosition.removeAt(mOldTargetPosition.size - 1)
                        mCurrentPosition = oldPosition
                    }
                    if (currentItemView == null) {
                        currentItemView = mOldTargetView[mOldTargetView.size - 1]
                    }
                    mCurrentTargetView = currentItemView
                    setTargetViewParams(mCurrentTargetView)
                    scrollToTargetView(mCurrentTargetView, true)
                    mOldTargetView.removeAt(mOldTargetView.size - 1)
                }
            }
            restoreListener()
        }
    }

    /**
     * Pops the newest margins and applies them through setMargin, which also compensates the
     * frame's translation.
     */
    private fun restoreMargins() {
        if (ListUtil.isEmpty(layoutMargins)) return
        val margins = layoutMargins[layoutMargins.size - 1]
        setMargin(margins[0], margins[1], margins[2], margins[3])
        layoutMargins.removeAt(layoutMargins.size - 1)
    }

    /**
     * Shifts the frame opposite to the margin change, so it keeps its place on screen. For
     * example, moving the top margin from 0 to 200 lowers scrollYOffSet by 200 while the layout
     * moves down by 200.
     */
    fun setMarginTop(marginTop: Int) {
        val lp = layoutParams as MarginLayoutParams
        val dish = lp.topMargin - marginTop
        lp.setMargins(lp.leftMargin, marginTop, lp.rightMargin, lp.bottomMargin)
        flowMarginTop = marginTop
        layoutParams = lp
        if (contentFrame == null) return
        scrollYOffSet += dish
        contentFrame!!.translationY = scrollYOffSet.toFloat()
    }

    /**
     * All four margins are replaced, but only the top one shifts the frame.
     */
    fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        val lp = layoutParams as MarginLayoutParams
        val dish = lp.topMargin - top
        lp.setMargins(left, top, right, bottom)
        flowMarginTop = top
        layoutParams = lp
        if (contentFrame == null) return
        scrollYOffSet += dish
        contentFrame!!.translationY = scrollYOffSet.toFloat()
    }

    /**
     * A placeholder restores mRecyclerView as null. A real list gets the listener removed before
     * it is added, so it is never attached twice.
     */
    private fun restoreListener() {
        if (ListUtil.isEmpty(mRecyclerViews)) return
        val rv = mRecyclerViews[mRecyclerViews.size - 1]
        if (TextUtils.equals(rv.tag?.toString()?:"", "space")) {
            mRecyclerView = null
        } else {
            mRecyclerView = rv
            mRecyclerView!!.removeOnScrollListener(scrollListener)
            mRecyclerView!!.addOnScrollListener(scrollListener)
        }
        mRecyclerViews.removeAt(mRecyclerViews.size - 1)
    }

    /**
     * Reads the top of mRecyclerViews without popping it. The saved scroll is applied only for a
     * real list with a saved position, and the layout manager is expected to be a
     * LinearLayoutManager.
     */
    private fun restoreRv() {
        if (ListUtil.isEmpty(mRecyclerViews)) return
        mRecyclerView = mRecyclerViews[mRecyclerViews.size - 1]
        if (TextUtils.equals(mRecyclerView?.tag?.toString() ?: "", "space")) return
        mRecyclerView?.apply {
            if (ListUtil.isEmpty(mRvScrollList)) return
            val lastData = mRvScrollList[mRvScrollList.size - 1]
            val layoutManager = mRecyclerView!!.layoutManager as LinearLayoutManager?
            if (lastData[0] != RecyclerView.NO_POSITION) layoutManager?.scrollToPositionWithOffset(lastData[0], lastData[1])
            mRvScrollList.removeAt(mRvScrollList.size - 1)
        }
    }

    /**
     * Pauses once the frame is entirely above this layout or its top is below this layout's
     * height. For example, with a height of 600 and scrollYOffSet of -650, the bottom is -50, so
     * it pauses. Otherwise it resumes, but only while focused and while the controller is not
     * showing isShown3G.
     */
    fun checkCanResume() {
        if (contentFrame == null) return
        val playBottom = scrollYOffSet + contentFrame!!.height
        if (playBottom < 0) {
            backGroundPause()
        } else if (scrollYOffSet > height) {
            backGroundPause()
        } else {
            if (mFocus) {
                if (mediaController != null && mediaController!!.isShown3G) return
                backGroundResume()
            }
        }
    }

    fun setFocus(focus: Boolean) {
        mFocus = focus
    }

    /**
     * needAutoStart makes this run once per pause. It saves the controller's intended state before
     * pausing.
     */
    fun backGroundPause() {
        if (mediaController != null && !needAutoStart) {
            if (mediaController!!.isShown3G) return
            saveLastAllPlayState()
            autoPause()
            needAutoStart = true
        }
    }

    /**
     * Restarts only if the saved intended state was playing; otherwise the player stays paused.
     * Either way, needAutoStart is cleared.
     */
    private fun backGroundResume() {
        if (mediaController != null && needAutoStart) {
            if (mediaController!!.isShown3G) return
            if (lastNeedTo == FlowMediaController.MediaState.playing) {
                //正在播放点击start才有意义
                mediaController!!.clickStart()
            } else {
                autoPause()
            }
            needAutoStart = false
        }
    }

    var lastNeedTo: FlowMediaController.MediaState? = null
    private fun saveLastAllPlayState() {
        lastNeedTo = mediaController!!.needToState
    }

    /**
     * Screen y minus the top margin minus the content view's y in the window gives the frame's
     * translation inside this layout.
     */
    private fun getOffSetY(itemView: View?): Int {
        val location = IntArray(2)
        itemView!!.getLocationOnScreen(location)
        return location[1] - flowMarginTop - stateBarHeight
    }

    /**
     * The raw screen x is used without subtracting any margin.
     */
    private fun getOffSetX(itemView: View?): Int {
        val location = IntArray(2)
        itemView!!.getLocationOnScreen(location)
        return location[0]
    }

    /**
     * The first callback after registering in init is skipped. Each later one calls netSwtich on
     * the controller.
     */
    override fun onConnectivityChanged(available: Boolean) {
        if (isFirstReceive) {
            isFirstReceive = false
        } else {
            mediaController?.netSwtich()
        }
    }

    ////////////appbar位移实现/////////////
    private var oldOffset = 0
    /**
     * Latest app bar offset: 0 when fully expanded, -totalScrollRange when fully collapsed.
     */
    private var appBarOffset = 0
    /**
     * The change oldOffset - i is passed as dy. For example, an offset moving from -100 to -150
     * gives dy = 50, and the frame moves up 50.
     */
    private val appBarChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
        appBarOffset = i
        if (isEnableAppbar) {
            scrollAppBar(oldOffset - i, appBarOffset == 0 || -appBarOffset == appBarLayout.totalScrollRange)
        }
        oldOffset = i
    }

    /**
     * Ignored in full screen, where the frame is pinned at (0, 0).
     */
    private fun scrollAppBar(dy: Int, isOverAppScroll: Boolean) {
        if (isLand) return
        computeVideoScroll(0, dy)
        scrollChild()
    }

    /**
     * Without a frame the offsets are left untouched.
     */
    private fun computeVideoScroll(dx: Int, dy: Int) {
        if (contentFrame == null) return
        scrollXOffSet -= dx
        scrollYOffSet -= dy
    }

    /**
     * 全屏状态播放下一集相关
     */
    fun autoPlayNextInFullScreen(enable: Boolean) {
        canPlayNextInFullScreenUtil = enable
    }

    fun needStopScrollPlay(enable: Boolean) {
        stopScrollPlay = enable
    }

    /**
     * 完全可见项中第一个视频的位置，没有则返回-1
     */
    fun getFirstVideoItem(): Int {
        val firstVisibleItem = mRecyclerView?.currentCompleteItemPositions()?.firstOrNull {
            getPlayData(it) is MediaItem
        }
        return firstVisibleItem ?: -1
    }

    /**
     * Takes the first fully visible video and returns it as both the play position and the
     * reported position.
     */
    private fun mixAutoPlay(): Pair<Int, Int>? {
        val firstVideoItem = getFirstVideoItem()
        if (firstVideoItem < 0) return null
        return Pair(firstVideoItem, firstVideoItem)
    }

    /**
     * Plays the first visible item when it is at least 0.85 exposed, otherwise the first fully
     * visible one. When none is fully visible (-1), it uses first visible + 1. For example, with
     * first visible 3 at 50% and fully visible 4, it plays 4. Returns null when the first visible
     * entry is not a MediaItem.
     */
    private fun listAutoPlay(): Pair<Int, Int>? {
        val rvLayoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return null
        val firstVisibleItem = rvLayoutManager.findFirstVisibleItemPosition()
        val firstCompletePosition = rvLayoutManager.findFirstCompletelyVisibleItemPosition()
        val canExpoInRv =
            rvLayoutManager.findViewByPosition(firstVisibleItem)?.isCanExposeInRecyclerView(0.85f) ?: false

        if (firstCompletePosition < 0 && firstVisibleItem < 0) return null
        if (getPlayData(firstVisibleItem) is MediaItem) {
            var firstValidItem = if (canExpoInRv) firstVisibleItem else firstCompletePosition
            if (firstValidItem < 0) {
                firstValidItem = firstVisibleItem + 1
            }

            //跳过没有tag的项
            while (firstValidItem >= 0 && firstValidItem < mPlayDatas.size) {
                val tag = (getPlayData(firstValidItem) as? MediaItem)?.tag ?: ""
                if (TextUtils.isEmpty(tag)) {
                    if (firstValidItem + 1 >= rvLayoutManager.itemCount || firstValidItem + 1 >= mPlayDatas.size) {
                        break
                    } else {
                        firstValidItem++
                    }
                } else {
                    break
                }
            }
            return Pair(firstValidItem, firstCompletePosition)
        } else {
            return null
        }
    }

    private var isMixListPlay = true

    fun setIsMixList(isMixList: Boolean) {
        isMixListPlay = isMixList
    }

    /**
     * Returns without playing when there is no list, in landscape, when the app bar is partly
     * collapsed, when stopScrollPlay is set, when the data is empty, or when the swipe layout is
     * busy.
     */
    fun scrollPlay() {
        Log.e("Player##", "scrollPlay")
        if (mRecyclerView == null) return
        //全屏状态不进行playscroll播放
        if (VideoPlayUtils.isLand(Utils.getContext())) return

        //appbar未完全展开或收起时不滚动播放
        if (appBarOffset != 0 && -appBarOffset != mRelatedAppBar!!.totalScrollRange) return

        if (stopScrollPlay) return

        if (mPlayDatas.isNotEmpty()) {
            //若swipe存在则需条件播放
            mSwipeToLoadLayout?.let {
                if (!it.isIdle()) return
            }

            // A null result from either picker returns before anything is played.
            val (position, firstCompletePosition) = if (isMixListPlay) {
                mixAutoPlay()
            } else {
                listAutoPlay()
            } ?: return

            if (getPlayData(position) is MediaItem) {
                playWithPosition(position, firstCompletePosition)
            }
        }
    }

    /**
     * Reports firstCompletePosition before deciding. If the video view is clipped at the bottom,
     * playback stops. A different video is stopped before the Wi-Fi and auto_play checks
     * (auto_play defaults to true), so on a non-Wi-Fi network, settling on another item stops
     * playback without starting a new one.
     */
    private fun playWithPosition(position: Int, firstCompletePosition: Int) {
        val layoutManager = mRecyclerView!!.layoutManager!!
        layoutManager.findViewByPosition(position)?.findViewById<View>(R.id.img_video)?.let {
            val localVisibleRect = Rect()
            it.getLocalVisibleRect(localVisibleRect)
            mFlowScrollListener?.startPlayPosition(firstCompletePosition)
            //视频未完全可见时停止播放
            if (localVisibleRect.bottom < it.height) {
                stopMedia()
            } else {
                val bean = getPlayData(position)
                if (!TextUtils.equals((bean as MediaItem).tag, mCurrentPlayTag)) {
                    stopMedia()
                }
                if (!mRecyclerView!!.isShown) return
                if (!NetworkUtil.isWifi(Utils.getContext())) return
                if (NetworkUtil.isWifi(Utils.getContext()) && !Prefs.with(Utils.getContext()).getBoolean(
                        "auto_play",
                        true)
                ) return
                onVideoItemClick(it, position, false)
            }
        }
    }

    /**
     * Posted so it runs after the controller callback returns. playNextPosition is captured before
     * any stopMedia call resets mCurrentPosition to 0.
     */
    internal fun doCompletion() {
        post {
            //播放下一个视频
            val playNextPosition = mCurrentPosition + 1
            // With no next MediaItem, playback ends: in landscape through full-screen exit with a
            // delayed stop, otherwise directly. EventPlayCompleted is posted with the index after
            // the last item.
            if (!mFlowMediaCallBack.hasNext()) {
                if (mediaController != null) {
                    if (VideoPlayUtils.isLand(Utils.getContext())) {
                        isExitFullWithStop = true
                        mediaController!!.clickExitFull()
                    } else {
                        stopMedia()
                    }
                }
                EventBus.getDefault().post(EventPlayCompleted(playNextPosition))
                return@post
            }

            // In landscape the same controller is reused, with new data and reOpen. The list is
            // scrolled to the new position so findTargetView can find its view when full screen
            // ends.
            if (VideoPlayUtils.isLand(Utils.getContext())) {
                if (!canPlayNextInFullScreenUtil) {
                    isExitFullWithStop = true
                    mediaController!!.clickExitFull()
                    return@post
                }
                val mediaBean = getPlayData(playNextPosition) as? MediaItem
                if (mediaBean != null && !TextUtils.equals(mediaBean.tag, mCurrentPlayTag)) {
                    mCurrentPosition = playNextPosition
                    mCurrentPlayTag = mediaBean.tag
                    mFlowScrollListener?.startPlayPosition(mCurrentPosition)
                    if (mediaController != null) {
                        Log.e("Player##", "setPlayData")
                        mediaController!!.setPlayData(mediaBean)
                        mediaController!!.reOpen()
                    }
                    mRecyclerView?.apply {
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mCurrentPosition,
                            0)
                    }
                }
                EventBus.getDefault().post(EventPlayNextLandOrientation(playNextPosition))
            } else {
                stopMedia()
                EventBus.getDefault().post(EventPlayNext(playNextPosition))

                mRecyclerView?.apply {
                    (layoutManager!!.findViewByPosition(playNextPosition)
                        ?.findViewById<View>(R.id.img_video)?.let {
                            onVideoItemClick(it, playNextPosition, true)
                        })
                }
            }
        }
    }

    /**
     * currentIsLand makes each orientation be handled once, however many configuration changes
     * repeat it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("play_config", newConfig.orientation.toString())
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (!fullScreenConfig.currentIsLand) {
                fullScreenConfig.currentIsLand = true
                (context as? Activity)?.let {
                    Log.e("play_config", "toLand")
                    fullScreenConfig.setFullScreen(true, it)
                }
                doEnterFullScreen()
            }
        } else {
            if (fullScreenConfig.currentIsLand) {
                fullScreenConfig.currentIsLand = false
                (context as? Activity)?.let {
                    Log.e("play_config", "toVer")
                    fullScreenConfig.setFullScreen(false, it)
                }
                doExitFullScreen()
            }
        }
    }

    /**
     * Pushes the list listener and the margins that doExitFullScreen pops later, clears the
     * margins, stretches the frame to match the parent, and swallows its touches. It then animates
     * the frame to (0, 0) and posts EventScreen(2). Without a frame, only isLand changes.
     */
    private fun doEnterFullScreen() {
        isLand = true
        if (contentFrame == null) return
        enterFullPosition = mCurrentPosition
        this@FlowMedia2.setBackgroundColor(ColorUtil.getColor(mContext, R.color.colorBlack))
        clearListener()
        saveMargins()
        setMargin(0, 0, 0, 0)
        val lp = contentFrame!!.layoutParams
        if (lp is MarginLayoutParams) {
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.MATCH_PARENT
            contentFrame!!.layoutParams = lp
        }
        contentFrame!!.setPadding(statusBarHeight, 0, 0, 0)
        //全屏时拦截触摸事件
        contentFrame!!.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        scrollToTop()
        EventBus.getDefault().post(EventScreen(2))
    }

    /**
     * Falls back to 28 dp when the reported status bar height is 0.
     */
    private val statusBarHeight: Int
        get() {
            val result = StatusBarCompatKitKat.getStatusBarHeight(context)
            return if (result == 0) {
                TextureUtil.dp2px(context, 28f)
            } else {
                result
            }
        }

    /**
     * Returns null when there is no list or the position is not laid out, and it needs a layout
     * manager on the list.
     */
    private fun findTargetView(currentPosition: Int): View? {
        if (mRecyclerView == null) return null
        val targetView = mRecyclerView!!.layoutManager!!.findViewByPosition(currentPosition) ?: return null
        return targetView.findViewById<View>(R.id.img_video)
    }

    /**
     * The frame's touch blocking is lifted at once. The rest runs 50 ms later, and when there is
     * no frame it only resets the background, since doEnterFullScreen pushed nothing in that case.
     */
    private fun doExitFullScreen() {
        if (contentFrame != null) {
            contentFrame!!.setOnTouchListener(null)
        }
        postDelayed({
            setBackgroundColor(ColorUtil.getColor(mContext, R.color.trans))
            if (contentFrame == null) return@postDelayed
            contentFrame!!.setPadding(0, 0, 0, 0)
            restoreMargins()
            restoreListener()
            // Prefers the freshly laid out view at mCurrentPosition, because the list may have
            // moved to a new item during full screen.
            val targetView = findTargetView(mCurrentPosition)
            if (targetView != null) mCurrentTargetView = targetView
            setTargetViewParams(mCurrentTargetView)
            scrollToTargetView(mCurrentTargetView, false)
            isLand = false
            // The stop is deferred to here because stopMedia only pauses while
            // VideoPlayUtils.isLand reports landscape.
            if (isExitFullWithStop) {
                //退出全屏后再停止播放
                isExitFullWithStop = false
                stopMedia()
            }
            EventBus.getDefault().post(EventScreen(1))
        }, 50L)
    }

    private var mFlowMediaFullExitListener: FlowMediaFullExitListener? = null

    /**
     * Notified from the callback's exitFullScreen right after portrait is requested.
     */
    interface FlowMediaFullExitListener {
        fun exitFullScreen()
    }

    fun setFlowMediaFullExitListener(listener: FlowMediaFullExitListener?) {
        mFlowMediaFullExitListener = listener
    }

    private var mFlowScrollListener: FlowScrollListener? = null

    /**
     * Receives the position each time a tap, a scroll-play check or an advance in full screen
     * picks an item.
     */
    interface FlowScrollListener {
        fun startPlayPosition(position: Int)
    }

    fun setFlowScrollListener(flowScrollListener: FlowScrollListener?) {
        mFlowScrollListener = flowScrollListener
    }

    fun removeFlowScrollListener() {
        mFlowScrollListener = null
    }

    /**
     * Y of the activity's content view within its window, or 0 when it cannot be found. It
     * converts screen y into layout y.
     */
    private val stateBarHeight: Int
        get() {
            val location = IntArray(2)
            val view = (VideoPlayUtils.scanForActivity(mContext)?.window
                ?.findViewById<View>(android.R.id.content))
            if (!StrUtil.isNullOrEmpty(view)) {
                view!!.getLocationInWindow(location)
            }
            return location[1]
        }
}
