/*
 * Shows a horizontal list of follow recommendations as one item in a multi-type list, backed by a
 * FollowGuideViewModel. The outer binder inflates a holder and, on each bind, passes it the view
 * model and the lifecycle owner. The holder then observes loading state and guide data, and
 * fetches the list if none is loaded yet. Closing the last card or tapping the close view records
 * a close time and calls onHide. onHide is also called when the view model's showFollowGuide turns
 * false.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.player.GuideFollowData
import com.tencent.nbagametime.bean.player.GuideFollowResponse
import io.reactivex.Observable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FollowGuideViewBinder(
    val lifecycleOwner: LifecycleOwner,
    val onHide: () -> Unit
) : BaseItemViewBinder<FollowGuideViewModel, FollowGuideViewBinder.ViewHolder>() {

    /**
     * One observer shared by all bound items; only a false value calls onHide, and true is
     * ignored.
     */
    private val showObserver = Observer<Boolean> {
        if (!it) {
            onHide.invoke()
        }
    }

    /**
     * The listener is passed as a supplier, so exposure events reach whatever itemEventListener
     * the outer binder holds when they fire, not the one present at construction.
     */
    class ViewHolder(
        val listener: () -> OnItemEventListener?,
        itemView: View,
        val onHide: () -> Unit
    ) : ActiveAbleViewHolder(itemView) {

        /**
         * Assigned in bindView; until the first bind it is null, so card removal, the close button
         * and placeholder taps skip the view model calls.
         */
        private var mViewModel: FollowGuideViewModel? = null
        private val statusView: ContentStateLayout = itemView.findViewById(R.id.flow_layout)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.follow_guide_list)
        private val cancel_followed: View = itemView.findViewById(R.id.cancel_followed)
        private val adapter: MultiTypeAdapter = MultiTypeAdapter()
        private val itemList: Items = Items()
        /**
         * Drives playback for the inner list; it is only activated through onExposure.
         */
        private val recyclerListPlayHelper = RecyclerListPlayHelper(recyclerView)

        val observer = Observer<GuideFollowResponse> { response ->
            response ?: return@Observer
            // Any non-null response switches the layout to CONTENT, even when data is null and the
            // list ends up empty.
            statusView.setMode(ContentStateLayout.CONTENT)
            // Replaces the whole list and refreshes everything, so stale cards from an earlier
            // response never remain.
            itemList.clear()
            itemList.addAll(response.data ?: emptyList())
            adapter.notifyDataSetChanged()
        }

        private val loadStateObserver = Observer<Int> {
            statusView.setMode(it, false)
        }

        init {
            // The index is read before removal because notifyItemRemoved needs the old position:
            // closing the second of three cards notifies position 1 and leaves two.
            adapter.register(
                GuideFollowData::class.java, FollowGuideViewItemBinder(
                    onRemove = {
                        val indexOf = itemList.indexOf(it)
                        itemList.remove(it)
                        adapter.notifyItemRemoved(indexOf)
                        mViewModel?.removeFollow(it)

                        // Hide the whole guide once the last recommendation has been closed
                        if (itemList.isEmpty()) {
                            ToastUtils.showCenterLongToast("关闭成功，我们将减少此类推荐~")
                            mViewModel?.setCloseFollowTime(itemView.context)
                            onHide.invoke()
                        }

                    },
                    onFollowChange = {

                    },
                    unFollowInterceptor = { _, _, _ ->
                        Observable.create {
                            // Emits true for every unfollow request.
                            it.onNext(true)
                        }
                    }
                )
            )

            // The adapter shares itemList itself, so every clear, add or remove above must be
            // followed by a notify call.
            adapter.items = itemList
            // Any placeholder tap re-requests the list whatever state it shows; the state argument
            // is ignored.
            statusView.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, state: Int) {
                    mViewModel?.fetchFollowGuideList()
                }
            })
            // Horizontal and not reversed, so the first recommendation sits at the start edge.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter

            // Uses the same toast, close-time and onHide path as removing the last card, then
            // reports a close click with fixed page and module names.
            cancel_followed.setOnClickListener {
                ToastUtils.showCenterLongToast("关闭成功，我们将减少此类推荐~")
                mViewModel?.setCloseFollowTime(itemView.context)
                onHide.invoke()
                val event = ReportEvent.CustomButtonClickEvent()
                event.params_2["button_name"] = "close"
                event.params_2["current_page"] = "page_newsDetail"
                event.params_2["exposure_module"] = "follow_guidance"
                DataTreatingManager.reportEvent(event)
            }

            // Exposures from the inner cards are passed up unchanged; a null listener drops them.
            adapter.bindListener(object : OnItemEventListener {
                override fun onExpose(exposeData: Any) {
                    listener.invoke()?.onExpose(exposeData)
                }
            })
        }

        /**
         * Runs when the holder becomes exposed and activates play handling for the inner list.
         */
        override var onExposure: (() -> Unit)? = {
            recyclerListPlayHelper.onActive()
        }


        fun bindView(viewModel: FollowGuideViewModel, lifecycleOwner: LifecycleOwner) {
            mViewModel = viewModel
            // Every holder observes the view model, so a new or recycled holder also shows a list
            // that has already arrived; the loading state is observed first so that the data's
            // CONTENT comes last. The list is fetched only while the view model holds no guide
            // data yet.
            viewModel.loadingState.observe(lifecycleOwner, loadStateObserver)
            viewModel.followGuideData.observe(lifecycleOwner, observer)
            if (viewModel.followGuideData.value == null) {
                viewModel.fetchFollowGuideList()
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_follow_guide_view, parent, false)
        // The lambda reads itemEventListener on each call, so a listener set on the binder after
        // this holder is created still receives exposures.
        return ViewHolder({ itemEventListener }, root, onHide)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: FollowGuideViewModel) {
        holder.bindView(item, lifecycleOwner)
        // Registered on every bind with the binder's lifecycle owner, alongside the holder's own
        // observers added in bindView.
        item.showFollowGuide.observe(lifecycleOwner, showObserver)
    }

}
