/*
 * Loads messages a page at a time through fetch, and isLike picks how rows are drawn. A subclass
 * changes the feed by overriding those two, as LikesFragment does. Refresh, load more and the
 * placeholder's retry all go through fetchList. fetchList keeps the cursor in endIdx, keeps at
 * most one request alive in disposable, and rebuilds items with the footer last once no pages
 * remain. The refresh layout starts the first load from onViewCreated.
 */
package com.tencent.nbagametime.component.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.midavel.base.base.fragment.AbsFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.CommentMessageModel
import com.tencent.nbagametime.bean.CommentMessageSubModel
import com.tencent.nbagametime.bean.Footer
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.json.JSONObject

/**
 * The replies tab of the message inbox: pages of reply_msg by cursor, pull to refresh and load
 * more, with the same placeholder and footer handling as AttentionFragment.
 */
open class CommentFragment : AbsFragment() {
    /**
     * This is read in onViewCreated, after construction, so a subclass's override of this value
     * takes effect.
     */
    protected open val isLike = false
    private val llAdapter = MultiTypeAdapter()
    private val items = Items()
    private val footer = Footer()
    /**
     * This is the cursor the server returned with the last page, and 0 asks for the first page.
     */
    private var endIdx = 0L
    /**
     * This is the request in flight. Each fetchList disposes it first, so a slow response cannot
     * land after a newer request.
     */
    private var disposable: Disposable? = null

    protected open fun fetch(startIdx: Long): Observable<CommentMessageModel> = NbaRepository.getMessageReply(startIdx)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flowLayout()?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                // The progress state is shown before retrying from the first page.
                flowLayout()?.setMode(ContentStateLayout.PROGRESS)
                fetchList(false)
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context)
        llAdapter.register(CommentMessageSubModel::class.java, CommentMessageBinder(isLike))
        llAdapter.register(Footer::class.java, FooterCommentMessageBinder())
        // The adapter shares this Items list, so fetchList edits it directly and then only calls
        // notifyDataSetChanged.
        llAdapter.items = items
        view.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = llAdapter
        refreshLayout()?.setOnLoadMoreListener { fetchList(true) }
        refreshLayout()?.setOnRefreshListener { fetchList(false) }
        // autoRefresh fires the refresh listener, which runs the first fetchList(false).
        refreshLayout()?.autoRefresh()
    }

    /**
     * Both lookups are repeated on every call and return null once the view is gone, so any call
     * after onDestroyView does nothing to the layouts.
     */
    private fun flowLayout() = view?.findViewById<ContentStateLayout>(R.id.flow_layout)

    private fun refreshLayout() = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)

    /**
     * `false` restarts from cursor 0 (refresh and retry), `true` appends the next page.
     */
    fun fetchList(isMore: Boolean) {
        disposable?.dispose()
        // A refresh resets the cursor before the request, so it asks for the first page even after
        // several loads more.
        if (!isMore) endIdx = 0
        disposable = fetch(endIdx).subscribe({ page ->
            if (!isMore) items.clear()
            // The footer is removed before appending and added back only when no pages remain, so
            // there is at most one footer, at the end.
            items.remove(footer)
            items.addAll(page.rows)
            endIdx = page.endIdx
            refreshLayout()?.finishRefresh()
            refreshLayout()?.finishLoadMore()
            // This turns load more off on the last page; a later refresh that reports more pages
            // turns it back on.
            refreshLayout()?.setEnableLoadMore(page.nextPage)
            // E.g. a last page with 3 rows shows them plus the footer. An empty result shows no
            // footer and falls to the EMPTY state below.
            if (!page.nextPage && items.isNotEmpty()) items.add(footer)
            llAdapter.notifyDataSetChanged()
            flowLayout()?.setMode(if (items.isEmpty()) ContentStateLayout.EMPTY else ContentStateLayout.CONTENT)
        }, {
            refreshLayout()?.finishRefresh()
            refreshLayout()?.finishLoadMore()
            // On error the rows already shown stay. Only an empty list switches to the error
            // placeholder, and a click on it retries.
            if (items.isEmpty()) flowLayout()?.setMode(ContentStateLayout.ERROR)
        })
    }

    override fun onDestroyView() {
        // Disposing before the view is destroyed keeps a late result from updating the adapter or
        // the layouts.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_message_attention

    override fun getCustomParams(): JSONObject? = JSONObject().apply { put("tab_name", "comment") }

    override fun getCurrentPage(): String = "page_messages"
}
