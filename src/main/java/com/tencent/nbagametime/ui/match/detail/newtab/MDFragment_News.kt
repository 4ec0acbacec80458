/*
 * Shows a match's related news as a pull-to-refresh list, wrapped in a flow layout that switches
 * between loading, error and content states. newInstance stores the match values as arguments, and
 * onCreate reads them back. loadData asks the presenter for news by team ids, and the MDNewView
 * callbacks showLoading, hideLoading, showNews and showError drive the display. The single items
 * list is shared by the adapter, the flow layout's empty check and isPresenterRequired. EventBus
 * subscribers handle item clicks, favourite and comment updates and timer reloads, and
 * onAfterResume sends a share-tracking call.
 */
package com.tencent.nbagametime.ui.match.detail.newtab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.global.AppCount
import com.tencent.nbagametime.model.LItem
import com.tencent.nbagametime.model.event.EventCommentPost
import com.tencent.nbagametime.model.event.EventFavPost
import com.tencent.nbagametime.model.event.EventLItemClick
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity
import com.tencent.nbagametime.ui.match.adapter.MDNewAdapter
import com.tencent.nbagametime.ui.match.adapter.provider.MDNewsItemProvider
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

public class MDFragment_News : BaseFragment<MDNewView, MDNewPresenter>(), MDNewView {

    private val mFlowLayout: FlowLayout by bind(R.id.flowLayout_content_holder)
    private val mRecyclerView: RecyclerView by bind(com.jalmetec.function.R.id.swipe_target)
    private val mSwipeToLoadLayout: SwipeToLoadLayout by bind(R.id.sw_md_new_swipe_load_layout)

    private var gameId: String? = null
    private var teamIds: String? = null
    private var matchPeriod: String? = ""
    private var tabName: String? = null
    private var currentPosition: Int = -1
    private var currentItem: LItem? = null


    /**
     * Created on first use in onCreate. items is declared further down but is set during
     * construction, so it already exists when the adapter is built.
     */
    private val mAdapter by lazy { MDNewAdapter(items) }

    /**
     * Returns true only while no news is held, so a fragment that already has items reports that
     * it does not need a presenter.
     */
    override fun isPresenterRequired() = ListUtil.isEmpty(items)

    override fun createPresenter(): MDNewPresenter = MDNewPresenter()

    override fun getPageId(): String {
        if (StrUtil.isEmpty(matchPeriod)) return ""
        // A null or empty period gives an empty page id, "1" gives the in-game id, and any other
        // value, such as "0" or "2", gives the post-game id.
        return if (matchPeriod == "1") "ingameMatchupPV" else "postgameMatchupPV"
    }
    companion object {
        /**
         * 创建赛事新闻页
         * @return fragment
         */
        @JvmStatic
        fun newInstance(gameId: String?, teamIds: String?, tabName: String?, matchPeriod: String?): MDFragment_News {
            val fragment = MDFragment_News()
            val args = Bundle()
            // These keys must match the ones onCreate reads back.
            args.putString("extra_team_ids", teamIds)
            args.putString("match_period", matchPeriod)
            args.putString("gameID", gameId)
            args.putString("match_detail_tab_name", tabName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter.register(LItem::class.java, MDNewsItemProvider())
        // Bundle.getString returns the default when the key is missing or holds null, so these
        // stay null only when there are no arguments at all.
        teamIds = arguments?.getString("extra_team_ids", "")
        matchPeriod = arguments?.getString("match_period", "")
        gameId = arguments?.getString("gameID", "")
        tabName = arguments?.getString("match_detail_tab_name", "schedule")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeToLoadLayout.setRefreshEnabled(true)
        mSwipeToLoadLayout.setLoadMoreEnabled(true)
        // Assigns the lateinit layoutManager before the recycler view uses it below.
        layoutManager = LinearLayoutManager(mActivity)
        mFlowLayout.setSyncView(mSwipeToLoadLayout)
        mSwipeToLoadLayout.setNoMore(true)
        //add listener
        mFlowLayout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            // The flow layout treats the page as empty exactly when items has no entries.
            override fun isEmptyContent(): Boolean {
                return ListUtil.isEmpty(items)
            }

        })
        mRecyclerView.layoutManager = layoutManager
        mFlowLayout.setChildInSwipingListener(object : FlowLayout.IChildInSwipingListener {
            // Reports a child swipe whenever the swipe layout is not idle, for example during a
            // refresh pull.
            override fun isChildInSwiping(): Boolean {
                return !mSwipeToLoadLayout.isIdle()
            }
        })
        mRecyclerView.adapter = mAdapter

        // Assigns the lateinit divider, which is built from the adapter.
        itemDecoration = DividerUtil.createHDivider(mActivity, mAdapter)
        mRecyclerView.addItemDecoration(itemDecoration)
        setupListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_detail_new
    }


