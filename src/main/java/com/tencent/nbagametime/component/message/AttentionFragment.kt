/*
 * Shows a list of attention items with pull-to-refresh and load-more, backed by
 * AttentionViewModel. initView wires up the list, the adapter and the refresh callbacks, and each
 * callback calls fetchCommentListOperation. bindViewModel then observes three LiveData streams:
 * one replaces the item list, one handles errors and one toggles load-more. The shared items list
 * holds the entries plus at most one Footer, and every change is pushed to the adapter with
 * notifyDataSetChanged. The ContentStateLayout switches between its progress, content, empty and
 * error states based on these results.
 */
package com.tencent.nbagametime.component.message

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.fragment.AbsFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.Footer
import com.tencent.nbagametime.component.message.binder.AttentionBinder
import com.tencent.nbagametime.component.message.viewmodel.AttentionModel
import com.tencent.nbagametime.component.message.viewmodel.AttentionViewModel

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.json.JSONObject

class AttentionFragment : AbsFragment() {
    var viewModel: AttentionViewModel? = null
    private var llAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val items = Items()
    private val footer = Footer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment rather than its view, so the same view model
        // and its data outlive a recreated view.
        viewModel = ViewModelProvider(this).get(AttentionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the binders and the adapter exist before the observers start
        // filling items.
        initView()
        bindViewModel()
    }

    private fun bindViewModel() {
        fetchCommentListOperation(false)
        // The view lifecycle is the owner, so these observers are removed when the view is
        // destroyed. The `view?` lookups return null once this fragment has no view.
        viewLifecycleOwner.let { owner ->
            viewModel?.messageLiveData?.observe(owner, Observer { list ->
                view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
                // Each emitted list replaces all items, including any Footer, until
                // enableLoadMoreLiveData emits again.
                items.clear()
                items.addAll(list)
                llAdapter.items = items
                llAdapter.notifyDataSetChanged()
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh()
                if (list.isEmpty()) {
                    view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
                }
            })
            viewModel?.errorLiveData?.observe(owner, Observer {
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh()
                // An error only shows the error state when nothing is listed; items already loaded
                // stay on screen.
                if (items.isEmpty()) view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            })
            viewModel?.enableLoadMoreLiveData?.observe(owner,
                Observer {
                    view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
                        setEnableLoadMore(it)
                    }
                    // Removing before adding keeps at most one Footer. For example, with items [a,
                    // b, Footer], true gives [a, b] with load-more on, and false gives [a, b,
                    // Footer] with load-more off.
                    if (items.contains(footer)) items.remove(footer)
                    if (!it) {
                        items.add(footer)
                    }
                    llAdapter.items = items
                    llAdapter.notifyDataSetChanged()
                })
        }
    }

    /**
     * Forwards to the view model, and does nothing while it is null, such as before onCreate.
     */
    fun fetchCommentListOperation(isMore: Boolean = false) {
        viewModel?.fetchCommentListOperation(isMore)
    }

    private fun initView() {
        view?.findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, state: Int) {
                    // Tapping a placeholder shows progress and reloads the first page.
                    this@AttentionFragment.view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                    fetchCommentListOperation(false)
                }
            })
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context)
        // The binder receives a lambda that returns this fragment's page name.
        llAdapter.register(
            AttentionModel.AttentionItem::class.java,
            AttentionBinder { getCurrentPage() })
        llAdapter.register(Footer::class.java, FooterCommentMessageBinder())
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = llAdapter
        llAdapter.notifyDataSetChanged()
        // Load-more passes true to fetch further items, while refresh uses the default false.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.setOnLoadMoreListener { fetchCommentListOperation(true) }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.setOnRefreshListener { fetchCommentListOperation() }
        // Starts a refresh as soon as the view is set up.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.autoRefresh()
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_message_attention

    override fun getCustomParams(): JSONObject? {
        return JSONObject().apply {
            put("tab_name", "new_follower")
        }
    }

    override fun getCurrentPage(): String {
        return "page_messages"
    }

    companion object {
        @JvmStatic
        fun newInstance() = AttentionFragment().apply {
            arguments = Bundle()
        }
    }
}
