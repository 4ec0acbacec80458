/*
 * Shows one news article as a RecyclerView list built from NewsDetailVM's LiveData, with a comment
 * section driven by a CommentViewModel. Observers are registered in onCreate, before the view
 * exists. Each of them rewrites or appends to the shared mItems list and then notifies mAdapter.
 * The detail list replaces the whole list. When operation data arrives, it appends an ad slot, an
 * optional follow guide, a banner and the comment entry, then starts the comment fetch. EventBus
 * handlers update the same list and the comment total, filtered by article id. The first fetch
 * happens in onResume() whenever mItems is empty, and browse reports are sent from onResume and
 * onPause.
 */
package com.tencent.nbagametime.component.detail.news

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.bean.community.CommunityAttentionType
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.account.ui.dialog.CommentFooter
import com.midavel.account.ui.dialog.CommentInputView
import com.midavel.account.ui.dialog.CommentListFooterBinder
import com.midavel.account.ui.dialog.CommentViewModel
import com.midavel.account.ui.dialog.MainCommentBinder
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.FeedCollectNewsDetailView
import com.midavel.account.ui.view.FeedCollectView
import com.midavel.account.ui.view.FeedLikeNewsDetailView
import com.midavel.account.ui.view.FeedLikeView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.account.utils.numberToFormatStr
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.bean.BaseFeed
import com.midavel.base.event.EventLoginState
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.setMaxLengthText
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.TimerBrowsingAble
import com.midavel.data_treating.putReportParams
import com.midavel.video_player_ui.binder.LivePlayBinder
import com.midavel.video_player_ui.model.CommentPageParams
import com.midavel.video_player_ui.utils.isLandSpace
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.bean.player.GuideFollowData
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.detail.SingleImgPreviewActivity
import com.tencent.nbagametime.component.detail.video.ListBannerAdBinder
import com.tencent.nbagametime.component.detail.video.ListBannerAdData
import com.tencent.nbagametime.component.detail.video.OperationBannerBinder
import com.tencent.nbagametime.datatreating.ClickArticleReportAble
import com.tencent.nbagametime.datatreating.CommentReportAble
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.nba.ad.EventAdHandleRemovedFromList
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams
import com.tencent.nbagametime.ui.binder.FollowGuideViewBinder
import com.tencent.nbagametime.ui.binder.FollowGuideViewModel
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.binder.NewsDetailAccountBinder
import com.tencent.nbagametime.ui.binder.NewsDetailCommentItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailHeaderItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailImgItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailLinkItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailNewsItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailRichTextItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailTextItemBinder
import com.tencent.nbagametime.ui.binder.NewsDetailVideoItemBinderOld
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts a news article's detail list and its comment section. The implemented interfaces give it
 * sign-in task tracking, browse timing, page, click and comment reporting, active/inactive
 * switching and exposure de-duplication.
 */
