/*
 * Shows a list of TaskDetails rows for one integer type and switches a ContentStateLayout between
 * progress, content, empty and error. newInstance stores the type in the arguments, and
 * onViewCreated reads it back before wiring the views. Every reload passes that same type to
 * PickDetailPresenter.refresh, whether it comes from a pull-to-refresh, a placeholder tap or
 * onResume with an empty list. The presenter answers through the PickDetailView callbacks, and
 * upDataView replaces the whole list each time.
 */
package com.tencent.nbagametime.component.pvalue

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.midavel.account.bean.TaskDetails
import com.midavel.base.base.fragment.BaseFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.pvalue.binder.PValueProvider

import kotlinx.android.synthetic.main.fragment_p_value.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PickDetailFragment : BaseFragment<PickDetailView, PickDetailPresenter>(), PickDetailView {

    private val mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The single list handed to the adapter; only upDataView fills it, and its emptiness decides
     * whether onResume reloads and whether showProgress covers the screen.
     */
    private val items = Items()
    /**
     * Stays 0 when the arguments lack POINT_TYPE.
     */
    private var type: Int = 0
    private var flowLayout: ContentStateLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initType()
        initView()
    }

    private fun initView() {
        // Each TaskDetails item in the list is bound through PValueProvider.
        mAdapter.register(TaskDetails::class.java, PValueProvider())
        swipe_target.adapter = mAdapter
        swipe_target.layoutManager = LinearLayoutManager(context)
        flowLayout = flow_layout
        // A tap on any placeholder state, empty or error alike, retries with the current type.
        flowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                presenter.refresh(type)
            }
        })
        swipe_load_layout.setRefreshEnabled(true)
        // Only pull-to-refresh is offered, because the presenter fetches the whole list in one
        // call and there are no further pages to load.
        swipe_load_layout.setLoadMoreEnabled(false)
        swipe_load_layout.setOnRefreshListener {
            presenter.refresh(type)
        }
    }

    private fun initType() {
        type = arguments?.getInt(POINT_TYPE, 0)?:0
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while nothing has been shown yet, so returning to a filled screen does not
        // refetch, but an earlier empty or failed load is retried.
        if(items.isEmpty()){
            presenter.refresh(type)
        }
    }

    override fun upDataView(list: List<TaskDetails>) {
        // CONTENT is set when rows arrive; showError uses ERROR, showEmpty EMPTY and showProgress
        // PROGRESS.
        flow_layout.setMode(ContentStateLayout.CONTENT)
        // Clearing before adding replaces the old rows instead of appending to them.
        items.clear()
        items.addAll(list)
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
        // The empty and error paths also end the swipe, so a pull never leaves the indicator
        // spinning.
        swipe_load_layout.onSwipeLoadComplete()
    }

    override fun createPresenter(): PickDetailPresenter {
        return PickDetailPresenter()
    }

    override fun hideProgress() {
        flowLayout?.hideProgress()
    }

    override fun showProgress() {
        // The full-screen progress appears only on first load; once rows are showing, the swipe
        // indicator is the only feedback.
        if (items.isEmpty()) {
            flowLayout?.setMode(ContentStateLayout.PROGRESS)
        }
    }

    override fun showEmpty() {
        flowLayout?.setMode(ContentStateLayout.EMPTY)
        swipe_load_layout.onSwipeLoadComplete()
    }

    override fun showError() {
        flowLayout?.setMode(ContentStateLayout.ERROR)
        swipe_load_layout.onSwipeLoadComplete()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_p_value
    }

    companion object {
        const val POINT_TYPE = "type"

        /**
         * For example, newInstance(3) stores 3, initType sets type to 3, and each refresh sends
         * "3" to the fetch.
         */
        fun newInstance(type: Int): PickDetailFragment {
            val fragment = PickDetailFragment()
            var args = Bundle().apply {
                putInt(POINT_TYPE, type)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
