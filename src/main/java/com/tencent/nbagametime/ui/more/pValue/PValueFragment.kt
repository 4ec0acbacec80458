/*
 * Shows one paged list of Pick value records for a single type, as a page inside the detail pager.
 * loadData asks the presenter for the first page, which arrives in showPoints and replaces the
 * list. Scrolling to the end calls loadMore, whose page arrives in showPickDetail and is appended.
 * A FlowLayout wraps the list and switches between loading, content and error placeholders, with
 * an empty layout registered, and a retry from the error state fetches the first page again.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.PickDetailModel
import com.tencent.nbagametime.model.Points
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PValueFragment : BaseFragment<PValueView, PValuePresenter>(), PValueView {
    private val adapter = MultiTypeAdapter()
    /**
     * The single backing list: showPoints replaces its contents and showPickDetail appends to it.
     */
    private val items = Items()
    //1：获取 0：使用 2：全部
    private var type :Int = 2
    companion object {
        fun newInstance( type:Int):PValueFragment {
            return PValueFragment().apply {
                // The type is stored in the arguments bundle, which the fragment keeps when it is
                // recreated, so it is not lost.
                arguments = Bundle().apply {
                    putInt("type",type)
                }
            }
        }
    }
    override fun createPresenter(): PValuePresenter = PValuePresenter()
    override fun getLayoutId()= R.layout.fragment_p_value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         // The fallback here is 0, not the field's default of 2.
         type = arguments?.getInt("type")?:0
        adapter.register(Points::class.java, PValueProvider())
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).adapter = adapter
        requireView().findViewById<FixedHeightRecyclerView>(R.id.swipe_target).layoutManager  = LinearLayoutManager(context)
        val swipe = requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout)
        //禁用下拉刷新功能
        swipe.setRefreshEnabled(false)
        swipe.setOnLoadMoreListener {
            (presenter as PValuePresenter).loadMore(type)
        }

        val flayout = requireView().findViewById<FlowLayout>(R.id.flow_layout)
        flayout.setEmptyLayout(R.layout.empty_p_value)
        // Retry from the error placeholder refetches from the start.
        flayout.setPlaceHolderClickListener{_,posititon->
            if (posititon == FlowLayout.MODE_ERROR) {
                (presenter as PValuePresenter).getIntegral(type)
            }
        }

    }

    override fun loadData() {
        super.loadData()
        (presenter as PValuePresenter).getIntegral(type)
    }


    override fun showLoading() {
        // The full-screen loading view appears only when nothing is shown yet, so a load-more
        // keeps the current rows visible.
        if (items.isEmpty())
            requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_HIDE_LOADING,true)
    }

    override fun showError() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR,true)
    }

    override fun showPoints(list: List<Points>) {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_CONTENT)
        // A new first page replaces all rows; load-more is then enabled only with at least 10
        // rows, e.g. 9 records leave it off and 10 turn it on.
        items.clear()
        items.addAll(list)
        adapter.items = items
        adapter.notifyDataSetChanged()
        //如果列表数量不少于10，则启用上拉加载
        val swipe = requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout)
        swipe.setLoadMoreEnabled(items.size>=10)
    }

    override fun showPickDetail(data: PickDetailModel) {
        val list = data.list
        // Ends the load-more spinner, appends the page, then sets no-more once the row count
        // reaches data.total; e.g. 20 rows with a total of 25 keep loading, while 30 rows with a
        // total of 25 stop.
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).finishLoadMore()
        items.addAll(list)
        adapter.items = items
        adapter.notifyDataSetChanged()
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setNoMore(items.size >=data.total)
    }

}