class NewsDetailFragment : AbsFragment(), SignInTaskNode, TimerBrowsingAble, PageReportAble,
    ClickArticleReportAble, ActiveAble, ExposureChecker, CommentReportAble {

    /**
     * Backs ExposureChecker. onExpose passes each operation item's hash code through
     * checkCanExposure before reporting it, and onResume calls clearExposureTags.
     */
    override val exposureTags = hashSetOf<String>()
    /**
     * The task target is the article id, which onCreate copies from the page params. It stays null
     * when there are no arguments.
     */
    override var taskType: PickTaskType? = PickTaskType.READ_NEWS
    override var taskTargetId: String? = null
    override var openTime: Long? = null
    /**
     * The title-bar like and collect views are looked up in initTitle and stay null until the view
     * exists. displayCommunityHandle binds them together with the second pair, new_feed_like and
     * new_feed_collect.
     */
    private var feedLike: FeedLikeView? = null
    private var feedCollect: FeedCollectView? = null
    /**
     * Filled from detailViewModel.shareDes. It is passed to shareNews, and the image preview uses
     * it as its share text, falling back to a fixed label when it is null.
     */
    private var shareDes: String? = null
    /**
     * Created in onCreate over mItems, so the adapter renders this same list instance. Every
     * mutation of mItems must be followed by a notify call on this adapter.
     */
    private var mAdapter: LDAdapter? = null
    /**
     * The only list the adapter shows. The detail observer clears it and refills it. Later
     * observers, click callbacks and EventBus handlers add or remove entries in place.
     */
    private var mItems = Items()
    var detailViewModel: NewsDetailVM? = null
    /**
     * The last non-null detail emitted by detailViewModel.detailViewModel. While it is null, the
     * browse, like, collect and comment reports are skipped, and no comment entry is appended.
     */
    var currentDetail: NewsDetailViewModel? = null
    /**
     * Created in initView over swipe_target. onResume and onPause switch it active and inactive.
     */
    var helper: RecyclerListPlayHelper? = null
    /**
     * Used by both jump-to-comment paths, which scroll the found comment entry to the top with
     * offset 0.
     */
    private var mLinearLayoutManager: SnappyLinearLayoutManager? = null
    var pageParams: PageParams? = null
    private var authorAvatar: CircleRingAvatarView? = null
    private var authorName: TextView? = null
    private var authorAttention: UserAttentionView? = null
    private var ivFollowIcon: ImageView? = null
    /**
     * Built directly rather than through ViewModelProvider, so it belongs to this fragment
     * instance. It supplies the comment rows, the finish signal for paging, and the total comment
     * count.
     */
    private val viewModel = CommentViewModel()
    /**
     * A single footer instance. The finish observer removes it before adding it again, so the list
     * holds at most one footer and it sits last.
     */
    private val footer = CommentFooter()
    /**
     * Read from the host activity's intent. Its rid and topRid decide whether the comment observer
     * scrolls to the comments, and both are forwarded to fetchCommentListOperation.
     */
    private var commentPageParams: CommentPageParams? = null
    /**
     * Becomes true after the first jump scroll. This stops repeated scrolls in the case where rid
     * is 0 and topRid is non-zero.
     */
    private var isFromMessage: Boolean = false
    /**
     * A list item keyed by the article id, or an empty string when there is none. It is appended
     * only when canShow allows it, and the follow guide binder's callback removes it again.
     */
    private var followGuideViewModel: FollowGuideViewModel? = null
    /**
     * Taken from the host activity in initView and linked to this fragment's RecyclerView.
     * Play-area clicks hand a one-item list to it.
     */
    var mFlowMedia: FlowMedia2? = null
    /**
     * When this is non-null, orientation changes register or remove backCallBack, and onActive,
     * inActive and onDestroy drive its player.
     */
    var playerBinder: LivePlayBinder? = null

    companion object {
        /**
         * Stores the page params and report params in the arguments bundle. onCreate reads the
         * page params back from there.
         */
        @JvmStatic
        fun newInstance(pageParams: PageParams, from: PageReportParams?) =
            NewsDetailFragment().apply {
                arguments = Bundle().apply {
                    putPageParams(pageParams)
                    putReportParams(from)
                }
            }
    }

    /**
     * The adapter is built before bindViewModel so the observers always have an adapter to notify.
     * The page params are read before the follow guide model, because that model needs the article
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = LDAdapter(mItems)
        arguments?.let { args ->
            pageParams = args.getPageParams()
            taskTargetId = pageParams?.articleId
        }
        followGuideViewModel = FollowGuideViewModel(
            pageParams?.articleId ?: ""
        )
        // Registers every observer with the fragment as lifecycle owner. No fetch starts here; the
        // first load comes from onResume() when mItems is empty.
        bindViewModel()
    }

    /**
     * Created enabled. Once registered, back presses reach this callback, which toggles the player
     * out of full screen when the activity is in landscape.
     */
    private val backCallBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val activity = mActivity
            if (activity is Activity && activity.isLandSpace()) {
                playerBinder?.player?.toggleFullScreen()
            }
        }
    }

    /**
     * Only has an effect when playerBinder exists. Landscape registers backCallBack with the
     * activity as lifecycle owner, and any other orientation removes it, so back leaves full
     * screen first.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (playerBinder != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().onBackPressedDispatcher.addCallback(
                    requireActivity(),
                    backCallBack
                )
            } else {
                backCallBack.remove()
            }
        }
    }

    /**
     * 切换夜间模式
     */
    fun switchMode() {
        // Flips the app-wide night mode based on the host activity's current dark mode. It
        // requires the context to be an AbsActivity.
        if ((context as AbsActivity).isDarkMode()) {
            //切换为日间
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            //切换为夜间
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }


    /**
     * The factory always builds a plain NewsDetailVM. ViewModelProvider only calls it when this
     * fragment's store has no instance yet, so a recreated fragment may receive the existing one.
     */
    private fun bindViewModel() {
        detailViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return NewsDetailVM() as T
                }
            }).get(NewsDetailVM::class.java)
        // Hands the fragment to the view model through its getPageParams property.
        detailViewModel?.getPageParams = this
        // Replaces the rendered list with each emitted detail list. The layout is set to CONTENT
        // first and switched to EMPTY only when the new list is empty. For example, an empty
        // emission shows the empty state and leaves mItems empty, so onResume() fetches again on
        // the next resume.
        detailViewModel?.detailItemList?.observe(this) {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // Clearing drops every entry appended earlier, including comments, the footer, the
            // banner, the ad slot and the follow guide. Those entries only come back when their
            // own observers emit again.
            mItems.clear()
            mItems.addAll(it)
            if (mItems.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.EMPTY)
            }
            mAdapter?.notifyDataSetChanged()
            // The browse report needs the article object. If the list arrives before the detail,
            // the report is skipped here and the next onResume sends it.
            val detail = currentDetail ?: return@observe
            val length = calculateArticleLength()
            reportBrowseArticleEvent(detail, length)
        }
        // Ignores null emissions. The detail is stored first because the comment and community
        // setup, as well as later reports, read currentDetail. The article id is then saved in
        // Prefs with the value true.
        detailViewModel?.detailViewModel?.observe(this) {
            it ?: return@observe
            this.currentDetail = it
            displayCommentHandle(it)
            displayCommunityHandle(it)
            Prefs.with(mActivity).save(pageParams?.articleId, true)
        }

        // These observers use the fragment as lifecycle owner and call requireView(), so they must
        // only deliver while this fragment has a view.
        viewModel.commentOperationList.observe(this) { commentOperationList ->
            for (list in commentOperationList) {
                // The contains check skips rows already in the list, so an emission that repeats
                // earlier rows does not duplicate them.
                if (!mItems.contains(list)) {
                    mItems.add(list)
                }
            }
            mAdapter?.notifyDataSetChanged()
            // Both finish calls stop the load-more and refresh indicators whenever new comment
            // rows arrive.
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout)
                .finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout).finishRefresh()

            // Early return when no jump target applies. Rid 0 with topRid 0 never scrolls; rid 0
            // with a non-zero topRid scrolls only once, because isFromMessage is set true below. A
            // non-zero rid scrolls on every update. A null commentPageParams always takes this
            // return.
            if (commentPageParams == null || (commentPageParams?.rid == 0L
                && (commentPageParams?.topRid == 0L || isFromMessage))
            ) {
                return@observe
            }

            // Ends on the index of the last NewsDetailItem.Comment entry. If there is none, it
            // stays 0 and the scroll goes to the top. For example, with a comment entry only at
            // index 9, the list scrolls so index 9 is first.
            var position = 0
            mItems.forEachIndexed { index, any ->
                if (any is NewsDetailItem.Comment) {
                    position = index
                }
            }
            mLinearLayoutManager?.scrollToPositionWithOffset(position, 0)

            // Set after scrolling so that rid 0 with a non-zero topRid does not scroll again on
            // later updates.
            isFromMessage = true
        }

        // Every finish signal turns off load-more, which means paging has ended.
        viewModel.finishLiveData.observe(this) {
            val smartRefresh =
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout)
            smartRefresh.setEnableLoadMore(false)
            // 评论为空时取消footer显示
            if (viewModel.totalCommentNumLiveData.value == 0L) {
                // A null total is not equal to 0L, so the footer is still added in that case.
                return@observe
            }
            // Removing before adding keeps exactly one footer and moves it to the end, after any
            // comment rows appended since.
            if (mItems.contains(footer)) {
                mItems.remove(footer)
            }
            mItems.add(footer)
            mAdapter?.notifyDataSetChanged()
        }

        // Formats the total into the comment-count label and copies it into every comment entry's
        // replyNum. Both displayCommentHandle and the EventBus reply and delete handlers write
        // this LiveData, so the label follows all of them.
        viewModel.totalCommentNumLiveData.observe(this) { totalNum ->
            requireView().findViewById<TextView>(R.id.tv_comment_num)
                .text =
                totalNum.numberToFormatStr(getString(R.string.comment_label))
            // 更新评论总数
            mItems.forEach {
                if (it is NewsDetailItem.Comment) {
                    it.replyNum = totalNum
                }
            }
            mAdapter?.notifyDataSetChanged()
        }

        detailViewModel?.shareDes?.observe(this) {
            shareDes = it
        }

        // Only a true value switches to the error layout; false leaves the current state
        // unchanged.
        detailViewModel?.failed?.observe(this) {
            if (it) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        }

        // Runs during onCreate, so it reads the activity's launch intent. A missing extra or a
        // missing activity leaves it null, and the comment observer then never scrolls.
        commentPageParams =
            activity?.intent?.getSerializableExtra("CommentPageParams") as CommentPageParams?


        detailViewModel?.operationData?.observe(this) { operationData ->
            mItems.add(ListBannerAdData("page_ad"))
            followGuideViewModel?.let {
                if (it.canShow(mActivity)) {
                    mItems.add(it)
                    mAdapter?.notifyDataSetChanged()
                }
            }
            if (operationData.banner.isNotEmpty()) {
                mItems.add(operationData)
                mAdapter?.notifyItemInserted(mItems.size - 1)
            }
            mAdapter?.notifyDataSetChanged()
            // 开启评论时追加评论入口并拉取评论
            val article = currentDetail
            // The comment entry and the comment fetch depend on currentDetail already being set.
            // Both the article's replySwitch and the app config's enableBbsReply must also be
            // true.
            if (article != null && article.replySwitch && AppConfig.appFunctionConfig?.enableBbsReply == true) {
                mItems.add(
                    NewsDetailItem.Comment(
                        if (detailViewModel == null || detailViewModel?.detailViewModel == null || detailViewModel?.detailViewModel?.value == null) {
                            0
                        } else {
                            detailViewModel?.detailViewModel?.value?.replyNum ?: 0
                        }
                    )
                )
                // A non-numeric or missing newsId is sent as 0. Both rid and topRid may be null
                // when no comment params came with the intent.
                viewModel.fetchCommentListOperation(
                    currentDetail?.newsId?.toLongOrNull() ?: 0,
                    commentPageParams?.rid, commentPageParams?.topRid
                )
            }
        }
    }

    /**
     * Shows or hides the avatar, name and attention button together. ivFollowIcon is handled
     * separately by displayCommunityHandle.
     */
    private fun displayAttention(display: Boolean) {
        val visible = if (display) View.VISIBLE else View.GONE
        authorAvatar?.visibility = visible
        authorName?.visibility = visible
        authorAttention?.visibility = visible
    }

    /**
     * 是否显示评论处理
     */
    private fun displayCommentHandle(it: NewsDetailViewModel) {
        // Scrolls to the last comment entry, using the same search as the jump in the comment
        // observer. It goes to position 0 when there is no entry.
        requireView().findViewById<LinearLayout>(R.id.ll_comment_item).setOnClickListener {
            // 跳转到评论部分
            var position = 0
            mItems.forEachIndexed { index, any ->
                if (any is NewsDetailItem.Comment) {
                    position = index
                }
            }
            mLinearLayoutManager?.scrollToPositionWithOffset(position, 0)
        }
        // The input view posts against this tid, which is 0 when newsId is not numeric.
        requireView().findViewById<CommentInputView>(R.id.comment_view).tid =
            it.newsId.toLongOrNull() ?: 0

        // Only REPLY items are inserted, directly after the last comment entry; with no entry they
        // land at index 1. The item is then posted on EventBus, so subscribers for its type also
        // see it, for example onAddOrDeleteReply when it is a CommentModel.CommentItem.
        requireView().findViewById<CommentInputView>(R.id.comment_view).invoke = { item ->
            // 添加到item列表
            val pass = item.commentType == CommentType.REPLY
            if (pass) {
                var position = 0
                mItems.forEachIndexed { index, any ->
                    if (any is NewsDetailItem.Comment) {
                        position = index
                    }
                }
                mItems.add(position + 1, item)
                mAdapter?.notifyDataSetChanged()
                // 广播新增的回复
                EventBus.getDefault().post(item)
            }
        }
        // 控制部分评论显示
        if (it.replySwitch && AppConfig.appFunctionConfig?.enableBbsReply == true) {
            // Reply-enabled articles show the input and the right panel and hide new_ll; other
            // articles do the reverse. Both branches seed the total count, which updates the label
            // through its observer.
            requireView().findViewById<CommentInputView>(R.id.comment_view).visible()
            requireView().findViewById<LinearLayout>(R.id.ll_right).visible()
            requireView().findViewById<LinearLayout>(R.id.new_ll).gone()
            viewModel.totalCommentNumLiveData.value = it.replyNum
        } else {
            requireView().findViewById<CommentInputView>(R.id.comment_view).gone()
            requireView().findViewById<LinearLayout>(R.id.ll_right).gone()
            requireView().findViewById<LinearLayout>(R.id.new_ll).visible()
            viewModel.totalCommentNumLiveData.value = it.replyNum
        }
    }

    /**
     * Returns false for a missing account, or for an id that is null or 0. Otherwise the account
     * is valid if either channelAccount or massMedia is non-empty. For example, id 5 with both
     * empty gives false.
     */
    private fun isAccountValid(account: FeedAccount?): Boolean {
        if (account == null || account.id == null || account.id == 0L) {
            return false
        }
        return !account.channelAccount.isNullOrEmpty() ||
                !account.massMedia.isNullOrEmpty()
    }

    /**
     * 作者、点赞、收藏显示处理
     */
    private fun displayCommunityHandle(it: NewsDetailViewModel) {
        // Binds author, like and collect views from the detail. The author-place block at the end
        // decides the final visibility of authorAttention, after the branches above have set it.
        val user = it.user
        val account = it.data.account
        if (user != null) {
            displayAttention(true)
            // 头像、name、关注绑定
            authorAvatar?.setOnClickListener {
                // A missing user id opens the home page for id 0.
                CommunityUserHomeActivity.start(mActivity, user.id?.toInt() ?: 0)
            }
            authorAvatar?.setImageUrl(user.avatar ?: "")
            authorName?.run {
                // The nickname is limited to 6 characters by setMaxLengthText.
                setMaxLengthText(user.nickname ?: "", 6)
            }

            authorAttention?.currentPage =
                getPageReportParams()?.current_page ?: ""


            // Users who cannot be followed get their attention button and follow icon hidden.
            if (user.canAttention()) {
                authorAttention?.bindUserId(
                    user.id,
                    user.type?.toString()
                )

                authorAttention?.setStatus(it.user?.userRelation ?: 0)

                // Keeps the follow icon in step with later status changes. The assignment below
                // sets its initial state from userRelation, with 0 when it is missing.
                authorAttention?.onChange = { status, change ->
                    if (CommunityAttentionType.isAttention(status)) {
                        ivFollowIcon?.visibility = View.VISIBLE
                    } else {
                        ivFollowIcon?.visibility = View.GONE
                    }
                }
                ivFollowIcon?.visibility =
                    if (CommunityAttentionType.isAttention(it.user?.userRelation ?: 0)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                authorAttention?.visibility = View.GONE
                ivFollowIcon?.visibility = View.GONE
            }
        } else {
            displayAttention(false)
        }

        // Seeds the view with the liked state and count. The callback reports a like only when
        // action is true, and it reads currentDetail as a FeedBean.
        feedLike?.run {
            setStatus(it.liked, it.like_num)
            bindNewsId(it.newsId)

            onChange = { liked, likeNum, action ->
                currentDetail
                    ?.let {
                        if (action) {
                            reportLikeArticleEvent(it as FeedBean, liked)
                        }
                    }
            }
        }

        // A second like view with its own liked and unliked count colors. It is bound to the same
        // news id and report path as feedLike.
        requireView().findViewById<FeedLikeNewsDetailView>(R.id.new_feed_like).apply {
            likedNumTextColorRes = R.color.news_like_follow_font_color
            unLikedNumTextColorRes = R.color.news_not_like_follow_font_color
            setStatus(it.liked, it.like_num)
            bindNewsId(it.newsId)

            onChange = { liked, likeNum, action ->
                currentDetail
                    ?.let {
                        if (action) {
                            reportLikeArticleEvent(it as FeedBean, liked)
                        }
                    }
            }
        }

        // Unlike the like callbacks, the collect callbacks write collected and collect_num back
        // into currentDetail before reporting, so the stored detail keeps the latest collect
        // state.
        feedCollect?.run {
            setStatus(it.collected, it.collect_num)
            bindNewsId(it.newsId)
            onChange = { collected, collectNum, action ->
                currentDetail
                    ?.let {
                        it.collected = collected
                        it.collect_num = collectNum
                        if (action) {
                            reportCollectionEvent(it as FeedBean, collected)
                        }
                    }
            }
        }

        // The second collect view repeats the write-back and reporting of feedCollect, with its
        // own count colors.
        requireView().findViewById<FeedCollectNewsDetailView>(R.id.new_feed_collect).apply {
            collectedNumTextColorRes = R.color.news_like_follow_font_color
            unCollectedNumTextColorRes = R.color.news_not_like_follow_font_color
            setStatus(it.collected, it.collect_num)
            bindNewsId(it.newsId)
            onChange = { collected, collectNum, action ->
                currentDetail
                    ?.let {
                        it.collected = collected
                        it.collect_num = collectNum
                        if (action) {
                            reportCollectionEvent(it as FeedBean, collected)
                        }
                    }
            }
        }

        // A valid media account hides both author_place and the attention button. Otherwise
        // author_place follows whether a user exists, and the button is shown only when that user
        // canAttention. For example, with a user, a followable account and an invalid media
        // account, both are visible.
        val hasMedia = isAccountValid(account)
        val authorPlace = view?.findViewById<View>(R.id.author_place)
        if (hasMedia) {
            authorPlace?.visibility = View.GONE
            authorAttention?.visibility = View.GONE
        } else {
            authorPlace?.visibility = if (user != null) View.VISIBLE else View.GONE
            if (user != null && user.canAttention()) {
                authorAttention?.visibility = View.VISIBLE
            } else {
                authorAttention?.visibility = View.GONE
            }
        }
    }

    /**
     * A nullable flag backing ActiveAble, which starts as false.
     */
    private var isCurrentActive: Boolean? = false
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    /**
     * The player resumes only when its binder is attached to a parent.
     */
    override fun onActive() {
        super<ActiveAble>.onActive()
        if (playerBinder?.parent != null) {
            playerBinder?.player?.play()
        }
    }

    override fun inActive() {
        super<ActiveAble>.inActive()
        if (playerBinder?.parent != null) {
            playerBinder?.player?.pause()
        }
    }

    /**
     * Drops the back callback and then stops and releases the player, if there is one.
     */
    override fun onDestroy() {
        super.onDestroy()
        backCallBack.remove()
        playerBinder?.player?.stop()
        playerBinder?.player?.onRelease()
    }

    /**
     * Runs from onViewCreated, so requireView() and the view parameter refer to the same root
     * here. The back button goes through onBackPressed, which lets a registered backCallBack take
     * the press first.
     */
    private fun initTitle(view: View) {
        requireView().findViewById<FrameLayout>(R.id.switch_mode_button).setOnClickListener {
            switchMode()
        }
        feedLike = view.findViewById(R.id.feed_like)
        feedCollect = view.findViewById(R.id.feed_collect)
        authorAttention = view.findViewById(R.id.author_attention)
        authorAvatar = view.findViewById(com.midavel.account.R.id.author_avatar)
        authorName = view.findViewById(R.id.author_name)
        ivFollowIcon = view.findViewById(R.id.iv_follow_icon)

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            (mActivity as? Activity)?.onBackPressed()
        }
        // Sharing only works inside NewsDetailActivity; any other host ignores the tap.
        view.findViewById<ImageView>(R.id.title_bar_share).setOnClickListener {
            (mActivity as? NewsDetailActivity)?.shareNews(currentDetail, shareDes)
        }
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_latest_detail
    }

    /**
     * initTitle caches the header views, and bindAdapter registers every binder before initView
     * attaches the adapter to the RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitle(view)

        bindAdapter()
        initView()
    }

    private fun initView() {
        mLinearLayoutManager = SnappyLinearLayoutManager(mActivity)
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).layoutManager =
            mLinearLayoutManager
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).adapter =
            mAdapter
        // A 10 dp bottom padding with clipToPadding off lets the last row scroll clear of the
        // padding instead of being clipped.
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target)
            .setPadding(0, 0, 0, DensityUtil.dp2px(mActivity, 10))
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).clipToPadding = false
        // Without an item animator, the frequent notifyDataSetChanged calls redraw rows directly.
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).itemAnimator = null
        // Load-more is on and pull-to-refresh is off. Each load-more asks the comment model for
        // the next page, and the finish observer turns it off when paging ends.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout)
            .setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_load_layout)
            .setOnLoadMoreListener {
                // 加载更多
                viewModel.loadMore()
            }
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).addItemDecoration(
            object : RecyclerView.ItemDecoration() {
            },
        )

        // Tapping the placeholder shows progress and fetches the detail again by article id.
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(v: View, state: Int) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                        ?.setMode(ContentStateLayout.PROGRESS)
                    detailViewModel?.fetchDetail(pageParams?.articleId)
                }
            })

        helper =
            RecyclerListPlayHelper(requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target))
        // The host activity must contain flow_media_view as a FlowMedia2, which is then tied to
        // this list's scrolling.
        mFlowMedia = activity?.findViewById<View>(R.id.flow_media_view) as FlowMedia2
        mFlowMedia?.needStopScrollPlay(true)
        mFlowMedia?.setRelatedRecyclerView(requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target))
    }

    /**
     * Clears the exposure tags so items can report again, activates the list helper, sends a
     * browse report when the detail is known, and calls onOpen.
     */
    override fun onResume(isFirstResume: Boolean) {
        super.onResume(isFirstResume)
        clearExposureTags()

        helper?.setActive(true)
        currentDetail?.let {
            reportBrowseArticleEvent(it as FeedBean, calculateArticleLength())
        }
        onOpen()
    }

    /**
     * Sends the exit report with outTime(), the article's duration and the current text length.
     */
    override fun onPause() {
        super.onPause()
        helper?.setActive(false)

        currentDetail?.let {
            reportBrowseArticleExitEvent(
                it as FeedBean,
                outTime(),
                it.duration,
                calculateArticleLength()
            )
        }
    }

    /**
     * Sums the info length of every TextContent entry. For example, two text blocks of 120 and 80
     * characters give 200. Non-text entries add nothing, and an empty list gives 0.
     */
    private fun calculateArticleLength(): Int {
        return mItems.count {
            it is NewsDetailItem.TextContent
        }.run {
            mItems.filterIndexed { index, _ ->
                mItems[index] is NewsDetailItem.TextContent
            }.map {
                val textContent = (it as NewsDetailItem.TextContent)
                textContent.info.length
            }.sum()
        }
    }

    /**
     * The removal is posted to the RecyclerView's queue. It finds the ad by index and does nothing
     * if the ad is no longer in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdRemoveFromList(adHandled: EventAdHandleRemovedFromList) {
        mAdapter?.items?.let { items ->
            requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).post {
                items.indexOf(adHandled.data).takeIf { it != -1 }
                    ?.let {
                        (items as MutableCollection<Any?>).remove(adHandled.data)
                        mAdapter?.notifyItemRemoved(it)
                    }
            }
        }
    }

    /**
     * Maps every item class that can appear in mItems to its binder; an item with an unregistered
     * class cannot be rendered.
     */
    private fun bindAdapter() {
        mAdapter?.register(
            NewsDetailItem.Header::class.java,
            NewsDetailHeaderItemBinder()
        )
        // Collects url0 from all image entries in list order. An unknown URL opens at index 0. The
        // fourth argument is 1-based, so a tap on the third image gives initPos 2 and "3".
        mAdapter?.register(
            NewsDetailItem.ImageContent::class.java,
            NewsDetailImgItemBinder { imageUrl, activityOptions ->
                val urls = mItems.filterIsInstance<NewsDetailItem.ImageContent>()
                    .map { it.url0 }
                var initPos = urls.indexOf(imageUrl)
                if (initPos == -1) {
                    initPos = 0
                }
                SingleImgPreviewActivity.jumpto(
                    context,
                    "page_newsDetail",
                    "news_photo",
                    (initPos + 1).toString(), //从1起始
                    false,
                    ArrayList(urls),
                    initPos,
                    currentDetail?.data?.atype ?: 0,
                    shareDes ?: "资讯分享",
                    currentDetail?.data?.thumbnail ?: "",
                    currentDetail?.data?.newsId ?: "",
                    currentDetail?.data?.title ?: "",
                    if ((currentDetail?.data?.account?.id ?: 0) > 0)
                        currentDetail?.data?.account else null,
                    null,
                    currentDetail?.data?.liked ?: false,
                    currentDetail?.data?.like_num ?: 0L,
                    activityOptions,
                )

            }
        )
        mAdapter?.register(
            NewsDetailItem.TextContent::class.java,
            NewsDetailTextItemBinder()
        )
        mAdapter?.register(
            NewsDetailItem.RichContent::class.java,
            NewsDetailRichTextItemBinder()
        )
        mAdapter?.register(
            NewsDetailItem.AccountContent::class.java,
            NewsDetailAccountBinder()
        )
        mAdapter?.register(
            NewsDetailItem.VideoContent::class.java,
            NewsDetailVideoItemBinderOld()
        )
        mAdapter?.register(
            NewsDetailItem.LinkContent::class.java,
            NewsDetailLinkItemBinder()
        )
        mAdapter?.register(
            NewsDetailItem.NewsContent::class.java,
            NewsDetailNewsItemBinder()
        )
        mAdapter?.register(
            OperationBannerData::class.java, OperationBannerBinder()
        )

        mAdapter?.register(
            NewsDetailItem.Comment::class.java,
            NewsDetailCommentItemBinder()
        )

        // The binder's callback removes the follow guide after 100 ms, notifying the single
        // removed index. It skips the removal when the model is no longer in the list, and any
        // exception is printed rather than thrown.
        mAdapter?.register(
            FollowGuideViewModel::class.java,
            FollowGuideViewBinder(this) {
                mRootView?.postDelayed({
                    try {
                        followGuideViewModel?.let { model ->
                            val index = mItems.indexOf(model)
                            if (index != -1) {
                                mItems.remove(model)
                                mAdapter?.notifyItemRemoved(index)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 100)

            }
        )
        mAdapter?.register(CommentFooter::class.java, CommentListFooterBinder())
        mAdapter?.register(
            ListBannerAdData::class.java,
            ListBannerAdBinder()
        )
        mAdapter?.register(
            CommentModel.CommentItem::class.java, MainCommentBinder({
                when (it.commentType) {
                    CommentType.DELETE -> {
                        val item = mAdapter?.items?.firstOrNull { any ->
                            any is CommentModel.CommentItem && any.rid == it.rid
                        } as CommentModel.CommentItem?
                        item?.let { target ->
                            mAdapter?.items?.let { items ->
                                (items as MutableCollection<Any?>).remove(target)
                            }
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                    // A row with likeStatus 0 becomes 1 with likes plus one; any other status
                    // becomes 0 with likes minus one. For example, 4 likes and status 0 gives 5
                    // and 1.
                    CommentType.LIKE -> {
                        val item = mAdapter?.items?.firstOrNull { any ->
                            any is CommentModel.CommentItem && any.rid == it.rid
                        } as CommentModel.CommentItem?
                        if (item != null && item.likeStatus == 0) {
                            item.likeStatus = 1
                            item.likes = item.likes?.plus(1)
                        } else {
                            item?.likeStatus = 0
                            item?.likes = item?.likes?.minus(1)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    // Appends the reply to the second-level rows of every comment whose rid equals
                    // the reply's parentRid. Comments without a secList are skipped.
                    CommentType.REPLY -> {
                        // 回复追加到对应父评论的二级列表
                        mItems.forEach { any ->
                            if (any is CommentModel.CommentItem && any.rid == it.parentRid) {
                                any.secList?.rows?.add(it)
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    else -> {}
                }
            }, viewModel)
        )
        mAdapter?.bindListener(object : OnItemEventListener {
            override fun onExpose(exposeData: Any) {
                if (exposeData is OperationItemData) {
                    // Operation items report their exposure once per hash code until the tags are
                    // cleared.
                    if (checkCanExposure(exposeData.hashCode().toString())) {
                        exposeData.reportExposure("page_newsDetail")
                    }
                }
                if (exposeData is GuideFollowData) {
                    // isExposure marks the card, so later exposures of it are skipped. A missing
                    // team abbreviation or player code yields an empty list for that field.
                    if (!exposeData.isExposure) {
                        val event =
                            ReportEvent.FollowGuidanceExposureEvent().apply {
                                exposure_type = "card"
                                exposure_page = "page_newsDetail"
                                val teamAbbr = exposeData.item?.team?.Abbr ?: ""
                                val playerCode = exposeData.item?.player?.Code ?: ""
                                team_list = if (teamAbbr.isEmpty())
                                    emptyList()
                                else
                                    listOf(teamAbbr)
                                player_list = if (playerCode.isEmpty())
                                    emptyList()
                                else listOf(playerCode)
                            }
                        exposeData.isExposure = true
                    }
                }

            }

            // Like and collect events from list rows are reported only for FeedBean payloads and
            // are always marked handled.
            override fun onFavorite(isFav: Boolean, feed: Any?): Boolean {
                if (feed is FeedBean) {
                    reportLikeArticleEvent(feed, isFav)
                }
                return true
            }

            override fun onCollected(feed: Any?, isFav: Boolean): Boolean {
                if (feed is FeedBean) {
                    reportCollectionEvent(feed, isFav)
                }
                return true
            }

            // Operation items report a click and jump. Play-area clicks need a network connection
            // and the flow media view, and return false without the view. Other areas dispatch the
            // article click, returning true even when the data is not a DataTypeViewModel.
            // Anything else returns false.
            override fun onClick(clickData: Any?): Boolean {
                if (clickData is OperationItemData) {
                    clickData.reportClick(currentDetail?.title ?: "")
                    OperationControlManager.jump(
                        clickData, mActivity,
                        (clickData as BaseFeed).toPageReportParams(currentPage = currentDetail?.title ?: "")
                    )
                    return true
                }
                if (clickData is PageNewHomeItemClickEvent) {
                    if (clickData.clickPosition == ItemClickArea.PlayArea) {
                        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                            ToastUtils.showShortToast("暂无网络，视频无法播放！")
                            return true
                        }
                        if (mFlowMedia != null) {
                            mFlowMedia?.let { flowMedia ->
                                val data = Items().apply {
                                    add(clickData.data)
                                }
                                flowMedia.setData(data)
                                flowMedia.onVideoItemClick(clickData.container, 0, false)
                            }
                        } else {
                            return false
                        }
                    } else {
                        val dataViewModel =
                            clickData.data as? DataTypeViewModel ?: return true
                        report_ArticleClick(dataViewModel as FeedBean)
                        ClickDispatcher.dispatchSimpleClick(
                            aType = dataViewModel.atype,
                            activity = mActivity, dataViewModel.recommended, dataViewModel.newsId,
                            (dataViewModel as BaseFeed).toPageReportParams(
                                currentPage = getPageReportParams()?.current_page ?: "",
                                exposureModule = "详情"
                            ),
                            h5Title = dataViewModel.title,
                            h5Url = dataViewModel.h5Url,
                            recommendPosition = dataViewModel.recommendPosition
                        )
                    }

                    return true
                }
                return false
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        // Only a login triggers the refetch; a logout changes nothing.
        if (evt.mIsLogin) {
            // 强制刷新
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.PROGRESS)
            detailViewModel?.fetchDetail(pageParams?.articleId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOrDeleteReply(item: CommentModel.CommentItem) {
        // The tid is compared as a string with the current detail's newsId, so events from other
        // articles are ignored.
        if (item.tid.toString() != detailViewModel?.detailViewModel?.value?.newsId) return
        when (item.commentType) {
            CommentType.REPLY -> {
                // A reply adds one and a delete subtracts one; a null total stays null.
                viewModel.totalCommentNumLiveData.value =
                    viewModel.totalCommentNumLiveData.value?.plus(1)
            }

            CommentType.DELETE -> {
                viewModel.totalCommentNumLiveData.value =
                    viewModel.totalCommentNumLiveData.value?.minus(1)
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
        // The jump, web and report events are handled only when their tid matches this article's
        // newsId.
        if (commentJumpModel.tid != detailViewModel?.detailViewModel?.value?.newsId) return
        context?.let {
            // A missing user id opens the home page for id 0.
            CommunityUserHomeActivity.start(
                it, commentJumpModel.userId?.toInt() ?: 0
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebJumpModel(webJumpModel: WebJumpModel) {
        if (webJumpModel.tid != detailViewModel?.detailViewModel?.value?.newsId) return
        context?.let {
            ClickDispatcher.toHtmlIntent(webJumpModel.url, false, it, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentReport(commentReport: CommentReport) {
        if (commentReport.tid != detailViewModel?.detailViewModel?.value?.newsId) return
        currentDetail?.let {
            report_Comment(it as FeedBean, commentReport)
        }
    }

    /**
     * This is the first-load path, because no fetch starts in onCreate. An empty mItems, including
     * after an empty detail list, triggers a new fetch on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (mItems.isEmpty()) {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.PROGRESS)
            detailViewModel?.fetchDetail(pageParams?.articleId)
        }
    }
}
