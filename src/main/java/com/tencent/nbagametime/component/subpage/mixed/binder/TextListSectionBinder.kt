/*
 * Shows a section that holds a nested list of FeedBean rows, each drawn by TextListItemBinder
 * through a MultiTypeAdapter. The section shows at most five feeds at first. A show-more control
 * expands the list to every feed and then reports exposure for all of them. The outer listener is
 * handed both to the holder, for exposure, and to the nested adapter, for row events.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class TextListSectionBinder : BaseItemViewBinder<MixedDataSource.TextListSectionItem,
    TextListSectionBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_text_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.TextListSectionItem) {
        waterfallFlowHolder(holder, item)
        // The holder's exposure callback reads this field, so it must be set before bindData or
        // any exposure.
        holder.itemEventListener = itemEventListener
        if (itemEventListener != null) {
            holder.adapter?.bindListener(itemEventListener!!)
        }
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        private val textList: RecyclerView = itemView.findViewById(R.id.text_list)
        private val showMore: LinearLayout = itemView.findViewById(R.id.show_more)
        var items: Items = Items()
        var adapter: MultiTypeAdapter? = null
        var itemEventListener: OnItemEventListener? = null
        override var onExposure: (() -> Unit)? = null

        /**
         * The adapter is built once per holder and shares the same Items list by reference. Later
         * clear/addAll calls followed by notifyDataSetChanged change the rows shown, while
         * assigning a new list to items would cut that link.
         */
        init {
            adapter = MultiTypeAdapter()
            adapter?.items = items
            textList.layoutManager = LinearLayoutManager(itemView.context)
            adapter?.register(FeedBean::class.java, TextListItemBinder())
            textList.adapter = adapter
            // The callback reports every feed currently in items: five while collapsed, or all of
            // them after expanding.
            onExposure = {
                items.forEach {
                    itemEventListener?.onExpose(it)
                }
            }
        }



        fun bindData(item: MixedDataSource.TextListSectionItem) {
            items.clear()
            // When feeds is null the section renders no rows, and the show-more control is hidden.
            val originFeeds = item.section.feeds ?: emptyList()
            var itemData = item.section.feeds ?: emptyList()
            // With 8 feeds the first 5 are shown and show-more is visible. With exactly 5 feeds
            // all of them are shown and the control is hidden.
            if (itemData.size > 5) {
                itemData = itemData.subList(0, 5)
                showMore.visibility = View.VISIBLE
            } else {
                showMore.visibility = View.GONE
            }
            items.addAll(itemData)
            adapter?.notifyDataSetChanged()
            // The listener is set again on every bind so that it captures this bind's originFeeds.
            // When tapped it shows the full list, hides the control, and exposes every feed,
            // including the five already shown.
            showMore.setOnClickListener {
                items.clear()
                items.addAll(originFeeds)
                adapter?.notifyDataSetChanged()
                showMore.visibility = View.GONE
                // 点击更多的时候曝光所有data中的数据
                onExposure?.invoke()
            }
        }
    }
}
