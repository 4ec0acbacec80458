/*
 * Shows a SocialData list with pull-to-refresh and load-more, drawn by WeiBoSocialViewBinder
 * through a LatestSocialAdapter backed by the items list. onCreate builds the adapter, then
 * onViewCreated attaches it to the RecyclerView and connects the swipe layout and placeholder
 * actions to WeiBoSocialPresenter. The presenter answers through the WeiBoSocialView callbacks,
 * which switch the ContentStateLayout between content, progress, empty and error and then replace
 * or add to items. onResume starts a refresh whenever items is still empty.
 */
package com.tencent.nbagametime.component.subpage.social

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.utils.DividerUtil
import com.midavel.data_treating.PageReportAble
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.SocialData
import com.tencent.nbagametime.ui.binder.WeiBoSocialViewBinder

import me.drakeet.multitype.Items

class WeiBoSocialFragment : BaseFragment<WeiBoSocialView, WeiBoSocialPresenter>(), PageReportAble, WeiBoSocialView {

    private var adapter: LatestSocialAdapter? = null
    /**
     * The adapter was given this same instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private val items: Items = Items()
    private var total: Int = 0
    private lateinit var layoutManager: LinearLayoutManager
    private var dividerItemDecoration: HorizontalDividerItemDecoration? = null

    companion object {
        @JvmStatic
        fun newInstance() =
                WeiBoSocialFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance while its view may be created again, so the
        // adapter and items outlive each view.
        adapter = LatestSocialAdapter(items)
        adapter?.register(SocialData::class.java,WeiBoSocialViewBinder())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.setRefreshEnabled(true)
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.setLoadMoreEnabled(true)
        layoutManager = LinearLayoutManager(mActivity)
        view?.findViewById<RecyclerView>(R.id.swipe_target)?.layoutManager = layoutManager
        view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter = adapter
        // The null check means the decoration is created and attached only the first time
        // setupViews runs for this fragment instance.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = DividerUtil.createHorizontalDivider(mActivity, adapter)
            view?.findViewById<RecyclerView>(R.id.swipe_target)?.addItemDecoration(dividerItemDecoration!!)
        }

    }

    private fun setupListeners() {
        // Pulling down restarts from the first page, and pulling up asks the presenter for the
        // page after the last one it received.
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.setOnRefreshListener {
            (presenter as WeiBoSocialPresenter).refresh()
        }
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.setOnLoadMoreListener {
            (presenter as WeiBoSocialPresenter).loadNextPage()
        }

        // reload when the placeholder is clicked while the list is still empty
        view!!.findViewById<ContentStateLayout>(R.id.flow_layout)!!.setPlaceHolderClickListener { _, _ ->
            if (items.isEmpty()) {
                (presenter as WeiBoSocialPresenter).refresh()
            }
        }
    }

    /**
     * Goes through newPresenter, which returns a new WeiBoSocialPresenter on each call.
     */
    override fun createPresenter(): WeiBoSocialPresenter
    {
        return newPresenter()
    }

    protected fun newPresenter(): WeiBoSocialPresenter{
        return WeiBoSocialPresenter()
    }

    /**
     * Sends a request only while nothing is loaded, so coming back to a filled list keeps its data
     * without a new request.
     */
    override fun onResume() {
        super.onResume()
        if (items.isEmpty()){
            (presenter as WeiBoSocialPresenter).refresh()
        }
    }

    /**
     * The presenter passes refresh true for a load from the start, which replaces items, and false
     * for a later page, which adds to them. Either way the swipe layout's loading state ends
     * before the list changes.
     */
    override fun showSocialData(datas: List<SocialData>, refresh: Boolean) {
        view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
        if (refresh) {
            items.clear()
        }
        view?.findViewById<RecyclerView>(R.id.swipe_target)?.setVisibility(View.VISIBLE)
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.finishLoading()
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.setNoMore(datas.size == total)
        items.addAll(datas)
        // A full data-set change is reported because items may have been cleared as well as added
        // to.
        adapter?.notifyDataSetChanged()
    }

    override fun showProgress() {
        view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)

    }

    override fun showEmpty() {
        view!!.findViewById<ContentStateLayout>(R.id.flow_layout)!!.setMode(ContentStateLayout.EMPTY)

    }

    /**
     * Also calls finishLoading, as showSocialData does, so the swipe layout leaves its loading
     * state when a request fails too.
     */
    override fun showError() {
        view!!.findViewById<ContentStateLayout>(R.id.flow_layout)!!.setMode(ContentStateLayout.ERROR)
        view?.findViewById<SwipeToLoadLayout>(R.id.sw_td_msg_swipe_load_layout)?.finishLoading()
    }
    /**
     * This layout must contain flow_layout, sw_td_msg_swipe_load_layout and swipe_target, which
     * the methods above look up by id.
     */
    override fun generateLayoutRes(): Int {
        return R.layout.fragment_latest_social
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
