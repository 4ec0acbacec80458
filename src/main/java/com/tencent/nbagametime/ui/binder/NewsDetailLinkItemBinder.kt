/*
 * Binds a link row in the news detail list, showing a thumbnail with the launcher icon as
 * placeholder and the link description. Taps are throttled and reported as a
 * PageNewHomeItemClickEvent through the itemEventListener inherited from BaseItemViewBinder. The
 * binder carries no state of its own, and each bind replaces the previous click listener.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

class NewsDetailLinkItemBinder :
    BaseItemViewBinder<NewsDetailItem.LinkContent, NewsDetailLinkItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_latest_detail_link, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.LinkContent) {

        // The error and loading images are set before displayImage so they apply to this load.
        holder.ivLinkImg!!.options.setErrorImage(R.drawable.launcher)
        holder.ivLinkImg!!.options.setLoadingImage(R.drawable.launcher)
        holder.ivLinkImg!!.displayImage(data.imgUrl)

        holder.text!!.text = data.linkDesc

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // adapterPosition is read at click time, so it reflects the row's current
                // position, or NO_POSITION (-1) if the item has been removed.
                val pageNewHomeItemClickEvent = PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    data,
                    ItemClickArea.ListItemArea
                )
                // When no listener is attached, the click is silently dropped.
                itemEventListener?.onClick(pageNewHomeItemClickEvent)
            }
        })

    }

    /**
     * The views are nullable yet force-unwrapped during binding, so both ids must exist in the
     * layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLinkImg: NBAImageView? = itemView.findViewById(R.id.iv_link_img)
        var text: TextView? = itemView.findViewById(R.id.tv_latest_detail_link)
    }
}
