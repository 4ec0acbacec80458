/*
 * Shows a paged list of video items for one tab, with an inline player taken from the hosting
 * activity that auto-plays items as the list scrolls. The tab settings come from the fragment
 * arguments set by the companion factories, and they are read in onCreate before the request
 * parameters are handed to the presenter's data provider. The presenter reports back through the
 * view methods: onDataListFetch merges each page into the shared items list, which both the
 * adapter and the player read, and then schedules a play if the fragment is visible. Pull
 * gestures, pause and cancelPlay stop playback, and a return from a detail page re-syncs the
 * player with the list.
 */
package com.tencent.nbagametime.component.subpage.video.list

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.utils.DividerUtil
import com.midavel.data_treating.PageReportAble
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ConnectivityListener
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.NetworkReceiver
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.events.VideoDetailBankEvent
import com.tencent.nbagametime.nba.ItemClickDispatcher
import com.tencent.nbagametime.nba.MediaDataConverter
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.isNormalVideo
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.protocol.business.PlayCancelAble
import com.tencent.nbagametime.protocol.business.RefreshAble
import com.tencent.nbagametime.ui.binder.VideoItemBinder
import com.tencent.nbagametime.ui.binder.VideoMatchItemBinder
import com.tencent.nbagametime.ui.binder.bindItemEventListener
import com.tencent.nbagametime.ui.helper.SimpleOnItemEventListener

import kotlinx.android.synthetic.main.fragment_video_child.*

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe

import kotlin.jvm.JvmStatic

