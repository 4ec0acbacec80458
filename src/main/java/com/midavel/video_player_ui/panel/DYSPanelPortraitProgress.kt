/*
 * A portrait video panel that inflates its own layout, binds the child views and hands them to the
 * player-panel interfaces it implements through overridden properties and getters. Player state
 * callbacks switch the centre play button on or off. One error message triggers a single reload
 * without cache before the button appears. A horizontal drag on the bottom progress band hides the
 * overlay views and restores them when the drag ends; the flags operationPlaceVisible and
 * authorPlaceVisible and the chapterItems list decide what comes back. The panel also fetches
 * question chips for a news id over Retrofit and RxJava, keeps the comment count in step with the
 * comment dialog, draws chapter dividers, and intercepts touches only in the bottom 50dp band.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.ui.dialog.NewNbaCommentDialog
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.account.utils.numberToFormatStr
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.parseNbaBase
import com.midavel.bus.VideoDanmuRepository
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.adapter.AskQuestionChipAdapter
import com.midavel.video_player_ui.binder.FirstFlag
import com.midavel.video_player_ui.model.AskQuestionChip
import com.midavel.video_player_ui.model.AskQuestionResponseData
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.model.toDetailChips
import com.midavel.video_player_ui.protocol.AttentionAblePanel
import com.midavel.video_player_ui.protocol.CollectAblePanel
import com.midavel.video_player_ui.protocol.DanmuSettingAble
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.midavel.video_player_ui.protocol.LikeAblePanel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.SubTitleAble
import com.midavel.video_player_ui.protocol.VideoProgress
import com.midavel.video_player_ui.ui.progress.DysGestureVideoProgressBar
import com.midavel.video_player_ui.ui.widget.ChapterSeekBar
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

import io.reactivex.disposables.Disposable

/**
 * The class extends ConstraintLayout so it can hold the inflated layout directly. The interface
 * members overridden below are the views and callbacks that those interfaces' own logic works on.
 */
class DYSPanelPortraitProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayStateReportBusinessProvider<IDYSOperationPagerItemViewModel>,
    LikeAblePanel, CollectAblePanel, AttentionAblePanel, SubTitleAble, DanmuSettingAble {

    override var controlWrapper: (() -> ControlWrapper)? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var viewModel: IDYSOperationPagerItemViewModel? = null
    /**
     * Remembers whether the operation slot should be on screen, so the horizontal-scroll handler
     * can restore it after hiding it during a drag.
     */
    var operationPlaceVisible = false
    override var authorPlaceVisible = false
    override var onUIRefresh: (() -> Unit)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()
    /**
     * Holds the comment count shown in commentNum and passed to the comment dialog. It is null
     * when the video item reports no status, and the dialog callback changes it by one for each
     * reply or delete.
     */
    var commentNumber: Long? = 0
    private var commentDialog: NewNbaCommentDialog? = null
    /**
     * Holds the comment row's original width and height, captured the first time comments are
     * disabled. Re-enabling comments restores this size; it stays null until the first collapse.
     */
    private var commentItemSize: Pair<Int, Int>? = null
    /**
     * Holds the trimmed news id of the last question request. Together with a non-empty chip list,
     * it stops the same id from being fetched again.
     */
    private var lastAskQuestionNewsId: String? = null
    /**
     * Holds the pending question request. It is disposed before a new request starts and in
     * releaseAskQuestion, so a late result cannot overwrite newer chips.
     */
    private var askQuestionDisposable: Disposable? = null
    /**
     * Holds the latest playback position and duration received by onProgress.
     */
    var nba_currentPosition: Long = 0L
    var nba_totalDuration: Long = 0L

    /**
     * Runs the inherited handling first, then maps each player state to the centre play button.
     * Loading and playing states hide it; pause and completion show it; errors show it, except on
     * the first occurrence of the one message checked below.
     */
    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState, message, fromPlayer)
        when (playerState) {
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE,
            -> {
                centerStartBtn.visibility = GONE
            }

            // Clearing the retry flag when playback starts lets a later failure of the same kind
            // get its own reload without cache.
            PlayerState.STATE_START -> {
                badRetry = false
                centerStartBtn.visibility = GONE
            }

            PlayerState.STATE_PAUSE,
            PlayerState.STATE_COMPLETION,
            PlayerState.STATE_ON_PAUSE,
            -> {
                centerStartBtn.visibility = VISIBLE
            }

            PlayerState.STATE_ERROR -> {
                // On the first occurrence of this message, the panel asks the view model to reload
                // without cache and keeps the button hidden. The callback sets badRetry, so a
                // repeat of the same error before the next STATE_START shows the button instead of
                // retrying again.
                if (message == "2004") {
                    Log.i("#VidPlayTag", "BAD HTTP FORBIDDEN $badRetry")
                    if (badRetry) {
                        centerStartBtn.visibility = VISIBLE
                    } else {
                        // 无缓存重新加载一次，失败后再显示播放按钮
                        viewModel?.loadUrlNoCache {
                            badRetry = true
                        }
                    }
                } else {
                    centerStartBtn.visibility = VISIBLE
                }
            }

            else -> {
            }
        }
    }

    /**
     * This is the one-shot guard for the reload without cache described above.
     */
    private var badRetry = false

    lateinit var gestureProgressBar: DysGestureVideoProgressBar
    lateinit var moreName: TextView
    private val operationImage: NBAImageView2
    val operationPlace: View
    private val operationTitle: TextView
    private val llCommentItem: LinearLayout
    val commentNum: TextView
    override val author_place: View
    override val tvSubTitle: TextView
    override val author_name: TextView
    override val author_avatar: CircleRingAvatarView
    override val author_attention: UserAttentionView

    override val handle_like: DysLikeVideoView
    override val handle_collection: DysCollectVideoView
    lateinit var tvTitle: TextView
    val ivAvatar: ImageView
    val tvName: TextView
    val tvChannel: TextView
    val llChannel: ConstraintLayout

    lateinit var tvPublishTime: TextView
    val centerStartBtn: ImageView
    val handleRoot: ViewGroup
    val tvChapter: TextView
    override val subtitleSwitch: View
    override val danmuSwitch: View
    private var speedButton: Button
    val toggleFullScreenBtn: ViewGroup

    val showMoreVideo: ViewGroup
    val moreVideoRoot: FrameLayout
    /**
     * The adapter is created here, before init runs, so init can attach it to the list.
     * bindAskQuestion reassigns its callbacks.
     */
    private val askQuestionAdapter = AskQuestionChipAdapter()
    /**
     * These are the article title and id copied into every exposure and click report. They are
     * empty until bindAskQuestion sets them.
     */
    private var askQuestionArticleTitle: String = ""
    private var askQuestionArticleId: String = ""
    private val askQuestionList: RecyclerView
    val videoButton: LinearLayout

    init {
        // Because this panel is passed as the root, inflate attaches the layout to it and returns
        // the panel itself. All the findViewById lookups below therefore search this view.
        val rootView =
            LayoutInflater.from(context).inflate(
                R.layout.layout_dys_pager_panel_progress,
                this
            )

        // 绑定视图
        gestureProgressBar = rootView.findViewById(R.id.progress_bar)

        askQuestionList = rootView.findViewById(R.id.ask_question_list)
        askQuestionList.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                getContext(),
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
        askQuestionList.adapter = askQuestionAdapter
        // With no item animator, replacing the whole chip list through submitList happens without
        // item change animations.
        askQuestionList.itemAnimator = null
        // 按下/滑动时禁止父容器拦截手势，抬起/取消时恢复
        askQuestionList.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        moreName = rootView.findViewById(R.id.more_name)
        operationImage = rootView.findViewById(R.id.operation_image)
        operationPlace = rootView.findViewById(R.id.operation_place)
        operationTitle = rootView.findViewById(R.id.operation_title)
        llCommentItem = rootView.findViewById(R.id.ll_comment_item)
        commentNum = rootView.findViewById(R.id.comment_num)
        author_place = rootView.findViewById(R.id.author_place)
        tvSubTitle = rootView.findViewById(R.id.tv_sub_title)
        author_name = rootView.findViewById(R.id.author_name)
        author_avatar = rootView.findViewById(R.id.author_avatar)
        author_attention = rootView.findViewById(R.id.author_attention)
        handle_like = rootView.findViewById(R.id.handle_like)
        handle_collection = rootView.findViewById(R.id.handle_collection)
        tvTitle = rootView.findViewById(R.id.video_title)
        ivAvatar = rootView.findViewById(R.id.iv_avatar)
        tvName = rootView.findViewById(R.id.tv_name)
        tvChannel = rootView.findViewById(R.id.tv_channel)
        llChannel = rootView.findViewById(R.id.ll_account)

        tvPublishTime = rootView.findViewById(R.id.tv_publishTime)
        centerStartBtn = rootView.findViewById(R.id.video_start)
        handleRoot = rootView.findViewById(R.id.handle_root)
        tvChapter = rootView.findViewById(R.id.tv_chapter)
        subtitleSwitch = rootView.findViewById(R.id.btn_subtitle)
        danmuSwitch = rootView.findViewById(R.id.btn_danmu)
        speedButton = rootView.findViewById(R.id.btn_speed)
        videoButton = rootView.findViewById(R.id.handle_video_container)
        // The danmu switch is shown only when the config flag is exactly true. A missing config or
        // a null flag hides it.
        if (AppConfig.appFunctionConfig?.danmakuIcon != true) {
            danmuSwitch.visibility = View.GONE
        } else {
            danmuSwitch.visibility = View.VISIBLE
        }
        toggleFullScreenBtn = rootView.findViewById(R.id.toggle_full_screen)
        showMoreVideo = rootView.findViewById(R.id.show_more_video)
        moreVideoRoot = rootView.findViewById(R.id.more_video_root)
        // A single tap on the progress bar is tested against tvChapter's screen rectangle, widened
        // by 10px above and below. For example, with tvChapter at (100, 800) and size 120x40, taps
        // with x in 100..220 and y in 790..850 click the chapter button. Any other tap clicks
        // showMoreVideo, and a null event does nothing.
        gestureProgressBar.onSingleClick = {
            Log.e("data-->", "showMoreVideo")
            it?.let {
                val location = IntArray(2)
                tvChapter.getLocationOnScreen(location)
                val leftX = location[0]
                val leftY = location[1]
                val rightX = leftX + tvChapter.width
                val rightY = leftY + tvChapter.height + 10
                // 检查点击是否在指定控件上
                if (it.rawX in leftX.toFloat()..rightX.toFloat() && it.rawY in (leftY - 10).toFloat()..rightY.toFloat()) {
                    // 执行自定义点击逻辑
                    tvChapter.performClick()
                } else {
                    // 执行默认逻辑
                    showMoreVideo.performClick()
                }
            }
        }
        // 章节选中
        (gestureProgressBar.seekBarDelegate.getSeekBar() as? ChapterSeekBar)?.setOnChapterRangeListener { item, index ->

            tvChapter.text = "章节要点"
            // A non-null chapter stores its index and shows its title under the bar. A null
            // chapter resets the index to -1 and clears the label. The chapter button text is
            // reset in both cases.
            if (item != null) {
                // 更新当前选中章节的位置
                chapterSelectedIndex = index
                gestureProgressBar.chapterInfo.text = "章节 • ${item.title}"
                Log.d("ChapterSeekBar", "当前章节: ${item.title}")
            } else {
                chapterSelectedIndex = -1
                gestureProgressBar.chapterInfo.text = ""
                Log.d("ChapterSeekBar", "当前没有章节信息")
            }
        }
        // 监听水平滑动-控制ui显示隐藏
        gestureProgressBar.onHorizontalScroll = { isH ->
            val visibility = if (isH) GONE else VISIBLE  // 根据 isH 决定是否隐藏
            moreName.visibility = visibility
            tvTitle.visibility = visibility
            tvPublishTime.visibility = visibility
            handleRoot.visibility = visibility
            moreVideoRoot.visibility = visibility
            moreVideoRoot.visibility = visibility
            // 检查是否有章节要点
            if (!chapterItems.isNullOrEmpty()) {
                tvChapter.visibility = visibility
                if (isH) {
                    gestureProgressBar.chapterInfo.visibility = VISIBLE
                } else {
                    gestureProgressBar.chapterInfo.visibility = GONE
                }
            }
            // 账号为空控件是隐藏状态
            if (!tvName.text.isNullOrEmpty()) {
                llChannel.visibility = visibility
                tvChannel.visibility = visibility
            }
            // 运营位：滑动时隐藏，停止滑动时恢复
            if (isH) {
                operationPlace.visibility = GONE
                author_place.visibility = GONE
            } else {
                // The flags decide restoration, so a slot closed by hindOperation, or an author
                // area never enabled, is not brought back by the end of a drag.
                if (operationPlaceVisible) operationPlace.visibility = VISIBLE
                if (authorPlaceVisible) author_place.visibility = VISIBLE
            }
        }

        // 适配底部导航栏安全区
        adjustForBottomSafeArea()
    }

    /**
     * A value of -1 means no chapter is selected. The chapter listener in init updates it, and so
     * does the interface setter.
     */
    var chapterSelectedIndex: Int? = -1 // 使用 var 保证可修改
    override fun chapterSelectedIndex(): Int? {
        return chapterSelectedIndex
    }

    override fun setChapterSelectedIndex(index: Int) {
        chapterSelectedIndex = index
    }

    /**
     * The adapter callbacks are replaced on every call, even when the method returns early, so
     * reports always use the latest title and id. Chips with a blank url are ignored on click. A
     * blank newsId hides the list without touching lastAskQuestionNewsId. The same id with chips
     * already shown returns at once. Otherwise the id is recorded, the list cleared, any earlier
     * request disposed, and a new fetch started.
     */
    fun bindAskQuestion(
        newsId: String,
        articleTitle: String,
        articleId: String,
        onChipClick: (String) -> Unit,
    ) {
        askQuestionArticleTitle = articleTitle
        askQuestionArticleId = articleId
        askQuestionAdapter.onChipExposure = { chip: AskQuestionChip, position: Int ->
            reportAskQuestionExposure(
                chip = chip,
                position = position
            )
        }
        askQuestionAdapter.onChipClick = onChipClick@{ chip ->
            if (chip.url.isBlank()) return@onChipClick
            reportAskQuestionClick(chip)
            onChipClick(chip.url)
        }

        val trimmedNewsId = newsId.trim()
        if (trimmedNewsId.isEmpty()) {
            hideAskQuestion()
            return
        }

        // 已经有数据则避免重复请求
        if (trimmedNewsId == lastAskQuestionNewsId && askQuestionAdapter.currentList.isNotEmpty()) {
            return
        }
        lastAskQuestionNewsId = trimmedNewsId
        hideAskQuestion()
        askQuestionDisposable?.dispose()

        val observable = RetrofitManager.nbaRetrofitAPI.fetchAskQuestion(newsId = trimmedNewsId)
            .parseNbaBase()
            .map { json ->
                // data 字段可能是数组或对象，统一转成字符串后解析
                val type = object : TypeToken<AskQuestionResponseData>() {}.type
                val jsonElement = json.getJsonElement("data")
                val jsonText = if (jsonElement is JsonArray) {
                    jsonElement.toString()
                } else {
                    json.getJson("data")?.toString()
                }
                var data: AskQuestionResponseData? = null
                if (jsonText != null) {
                    try {
                        data = GsonBuilder().disableHtmlEscaping().create()
                            .fromJson<AskQuestionResponseData>(jsonText, type)
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", type.toString(), e)
                    }
                }
                data
            }

        // An empty or missing chip list hides the row, a non-empty one is submitted and shown, and
        // any error in the chain hides the row.
        askQuestionDisposable = observable
            .ioToMain()
            .subscribe({ data ->
                val chips = data?.toDetailChips().orEmpty()
                if (chips.isEmpty()) {
                    hideAskQuestion()
                } else {
                    askQuestionAdapter.submitList(chips)
                    askQuestionList.visible()
                }
            }, {
                hideAskQuestion()
            })
    }

    /**
     * Clearing lastAskQuestionNewsId means the next bindAskQuestion refetches even for the same
     * id.
     */
    fun releaseAskQuestion() {
        askQuestionDisposable?.dispose()
        askQuestionDisposable = null
        lastAskQuestionNewsId = null
        hideAskQuestion()
    }

    /**
     * Submitting an empty list empties the adapter, so the duplicate-request check in
     * bindAskQuestion no longer matches.
     */
    private fun hideAskQuestion() {
        askQuestionAdapter.submitList(emptyList())
        askQuestionList.gone()
    }

    /**
     * The reported position is 1-based; adapter position 0 is reported as "1".
     */
    private fun reportAskQuestionExposure(chip: AskQuestionChip, position: Int) {
        val event = ReportEvent.AskNbaExposureEvent().apply {
            article_title = askQuestionArticleTitle
            articleID = askQuestionArticleId
            exposure_page = "视频详情页"
            exposure_module = "bottom_question_bar"
            exposure_position = (position + 1).toString()
            question_content = chip.text
        }
        event.report()
    }

    /**
     * The position is found by matching both text and url in the current list, and the first match
     * wins. A chip at index 2 reports "3"; a chip no longer in the list reports an empty string.
     */
    private fun reportAskQuestionClick(chip: AskQuestionChip) {
        val position = askQuestionAdapter.currentList.indexOfFirst {
            it.text == chip.text && it.url == chip.url
        }
        val event = ReportEvent.AskNbaClickEvent().apply {
            article_title = askQuestionArticleTitle
            articleID = askQuestionArticleId
            exposure_page = "视频详情页"
            exposure_module = "bottom_question_bar"
            exposure_position = if (position >= 0) (position + 1).toString() else ""
            question_content = chip.text
        }
        event.report()
    }

    // 进度回调：记录当前进度并刷新字幕
    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        super.onProgress(currentDuration, totalDuration)
        nba_currentPosition = currentDuration
        nba_totalDuration = totalDuration
        displaySubTitleOnProgress(currentDuration, totalDuration, viewModel?.subTitleProvider())
    }

    private fun adjustForBottomSafeArea() {
        // 额外留白，即便系统不返回导航栏高度也能给底部一个基本间距
        val extraPaddingPx = dpToPx(16)
        // 更多视频区域的底部间距
        val videoControllerPaddingPx = dpToPx(8)
        // The question list's bottom margin is the navigation-bar inset plus 16dp. For example, at
        // density 2.75 with a 66px inset, the margin is 66 + 44 = 110px. The more-video area
        // always gets a fixed 8dp margin. Params that are not ConstraintLayout params are left
        // alone.
        val applyBottomNavInset: (Int) -> Unit = { navBottom ->
            (askQuestionList.layoutParams as? LayoutParams)?.let { params ->
                params.bottomMargin = navBottom + extraPaddingPx
                askQuestionList.layoutParams = params
            }
            (moreVideoRoot.layoutParams as? LayoutParams)?.let { params ->
                params.bottomMargin = videoControllerPaddingPx
                moreVideoRoot.layoutParams = params
            }
        }

        // The listener returns the insets unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            applyBottomNavInset(bottom)
            insets
        }

        // A view that is already laid out requests insets immediately. Otherwise a one-shot layout
        // listener removes itself on the first layout pass and then requests them, so the margins
        // are applied once real sizes exist.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            ViewCompat.requestApplyInsets(this)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    ViewCompat.requestApplyInsets(this@DYSPanelPortraitProgress)
                }
            })
        }
    }

    /**
     * 绑定 ViewModel 并刷新 UI
     */
    override fun bindViewModel(vm: IDYSOperationPagerItemViewModel) {
        viewModel = vm;
        refreshUI()
        // The share click listener is replaced on each bind, so it always calls the latest view
        // model, with an empty completion callback.
        findViewById<ImageView>(R.id.handle_share).setOnClickListener { _ ->
            vm.handleShare {
            }
        }
    }

    /**
     * The result is truncated toward zero. For example, 50dp at density 2.625 is 131.25, which
     * becomes 131px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * 绑定评论数和评论—弹层
     */
    fun bindCommentStatus(videoItem: VideoItem, rid: Long? = 0, topRid: Long? = 0) {
        // The status pair holds the enabled flag and the comment count; when it is null the
        // comment row is left as it is. Disabling keeps the original size the first time, then
        // collapses the row to 0x0 and hides it. Enabling restores the stored size, if any.
        videoItem.commentStatus()?.let {
            val (commentStatus, comments) = it
            if (commentStatus) {
                commentItemSize?.let { (width, height) ->
                    val layoutParams = llCommentItem.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    llCommentItem.layoutParams = layoutParams
                }
                llCommentItem.visible()
            } else {
                val layoutParams = llCommentItem.layoutParams
                if (commentItemSize == null) commentItemSize = layoutParams.width to layoutParams.height
                layoutParams.width = 0
                layoutParams.height = 0
                llCommentItem.layoutParams = layoutParams
                llCommentItem.gone()
            }
            commentNum.text =
                comments.numberToFormatStr(commentNum.context.getString(R.string.comment_label))
        }
        // This is read separately from the block above, so a null status also sets commentNumber
        // to null.
        commentNumber = videoItem.commentStatus()?.second

        // rid/topRid 不为 0 且来自我的消息评论列表时，直接打开评论弹层
        if ((rid != 0L || topRid != 0L) && FirstFlag.isFromMyMessageCommentList == true) {
            this.showDiaLog(videoItem, rid, topRid)
        }
        // A tap on the comment row opens the dialog with null ids, not the ones passed to this
        // method.
        llCommentItem.setOnClickListener {
            showDiaLog(videoItem, null, null)
        }

    }

    /**
     * The method does nothing while a dialog is already showing. Otherwise a new dialog is built
     * on every call with the current commentNumber.
     */
    private fun showDiaLog(videoItem: VideoItem, rid: Long? = 0, topRid: Long? = 0) {
        if (commentDialog != null && commentDialog?.isShowing == true) return
        commentDialog = NewNbaCommentDialog(
            context,
            videoItem.videoItemId(),
            commentNumber,
            rid,
            topRid
        )
        commentDialog?.setCallBack(object : NewNbaCommentDialog.CallBack {
            override fun callBack(item: CommentModel.CommentItem) {
                // Only callbacks for this video change the count. A non-numeric video id becomes 0
                // and then matches only a tid of 0.
                val intVid = videoItem.videoItemId().toLongOrNull() ?: 0L
                if (item.tid == intVid) {
                    when (item.commentType) {
                        // A reply adds one and a delete subtracts one; with a null count the text
                        // is set to null and the item is not updated. The new count is written
                        // back to the video item so later binds show it.
                        CommentType.REPLY -> {
                            commentNumber = commentNumber?.plus(1)
                            commentNum.text =
                                commentNumber?.let {
                                    it.numberToFormatStr(
                                        commentNum.context.getString(R.string.comment_label)
                                    )
                                }
                            commentNumber?.let { videoItem.changeCommentStatus(it) }
                        }

                        CommentType.DELETE -> {
                            commentNumber = commentNumber?.minus(1)
                            commentNum.text =
                                commentNumber?.let {
                                    it.numberToFormatStr(
                                        commentNum.context.getString(R.string.comment_label)
                                    )
                                }
                            commentNumber?.let { videoItem.changeCommentStatus(it) }
                        }

                        else -> {
                        }
                    }
                }
            }

            // Report, comment-jump and web-jump events go straight to the view model, and are
            // dropped when it is null.
            override fun onCommentReport(commentReport: CommentReport) {
                viewModel?.handleComment(commentReport)
            }

            override fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
                viewModel?.onCommentJumpModel(commentJumpModel)
            }

            override fun onWebJumpModel(webJumpModel: WebJumpModel) {
                viewModel?.onWebJumpModel(webJumpModel)
            }
        })
        commentDialog?.show()
    }

    override fun getView(): View {
        return this@DYSPanelPortraitProgress
    }

    /**
     * 运营位
     */
    fun displayOperation(image: String, title: String) {
        // Setting the flag makes the end of a horizontal drag show the slot again.
        operationPlace.visibility = VISIBLE
        operationPlaceVisible = true
        operationImage.displayImage(image)
        operationTitle.text = title
        operationPlace.setOnClickListener {
            viewModel?.jumpOperation()
        }
    }

    /**
     * 关闭运营位
     */
    fun hindOperation() {
        // Clearing the flag stops the end of a horizontal drag from bringing the slot back.
        operationPlace.visibility = GONE
        operationPlaceVisible = false
    }

    /**
     * Reading this before setLifecycleOwner has run throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * It returns the panel so the call can be chained after construction.
     */
    fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner): DYSPanelPortraitProgress {
        this.lifecycleOwner = mLifecycleOwner
        return this
    }

    // 章节列表
    var chapterItems: List<ChaptersItem>? = null

    /**
     * This panel has no mute button, so it returns null.
     */
    override fun btnMute(): View? {
        return null
    }

    /**
     * The seek bar, progress bar, play button and full-screen toggle getters all return views
     * bound in init. Those from the gesture progress bar come from its own delegate.
     */
    override fun seekBar(): DysSeekBarDelegate {
        return gestureProgressBar.seekBarDelegate
    }

    override fun playBtnView(): View {
        return centerStartBtn
    }

    override fun toggleFullScreen(): View {
        return toggleFullScreenBtn
    }

    override fun progressBar(): ProgressBar {
        return gestureProgressBar.progressBar
    }

    override fun share() {
    }


    /**
     * 竖屏倍速按钮
     */
    override fun portraitSpeedButton(): View {
        return speedButton
    }

    /**
     * 初始化弹幕开关状态
     */
    fun initVerticalDanmuSttingState(danmuWidgetView: DanmuWidgetView?) {
        // The switch is visible only when the config flag is exactly true; otherwise it is hidden.
        if (AppConfig.appFunctionConfig?.danmakuIcon != true) {
            danmuSwitch.visibility = View.GONE
        } else {
            if (AppConfig.appFunctionConfig?.danmakuIcon == true) {
                danmuSwitch.visibility = View.VISIBLE
            }
        }
        // The danmu widget is hidden only when the stored setting is exactly false, so a null
        // value leaves it visible.
        if (danmuWidgetView != null) {
            danmuWidgetView?.visibility =
                if (VideoDanmuRepository.obtainDanmu().value == false) View.GONE else View.VISIBLE
        }
    }

    override fun setChaptersList(
        chapters: List<ChaptersItem>?,
        currentDurtion: Long,
        totalDuration: Long
    ) {
        // A non-positive duration is ignored, because dividers cannot be placed without a total
        // length.
        if (totalDuration <= 0L) {
            return
        }
        // 章节未变化，只更新已经过的章节
        if (this.chapterItems == chapters) {
            gestureProgressBar.checkPassedChapter(currentDurtion)
            return
        }
        this@DYSPanelPortraitProgress.chapterItems = chapters
        // 画章节分割线
        chapters?.let { gestureProgressBar.setDrawChapter(it, totalDuration) }
        if (chapterItems.isNullOrEmpty()) {
            tvChapter.visibility = GONE
        } else {
            tvChapter.visibility = VISIBLE
        }
    }

    override fun chapterButton(): View? {
        return tvChapter
    }
    
    /**
     * Only touches in the bottom 50dp band can be intercepted. For example, with a height of
     * 2000px at density 3, the offset is 150 and controllerTop is 1850; a touch at y = 1800 clears
     * the drag state and falls through to default handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return false
        // 底部 50dp 以上的区域不拦截，交给子 View 处理
        val offset = dpToPx(50)
        val controllerTop = measuredHeight - offset
        if (ev.y < controllerTop) {
            requestDisallowInterceptTouchEvent(false)
            (gestureProgressBar.seekBarDelegate.getSeekBar() as? ChapterSeekBar)?.let {
                it.isBeingDragged = false
                gestureProgressBar.onHorizontalScrollChange(false, false)
            }
            return super.onInterceptTouchEvent(ev)
        }

        // Touches on a visible question list are left to the list, so its horizontal scroll does
        // not start a seek drag.
        if (isTouchOnAskQuestionList(ev)) {
            // 点在提问列表区域，直接把事件留给子 View
            requestDisallowInterceptTouchEvent(true)
            return super.onInterceptTouchEvent(ev)
        }

        // Returning true once the progress bar's listener sees a move sends the rest of the
        // gesture to onTouchEvent. The chapter seek bar is also marked as being dragged.
        return if (gestureProgressBar.nbaListener.isMoveEvent(ev)) {
            requestDisallowInterceptTouchEvent(true)
            (gestureProgressBar.seekBarDelegate.getSeekBar() as? ChapterSeekBar)?.isBeingDragged = true
            true
        } else {
            requestDisallowInterceptTouchEvent(false)
            (gestureProgressBar.seekBarDelegate.getSeekBar() as? ChapterSeekBar)?.isBeingDragged = false
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * This applies the same band and question-list checks as onInterceptTouchEvent. Other events
     * go first to the progress bar's touch listener and then to the default handling. Parent
     * interception is allowed again on ACTION_UP. The return value comes from the progress bar's
     * gesture detector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.e("data-->", "onTouchEvent-->" + gestureProgressBar.isDraggable.toString())
        event ?: return false

        val offset = dpToPx(50)
        val controllerTop = measuredHeight - offset
        if (event.y < controllerTop) {
            requestDisallowInterceptTouchEvent(false)
            (gestureProgressBar.seekBarDelegate.getSeekBar() as? ChapterSeekBar)?.let {
                it.isBeingDragged = false
                gestureProgressBar.onHorizontalScrollChange(false, false)
            }
            return super.onTouchEvent(event)
        }

        if (isTouchOnAskQuestionList(event)) {
            // 点在提问列表区域，事件直接由子 View 处理
            requestDisallowInterceptTouchEvent(true)
            return super.onTouchEvent(event)
        }

        gestureProgressBar.nbaListener.onTouchEvent(event)
        super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false)
        }
        return gestureProgressBar.gestureDetector.onTouchEvent(event)

    }

    /**
     * 判断当前触控点是否落在提问列表上
     */
    private fun isTouchOnAskQuestionList(event: MotionEvent): Boolean {
        if (askQuestionList.visibility != VISIBLE) return false
        val rect = Rect()
        // The visible rectangle is in screen coordinates, matching rawX and rawY. A list that is
        // fully clipped returns false.
        if (!askQuestionList.getGlobalVisibleRect(rect)) return false
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        return rect.contains(x, y)
    }
}
