/*
 * Shows the user's push-message list in a pull-to-refresh, load-more RecyclerView and reports taps
 * on its rows. onCreate must create MyMsgViewModel first; onViewCreated then sets up the views and
 * refresh listeners before subscribing to the ViewModel's LiveData. Fetches go through the
 * ViewModel and come back on three streams: messages, errors and the load-more flag. Each stream
 * edits the shared items list and refreshes the adapter. Taps go to ClickDispatcher for
 * navigation, and a MsgTabClickEvent is sent to DataTreatingManager.
 */
package com.tencent.nbagametime.component.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.Footer
import com.tencent.nbagametime.bean.UserMessageData
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.PushMsgProvider
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.json.JSONObject

class PushMsgFragment  : AbsFragment(), PushMsgProvider.OnItemClickListener {


    private var flowLayout: ContentStateLayout? = null
    var viewModel: MyMsgViewModel? = null
    private var llAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * One mutable list holds every row; the message, load-more and adapter code all edit this same
     * instance.
     */
    private val items = Items()
    /**
     * A single Footer instance, so the contains/remove checks below find the row added earlier.
     */
    private val footer = Footer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default NewInstanceFactory needs a no-argument constructor, so this factory passes
        // in Prefs built from the application context; the unchecked cast holds because only
        // MyMsgViewModel is requested.
        var factory: ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val prefs = Prefs.with(mActivity.applicationContext)
                return MyMsgViewModel(prefs) as T
            }
        }
        // The ViewModel is scoped to this fragment, so it exists before onViewCreated calls
        // bindViewModel.
        viewModel =
            ViewModelProvider(this, factory).get(MyMsgViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        bindViewModel()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_mymsg
    }

    private fun bindViewModel() {
        fetcDataListOperation()
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // though the ViewModel lives on.
        viewLifecycleOwner.let { owner ->
            viewModel?.messageLiveData?.observe(owner) {
                flowLayout?.apply { setMode(ContentStateLayout.CONTENT) }
                // Each message emission replaces the whole list, which also drops the footer until
                // enableLoadMoreLiveData emits false again.
                items.clear()
                items.addAll(it as Collection<Any>)

                llAdapter.setItems(items)
                llAdapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                // CONTENT is set first and then replaced by EMPTY, so an empty result shows the
                // empty placeholder.
                if (it.isEmpty()) {
                    flowLayout?.apply { setMode(ContentStateLayout.EMPTY) }
                }
            }
            viewModel?.errorLiveData?.observe(owner) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                // The error state appears only when nothing is shown; with rows already on screen
                // a failed load just stops the spinners.
                if (items.isEmpty()) {
                    flowLayout?.apply { setMode(ContentStateLayout.ERROR) }
                }

            }

            viewModel?.enableLoadMoreLiveData?.observe(owner) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    ?.setEnableLoadMore(it)
                // Removing before adding keeps at most one footer, always at the end, e.g. 20
                // messages plus footer makes 21 rows when load-more is off.
                if(items.contains(footer)){
                    items.remove(footer)
                }
                if (!it) {
                    items.add(footer)
                }
                llAdapter.setItems(items)
                llAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * The load-more listener passes true; refresh, retry and the first bind use the default false.
     */
    fun fetcDataListOperation(isMore: Boolean = false) {
        viewModel?.fetchDataListOperation(isMore)
    }

    private fun initView(view: View) {

        flowLayout = view.findViewById(R.id.msg_flow_layout)
        flowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            // The retry placeholder shows progress, then refetches from the start.
            override fun onClick(view: View, mode: Int) {
                flowLayout?.setMode(ContentStateLayout.PROGRESS)
                fetcDataListOperation()
            }
        })


        requireView().findViewById<RecyclerView?>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                context
            )
        // Rows are bound by class: message items use PushMsgProvider with this fragment as click
        // listener, and Footer uses its own binder.
        llAdapter.register(
            UserMessageData.MsgItem::class.java,
            PushMsgProvider(this)
        )
        llAdapter.register(
            Footer::class.java,
            FooterCommentMessageBinder()
        )
        requireView().findViewById<RecyclerView?>(R.id.recycler_view).adapter = llAdapter
        llAdapter.notifyDataSetChanged()

        //加载更多的逻辑
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnLoadMoreListener { fetcDataListOperation(true) }
        //刷新列表的逻辑
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshListener { fetcDataListOperation() }
        // autoRefresh plays the refresh animation and calls the refresh listener above, which
        // starts a fetch.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
    }

    //消息点击：跳转内容页, 上报
    override fun clicked(item: UserMessageData.MsgItem, position: Int) {
        // Null content fields are passed as empty strings so the dispatcher always gets non-null
        // text.
        ClickDispatcher.dispatchSimpleClick(
            item.contentType?.toString() ?: "",
            mActivity,
            false,
            (item.contentId ?: "").toString(),
            PageReportParams(
                "消息列表",
                column = "信息流",
                current_page = "page_messages",
                exposure_position = "1",
            ),
            h5Title = item.contentTitle ?: "",
            h5Url = item.h5 ?: "",
            recommendPosition = RecommendPosition.Default.value
        )
        //上报
        ReportEvent.MsgTabClickEvent().apply {
            current_page = "page_messages"
            tab_name = "system_messages"
            button_name = "message_content"
            // The click event records the message id, together with fixed page and tab names.
            button_ID = item.id.toString()
        }.let {
            DataTreatingManager.reportEvent(it)
        }

    }

    /**
     * Adds the same tab_name the click event uses to this page's report parameters.
     */
    override fun getCustomParams(): JSONObject {
        return JSONObject().apply { put("tab_name", "system_messages") }
    }

    companion object {

        @JvmStatic
        fun newInstance(): PushMsgFragment {

            return PushMsgFragment().apply {
                // An empty arguments bundle is attached so the fragment has non-null arguments.
                arguments = Bundle()
            }

        }


    }
}
