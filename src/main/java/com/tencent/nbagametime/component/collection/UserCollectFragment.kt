/*
 * Shows the user's collected news as a refreshable list backed by one Items list that the fragment
 * owns. The presenter loads pages and reports back through onDataListFetch, showProgress,
 * showEmpty, showError and isNotMore. Tab configuration is read from the arguments before
 * super.onCreate and is handed to the presenter's data provider as RequestParams. Uncollect events
 * from the event bus are queued as news ids, and the matching rows are removed on the next
 * onResume, which then refreshes only if the list is empty.
 */
package com.tencent.nbagametime.component.collection

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.collection.adapter.VideoTabAdapter
import com.tencent.nbagametime.events.EventFavPost
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.binder.bindItemEventListener
import com.tencent.nbagametime.ui.binder.ImgNewsItemViewBinder
import com.tencent.nbagametime.ui.binder.SimpleNewsItemBinder
import com.tencent.nbagametime.ui.binder.VideoItemBinder
import com.tencent.nbagametime.ui.helper.SimpleOnItemEventListener

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe

class UserCollectFragment : BaseFragment<UserCollectView, UserCollectPresenter>(), UserCollectView {

    @BindView(R.id.swipe_target)
    @JvmField
    var mRecyclerView: RecyclerView? = null
    @BindView(R.id.swipe_layout)
    @JvmField
    var mSwipeToLoadLayout: SwipeToLoadLayout? = null
    @BindView(R.id.flow_layout)
    @JvmField
    var mFlowLayout: ContentStateLayout? = null

    /**
     * News ids to drop from the list on the next resume; onUserCollect adds and cancels entries,
     * and removePendingNews drains the whole queue.
     */
    private var pendingNewsIds : ArrayList<String> = ArrayList()

    private var layoutManager: LinearLayoutManager? = null
    /**
     * The adapter receives this same instance, so every change to it must be followed by an
     * adapter notification.
     */
    private val items = Items()

    private var adapter: VideoTabAdapter? = null
    private var dividerDecoration: HorizontalDividerItemDecoration? = null

    private var tabBean: TabBean? = null
    private var TAB_ID: String? = null

