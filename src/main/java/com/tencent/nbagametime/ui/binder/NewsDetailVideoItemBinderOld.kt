/*
 * Binds a video entry of a news detail as a screen-wide 16:9 thumbnail with its title underneath.
 * A tap on the play container sends a PageNewHomeItemClickEvent with PlayArea to
 * itemEventListener. The event's container is set to the thumbnail view. The holder extends
 * PlayerContainerViewHolder, so it supplies playContainer and onExposure to that type.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.midavel.base.protocol.ItemEventHandle
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

import me.drakeet.multitype.ItemViewBinder

class NewsDetailVideoItemBinderOld :
    ItemViewBinder<NewsDetailItem.VideoContent, NewsDetailVideoItemBinderOld.ViewHolder>(),
    ItemEventHandle {

    /**
     * Set from outside through ItemEventHandle; while it is null, taps on the play container are
     * dropped.
     */
    override var itemEventListener: OnItemEventListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.VideoContent) {
        val context = holder.itemView.context

        val layoutParams = holder.img.layoutParams
        // The height is derived from the width. For example, a 1080-pixel-wide screen gives 1080 /
        // (16/9) = 607.5, which toInt truncates to 607.
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        layoutParams.height = ((layoutParams.width) / (16f / 9f)).toInt()
        // The params are assigned back so the view lays itself out again with the new size.
        holder.img.layoutParams = layoutParams

        holder.img.setOptions(1)
        holder.img.displayImage(data.thumbnail2x)
        // The title must be non-null here; an empty title hides the text view below.
        holder.setVideoDes(data.title)

        holder.playContainer.setOnClickListener {
            // adapterPosition is read at tap time and is -1 if the holder no longer maps to an
            // adapter position.
            this@NewsDetailVideoItemBinderOld.itemEventListener?.onClick(
                PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.PlayArea)
                        .apply {
                            container = holder.img
                        }
            )
        }
    }

    class ViewHolder(itemView: View) :
        PlayerContainerViewHolder(itemView) {
        /**
         * Left null, so this holder supplies no exposure callback.
         */
        override var onExposure: (() -> Unit)? = null
        var img: NBAImageView =
            itemView.findViewById<View>(R.id.iv_latest_detail_video_img) as NBAImageView
        var vide_bottom_des: TextView = itemView.findViewById(R.id.vide_bottom_des)
        override val playContainer: FrameLayout = itemView.findViewById(R.id.card_video_container)

        /**
         * Both branches set visibility, so a reused holder that hid an empty title shows the next
         * non-empty one.
         */
        fun setVideoDes(des: String) {
            if (des.isEmpty()) {
                vide_bottom_des.visibility = View.GONE
            } else {
                vide_bottom_des.visibility = View.VISIBLE
                vide_bottom_des.text = des
            }
        }
    }
}
