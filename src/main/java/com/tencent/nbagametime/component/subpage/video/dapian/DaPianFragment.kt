/*
 * Shows a two-column grid of videos for one chosen category, topped by a full-width header row for
 * that category, plus a sliding panel that lists the categories to pick from. onCreate reads the
 * page's TabBean from the arguments, and onViewCreated hands it to the presenter's list provider
 * as RequestParams before onResume starts any load. The presenter answers through the DaPianView
 * callbacks: showTabs fills the panel, onDataListFetch fills the grid, and the show* methods
 * switch placeholder states. EventDPPopClick carries a category pick, EventSwitchTab toggles the
 * panel, and every show or hide of the panel is posted as EventVideoCoverPop.
 */
package com.tencent.nbagametime.component.subpage.video.dapian

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.utils.DividerUtil
import com.midavel.data_treating.PageReportAble
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.video.list.VideoTabAdapter
import com.tencent.nbagametime.events.EventDPPopClick
import com.tencent.nbagametime.events.EventSwitchTab
import com.tencent.nbagametime.events.EventVideoCoverPop
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.binder.DaPianListHeaderItemBinder
import com.tencent.nbagametime.ui.binder.DapianListItemBinder
import com.tencent.nbagametime.ui.binder.onItemEventListener
import com.tencent.nbagametime.ui.helper.SimpleOnItemEventListener
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 大片界面
 */
class DaPianFragment : BaseFragment<DaPianView, DaPianPresenter>(), PageReportAble, DaPianView {
    @BindView
    @JvmField
    var mSwipeTarget: RecyclerView? = null
    @BindView
    @JvmField
    var mDpFlow: DaPianFlow? = null
    @BindView
    @JvmField
    var mPopFlow: ContentStateLayout? = null
    @BindView
    @JvmField
    var mFlowLayout: ContentStateLayout? = null
    @BindView
    @JvmField
    var mSwipeVideo: SwipeToLoadLayout? = null

    /**
     * -1 means no category has been picked yet; loadData and the list error retry both branch on
     * this value.
     */
    private var selectedIndex = -1
    /**
     * Backing list shared with tabAdapter; after a fresh fetch, index 0 holds selectedTab as the
     * header row and the videos follow.
     */
    private val items = Items()
    /**
     * Makes only the first delivered list open the category panel on its own.
     */
    private var firstLoad = true
    /**
     * Guards showPopAnimated and hidePop so each acts only when the panel is in the opposite
     * state.
     */
    private var popVisible = false
    private var selectedTab: DaPianSelectTabViewModel? = null
    private var dapianAdapter: DaPianAdpater? = null
    private var tabAdapter: VideoTabAdapter? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var requestParams: RequestParams? = null
    fun getTabBean(): TabBean? {
        return tabBean
    }

