/*
 * Shows each banner page as a vertical list of feeds. onCreateHolder inflates a shared list layout
 * into a ViewHolder. onBindView first passes the adapter's click listener to that holder and to
 * its inner MultiTypeAdapter, then hands the page's data to bindData. The holder owns one Items
 * list that the inner adapter reads, so bindData clears and refills it in place and then notifies
 * the adapter.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.bindListener
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.ext.gone
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.youth.banner.adapter.BannerAdapter

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class TextPagerAdapterV2(val dataList: List<List<HomePageBean.Feed>>) : BannerAdapter<Any, BannerViewHolder>(dataList) {
    var onItemClick: OnItemEventListener? = null
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_common_recyclerview,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: Any,
        position: Int,
        size: Int
    ) {

        // Only this file's ViewHolder receives the listener; any other BannerViewHolder subclass
        // just gets bindData.
        if (holder is ViewHolder) {
            holder.itemEventListener = onItemClick
            // The listener is bound again on every page bind, so one set after the holder was
            // created still reaches the inner adapter; a null onItemClick leaves whatever listener
            // the inner adapter already had.
            onItemClick?.let { click ->
                holder.adapter?.bindListener(click)
            }
        }

        holder.bindData(data)
    }


    class ViewHolder constructor(view: View) : BannerViewHolder(view) {

        var itemEventListener: OnItemEventListener? = null
        private val clParent: ViewGroup = itemView.findViewById<ConstraintLayout>(R.id.cl_parent)
        private val textList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        private val headContainer: View = itemView.findViewById<ConstraintLayout>(R.id.head_container)

        var items: Items = Items()

        var adapter: MultiTypeAdapter? = null

        init {
            // -1 is MATCH_PARENT in both directions, so the page fills the banner.
            clParent.layoutParams = ViewGroup.LayoutParams(-1, -1)

            headContainer.gone()

            // The same Items instance is later cleared and refilled by bindData, so the adapter
            // sees new rows without another setItems call.
            adapter = MultiTypeAdapter().apply {
                this.setItems(items)
            }
            textList.layoutManager = LinearLayoutManager(itemView.context)
            adapter?.register(FeedBean::class.java, TextListItemBinderV2())
            textList.adapter = adapter
        }

        override fun bindData(data: Any?) {
            items.clear()
            // Data that is not a List leaves the page empty after the clear above.
            if (data is List<*>) {
                items.addAll(data)
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
