/*
 * Shows a NewsModelData section as a rounded card with a title and a nested vertical list of
 * RecentNew rows, capped at five until the "more" row is tapped. Each outer holder owns one
 * adapter and one Items list. Both bindData and the more-click handler change that list in place
 * and then refresh the adapter. Exposure reporting is gated by isCanExposure: onExposure sets it
 * and reports the visible rows at once, scroll-idle events report again while it is set, and
 * inActive clears it.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.NewsModelData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentNew
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

class HomeSectionTeamNewsListBinder :
    BaseItemViewBinder<NewsModelData, HomeSectionTeamNewsListBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewsModelData) {
        bindData(holder, item)
    }

    /**
     * The holder is reused across sections, so items is cleared before refilling; otherwise rows
     * from the previously bound section would stay in the list.
     */
    private fun bindData(holder: ViewHolder, item: NewsModelData) {
        holder.newsModelData = item
        holder.tvTitle.text = item.title
        holder.tabType = item.tabType ?: ""
        holder.items.clear()
        // Only the first five entries are shown until "show more" is tapped
        if (item.scheduleList.size > 5) {
            holder.llMore.visible()
            holder.items.addAll(item.scheduleList.subList(0, 5))
        } else {
            holder.llMore.gone()
            holder.items.addAll(item.scheduleList)
        }
        // The listener is copied only when the binder has one; with none, the holder keeps
        // whatever listener an earlier bind gave it.
        itemEventListener?.also {
            holder.itemEventListener = it
            holder.adapter.bindListener(it)
        }
        // The adapter was given this same items list in init, so a full refresh is what makes the
        // new contents appear.
        holder.adapter.notifyDataSetChanged()
    }

    /**
     * Owns the nested list, its adapter and listener, and the exposure state for one section card.
     */
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val clContent: View = itemView.findViewById<ConstraintLayout>(R.id.cl_content)
        var newsModelData: NewsModelData? = null
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        val llMore: LinearLayout = itemView.findViewById<LinearLayout>(R.id.show_more)
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_scroll_list)
        var itemEventListener: OnItemEventListener? = null
        /**
         * Gates the scroll-idle exposure reports; it is true only between onExposure and inActive.
         */
        var isCanExposure = false
        val adapter = BaseRvAdapter()
        /**
         * Passed to the adapter in init and changed in place by bindData and the more-click
         * handler.
         */
        var items = Items()
        var tabType: String = ""
        private var lastScrollX = 0

        val scroller: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only when scrolling settles, so a fling produces one round of exposures
                // at its end rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentScrollX = recyclerView.computeHorizontalScrollOffset()
                    lastScrollX = currentScrollX
                    if (isCanExposure) exposeVisible(recyclerView)
                }
            }
        }

        init {
            // Expands to the full scheduleList of the currently bound model, or to an empty list
            // if nothing has been bound yet.
            llMore.setOnClickListener {
                llMore.gone()
                items.clear()
                items.addAll(newsModelData?.scheduleList ?: mutableListOf())
                adapter.notifyDataSetChanged()
            }

            val gradientDrawable = GradientDrawable().apply {
                setColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.N0_N16
                    )
                )
                cornerRadius = 8f.dp.toFloat()
            }
            clContent.background = gradientDrawable
            adapter.setItems(items)
            recyclerView.adapter = adapter
            // Null layout params are skipped, so the 12dp margins are set only when the params
            // already exist.
            val titleLayoutParams = tvTitle.layoutParams as LinearLayout.LayoutParams?
            titleLayoutParams?.leftMargin = 12.dp
            tvTitle.layoutParams = titleLayoutParams
            (clContent.layoutParams as LinearLayout.LayoutParams?)?.leftMargin = 12.dp
            (clContent.layoutParams as LinearLayout.LayoutParams?)?.rightMargin = 12.dp
            // Rows stack vertically, one per RecentNew.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter.register(RecentNew::class.java, HomeSectionTeamNewsListItemBinder())
            recyclerView.addOnScrollListener(scroller)
            adapter.notifyDataSetChanged()
        }

        /**
         * Turns on scroll-time reporting and immediately reports whatever rows are already
         * visible.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure()
        }

        fun exposure() {
            exposeVisible(recyclerView)
        }

        /**
         * Visible positions outside items are ignored. For visible positions 0 to 2, the reported
         * items get index 1 to 3 and the holder's current tabType before onExpose.
         */
        fun exposeVisible(recyclerView: RecyclerView) {
            val visibleItemIndices = recyclerView.currentVisibleItemPositions()
            for (index in visibleItemIndices) {
                if (index in items.indices) {
                    val item = items[index] as RecentNew
                    item.index = index + 1
                    item.tabType = tabType
                    itemEventListener?.onExpose(item)
                }
            }
        }

        override fun canActive() = perCentActive(0.5f)

        /**
         * Stops scroll-idle reports until onExposure fires again.
         */
        override fun inActive() {
            isCanExposure = false
        }

    }

}