    private var requestParams: RequestParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading first means tabBean and TAB_ID are already set when super.onCreate runs.
        readArguments()
        super.onCreate(savedInstanceState)
    }

    /**
     * 读取外部参数
     */
    private fun readArguments() {
        // A missing bundle skips the block. A missing or non-TabBean PAGE_TAB_DATA entry makes the
        // cast throw, which is only logged, and tabBean stays null.
        try {
            arguments?.let {
                tabBean = it.getSerializable("PAGE_TAB_DATA") as TabBean
                TAB_ID = tabBean!!.tabId
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取页面配置信息失败", e)
            e.printStackTrace()
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = VideoTabAdapter(items)
        layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.adapter = adapter

        mFlowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, mode: Int) {
                presenter.refresh()
            }
        })

        // The divider is built from the adapter once and kept in the field, so later passes
        // through onViewCreated do not add it again.
        if (null == dividerDecoration) {
            dividerDecoration = DividerUtil.createDivider(mActivity, adapter)
            mRecyclerView!!.addItemDecoration(dividerDecoration!!)
        }

        mSwipeToLoadLayout?.isRefreshEnabled = true
        // onDataListFetch also switches load-more off for every page, so the listener below is
        // registered while the layout keeps load-more disabled.
        mSwipeToLoadLayout?.isLoadMoreEnabled = false

        mSwipeToLoadLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })

        mSwipeToLoadLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })

        // Maps each view-model class that can appear in items to the binder that draws its rows.
        adapter?.register(VideoTypeViewModel::class.java, VideoItemBinder())
        adapter?.register(SimpleNewsTypeViewModel::class.java, SimpleNewsItemBinder())
        adapter?.register(ImgTypeViewModel::class.java, ImgNewsItemViewBinder())

        //设置列表请求参数
        requestParams = RequestParams(tabBean)
        presenter.collectionDataProvider.pageBean = requestParams


        // The lambda supplies whatever tabBean holds when it is called, and item events are
        // answered by handleItemClick's result.
        val clickListener = object : SimpleOnItemEventListener(context, { tabBean }) {
            override fun handleItemEvent(item: Any?): Boolean {
                return handleItemClick(item)
            }

        }
        adapter?.bindItemEventListener(clickListener)
    }

    protected override fun createPresenter(): UserCollectPresenter {
        return UserCollectPresenter()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_cvideo
    }

    /**
     * 显示列表数据.
     * datas 要添加进来的数据
     *
     * refresh true:先清空原有数据;
     * false:追加在原有数据之后
     */
    override fun onDataListFetch(datas: Items, refresh: Boolean) {
        // Each delivered page puts the layout back into refresh-only mode, shows the content state
        // and calls finishLoad before the list is touched.
        mSwipeToLoadLayout?.setRefreshEnabled(true)
        mSwipeToLoadLayout?.setLoadMoreEnabled(false)
        mFlowLayout?.setMode(ContentStateLayout.CONTENT)
        mSwipeToLoadLayout?.finishLoad()

        // For example, with 5 items shown and 3 delivered, refresh true leaves 3 and refresh false
        // leaves 8.
        if (refresh) {
            items.clear()
        }

        items.addAll(datas)

        // A full notify is used because the list may have been cleared and refilled in the same
        // call.
        adapter?.notifyDataSetChanged()

        // 显示空白页
        if (items.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * 显示加载态
     */
    override fun showProgress() {
        // These state methods use !!, so they throw if the views are not bound.
        mFlowLayout!!.setMode(ContentStateLayout.PROGRESS)
    }

    /**
     * 显示空态
     */
    override fun showEmpty() {
        mFlowLayout!!.setMode(ContentStateLayout.EMPTY)
        // finishLoad is also called here, so reaching the empty state from a pull or load ends
        // that action too.
        mSwipeToLoadLayout!!.finishLoad()
    }

    /**
     * 显示加载失败态
     */
    override fun showError() {
        mSwipeToLoadLayout!!.finishLoad()
        mFlowLayout!!.setMode(ContentStateLayout.ERROR)
    }

    override fun isNotMore(noMore: Boolean) {
        mSwipeToLoadLayout!!.setNoMore(noMore)
    }

    override fun onResume() {
        super.onResume()
        // Pending removals run first, so if they empty the list, the refresh below fires in the
        // same resume.
        removePendingNews()
        // An already populated list is not reloaded on return, so it keeps its rows.
        if (items.isEmpty()) {
            presenter.refresh()
        }
    }

    private fun removePendingNews () {
        if (pendingNewsIds.isEmpty()) {
            return
        }
        // For each queued id, only the first DataTypeViewModel with that newsId is removed, with a
        // notification for its exact index. For example, removing index 2 shifts the later rows up
        // by one.
        pendingNewsIds.forEach { newsId ->
            Log.e("onUserCollect", "newsId = $newsId")
            if (!items.isEmpty() && null != adapter) {
                 val dtvm =   items.firstOrNull({ (it is DataTypeViewModel) && (it.newsId == newsId)})
                if (null != dtvm) {
                    val index  = items.indexOf(dtvm)
                    items.removeAt(index)
                    adapter?.notifyItemRemoved(index)
                }
            }
        }
        // The queue is cleared even for ids that matched no row, so those ids are not retried.
        pendingNewsIds.clear()
    }

    @Subscribe
    fun onUserCollect(evt : AccountBusinessEvent.UserCollectNewsEvent) {

        // Collecting again cancels a pending removal, and uncollecting adds an id only once, so
        // repeated uncollect events leave a single entry. A collect event for an id that is not
        // queued changes nothing.
        if (evt.isCollect &&  pendingNewsIds.contains(evt.newsId))  {
            pendingNewsIds.remove(evt.newsId)
        }

        if (!evt.isCollect && !pendingNewsIds.contains(evt.newsId)) {
            pendingNewsIds.add(evt.newsId)
        }
        Log.e("onUserCollect", "newsId = ${evt.newsId}  ${evt.isCollect} ${pendingNewsIds.size} ")
    }


    @Subscribe
    fun processFavEvt(post: EventFavPost) {
        // A favourite event redraws every row, but only when the adapter exists and the list has
        // items.
        if (null != adapter && !ListUtil.isEmpty(items)) {
            adapter!!.notifyDataSetChanged()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The bundle becomes the arguments unchanged; readArguments expects a Serializable TabBean
         * under PAGE_TAB_DATA.
         */
        fun newInstance(bundle: Bundle?): UserCollectFragment {
            val fragment = UserCollectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
