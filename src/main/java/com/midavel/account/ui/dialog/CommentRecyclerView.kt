/*
 * Comment list that owns its own CommentViewModel and a MultiTypeAdapter, both backed by a single
 * shared `items` list. The list holds comment items plus an optional footer. Binder callbacks edit
 * `items` in place by `rid` to handle delete, like toggling and new replies, then refresh the
 * whole adapter. Callers trigger fetches with `requestData` or `loadMore`, must call
 * `observeListData` so that each emission of `commentOperationList` replaces the contents, and use
 * `observeLoaFinishLiveData` to show or hide the footer.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentType
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CommentRecyclerView(
        context: Context,
        attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val footer = CommentFooter()
    var viewModel: CommentViewModel? = null
    private var mAdapter: MultiTypeAdapter? = null
    val items = Items()

    init {
        viewModel = CommentViewModel()
        mAdapter = MultiTypeAdapter()
        layoutManager = LinearLayoutManager(context)
        itemAnimator = DefaultItemAnimator()

        mAdapter?.register(CommentModel.CommentItem::class.java, MainCommentBinder({
            when (it.commentType) {
                CommentType.DELETE -> {
                    // Only the first item with a matching `rid` is removed. If none matches,
                    // nothing changes and no refresh happens.
                    val item = items.firstOrNull { item -> (item as? CommentModel.CommentItem)?.rid == it.rid }
                            as? CommentModel.CommentItem
                    item?.run {
                        items.remove(item)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                CommentType.LIKE -> {
                    val item = items.firstOrNull { item -> (item as? CommentModel.CommentItem)?.rid == it.rid }
                            as? CommentModel.CommentItem
                    item?.run {
                        // Toggles the like state. For example, status 0 with 5 likes becomes
                        // status 1 with 6, and any non-zero status goes to 0 with one fewer like.
                        // If `likes` is null it stays null.
                        if (item.likeStatus == 0) {
                            item.likeStatus = 1
                            item.likes = item.likes?.plus(1)
                        } else {
                            item.likeStatus = 0
                            item.likes = item.likes?.minus(1)
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                CommentType.REPLY -> {
                    // The reply is appended to the second-level rows of every item whose `rid`
                    // equals its `parentRid`. If `secList` or `rows` is null, the reply is
                    // silently dropped.
                    for (item in items) {
                        item as? CommentModel.CommentItem ?: continue
                        if (item.rid == it.parentRid) {
                            item.secList?.rows?.add(it)
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                else -> {

                }
            }
        }, viewModel!!))


        mAdapter?.register(CommentFooter::class.java, CommentListFooterBinder())

        adapter = mAdapter

        // Seeds the list with any items the new view model already holds.
        viewModel?.let {
            it.commentItems?.let {
                items.addAll(it)
            }
        }

        mAdapter?.items = items
        mAdapter?.notifyDataSetChanged()
    }


    fun viewModel() = viewModel

    fun loadMore() {
        viewModel?.loadMore()
    }

    fun requestData(tid: Long, stickyRid: Long?, stickyTopRid: Long?) {
        viewModel?.fetchCommentListOperation(tid, stickyRid, stickyTopRid)

    }

    fun observeListData(lifecycleOwner: LifecycleOwner) {
        // Each emission clears `items`, which also removes the footer. The footer has to be added
        // again through `observeLoaFinishLiveData` afterwards.
        viewModel?.commentOperationList?.observe(lifecycleOwner, Observer {
            items.clear()
            items.addAll(it)
            mAdapter?.items = items
            mAdapter?.notifyDataSetChanged()
        })
    }

    fun observeLoaFinishLiveData(finish: Boolean) {
        // Removing the footer before re-adding it keeps at most one footer, always at the end of
        // the list.
        if (items.contains(footer)) items.remove(footer)
        if (finish) items.add(footer)
        mAdapter?.items = items
        mAdapter?.notifyDataSetChanged()
    }
}