class VideoListFragment: BaseFragment<VideoTabView, VideoLIstPresenter>(), PageReportAble, ConnectivityListener,
    VideoTabView, PlayCancelAble, RefreshAble {
    private var flowMedia: FlowMedia2? = null
    private var tabBean: TabBean? = null
    private var adapter: VideoTabAdapter? = null
    private var requestParams: RequestParams? = null
    private var dividerDecoration: HorizontalDividerItemDecoration? = null
    private var networkReceiver: NetworkReceiver? = null
    /**
     * One list instance is handed to both the adapter and flowMedia, so clearing or appending here
     * changes what both see after the next notify or setData.
     */
    private val items = Items()

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_video_child
    }

    override fun createPresenter(): VideoLIstPresenter {
        return newPresenter()
    }

    private fun readTabData() {
        try {
            // The safe cast yields null when the argument is missing or of another type; tabBean
            // then stays null and every later type lookup falls back to "".
            tabBean = arguments?.getSerializable("PAGE_TAB_DATA") as? TabBean
        } catch (e: Exception) {
            Log.e(TAG, "获取页面配置信息失败", e)
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tab data is read first so the click handler, RequestParams and newPresenter see the real
        // tab type instead of the empty fallback.
        readTabData()
        super.onCreate(savedInstanceState)
        // Only these two view model classes have binders, so each row in items must be one of
        // them.
        adapter = VideoTabAdapter(items).apply {
            register(VideoTypeViewModel::class.java, VideoItemBinder())
            register(MatchVideoViewModel::class.java, VideoMatchItemBinder())
        }
        // tabBean and flowMedia are passed as lambdas, so the listener reads their values at click
        // time; flowMedia is only set later, in onViewCreated.
        adapter?.bindItemEventListener(object : SimpleOnItemEventListener(context, { tabBean }, { flowMedia }) {
            override fun handleItemClick(data: Any?): Boolean {
                if (data is PageItemClickEvent) {
                    // A match video plays in place and starts the controller, and nothing is
                    // dispatched to another page.
                    if (data.viewModel is MatchVideoViewModel) {
                        flowMedia?.also {
                            it.onVideoItemClick(data.container, data.position, true)
                            it.mediaController?.clickStart()
                        }
                    } else {
                        // A normal video starts in the inline player and is still dispatched; any
                        // other item is only dispatched.
                        if (isNormalVideo(data.viewModel)) {
                            flowMedia?.onVideoItemClick(data.container, data.position, false)
                        }
                        context?.let {
                            val type = tabBean?.type?:""
                            ItemClickDispatcher.dispatch(it, data, type, tabBean)
                        }
                    }
                    return true
                }
                // Data that is not a PageItemClickEvent is reported as not handled.
                return false
            }
        })
        // The null check keeps a single receiver; it is unregistered in onDestroy.
        if (null == networkReceiver) {
            networkReceiver = NetworkReceiver(this)
            context?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        requestParams = RequestParams(tabBean)
        // If the presenter has no data provider, the parameters are not set.
        presenter.dataProvider?.pageBean = requestParams

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player view belongs to the activity layout, so the activity must contain
        // R.id.flow_media of type FlowMedia2 or this cast throws.
        flowMedia = (mActivity as Activity).findViewById<View>(R.id.flow_media) as FlowMedia2
        flowMedia?.playDataConverter = MediaDataConverter()
        swipe_target?.layoutManager = LinearLayoutManager(mActivity)
        swipe_target?.adapter = adapter
        // The divider is created and added only once for each fragment instance.
        if (null == dividerDecoration) {
            dividerDecoration = DividerUtil.createDivider(mActivity, adapter)
            swipe_target?.addItemDecoration(dividerDecoration!!)//添加分割线
        }
        swipe_video?.setLoadMoreEnabled(true)
        swipe_video?.setRefreshEnabled(true)
        swipe_video?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                presenter.loadMore()
            }

        })
        swipe_video?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                // Pull-to-refresh reloads with loadData(false), while the placeholder, refresh()
                // and onResume paths use the no-argument loadData.
                presenter.loadData(false)
            }

        })
        swipe_video?.setOnPullListener(object : SwipeToLoadLayout.OnPullListener{
                // Playback stops as soon as a pull begins.
                override fun onPullStart() {
                    flowMedia?.stopMedia()

                }

                override fun onPulling() {
                }



                override fun onPullCancel() {

                    // A cancelled pull resumes playback only while the fragment is visible.
                    if (mIsFragmentVisible) {
                        flowMedia?.scrollPlay()
                    }
                }

                override fun onPullComplete() {

                }
        })
        flow_layout?.setPlaceHolderClickListener(object: PlaceHolderClickListener{
            override fun onClick(flowLayout: View, flag: Int) {

                // Tapping the placeholder retries the load, whatever flag it reports.
                loadData()
            }

        })
    }

    override fun showProgress() {
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        flow_layout?.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        // Any refresh or load-more indicator is stopped before the error state is shown.
        swipe_video?.stopLoading()
        flow_layout?.setMode(ContentStateLayout.ERROR)
    }

    protected fun newPresenter(): VideoLIstPresenter {
        return VideoLIstPresenter(tabBean?.type ?: "")
    }

    fun loadData() {
        presenter.loadData()
    }

    override fun refresh() = loadData()

    private fun configureFlowMedia() {
        // Only these three tab types turn on the app bar listener; other types leave it as it is.
        when (tabBean?.type) {
            "MATCH_INFO",
            "TEAM_INFO",
            "GUAN_ZHU" -> flowMedia?.enableAppbarListener(true)
        }
        flowMedia?.setRelatedRecyclerView(swipe_target)
        flowMedia?.setRelatedSwipeView(swipe_video)
    }

    override fun onResume() {
        super.onResume()
        // The player is bound to this fragment's list and swipe views again on every resume.
        configureFlowMedia()
        // The first page is requested only while the list is empty; later resumes keep what was
        // loaded.
        if (items.isEmpty()) {
            loadData()
        }
        if (swipe_target == null) {
            return
        }

        // When auto-play is to be skipped, the player gets no data here and nothing starts.
        if (VideoPlayUtils.shouldSkipAutoPlay(Utils.getContext())) {
            return
        }
        flowMedia?.setData(items)
        adapter?.notifyDataSetChanged()
        // Play starts after 500 ms, and only if the fragment is still visible at that time.
        swipe_target?.postDelayed({
            if(mIsFragmentVisible) {
                flowMedia?.scrollPlay()
            }
        }, 500)
    }

    override fun onDataListFetch(items: Items, isRefresh: Boolean) {
        // A refresh replaces the list and a load-more appends to it: with 10 items and a page of
        // 10, isRefresh false gives 20 and true gives 10.
        if (isRefresh) {
            this.items.clear()
        }
        flow_layout?.setMode(ContentStateLayout.CONTENT)
        swipe_video?.stopLoading()
        this.items.addAll(items)
        // The player gets the merged list, not only the new page, so its positions match the
        // adapter's.
        flowMedia?.setData(this.items)
        adapter?.notifyDataSetChanged()

        if (swipe_target == null) {
            return
        }
        swipe_target?.postDelayed({
            if(mIsFragmentVisible) {
                flowMedia?.scrollPlay()
            }
        }, 500)

    }

    override fun isNotMore(isNoMore: Boolean) {
        // Sets the swipe layout's no-more flag for load-more; this needs the view to exist.
        swipe_video.setNoMore(isNoMore)
    }

    fun setRefreshing(refreshing: Boolean) {

    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses.
        flowMedia?.stopMedia()
    }

    override fun onDestroy() {
        networkReceiver?.let {
            // This undoes the registration made in onCreate.
            context?.unregisterReceiver(it)
        }
        super.onDestroy()
    }
    /**
     * Runs on a VideoDetailBankEvent: it refreshes the rows and, when visible, re-syncs the player
     * with this list.
     */
    @Subscribe
    fun onRelatedBack(event: VideoDetailBankEvent) {
        adapter?.notifyDataSetChanged()
        if(mIsFragmentVisible) {
            // Posting to the player's queue runs this after the current message, and flowMedia is
            // checked again in case it was cleared.
            flowMedia?.post {
                if (flowMedia == null) {
                    return@post
                }
                flowMedia?.setData(this.items)
                flowMedia?.setRelatedSwipeView(swipe_video)
                // The check skips an index past the end of the list and an empty list. For example,
                // with 5 items and currentIndex 4, 4 < 5 is true and the last item is checked.
                if ((flowMedia?.mCurrentPosition ?: 0) < items.size) {
                    // Playback stops when the item at the current position has a different tag
                    // from the one playing, or when the auto_play preference (default true) is
                    // off.
                    if ((items[flowMedia?.mCurrentPosition!!] as DataTypeViewModel).tag != flowMedia?.mCurrentPlayTag || !Prefs.getInstance(Utils.getContext()).getBoolean("auto_play", true)) {
                        flowMedia?.stopMedia()
                    }
                }

                if (flowMedia?.mediaController != null) {
                    // Playback also stops while the controller's isShown3G is true.
                    if (flowMedia?.mediaController!!.isShown3G) {
                        flowMedia?.stopMedia()
                    }
                }
            }
        }
    }
    // The network receiver registered in onCreate reports here; the list does nothing on a change.
    override fun onConnectivityChanged(available: Boolean) {
    }

    /**
     * Stops the inline player for callers of PlayCancelAble.
     */
    override fun cancelPlay() {
        flowMedia?.stopMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(arguments: Bundle): VideoListFragment {
            val args = arguments
            val fragment = VideoListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newGuanZhuInstance():VideoListFragment{

            val bundle = Bundle()
            val tab = TabBean()
            tab.type = "GUAN_ZHU"
            tab.tabId = "72"
            bundle.putSerializable("PAGE_TAB_DATA", tab)
            val fragment = VideoListFragment()
            fragment.arguments = bundle
            return fragment

        }

        @JvmStatic
        fun newMatchInstance(gameId: String): VideoListFragment {
            val matchTab = TabBean()
            val bundle = Bundle()
            matchTab.type = "MATCH_INFO"
            matchTab.columnTagId = gameId
            matchTab.pageView = "playgames_pageview"
            bundle.putSerializable("PAGE_TAB_DATA", matchTab)
            val fragment = VideoListFragment()
            fragment.arguments = bundle
            return fragment

        }

        @JvmStatic
        fun newTeamInstance(teamIds: String): VideoListFragment {
            val teamTab = TabBean()
            val bundle = Bundle()
            teamTab.type = "TEAM_INFO"
            teamTab.pageView = "teamhome_pageview"
            teamTab.columnTagId = teamIds
            teamTab.tabId = "72"
            bundle.putSerializable("PAGE_TAB_DATA", teamTab)
            val fragment = VideoListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