    private var tabBean: TabBean? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): DaPianFragment {
            val fragment = DaPianFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing argument or a value of another type throws here and is caught, leaving
            // tabBean null, which then goes into RequestParams unchanged.
            tabBean = requireArguments().getSerializable("PAGE_TAB_DATA") as TabBean
        } catch (e: Exception) {
            Log.e(TAG, "获取页面配置信息失败", e)
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retries with false, the same argument showPopAnimated uses, so an error in the panel
        // repeats the panel's own load.
        mPopFlow?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, status: Int) {
                // Only the error state retries, which is the mode showNetworkError sets on this
                // layout.
                if (status == ContentStateLayout.ERROR) {
                    (presenter as DaPianPresenter).loadData(false)
                }
            }
        })
        mFlowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, status: Int) {
                if (status == ContentStateLayout.ERROR) {
                    // With no category picked, the retry repeats the initial load; otherwise it
                    // asks again for the remembered category's list.
                    if (selectedIndex == -1) {
                        (presenter as DaPianPresenter).loadData(true)
                    } else {
                        // let skips the request when no category model has been stored.
                        selectedTab?.let {
                            (presenter as DaPianPresenter).setKeyword(it?.getColumnId())
                        }
                    }
                }
            }
        })
        mSwipeVideo?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                (presenter as DaPianPresenter).loadMore()
            }
        })
        // Pull-to-refresh starts disabled; the listener below assumes selectedTab is already set
        // whenever it fires.
        mSwipeVideo?.setRefreshEnabled(false)
        mSwipeVideo?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                (presenter as DaPianPresenter).setKeyword(selectedTab!!.getColumnId())

            }
        })
        tabAdapter = VideoTabAdapter(items)
        tabAdapter?.register(DaPianSelectTabViewModel::class.java, DaPianListHeaderItemBinder())
        tabAdapter?.register(VideoTypeViewModel::class.java, DapianListItemBinder())
        // A lambda is passed rather than the TabBean itself, so each call reads tabBean at that
        // moment.
        val eventListener = SimpleOnItemEventListener(context, {
            return@SimpleOnItemEventListener getTabBean()
        })
        tabAdapter?.onItemEventListener = eventListener
        val manager = GridLayoutManager(mActivity, 2)
        // Position 0 is the header row and spans both columns; every other row takes one. With a
        // header and four videos, the grid shows one full-width row and then two rows of two.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 2
                }
                return 1
            }
        }
        mSwipeTarget!!.layoutManager = manager
        mSwipeTarget!!.adapter = tabAdapter
        // The null check means the divider is created and added at most once for each fragment
        // instance.
        if (itemDecoration == null) {
            itemDecoration = DividerUtil.createDivider(mActivity, null)
            mSwipeTarget!!.addItemDecoration(itemDecoration!!)
        }

        //触发页面管理
        requestParams = RequestParams(tabBean)
        (this.presenter as DaPianPresenter?)?.videoListDataProvider!!.pageBean = requestParams

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the page can trigger a new request before the
        // rows are rebound below.
        loadData()
        if (null == mSwipeTarget || null == tabAdapter) {
            return
        }
        tabAdapter!!.notifyDataSetChanged()
    }

    private fun loadData() {
        // Without a selection, the full initial load runs each time.
        if (selectedIndex == -1) {
            (presenter as DaPianPresenter?)?.loadData(true)
            return
        }
        // With a selection, the list is fetched again only when items is empty, as after showEmpty
        // or showError, or when onDataListFetch dropped a result while the fragment was hidden.
        if (selectedTab != null && ListUtil.isEmpty(items)) {
            (presenter as DaPianPresenter?)?.setKeyword(selectedTab!!.getColumnId())
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides without animation, which still posts EventVideoCoverPop(false) while the page is
        // paused.
        hidePop(false)
    }

    private fun showPopAnimated() {
        if (popVisible) {
            return
        }

        // After a 300 ms delay, slides the panel from 1500 px above its place (-300 * 5) down to 0
        // over 250 ms, marks it visible, loads its data with false and announces it.
        mPopFlow?.postDelayed(Runnable {
            val hideAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, -300 * 5f, Animation.ABSOLUTE, 0f)
            hideAnimation.reset()
            hideAnimation.duration = 250
            mPopFlow?.animation = hideAnimation
            mPopFlow?.visibility = View.VISIBLE
            popVisible = true
            (presenter as DaPianPresenter?)?.loadData(false)
            EventBus.getDefault().post(EventVideoCoverPop(popVisible))
            hideAnimation.startNow()
        }, 300)
    }

    private fun hidePop(animated: Boolean) {
        if (!popVisible) {
            return
        }
        if (animated) {
            // Mirror of showPopAnimated: after 300 ms, slides from 0 up to -1500 px over 250 ms
            // while the view is already set to GONE.
            mPopFlow?.postDelayed(Runnable {
                val hideAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -300 * 5f)
                hideAnimation.reset()
                hideAnimation.duration = 250
                mPopFlow?.animation = hideAnimation
                mPopFlow?.visibility = View.GONE
                popVisible = false
                EventBus.getDefault().post(EventVideoCoverPop(popVisible))
                hideAnimation.startNow()
            }, 300)
        } else {
            mPopFlow?.visibility = View.GONE
            popVisible = false
            EventBus.getDefault().post(EventVideoCoverPop(popVisible))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSwitchTab(tab: EventSwitchTab) {
        if (popVisible) {
            hidePop(true)
        } else {
            showPopAnimated()
        }
    }

    override fun createPresenter(): DaPianPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): DaPianPresenter {
        return DaPianPresenter()
    }

    override fun showProgress() {
        mFlowLayout?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        items.clear()
        tabAdapter?.notifyDataSetChanged()
        mFlowLayout?.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        items.clear()
        tabAdapter?.notifyDataSetChanged()
        mFlowLayout?.setMode(ContentStateLayout.ERROR)
    }

    override fun showTabs(tabs: List<DaPianSelectTabViewModel>, isEmptyData: Boolean) {
        // When the presenter flags empty data, the first category is picked automatically; tabs
        // must hold at least one entry here. A boolean pref keyed by its unique key is stored, and
        // its list is requested.
        if (isEmptyData) {
            selectedIndex = 0
            selectedTab = tabs[0]
            Prefs.getInstance(Utils.getContext()).putBoolean(selectedTab?.getUniqueKey(), true)
            (presenter as DaPianPresenter?)?.setKeyword(selectedTab!!.getColumnId())
            return
        }
        // Otherwise the panel gets a new adapter, and the tab at selectedIndex is marked. With
        // selectedIndex 2, the third tab is marked; with -1, none is.
        mPopFlow?.setMode(ContentStateLayout.CONTENT)
        dapianAdapter = DaPianAdpater(tabs)
        for (i in 0 until tabs.size) {
            if (i == selectedIndex) {
                tabs[i].setSelected(true)
            }
        }
        mDpFlow!!.setAdapter(dapianAdapter!!)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDPClick(evt: EventDPPopClick) {
        // Records the picked position and model, closes the panel and requests that category's
        // list.
        selectedIndex = evt.position
        selectedTab = evt.viewModel
        hidePop(true)
        (presenter as DaPianPresenter).setKeyword(selectedTab?.getColumnId())
    }

    /**
     * The progress and error states here go to the panel layout, not to the grid's mFlowLayout.
     */
    override fun showLoadingMore() {
        mPopFlow?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showNetworkError() {
        mPopFlow?.setMode(ContentStateLayout.ERROR)
    }

    override fun onDataListFetch(data: Items, addToHeader: Boolean) {
        // Results that arrive while the fragment is hidden are dropped, leaving items unchanged.
        if (!mIsFragmentVisible) {
            return
        }
        // A fresh result replaces the list, scrolls to the top and puts selectedTab first as the
        // header; otherwise the data is appended, as on load more.
        if (addToHeader) {
            this.items.clear()
            mSwipeTarget!!.scrollToPosition(0)
            this.items.add(selectedTab)
        }
        this.items.addAll(data)
        mFlowLayout!!.setMode(ContentStateLayout.CONTENT)
        // Ends any load-more spinner started by the swipe layout.
        mSwipeVideo!!.finishLoading()
        tabAdapter!!.notifyDataSetChanged()
        if (firstLoad) {
            showPopAnimated()
            firstLoad = false
        }
    }

    override fun isNotMore(loadMoreEnable: Boolean) {
        // The flag goes straight to setNoMore with no change.
        mSwipeVideo?.setNoMore(loadMoreEnable)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_dapian
    }
}