    override fun getPageName(): String? =
        "subGame"


    override fun loadData() {
        super.loadData()
        // An empty teamIds still triggers a request; only null skips it. The same call is repeated
        // in onTimerRefresh.
        if (teamIds != null) (presenter as MDNewPresenter).loadNews(teamIds!!, "40")
    }

    override fun onVisibleRefresh() {
        super.onVisibleRefresh()
        // Redraws every row from items, so fields changed while the page was hidden, such as a
        // thumb count raised in onItemClick, are shown.
        if (mRecyclerView != null) mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true)
    }

    override fun showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR)
        // Stops the refresh spinner on failure too; otherwise a pull that fails would stay in its
        // refreshing state.
        mSwipeToLoadLayout.finishRefresh()
    }

    private val items = Items()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var itemDecoration: HorizontalDividerItemDecoration

    override fun showNews(data: MutableList<LItem>) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
        // Each result replaces the whole list rather than adding to it. Finishing the refresh
        // between clear and addAll has no effect on the data.
        items.clear()
        mSwipeToLoadLayout.finishRefresh()
        items.addAll(data)
        mAdapter.notifyDataSetChanged()
    }


    override fun onAfterResume() {
        super.onAfterResume()
        // Falls back to the stored "frompush" value only when the arguments supplied no gameId.
        if (StrUtil.isEmpty(gameId)) gameId = Prefs.with(mActivity).getString("frompush", "")
        // Maps the period to a tracking type: "0" gives "pre", "1" gives "in", "2" gives "post",
        // and any other value, including null, gives "pre".
        var type = ""
        when (matchPeriod) {
            "0" -> type = "pre"
            "1" -> type = "in"
            "2" -> type = "post"
            else -> type = "pre"
        }
        AdobeCount.instance.trackMatchShare(gameId, type, tabName!!)
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        /**
         * 刷新
         */
        mSwipeToLoadLayout.setOnRefreshListener(OnRefreshListener { loadData() })
        //place holder click
        mFlowLayout.setPlaceHolderClickListener { _, _ -> loadData() }
    }


    @Subscribe
    fun onItemClick(evt: EventLItemClick) {
        // Click events are acted on only while this fragment is visible.
        if (!isFragmentVisible) {
            return
        }

        // Position and item are kept in fields even when the item turns out to be null.
        currentPosition = evt.position
        currentItem = evt.item
        if (currentItem == null) return
        // Favourite tap: for example, thumb 5 becomes 6. The new count and the fav flag are stored
        // in AppCount under the newsId, then the presenter is asked to favourite the item and the
        // link is tracked.
        if (evt.isFavIcon) {
            evt.item?.hasFav = true
            currentItem!!.thumb += 1
            AppCount.getShared().setFloor(currentItem!!.thumb, currentItem!!.newsId)
            AppCount.getShared().setFlag(currentItem!!.hasFav, currentItem!!.newsId)
            (presenter as MDNewPresenter).favoriteNews(evt.item)
            AdobeCount.instance.trackOtherLink(currentItem!!.newsId, currentItem!!.title)
        } else if (evt.isImg) {
            LImgDetailActivity.start(mActivity, "nbapic", evt.item!!.newsId, evt.isCommentIcon,
                    R.string.match_detail_tab_news, evt.item!!.thumb, evt.item!!.commentsNum, 1, currentItem!!.hasFav)
        } else {
            LDetailActivity.startWithFav(mActivity, "news", evt.item!!.newsId, evt.isCommentIcon,
                    R.string.match_detail_tab_news,evt.item!!.thumb, evt.item!!.commentsNum, 1, currentItem!!.hasFav)
        }
    }

    @Subscribe
    fun processFavEvt(post:EventFavPost?){
        // Rows are redrawn only when there is something to show.
        if (mAdapter != null && !ListUtil.isEmpty(items)) {
            mAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun processCommentEvt(post:EventCommentPost?){
        if (mAdapter != null && !ListUtil.isEmpty(items)) {
            mAdapter.notifyDataSetChanged()
        }
    }
    /***
     * 定时刷新
     */
    @Subscribe
    fun onTimerRefresh(refresh: EventMdLoopRefresh?) {
        // Reloads without calling super.loadData, unlike the refresh and placeholder paths.
        if (teamIds != null) (presenter as MDNewPresenter).loadNews(teamIds!!, "40")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
