/*
 * Binds one episode title chip in the horizontal strip. The selected index is stored on the binder
 * itself and is set from outside through setSelectedPosition. During bind it is compared with each
 * holder's adapter position, so the caller must refresh the adapter after changing it. A click
 * reports the holder's position to the onItemClick callback.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import me.drakeet.multitype.ItemViewBinder

class VideoDetailEpisodeListItemBinder(private val itemClick: onItemClick?) : ItemViewBinder<NewsDetailItem.VideoContent, VideoDetailEpisodeListItemBinder.ViewHolder>() {
    private var context: Context? = null

    interface onItemClick {
        fun clicked(position: Int)
    }

    /**
     * Index of the highlighted chip. It starts at 0, so the first episode stays highlighted until
     * another one is selected.
     */
    private var position = 0

    fun setSelectedPosition(position: Int ) {
        this.position = position
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_multi_title_text, parent, false)

        context = root.context

        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewsDetailItem.VideoContent) {

        if (position == getPosition(holder))
            holder.title!!.setTextColor(ColorUtil.getColor(context, R.color.colorBlueText))
        else
            holder.title!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))

        holder.title!!.text = item.title
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                // The position is read at click time rather than captured at bind, so it matches
                // the holder's current place in the adapter.
                itemClick?.clicked(this@VideoDetailEpisodeListItemBinder.getPosition(holder))
            }
        })
        // Only the last chip shows its right spacer, which adds end padding after the final item.
        if (getPosition(holder) == adapter.itemCount - 1){
            holder.mSpaceRight!!.visibility = View.VISIBLE
        }else{
            holder.mSpaceRight!!.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the chip keeps the same layout
        // either way.
        holder.sneak_peak.visibility = if (item.sneakPeek != "1") View.INVISIBLE else View.VISIBLE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var sneak_peak : TextView = view.findViewById(R.id.sneak_peak)
        var mSpaceRight : Space? = view.findViewById(R.id.spaceRight)
        var title: TextView? = view.findViewById(com.lihang.R.id.title)
    }
}
