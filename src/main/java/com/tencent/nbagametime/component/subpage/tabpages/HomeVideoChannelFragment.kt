/*
 * Hosts the home video channel by nesting a pager play fragment and supplying it with a view model
 * and a shared player. The child fragment and the player are built in onCreate. The child is
 * attached only on the first visible callback, and later resume and pause callbacks are forwarded
 * to it. The child obtains its view model and player back through the provider and play-control
 * overrides, and the player is stopped and released in onDestroy.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.midavel.video_player_ui.fragment.DYSPagerPlayFragment
import com.midavel.video_player_ui.fragment.DYSPagerViewModelProvider
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.player.SmoothSwitchingPlayControl
import com.midavel.video_player_ui.player.SmoothSwitchingPlayManager
import com.midavel.video_player_ui.player.SmoothSwitchingPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.handle.FeedItemHandle
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.RecommendHomeSingleViewModel
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.AppConfig
import kotlin.jvm.JvmStatic

//首页-视频频道
class HomeVideoChannelFragment : LazyLoadBaseFragment(), DYSPagerViewModelProvider, SmoothSwitchingPlayControl,
        PageReportAble {
    /**
     * Single player instance, created lazily, handed out by getPlayer and released in onDestroy.
     */
    private var mVideoPlayer: IPlayerDelegate? = null
    private var feedHandel: FeedItemHandle? = null
    private var dysPagerPlayFragment: DYSPagerPlayFragment? = null
    
    override fun generateLayoutRes(): Int = R.layout.fragment_home_video_channel
    
    companion object {
        @JvmStatic
        fun newInstance() = HomeVideoChannelFragment()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a feed item is caught, the current player is handed over, tagged with the item's
        // newsId (an empty tag if newsId is null) and carrying the item as data; a
        // ShortVideoPlayerDelegate is also set to ignore pause.
        feedHandel = FeedItemHandle(requireContext(), this, { beCatchFeed ->
            mVideoPlayer?.let {
                catchCurrentPlayer(it, SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData().apply {
                    videoPlayerTag = beCatchFeed.newsId ?: ""
                    data = beCatchFeed
                })
                
                if (it is ShortVideoPlayerDelegate) {
                    it.ignorePause = true
                }
            }
        })
        
        // Created here but attached to the layout only in onFragmentFirstVisible.
        dysPagerPlayFragment = DYSPagerPlayFragment.newInstance(
                DYSPagerViewModelType.VideoRecommend("", "", "", "3", true)
        )
        
        // Builds the player up front, so a later getPlayer call returns this same instance.
        initVideoPlayer()
    }
    
    private fun initVideoPlayer(): IPlayerDelegate? {
        // The null check makes repeated calls reuse one player rather than create another.
        if (mVideoPlayer == null) {
            mVideoPlayer = SmoothSwitchingPlayManager.createPlayer(requireContext())
        }
        return mVideoPlayer
    }
    
    override fun onFragmentFirstVisible() {
        addPlayFragment()
    }
    
    override fun onFragmentResume() {
        dysPagerPlayFragment?.onFragmentResume()
    }
    
    override fun onFragmentPause() {
        dysPagerPlayFragment?.onFragmentPause()
    }
    
    private fun addPlayFragment() {
        // Skips the transaction when detached; commitNow runs it synchronously, and an empty
        // Fragment is added if the child is null.
        if (isAdded) {
            childFragmentManager.beginTransaction().add(R.id.video_container, dysPagerPlayFragment ?: Fragment())
                    .commitNowAllowingStateLoss()
        }
        
    }
    
    override fun isSupportTrack(): Boolean {
        return false
    }
    
    override fun getDysPagerViewModel(type: DYSPagerViewModelType): IDYSPagerViewModel<*>? {
        // The "type" argument picks the feed: "1" gives "VIDEO", false and preRecommendData, while
        // any other value or no arguments gives "CLASSIC", true and preClassicData.
        return if (type is DYSPagerViewModelType.VideoRecommend) {
            RecommendHomeSingleViewModel(
                if (arguments?.getString("type") == "1") "VIDEO" else "CLASSIC",
                "",
                arguments?.getString("type") != "1",
                type,
                this,
                feedHandel,
                if (arguments?.getString("type") == "1") AppConfig.preRecommendData else AppConfig.preClassicData
            )
        } else {
            // Only VideoRecommend is served; every other type throws.
            throw  Exception("无法匹配的ViewMode $type")
        }
        
    }
    
    override fun getPlayer(): IPlayerDelegate {
        // Relies on initVideoPlayer returning the stored player, creating it first if needed.
        return initVideoPlayer()!!
    }
    
    /**
     * 退出时停止播放并释放播放器
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops playback before releasing the player.
        mVideoPlayer?.stop()
        mVideoPlayer?.onRelease()
    }
    
    
}
