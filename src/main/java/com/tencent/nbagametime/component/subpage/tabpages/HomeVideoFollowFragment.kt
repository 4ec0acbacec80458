/*
 * A lazily loaded tab that hosts a paged short-video player for a "FOLLOW" feed and reacts to
 * whether that feed has content. onCreate builds the feed handler, the child pager fragment and
 * one shared player. getDysPagerViewModel creates the view model and subscribes to its dataList,
 * whose non-empty emissions fill pageItems. pageItems is the shared state: its emptiness toggles
 * the empty view, gates refreshes from follow and empty-view events, and picks the throttle
 * interval for the recommended-follow dialog. The destroy callbacks dismiss the dialog, clear
 * pageItems and, in onDestroy, release the player.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.midavel.base.event.EventLoginState
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.video_player_ui.fragment.DYSPagerPlayFragment
import com.midavel.video_player_ui.fragment.DYSPagerViewModelProvider
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.player.SmoothSwitchingPlayControl
import com.midavel.video_player_ui.player.SmoothSwitchingPlayManager
import com.midavel.video_player_ui.player.SmoothSwitchingPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.detail.dys.handle.FeedItemHandle
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.RecommendHomeSingleViewModel
import com.tencent.nbagametime.component.subpage.mixed.ui.RecommendedAttentionDialog
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeAttentionModel
import com.tencent.nbagametime.datatreating.PageReportAble
import com.midavel.video_player_ui.utils.TimeIntervalUtils as TimeIntervalUtil
import com.tencent.nbagametime.nba.manager.login.LoginManager

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeVideoFollowFragment :LazyLoadBaseFragment() ,
    DYSPagerViewModelProvider, SmoothSwitchingPlayControl, PageReportAble {
    companion object {
        @JvmStatic
        fun newInstance() = HomeVideoFollowFragment()
    }

    /**
     * Created once by initVideoPlayer and shared by getPlayer and the feed-catch callback until
     * onDestroy stops and releases it.
     */
    private var mVideoPlayer: IPlayerDelegate? = null
    private var feedHandel: FeedItemHandle? = null
    private var dysPagerPlayFragment: DYSPagerPlayFragment? = null
    private var viewModel: RecommendHomeSingleViewModel? = null
    private var emptyPlaceHolder: View? = null
    private var llFollow: LinearLayout? = null
    /**
     * Gets one entry per non-empty dataList emission, so isEmpty means no content has arrived
     * since the last clear.
     */
    private var pageItems: Items = Items()
    private var dialog: RecommendedAttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a feed is caught, it is wrapped with its newsId as player tag (empty string if
        // null) and handed with the current player to catchCurrentPlayer; nothing happens before
        // the player exists.
        feedHandel = FeedItemHandle(
            requireContext(),
            this
        ) { beCatchFeed ->
            mVideoPlayer?.let { player ->
                val data = SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData()
                data.videoPlayerTag = beCatchFeed.newsId.orEmpty()
                data.data = beCatchFeed
                catchCurrentPlayer(player, data)
                (player as? ShortVideoPlayerDelegate)?.ignorePause = true
            }
        }
        // Built with a VideoRecommend type, the only type getDysPagerViewModel accepts without
        // throwing.
        dysPagerPlayFragment = DYSPagerPlayFragment.newInstance(
            DYSPagerViewModelType.VideoRecommend("", "", "", "3", true))
        initVideoPlayer()
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_home_video_channel

    override fun isSupportTrack(): Boolean = false
    private fun initVideoPlayer(): IPlayerDelegate? {
        // Creates the player only on the first call and returns the same instance after that.
        if (mVideoPlayer == null) {
            mVideoPlayer = SmoothSwitchingPlayManager.createPlayer(requireContext())
        }
        return mVideoPlayer
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ll_follow is looked up inside the R.id.empty container, so the find-more button is part
        // of the empty state.
        llFollow = view.findViewById<View>(R.id.empty).findViewById(R.id.ll_follow)
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(view.context, R.color.white))
            cornerRadius = 4f.dp
        }
        llFollow?.apply {
            background = drawable
        }
        llFollow?.setOnClickListener {
            // The attention page opens and the click is reported only when checkAndLogin returns
            // true.
            if (LoginManager.checkAndLogin(requireContext(), "关注")) {
                FlutterGameDetailActivity.attentionPlayer(requireContext(), false)
                ReportEvent.ButtonClickEvent().apply {
                    this.current_page = "page_videoHome"
                    exposure_module = "followed"
                    button_name = "find_more"
                }.also { event -> DataTreatingManager.reportEvent(event) }
            }
        }
        emptyPlaceHolder = LayoutInflater.from(view.context).inflate(
            R.layout.dy_content_state_follow_empty,
            null,
            false
        )
        // Hides the empty view and refreshes only while nothing is loaded; the dataList observer
        // shows it again if the refresh still brings no items.
        view.findViewById<View>(R.id.empty).setOnClickListener {
            if (viewModel != null && pageItems.isEmpty()) {
                view.findViewById<View>(R.id.empty).gone()
                viewModel?.refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamEvent(userFollowTeamEvent: UserFollowTeamEvent) {
        // A follow change reloads only an empty page, so a populated list is left as it is.
        if (viewModel != null && pageItems.isEmpty()) {
            viewModel?.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEvent(userFollowPlayerEvent: UserFollowPlayerEvent) {
        if (viewModel != null && pageItems.isEmpty()) {
            viewModel?.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        super.onLoginStateChange(evt)
        // Cleared before refresh so the observer judges emptiness from the new login's data alone.
        pageItems.clear()
        viewModel?.apply {
            refresh()
        }
    }

    override fun onFragmentFirstVisible() {
        // The player fragment is attached only on first visibility, which defers loading until the
        // tab is shown.
        addPlayFragment()
    }

    override fun onFragmentResume() {
        dysPagerPlayFragment?.onFragmentResume()
    }

    override fun onFragmentPause() {
        dysPagerPlayFragment?.onFragmentPause()
    }

    private fun addPlayFragment() {
        // The isAdded check avoids a transaction on a detached fragment, and
        // commitNowAllowingStateLoss runs it at once even after state is saved.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.video_container, dysPagerPlayFragment ?: Fragment())
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Each call builds a new view model, adds another dataList observer and runs another dialog
     * check; any other type throws.
     */
    override fun getDysPagerViewModel(type: DYSPagerViewModelType): IDYSPagerViewModel<*>? {
        when (type) {
            is DYSPagerViewModelType.VideoRecommend -> {
                viewModel = RecommendHomeSingleViewModel(
                    "FOLLOW",
                    "",
                    true,
                    type,
                    this,
                    feedHandel,
                    null
                )
                activity?.apply {
                    // This observes with the fragment as lifecycle owner, so updates keep arriving
                    // across view recreation of this fragment.
                    viewModel?.dataList?.observe(this@HomeVideoFollowFragment) { pair ->
                        if(!pair.second.isNullOrEmpty()){
                            pageItems.add(pair.second)
                        }
                        // For example, an emission whose list is empty after a login clear leaves
                        // pageItems empty and shows the empty view, while a later non-empty list
                        // hides it.
                        if (pageItems.isEmpty()) {
                            this@HomeVideoFollowFragment.view?.findViewById<View>(R.id.empty)?.visible()
                        } else {
                            this@HomeVideoFollowFragment.view?.findViewById<View>(R.id.empty)?.gone()
                        }
                    }
                    getHomeAttentionList()
                }
                return viewModel
            }
            else -> throw Exception("无法匹配的ViewMode $type")
        }
    }

    override fun getPlayer(): IPlayerDelegate {
        // initVideoPlayer creates the player on the first call, so callers get the same instance
        // that onDestroy releases.
        return initVideoPlayer()!!
    }

    private fun getHomeAttentionList() {
        // The stored value is the time the dialog was last dismissed; when it is missing it counts
        // as 0, so the elapsed time is huge and the check passes.
        val currentTime = System.currentTimeMillis()
        val outerInterval =
            TimeIntervalUtil.getSPCommon(requireActivity(), "VIDEO_ATTENTION_DIALOG", "VIDOE_ATTENTION_DIALOG_TIME")

        val tempCountTime = if (outerInterval.isNullOrEmpty()) {
            0L
        } else {
            outerInterval.toLong()
        }
        val intervalTime = currentTime - tempCountTime

        // 设置触发间隔时间，根据页面上面是否已经有关注内容来区分
        var interval = 1000 * 60 * 60 * 24 * 7L
        // The intervals are 604,800,000 ms with an empty page and 86,400,000 ms with content. With
        // a dismissal 2 days ago (172,800,000 ms), a page with content goes on to fetch and an
        // empty page returns early.
        if (pageItems.isNotEmpty()) {
            interval = 1000 * 60 * 60 * 24L
        }
        if (intervalTime < interval) {
            return
        }
        // Scoped to the activity, so the model instance is shared with anything else on that
        // activity asking for it.
        val model = ViewModelProvider(requireActivity()).get(HomeAttentionModel::class.java)
        // The observer is tied to the fragment's lifecycle. The dialog == null check stops later
        // emissions from opening a second dialog, and dialog is never reset here, so this fragment
        // instance shows it at most once.
        model.operationBean.observe(this) { dataBean ->
            if (dataBean.isNotEmpty() && dialog == null) {
                dialog = RecommendedAttentionDialog(requireActivity() as ComponentActivity, dataBean.toMutableList())
                // The timestamp is written only on dismiss, so the throttle runs from when the
                // user closes the dialog, not from when it opened.
                dialog?.setOnDismissListener {
                    val currentCountTime = System.currentTimeMillis()
                    TimeIntervalUtil.saveSPCommon(
                        requireContext(),
                        "VIDEO_ATTENTION_DIALOG",
                        "VIDOE_ATTENTION_DIALOG_TIME",
                        currentCountTime.toString()
                    )
                }
                dialog?.show()
            }
        }
        // Fetched after the observer is registered, so the result reaches the dialog logic.
        model.fetchDataForHomeAttention()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        // Cleared with the view, so after the view is recreated the page counts as empty until the
        // observer receives new data.
        pageItems.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        pageItems.clear()
        // The player is stopped and released only here, since it outlives view recreation.
        mVideoPlayer?.stop()
        mVideoPlayer?.onRelease()
    }
}
