/*
 * Shows a video article's detail page: a header area where the activity's shared FlowMedia2 player
 * plays either one plain video or a list of episodes, and below it a RecyclerView of header,
 * episode, label, comment-status and operation-banner rows. onViewCreated asks the presenter for
 * data, and the presenter answers through updateContentView and onOperationDataFetch. Those two
 * fill newsInfoItems, which is the list the adapter was built on, and pass the videos to the
 * player. The playing index is kept in currentPlayPosition and kept in sync through EventBus
 * events for title clicks, play-next, play-completed and screen changes. episodeVideoItems and
 * simpleVideosItem hold the last video lists so onResume can hand them back to the player, and
 * browse, exposure, click, favorite, collect and share actions are reported with the current item.
 */
package com.tencent.nbagametime.component.detail.video

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener

import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.bean.BaseFeed
import com.midavel.base.protocol.bindListener
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.DividerUtil
import com.midavel.data_treating.putReportParams
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.TimerBrowsingAble
import com.midavel.thrid_functions.share.OriginalShareData
import com.nshmura.snappysmoothscroller.SnapType
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.event.EventPlayCompleted
import com.jalmetec.function.flowmedia.event.EventPlayNext
import com.jalmetec.function.flowmedia.event.EventPlayNextLandOrientation
import com.jalmetec.function.flowmedia.event.EventScreen
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.StateChangeListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.page.CommentStatus
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.bean.page.SectionLabel
import com.tencent.nbagametime.bean.page.VideoHeaderItem
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.events.EventShare
import com.tencent.nbagametime.events.EventTitleClick
import com.tencent.nbagametime.events.EventVideoPause
import com.tencent.nbagametime.extension.changeCurrentMediaItem
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.VideoDetailViewModel
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.binder.NewsDetailCommentLabelBinder
import com.tencent.nbagametime.ui.binder.VDLabelViewBinder
import com.tencent.nbagametime.ui.binder.VideoDetailEpisodeBinder
import com.tencent.nbagametime.ui.binder.VideoDetailHeaderItemBinder
import com.tencent.nbagametime.ui.binder.VideoDetailSingleHeaderItemBinder
import com.tencent.nbagametime.utils.StatusBarUtils

import java.util.ArrayList
import java.util.HashSet

import kotlinx.android.synthetic.main.vd_new_detail_new.*

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the presenter's page-params source and as a sign-in task node of type WATCH_VIDEO
 * whose target id is the article id.
 */
