/*
 * Shows FeedBean items as text-only banner pages, with the subtitle on top, the title in the
 * center and a bottom label chosen by item type. onCreateHolder inflates the tt banner layout into
 * a TTBannerAdapterViewHolder. onBindView attaches a tap handler that reports NewHomeTopBanner
 * with the position at tap time, then calls bindData.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.isH5
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.ItemClickArea

class TTBannerAdapter(dataList: List<Any>, onItemClick: OnItemEventListener? = null) : CommonBannerAdapter<Any, BannerViewHolder>(dataList) {
    val dataList: List<Any> = dataList

    /**
     * Defaults to null from the constructor; with no listener, taps do nothing.
     */
    var onItemClick: OnItemEventListener? = onItemClick

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_section_tt_banner_item, parent, false)
        return TTBannerAdapterViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        holder.itemView.setOnClickListener {
            onItemClick?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.NewHomeTopBanner))
        }
        holder.bindData(data)
    }

    class TTBannerAdapterViewHolder(view: View) : BannerViewHolder(view) {
        val tvTop: TextView = view.findViewById(R.id.tvTop)
        val tvCenter: TextView = view.findViewById(R.id.tvCenter)
        /**
         * Looked up as a LinearLayout but stored as View; only its visibility is used.
         */
        val bottomLayout: View = view.findViewById<LinearLayout>(R.id.bottomLayout)
        val tvBottom: TextView = view.findViewById(R.id.tvBottom)
        override fun bindData(data: Any?) {
            if (data is FeedBean) {
                // Worked case: an item with both isVideo and isH5 true gets bottomLayout hidden
                // and the video label, because isVideo is checked first.
                bottomLayout.isVisible = !data.isH5
                tvCenter.text = data.title
                tvTop.text = data.subtitle
                if (data.isVideo) {
                    tvBottom.text = "精彩视频"
                } else if (data.isH5) {
                    tvBottom.text = "查看文章"
                } else {
                    // Cleared explicitly because the holder is reused and would otherwise keep the
                    // previous item's label.
                    tvBottom.text = ""
                }
            }
        }
    }
}
