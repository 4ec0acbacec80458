/*
 * Home feed list fragment that extends the mixed-list base and also handles websocket pushes. It
 * does this by forwarding each WebSocketPushEventConsumer member to the interface's default
 * implementation. instance() supplies the tab arguments. A BannerItemPlayBinder created in
 * onCreate is shared with the section pool built in getTypePool, and its player is stopped in
 * onStop. Resume and pause set mIsFragmentVisible, which canDealPush returns, and register or
 * unregister the push page. On resume, pending pushes are checked after a two-second delay. An
 * EventBus RecommendChangeEvent triggers a view model refresh.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.event.RecommendChangeEvent
import com.midavel.base.utils.dp
import com.midavel.mobile_push.bean.PushSocketData
import com.midavel.mobile_push.websocket.SocketPushEvent
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.jalmetec.function.flowmedia.FlowMedia2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.sectionpool.HomeSectionPool
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.protocol.push.SnackBarControl
import com.tencent.nbagametime.protocol.push.WebSocketPushEventConsumer
import com.tencent.nbagametime.ui.helper.mixed.MixedRecyclerDecorationHelper
import com.tencent.nbagametime.utils.StatusBarUtils

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypePool

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMixedListFragment : VMMixedListFragment(), WebSocketPushEventConsumer {

    /**
     * Status bar height plus 10, set in onViewCreated and used as the player's top margin; it
     * stays 0 if configPlayerWithTab runs before the view exists.
     */
    private var homeStatusBarH = 0
    /**
     * Assigned in onCreate; onStop and getTypePool read it, so both must run after onCreate.
     */
    private lateinit var playerBinder: BannerItemPlayBinder

    override var snackBarDisposable: SnackBarControl? = null
    override var themeContextWrapper: Context? = null

    /**
     * These overrides only delegate to the WebSocketPushEventConsumer defaults; the qualified
     * super picks the interface implementation.
     */
    override fun binEvent() {
        super<WebSocketPushEventConsumer>.binEvent()
    }

    override fun checkOrDealPush() {
        super<WebSocketPushEventConsumer>.checkOrDealPush()
    }

    override fun jump(context: Context, url: String) {
        super<WebSocketPushEventConsumer>.jump(context, url)
    }

    /**
     * The annotation sits on this override so EventBus registers it here, and ThreadMode.MAIN
     * delivers pushes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onPushEventArrive(event: SocketPushEvent) {
        super<WebSocketPushEventConsumer>.onPushEventArrive(event)
    }

    override fun setPushPage() {
        super<WebSocketPushEventConsumer>.setPushPage()
    }

    override fun showDialog(context: Context, data: PushSocketData) {
        super<WebSocketPushEventConsumer>.showDialog(context, data)
    }

    override fun showSnakeViewWithMessage(context: Context, data: PushSocketData, type: Int) {
        super<WebSocketPushEventConsumer>.showSnakeViewWithMessage(context, data, type)
    }

    override fun unSetPushPage() {
        super<WebSocketPushEventConsumer>.unSetPushPage()
    }

    companion object {

        @JvmStatic
        fun instance(): HomeMixedListFragment {
            // The arguments carry a TabBean under PAGE_TAB_DATA, with pageType "home" and
            // requestColumn "1002".
            val tabBean = TabBean()
            val bundle = Bundle()
            tabBean.pageType = "home"
            tabBean.requestColumn = "1002"
            tabBean.name = "首页"
            bundle.putSerializable("PAGE_TAB_DATA", tabBean)
            return HomeMixedListFragment().also {
                it.arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so playerBinder is already set for anything the base class
        // does during that call.
        playerBinder = BannerItemPlayBinder(mActivity)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (mActivity as? FragmentActivity)?.let {
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: a status bar height of 60 gives a player top margin of 70.
        homeStatusBarH = StatusBarUtils.currentStatusBarHeight(mActivity) + 10
        val layoutParams = requireView().findViewById<ImageView>(R.id.iv_top_bg).layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The top background is 46 + 60 + 46 = 152dp plus the status bar, which is 20dp taller
        // than the tab offset used in HomeHotNewsParentFragment.
        layoutParams.height = 46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
        requireView().findViewById<ImageView>(R.id.iv_top_bg).layoutParams = layoutParams
    }

    /**
     * The player works in mixed-list mode, with no appbar tracking and no auto-advance in
     * fullscreen. The list is not scrolled to the top when playback starts, and the player sits
     * homeStatusBarH below the top.
     */
    override fun configPlayerWithTab(player: FlowMedia2) {
        player.setIsMixList(true)
        player.needStopScrollPlay(true)
        isScrollTopWhenPlay = false
        player.enableAppbarListener(false)
        player.setMarginTop(homeStatusBarH)
        player.autoPlayNextInFullScreen(false)
    }

    override fun getTypePool(
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool {
        return HomeSectionPool(mActivity, this, playerBinder)
            .getSectionPool(context, recyclerView)
    }

    override fun setRecyclerLayoutManager(recyclerView: RecyclerView, items: Items) {
        // Items are laid out in a staggered grid built from the current item list.
        MixedRecyclerDecorationHelper.bindStaggeredGridLayoutManager(recyclerView, items)
    }

    override fun isShareRecyclerPool(): Boolean {
        return false
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped only when it is running, so stopping the fragment leaves an idle
        // player alone.
        if (playerBinder.player.isPlaying()) playerBinder.player.stop()
    }

    @Subscribe
    fun onRecommendChange(event: RecommendChangeEvent) {
        viewModel?.refresh(false)
    }

    /**
     * mIsFragmentVisible is set before setPushPage and the delayed check, so canDealPush already
     * returns true. The check runs 2000 ms later, and only when mRootView exists.
     */
    override fun onFragmentResume() {
        trackAppStart("page_home")
        mIsFragmentVisible = true
        setPushPage()
        mRootView?.postDelayed({ checkOrDealPush() }, 2000)
        DialogOrderManager.triggerDialogDelay(mActivity)
        super.onFragmentResume()
    }

    /**
     * Mirrors onFragmentResume: it ends tracking, clears visibility so canDealPush returns false,
     * and unregisters the push page before the base pause.
     */
    override fun onFragmentPause() {
        trackAppEnd("page_home")
        mIsFragmentVisible = false
        unSetPushPage()
        super.onFragmentPause()
    }


    override fun snackRootView(): View? {
        // Returns null when there is no root view or no snack_bar_root inside it.
        return mRootView?.findViewById(R.id.snack_bar_root)
    }

    override fun canDealPush(): Boolean {
        return mIsFragmentVisible
    }

    override fun currentContext(): Context? {
        return mActivity
    }

    override fun generateLayoutRes() = R.layout.fragment_premium_list
}