class VideoDetailFragment : BaseFragment<VDView, VideoDetailPresenter>(), VDView, SignInTaskNode,
    TimerBrowsingAble, PageReportAble, ExposureChecker {

    /**
     * Created in onCreate over newsInfoItems; rows change only by clearing, refilling or appending
     * that same list and then notifying this adapter.
     */
    private var mAdapter: VDAdapter? = null
    /**
     * Episode row binder; played(index) is called on it whenever the player starts a position or a
     * screen event arrives, to mark the current episode.
     */
    private var mMultiProvider: VideoDetailEpisodeBinder? = null
    /**
     * Looked up by id in the host activity, not in this fragment's layout, so it is null when the
     * activity has no such view.
     */
    private var mFlowMedia: FlowMedia2? = null

    /**
     * True when the last updateContentView call got a non-empty episode list; it picks the episode
     * path over the single-video path and is the first condition of isNeedShowLoginCover.
     */
    private var isDaPian: Boolean = false
    /**
     * Assigned only in updateContentView; until then it is null, which is why the report calls
     * fall back to an empty title.
     */
    var currentItem: VideoDetailViewModel? = null
    /**
     * Index into the episode list; set by the player's start callback, title clicks and play-next,
     * and moved to the last index when playback completes while visible.
     */
    var currentPlayPosition: Int = 0
    private var newsInfoItems: Items? = null
    /**
     * Read from the arguments in onCreate; when there are no arguments it stays null and every
     * articleId-based call receives null.
     */
    private var pageParams: PageParams? = null

    /**
     * Activated after content arrives in updateContentView and deactivated in onPause.
     */
    var helper: RecyclerListPlayHelper? = null
    private var mLinearLayoutManager: SnappyLinearLayoutManager? = null
    private var divider: HorizontalDividerItemDecoration? = null
    var shareHandel: ShareEventHandle? = null

    var operationBannerBinder: OperationBannerBinder? = null

    override var taskType: PickTaskType? = PickTaskType.WATCH_VIDEO
    override var taskTargetId: String? = null
    override var openTime: Long? = null
    /**
     * Cleared on every onResume; onExpose checks it through checkCanExposure using the item's
     * hashCode as the tag.
     */
    override val exposureTags: HashSet<String> = HashSet()

    /**
     * Replaces only the top padding with the status bar height and keeps the other three sides;
     * when pageParams is null the check is not true, so nothing changes.
     */
    private fun changeRootPaddingForHomeActivity() {
        // 在首页中展示时，顶部留出状态栏高度
        if (pageParams?.isShowInHome == true) requireView().findViewById<RelativeLayout>(R.id.videoDetailRoot).run {
            setPadding(
                paddingLeft,
                StatusBarUtils.currentStatusBarHeight(mActivity),
                paddingRight,
                paddingBottom
            )
        }
    }

    /**
     * Runs once per fragment instance, before any view exists, so the list and adapter outlive the
     * view; binders are registered on them later, in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        newsInfoItems = Items()
        mAdapter = VDAdapter(newsInfoItems!!)
        arguments?.let {
            pageParams = it.getPageParams()
            // The article id doubles as the sign-in task target.
            taskTargetId = pageParams?.articleId
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on space_layout are handled in onViewClick; flow_layout has no branch there.
        setClickViews(space_layout, flow_layout)
        changeRootPaddingForHomeActivity()
        // Sizes the header image before any data arrives, so the login cover can later copy its
        // measured size.
        setImageParms()
        pageParams?.articleId?.let {
            // Stores a true flag in Prefs, using the article id itself as the key.
            Prefs.with(mActivity).save(it, true)
        }
        presenter.getPageParams = this
        mMultiProvider = VideoDetailEpisodeBinder(false)
        mAdapter!!.apply {
            // The class linker reads currentItem with !!, which works because updateContentView
            // assigns currentItem before notifyDataSetChanged. With no episode video the first
            // binder is used; otherwise the single-header binder is used.
            register(VideoHeaderItem::class.java)
                .to(VideoDetailHeaderItemBinder(), VideoDetailSingleHeaderItemBinder()).withClassLinker(
                    { _, item ->
                        if (!currentItem!!.isHasEpisodeVideo()) {
                            VideoDetailHeaderItemBinder::class.java
                        } else {
                            VideoDetailSingleHeaderItemBinder::class.java
                        }
                    })
            operationBannerBinder = OperationBannerBinder()
            register(OperationBannerData::class.java,operationBannerBinder!!)
            register(NewsDetailItem.EpisodeContent::class.java, mMultiProvider!!) // 剧集
            register(SectionLabel::class.java, VDLabelViewBinder())
            register(CommentStatus::class.java, NewsDetailCommentLabelBinder())
        }

        mAdapter?.let {
            it.bindListener(object : OnItemEventListener {

                override fun onExpose(item: Any) {
                    // Only operation items are reported, and only when checkCanExposure accepts
                    // their hashCode tag.
                    if (item is OperationItemData && checkCanExposure(item.hashCode().toString())) {
                        //不能使用currentItem!!.title || currentItem!!.title.orEmpty()
                        //currentItem空可能有闪退风险
                        item.run { reportExposure(currentItem?.title ?: "") }
                    }
                }

                override fun onClick(item: Any?): Boolean {
                    if (item is OperationItemData) {
                        //不能使用currentItem!!.title || currentItem!!.title.orEmpty()
                        //currentItem空可能有闪退风险
                        item.run { reportClick(currentItem?.title ?: "") }
                        // The current title is passed as the page name in the report params handed
                        // to the jump, with an empty string when no item is loaded.
                        val params = (item as BaseFeed).toPageReportParams(currentPage = currentItem?.title ?: "")
                        OperationControlManager.jump(
                            item,
                            mActivity, params
                        )
                        // Operation items report the click as handled; every other item returns
                        // false.
                        return true
                    }
                    return false
                }

                // Reports likes for FeedBean items only, but returns true for any item.
                override fun onFavorite(isFav: Boolean, item: Any?): Boolean {
                    if (item is FeedBean) {
                        reportLikeArticleEvent(item, isFav)
                    }
                    return true
                }

                override fun onCollected(item: Any?, isCollected: Boolean): Boolean {
                    if (item is FeedBean) {
                        // 埋点上报
                        reportCollectionEvent(item, isCollected)
                    }
                    return true
                }
            })
        }

        // Scrolls snap the target row to the top edge, and both snapping and seeking take 300 ms.
        mLinearLayoutManager = SnappyLinearLayoutManager(mActivity).also {
            it.snapType = SnapType.START
            it.snapDuration = 300
            it.seekDuration = 300
        }

        swipe_target.layoutManager = mLinearLayoutManager
        swipe_target.adapter = mAdapter
        // Adds 10 dp of bottom padding; with clipToPadding off, rows draw into the padding, so the
        // last row can scroll above it.
        swipe_target.setPadding(0, 0, 0, DensityUtil.dp2px(mActivity, 10))
        swipe_target.clipToPadding = false
        // With no item animator, the banner's notifyItemInserted and the full refreshes redraw
        // without animation.
        swipe_target.itemAnimator = null
        helper = RecyclerListPlayHelper(swipe_target)
        // The divider field keeps its value after the first call, so the decoration is added only
        // once per fragment instance.
        if (divider == null) {
            divider = DividerUtil.createHDividerWithoutLastLine(mActivity, mAdapter as BaseRvAdapter)
            swipe_target.addItemDecoration(divider!!)
        }
        swipe_target.setBackgroundColor(ColorUtil.getColor(mActivity, R.color.related_bg_color))
        // Pull-to-refresh is enabled, but its loading image is hidden.
        swipe_load_layout.setEnableRefresh(true)
        val pptView = swipe_load_layout.findViewById<View>(R.id.iv_ptr_loading)
        pptView.visibility = View.GONE
        // A refresh never reloads data; it only finishes the refresh after 300 ms, and the safe
        // call covers a view that is gone by then.
        swipe_load_layout.setOnRefreshListener {
            //这里暂时用延时加载来滞缓下拉刷新的动画
            swipe_load_layout.postDelayed({
                swipe_load_layout?.finishRefresh()

            }, 300)
        }

        // The placeholder passes the article id even when it is null, while the error retry below
        // calls the presenter only when the id is non-null.
        flow_layout.setPlaceHolderClickListener { _, _ ->
            presenter.getVDExtra(pageParams?.articleId)
        }
        flow_layout.stateChangeListener = object : StateChangeListener {
            override fun onErrorRetried(state: Int) {
                pageParams?.articleId?.let {
                    presenter.getVDExtra(it)
                }
            }
        }

        // While a finger moves, refresh stays enabled only when the first visible row is position
        // 0; down, up and cancel re-enable it. Returning super leaves the touch stream itself
        // unchanged.
        swipe_target?.addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> swipe_load_layout?.setEnableRefresh(true)

                    MotionEvent.ACTION_MOVE -> swipe_load_layout?.setEnableRefresh(0 == mLinearLayoutManager!!.findFirstVisibleItemPosition())

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipe_load_layout?.setEnableRefresh(true)
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })

        // Removes every scroll listener on the list, including any added elsewhere.
        swipe_target?.clearOnScrollListeners()
        mFlowMedia = activity?.findViewById(R.id.flow_media)
        // Passes null as the player's related list, so it is not tied to this RecyclerView.
        mFlowMedia?.setRelatedRecyclerView(null)
        mFlowMedia?.setFlowScrollListener(object : FlowMedia2.FlowScrollListener {
            // When the player starts an index, that episode is marked in the binder and stored,
            // and playPositionChanged is set so the next onEventScreenChange with screen 1
            // re-marks it.
            override fun startPlayPosition(index: Int) {
                if (mMultiProvider != null) {
                    playPositionChanged = true
                    mMultiProvider!!.played(index)
                    currentPlayPosition = index
                }
            }
        })

        swipe_target.addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> swipe_load_layout.setEnableRefresh(true)

                    MotionEvent.ACTION_MOVE -> swipe_load_layout.setEnableRefresh(0 == mLinearLayoutManager!!.findFirstVisibleItemPosition())

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipe_load_layout.setEnableRefresh(true)
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        // Initial data load; the presenter answers through showProgress/showError/showEmpty or
        // updateContentView.
        presenter.getVDExtra(pageParams?.articleId)
        // Clears the HomeActivity creation flag 400 ms after the view is set up.
        mFlowMedia?.postDelayed({
            HomeActivity.isCreatingFragment = false
        }, 400L)

    }

    override fun createPresenter(): VideoDetailPresenter = VideoDetailPresenter()

    override fun generateLayoutRes(): Int = R.layout.vd_new_detail_new

    override fun showProgress() {
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        flow_layout?.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        flow_layout?.setMode(ContentStateLayout.ERROR)
    }

    /**
     * The list refresh and the choice of player path happen inside one block synchronized on this
     * fragment. For example, 3 episodes set isDaPian, replace episodeVideoItems and start
     * playEpisodeVideo; no episodes and 2 simple videos store both but give only the first to the
     * player.
     */
    override fun updateContentView(
        item: VideoDetailViewModel,
        details: Items,
        episodeVideos: List<NewsDetailItem.VideoContent>,
        simpleVideos: List<NewsDetailItem.VideoContent>
    ) {
        synchronized(this) {
            flow_layout?.setMode(ContentStateLayout.CONTENT)
            space_view?.displayImage(item.thumbnail2x)
            // Must come before notifyDataSetChanged, because the header class linker dereferences
            // currentItem.
            currentItem = item
            newsInfoItems?.clear()
            newsInfoItems?.addAll(details)
            swipe_load_layout?.finishRefresh()
            mAdapter?.notifyDataSetChanged()
            // Must be set before isNeedShowLoginCover, which reads it.
            isDaPian = !episodeVideos.isEmpty()

            // Only the locked, logged-out episode case reaches displayWithLock here; the cover is
            // hidden again in onUserLogin or onViewClick.
            if (isNeedShowLoginCover() ) {
                displayWithLock()
            }

            if (isDaPian) {
                if (!episodeVideos.isEmpty()) {
                    episodeVideoItems.clear()
                    episodeVideoItems.addAll(episodeVideos)
                    playEpisodeVideo(episodeVideos)
                }
            } else {
                if (!simpleVideos.isEmpty()) {
                    simpleVideosItem.run {
                        clear()
                        addAll(simpleVideos)
                        // Only index 0 goes to the player; the remaining simple videos stay in the
                        // list only.
                        playSimpleVideo(simpleVideosItem[0])
                    }
                }

            }
        }

        // The word count is the title length plus the abstract length, with null counting as 0, so
        // 20 + 80 gives 100. The cast requires the view model to be a FeedBean.
        helper?.setActive(true)
        val numberOfWord = (item.title?.length ?: 0) + (item.abstract?.length ?: 0)
        reportBrowseArticleEvent(item as FeedBean, numberOfWord)
    }

    /**
     * Gives the player a one-item list at once, then after 300 ms either starts index 0 from the
     * header image when auto play is true, or otherwise only calls changeCurrentMediaItem.
     */
    private fun playSimpleVideo(item: NewsDetailItem.VideoContent) {
        val items = Items()
        items.add(item)
        mFlowMedia?.setData(items)
        mFlowMedia?.postDelayed({

            mFlowMedia?.let {
                if (pageParams?.isAutoPlay == true) {
                    mFlowMedia?.onVideoItemClick(requireView().findViewById<NBAImageView>(R.id.space_view), 0, false)
                } else {
                    mFlowMedia?.changeCurrentMediaItem(item)
                }
            }

        }, 300)
    }

    /**
     * After 300 ms the whole episode list goes to the player. Unless a cover is needed at that
     * moment, an EventTitleClick for currentPlayPosition is posted, and onTitleClick starts that
     * index.
     */
    private fun playEpisodeVideo(videoList: List<NewsDetailItem.VideoContent>) {
        mFlowMedia?.postDelayed({
            if (!videoList.isEmpty()) {
                val items = Items()
                items.addAll(videoList)
                mFlowMedia!!.setData(items)
                if (!isNeedShowLoginCover()) {
                    EventBus.getDefault().post(EventTitleClick(currentPlayPosition))
                }
            }
        }, 300)
    }

    /**
     * A non-null banner is appended as the last row. With 5 rows, add makes size 6 and
     * index 5 is notified.
     */
    override fun onOperationDataFetch(operationData: OperationBannerData?) {
        if (operationData != null) newsInfoItems?.run {
            add(operationData)
            mAdapter?.notifyItemInserted(size - 1)
        }
    }

    override fun hideProgress() {
        flow_layout?.hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 大片， 如果未登录＋已锁定，那么点播放后显示封面
     */
    private fun isNeedShowLoginCover() = isDaPian && !LoginManager.isUserLogin() && currentItem?.isLock() == true

    /**
     * The cover copies space_view's measured width and height, which are 0 if the view has not
     * been laid out yet. A null lock_at is passed as an empty string.
     */
    private fun displayWithLock() {
        if (isNeedShowLoginCover()) {
            space_view!!.displayImage(currentItem?.thumbnail2x ?: "")
            login_cover!!.layoutParams.width = space_view!!.measuredWidth
            login_cover!!.layoutParams.height = space_view!!.measuredHeight
            login_cover!!.setFirstLookData(currentItem?.lock_at ?: "")
            video_play!!.visibility = View.GONE
            login_cover.visibility = View.VISIBLE
        } else {
            login_cover.visibility = View.GONE
            video_play?.visibility = View.VISIBLE
        }
    }

    /**
     * After login, isNeedShowLoginCover turns false, so in the episode path the cover is hidden
     * and playback starts at currentPlayPosition. Every row is redrawn once the collection cache
     * has been refreshed.
     */
    override fun onUserLogin() {
        super.onUserLogin()
        if (isDaPian) {
            displayWithLock()
            if (!isNeedShowLoginCover()) {
                mFlowMedia?.onVideoItemClick(requireView().findViewById<NBAImageView>(R.id.space_view), currentPlayPosition, false)
            }
        }

        UserHandleManager.Collect.refreshCacheItems {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts exposure reporting for this visible session; onOpen here and outTime() in
        // onPause bracket the browse time reported on exit.
        clearExposureTags()
        this@VideoDetailFragment.onOpen()
        // In landscape, the player data, adapter refresh and header reveal below are all skipped.
        if (VideoPlayUtils.isLand(Utils.getContext())) {
            return
        }
        mFlowMedia!!.setRelatedRecyclerView(null)
        // With no episodes, setPlayData gives the first simple video back to the player, or does
        // nothing if there is none.
        if (episodeVideoItems.isEmpty()) {
            setPlayData()
        } else {
            setMultiPlayData(episodeVideoItems)
        }
        swipe_target?.let {
            mAdapter!!.notifyDataSetChanged()
        }

        // The header area is shown 800 ms later, and only if space_view exists.
        space_layout?.postDelayed({
            space_view?.let {
                space_layout?.visibility = View.VISIBLE
            }
        }, 800)

        // Posted so the player moves over space_view after the current layout pass.
        mFlowMedia?.post {
            mFlowMedia?.coverToTargetView(space_view)
        }

    }

    /**
     * Reports the exit with the browse time, the item's duration and the same title-plus-abstract
     * word count used in updateContentView.
     */
    override fun onPause() {
        super.onPause()
        helper?.setActive(false)
        currentItem?.let {
            reportBrowseArticleExitEvent(
                it as FeedBean,
                outTime(),
                it.duration,
                (it.title?.length ?: 0) + (it.abstract?.length ?: 0))
        }
    }


    @Subscribe
    fun onPauseVideo(eventVideoPause: EventVideoPause?) {
        val isResume = this@VideoDetailFragment.mIsFragmentVisible
        if (!isResume) {
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScreenChange(evt: EventScreen) {
        // For screen 1 in the episode path, the player is stopped without moving its position when
        // a cover is needed, or when the last episode has completed. With 4 episodes, completion
        // sets currentPlayPosition to 3, and 3 == 4 - 1 with the flag set triggers the stop.
        if (evt.screen == 1) {
            if (isDaPian && (isNeedShowLoginCover() || currentPlayPosition == episodeVideoItems.size - 1 && playCompletedExitFull)) {
                playCompletedExitFull = false
                mFlowMedia!!.stopMediaWithoutChangePosition()
                mFlowMedia!!.mCurrentPosition = currentPlayPosition
            }
            if (isDaPian) {
                mMultiProvider?.played(currentPlayPosition)
            }
            if (null != mMultiProvider && playPositionChanged) {
                mMultiProvider!!.played(currentPlayPosition)
            }
        } else if (evt.screen == 2) {
            // Screen 2 clears the flag set by the player's start callback.
            playPositionChanged = false
        }
    }

    /**
     * Reuses one ShareEventHandle per fragment. The share key is sent only when logged in, a null
     * or empty abstract falls back to the fixed default text, and the callback reports the chosen
     * share type.
     */
    private fun matchShare() {
        val activity = activity
        if (activity != null) {
            if (null == shareHandel) {
                shareHandel = ShareEventHandle(activity)
            }

            val shareKey = if (AccountManager.getInstance().isLogin())
                AccountManager.getInstance().userInfo.share_key else ""
            shareHandel?.doShare(
                OriginalShareData().apply {
                    newsId = pageParams?.articleId ?: ""
                    newsType = currentItem?.atype ?: ""
                    shareTitle = currentItem?.title ?: ""
                    shareDes = currentItem?.abstract?.takeIf { it.isNotEmpty() } ?: "想了解NBA最新资讯，就用NBA中文官方APP"
                    share_key = shareKey
                    sharePic = currentItem?.thumbnail2x ?: ""
                }
            ) { type ->
                currentItem?.let {
                    reportShareEvent(it as FeedBean, type)
                }
            }
        }
    }

    @Subscribe
    fun onEventActivityResult(evt: EventActiviyResult) {
        // Results are forwarded only while visible; requestCode and resultCode must be non-null
        // because of the !!.
        if (!mIsFragmentVisible) {
            return
        }
        if (null != shareHandel) {
            shareHandel?.shareBusinessOnResult(evt.requestCode!!, evt.resultCode!!, evt.data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive directly on the fragment go to the same share handler.
        shareHandel?.shareBusinessOnResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun shareClick(share: EventShare?) {
        matchShare()
    }

    /**
     * Height is the screen width divided by 1.7777778 and truncated, so a width of 1080 gives
     * 607.5, which becomes 607.
     */
    private fun setImageParms() {
        val params = space_view!!.layoutParams!!
        val width = ScreenUtil.getScreenWidth(activity)

        val height = width / 1.7777778f
        params.height = height.toInt()
        params.width = width
        space_view!!.layoutParams = params
        space_view!!.setOptions(1)
    }

    override fun onViewClick(v: View?) {
        super.onViewClick(v)

        // Tapping the header plays the player's own mCurrentPosition, not currentPlayPosition. In
        // the episode path the lock is checked again first, and playback starts only when no cover
        // is needed.
        if (v === space_layout) {
            if (isDaPian) {
                displayWithLock()
                if (!isNeedShowLoginCover()) {
                    mFlowMedia!!.onVideoItemClick(
                        requireView().findViewById<NBAImageView>(R.id.space_view),
                        mFlowMedia!!.mCurrentPosition,
                        false
                    )
                }
            } else {
                mFlowMedia?.let {
                    it.onVideoItemClick(
                        requireView().findViewById<NBAImageView>(R.id.space_view),
                        it.mCurrentPosition,
                        false
                    )
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPlayCompleted(event: EventPlayCompleted?) {
        // Read by onEventScreenChange to stop the player after the last episode.
        playCompletedExitFull = true
        if (!ListUtil.isEmpty(episodeVideoItems)) {
            //播放完成后，如果页面还是出于可见状态就重置到最后一集
            if (mIsFragmentVisible) {
                currentPlayPosition = episodeVideoItems.size - 1
            }
            // When the fragment is not visible, the player is still synced to the unchanged
            // currentPlayPosition.
            mFlowMedia!!.mCurrentPosition = currentPlayPosition
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPlayNext(event: EventPlayNext) {
        eventPlayNext(event.nextPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPlayNext(event: EventPlayNextLandOrientation) {
        eventPlayNext(event.nextPosition)
    }

    /**
     * Switches only while visible and while space_view is found; otherwise the event is ignored
     * and currentPlayPosition keeps its value.
     */
    private fun eventPlayNext(nextPosition: Int) {

        if (requireView().findViewById<NBAImageView>(R.id.space_view) != null && mIsFragmentVisible) {
            currentPlayPosition = nextPosition
            mFlowMedia?.onVideoItemClick(
                requireView().findViewById<NBAImageView>(R.id.space_view),
                currentPlayPosition,
                false
            )
        }
    }

    /**
     * Last episode list from updateContentView; a non-empty list makes onResume restore the
     * episode path.
     */
    private val episodeVideoItems = ArrayList<NewsDetailItem.VideoContent>()
    /**
     * Last simple video list; only its first entry is ever given to the player.
     */
    private val simpleVideosItem = ArrayList<NewsDetailItem.VideoContent>()
    private var playCompletedExitFull: Boolean = false
    private var playPositionChanged: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTitleClick(evt: EventTitleClick) {
        // Handles the EventTitleClick posted by playEpisodeVideo and setMultiPlayData as well as
        // title taps, provided the fragment is visible.
        if (requireView().findViewById<NBAImageView>(R.id.space_view) != null && mIsFragmentVisible) {
            currentPlayPosition = evt.position
            mFlowMedia!!.onVideoItemClick(
                requireView().findViewById<NBAImageView>(R.id.space_view),
                evt.position,
                false
            )
        }
    }

    private fun setPlayData() {
        val items = Items()
        if (!simpleVideosItem.isEmpty()) {
            items.add(simpleVideosItem[0])
            mFlowMedia!!.setData(items)
        }
    }

    /**
     * Unlike playEpisodeVideo, sets the data at once, with no delay, and checks the cover
     * immediately.
     */
    private fun setMultiPlayData(lItems: List<NewsDetailItem.VideoContent>) {
        val items = Items()
        items.addAll(lItems)
        mFlowMedia!!.setData(items)
        if (!isNeedShowLoginCover()) {
            EventBus.getDefault().post(EventTitleClick(currentPlayPosition))
        }
    }

    companion object {

        /**
         * A null article id becomes an empty string. The page params and the caller's report
         * params are stored in the same arguments bundle, and showInHome controls the top padding
         * in changeRootPaddingForHomeActivity.
         */
        @JvmStatic
        fun newInstance(
            articleId: String?,
            isAutoPlay: Boolean,
            showInHome: Boolean = false,
            from: PageReportParams? = null
        ): VideoDetailFragment {
            return Bundle().let {
                val params = PageParams(articleId ?: "", isAutoPlay = isAutoPlay, isShowInHome = showInHome)
                it.putPageParams(pageParams = params)
                it.putReportParams(from)
                VideoDetailFragment().apply {
                    arguments = it
                }
            }
        }
    }
}
