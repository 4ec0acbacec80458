/*
 * Renders a home-feed row that hosts a nested game-operation list in its own RecyclerView, and
 * hands loading and display of that list to GameOperationListProvider. The binder inflates the
 * layout and gives each holder its item event listener. On bind, the holder starts the provider
 * for home with the lifecycle owner and sends the provider's exposure and click callbacks to that
 * listener. Active and inactive changes are passed on to the provider, and its hide and show
 * callbacks collapse the row to zero height or restore it.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.darkhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.ui.GameOperationListProvider
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class DailyGameOperationListBinder(
    val lifecycleOwner: LifecycleOwner,
) : BaseItemViewBinder<MixedDataSource.DailyGameOperationItem, DailyGameOperationListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_daily_game_operation_list_view, parent, false)
        return ViewHolder(view, itemEventListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.DailyGameOperationItem) {
        waterfallFlowHolder(holder, item)
        // Only the lifecycle owner reaches the holder; none of the bound item's fields are read
        // here.
        holder.bindData(lifecycleOwner)
    }

    class ViewHolder(
        itemView: View,
        val listener: OnItemEventListener?,
    ) : ActiveAbleViewHolder(itemView), PageNameGetter {

        var recyclerView: RecyclerView = itemView.findViewById(R.id.gameOptionListRecyclerView)
        var operationList: GameOperationListProvider
        /**
         * Bottom margin saved before a collapse so showSelf can put it back; while it is null,
         * showSelf leaves the margin unchanged.
         */
        private var shownBottomMargin: Int? = null

        init {
            operationList = GameOperationListProvider(itemView.context, recyclerView)
        }

        override fun inActive() {
            super.inActive()
            operationList.inActive()
        }

        override fun onActive() {
            super.onActive()
            operationList.onActive()
        }

        override var onExposure: (() -> Unit)? = null

        override fun canActive(): Boolean = true

        /**
         * The callbacks are assigned again on every bind, so a recycled holder replaces its
         * earlier lambdas instead of stacking new ones.
         */
        fun bindData(lifecycleOwner: LifecycleOwner) {
            operationList.bindDataForHome(lifecycleOwner)
            operationList.onItemExposure = {
                listener?.onExpose(it)
            }
            operationList.onOperationItemClick = {
                listener?.onClick(it)
            }
            operationList.onHid = {
                hidSelf()
            }
            operationList.onshow = {
                showSelf()
            }
        }


        private fun hidSelf() {
            // The margin is saved only while the row is not already collapsed; otherwise a second
            // hide would save 0 and lose the real spacing.
            if (itemView.layoutParams.height != 0) {
                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { shownBottomMargin = it.bottomMargin }
            }
            itemView.layoutParams.height = 0
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
        }

        private fun showSelf() {
            // Height always goes back to WRAP_CONTENT, even if the layout first gave the row a
            // fixed height.
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            shownBottomMargin?.let { (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = it }
        }
    }
}
