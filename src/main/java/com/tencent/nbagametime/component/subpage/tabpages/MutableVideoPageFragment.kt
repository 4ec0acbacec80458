/*
 * Hosts a video-collection pager inside a lazily loaded tab and owns the one video player it uses.
 * onCreate reads the tab menu and entrance position from the arguments. Only a Collection entrance
 * gets a child DYSPagerPlayFragment. onCreate also sets up the player, reusing a cached one when a
 * sub-article id is given. The child fragment is attached on first visibility and gets
 * resume/pause calls forwarded. It asks this class for its view model through
 * getDysPagerViewModel, which passes along the feed carried by the player. The player is stopped
 * and released in onDestroy.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.utils.dp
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
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.dys.handle.FeedItemHandle
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.CollectionVideoViewModel
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.utils.StatusBarUtils

class MutableVideoPageFragment : LazyLoadBaseFragment(), DYSPagerViewModelProvider, SmoothSwitchingPlayControl, PageReportAble {
    companion object {
        @JvmStatic
        fun newInstance() = MutableVideoPageFragment()
        const val BACKGROUND_IMAGES = "backgroundImages"
    }

    private var tab: HomeCommonMenu? = null
    private var dysPagerPlayFragment: DYSPagerPlayFragment? = null
    private var entrancePosition: DysDetailEntrancePosition? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tab may stay null; the string building below uses tab?.name.toString(), which yields
        // "null" when tab or its name is null, so tab codes then read "video_null".
        tab = arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu

        // Hand the current player over to the feed that gets caught
        feedHandel = FeedItemHandle(requireContext(), this) { beCatchFeed ->
            mVideoPlayer?.let { player ->
                SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData().let {
                    // A null newsId falls back to an empty tag string.
                    it.videoPlayerTag = beCatchFeed.newsId ?: ""
                    it.data = beCatchFeed
                    catchCurrentPlayer(player, it)
                }
                (player as? ShortVideoPlayerDelegate)?.ignorePause = true
            }
        }
        // Any other or missing entrance leaves dysPagerPlayFragment null, so addPlayFragment later
        // adds a plain empty Fragment.
        arguments?.getSerializable("DysDetailEntrancePosition")?.let {
            entrancePosition = it as? DysDetailEntrancePosition
            when(entrancePosition) {
                is DysDetailEntrancePosition.Collection -> {
                    val feedId = (entrancePosition as DysDetailEntrancePosition.Collection).aType.orEmpty()
                    val subId = (entrancePosition as DysDetailEntrancePosition.Collection).subArticleId.orEmpty()
                    val articleId = (entrancePosition as DysDetailEntrancePosition.Collection).articleId.orEmpty()
                    val tabName = tab?.name.toString()
                    val tabCode = "video_" + tab?.name.toString()
                    // Arguments go in by position: articleId, aType as feedId, subArticleId, true,
                    // the tab name and the "video_" tab code.
                    dysPagerPlayFragment = DYSPagerPlayFragment.newInstance(DYSPagerViewModelType.VideoCollection(articleId, feedId, subId, true, tabName, tabCode))
                }
                else -> {}
            }
        }
        // Must run after entrancePosition is set, because initVideoPlayer reads it to look up a
        // cached player; called earlier, it would always create a new one.
        initVideoPlayer()
    }

    /**
     * Set in onCreate and handed to CollectionVideoViewModel; still null if a view model were
     * requested before onCreate.
     */
    private var feedHandel : FeedItemHandle? = null

    /**
     * Hides the top background in landscape and shows it in any other orientation; requireView
     * throws if the view does not exist yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<ImageView>(R.id.iv_top_bg).gone()
        } else {
            requireView().findViewById<ImageView>(R.id.iv_top_bg).visible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = requireView().findViewById<ImageView>(R.id.iv_top_bg)?.layoutParams
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.run {
            // Height is two 46.dp blocks plus the current status bar height, so the background
            // also covers the area under the status bar.
            height = 46.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
        }
        requireView().findViewById<ImageView>(R.id.iv_top_bg).layoutParams = params
        context?.let { context ->
            val url = arguments?.getString(BACKGROUND_IMAGES)
            // A null or empty URL gets the transparent drawable; otherwise the image loads through
            // ShipAuthKeyGlideUrl and falls back to the same drawable on error.
            if (url.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_top_bg).background = ContextCompat.getDrawable(context, R.drawable.bg_transparent)
            } else {
                Glide.with(context)
                    .load(ShipAuthKeyGlideUrl(url))
                    .error(R.drawable.bg_transparent)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The loaded drawable is set as the view background, not as its image
                            // source.
                            view?.findViewById<ImageView>(R.id.iv_top_bg)?.background =
                                resource
                        }

                        // Nothing is cleared here, so the last background stays in place when
                        // Glide releases the request.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }

    }

    /**
     * Goes through initVideoPlayer so every call returns the same instance, creating it if needed.
     */
    override fun getPlayer(): IPlayerDelegate = initVideoPlayer()!!

    /**
     * Builds the player only once: a cache hit keyed by subArticleId wins, else a new player is
     * created.
     */
    private fun initVideoPlayer(): IPlayerDelegate? {
        if (mVideoPlayer == null) {
            var player:IPlayerDelegate? = null
            if ((entrancePosition is DysDetailEntrancePosition.Collection) && ((entrancePosition as DysDetailEntrancePosition.Collection).subArticleId.isNullOrEmpty().not())) {
                val data = (entrancePosition as DysDetailEntrancePosition.Collection).subArticleId
                player = SmoothSwitchingPlayManager.getCachePlayer(data ?: "")
            }
            // A cached player is reconfigured with this context; if there is no cache hit, or
            // configPlayer gives null, a new player is created.
            mVideoPlayer = player?.configPlayer(requireContext()) ?: SmoothSwitchingPlayManager.createPlayer(requireContext())
        }
        return mVideoPlayer
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_mutable_video_group
    }

    /**
     * Shared by getPlayer, the feed handover, the view model and onDestroy.
     */
    private var mVideoPlayer: IPlayerDelegate? = null

    /**
     * The child pager is attached only when the tab first becomes visible, not when the view is
     * created.
     */
    override fun onFragmentFirstVisible() {
        addPlayFragment()
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun onFragmentResume() {
        dysPagerPlayFragment?.onFragmentResume()
        // The tracking key is built the same way as the tabCode passed to the pager.
        trackAppStart("video_" + tab?.name.toString())
    }

    override fun onFragmentPause() {
        dysPagerPlayFragment?.onFragmentPause()
        trackAppEnd("video_" + tab?.name.toString())
    }

    private fun addPlayFragment() {
        if (isAdded) {
            // The isAdded guard avoids using childFragmentManager while detached; the commit runs
            // at once and is allowed even after state has been saved.
            childFragmentManager.beginTransaction().add(R.id.video_container, dysPagerPlayFragment ?: Fragment()).commitNowAllowingStateLoss()
        }
    }

    /**
     * Only VideoCollection is handled; any other type throws with a message naming it.
     */
    override fun getDysPagerViewModel(type: DYSPagerViewModelType): IDYSPagerViewModel<*> {
        return when(type) {
            is DYSPagerViewModelType.VideoCollection -> {
                // The feed the player already carries is passed in so the view model can start
                // from the handed-over item.
                CollectionVideoViewModel(type, this, feedHandel,getSmoothSwitchingPlayerFeed())
            }
            else -> throw Exception("无法匹配的ViewMode $type")
        }
    }

    private fun getSmoothSwitchingPlayerFeed(): RecommendFeed? {
        // Null unless the player is a SmoothSwitchingPlayerDelegate whose target data holds a
        // RecommendFeed.
        return (mVideoPlayer as? SmoothSwitchingPlayerDelegate?)?.targetData?.data as? RecommendFeed
    }
    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before it is released.
        mVideoPlayer?.stop()
        mVideoPlayer?.onRelease()
    }
}
