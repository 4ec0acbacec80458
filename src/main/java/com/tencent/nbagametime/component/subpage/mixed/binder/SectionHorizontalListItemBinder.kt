/*
 * Draws one FeedBean card of the horizontal banner list, with its image, title and video badge. A
 * tap on the whole card sends a PageNewHomeItemClickEvent with area NewHomeTopBanner to the
 * binder's item event listener.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.device.ScreenUtil
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class SectionHorizontalListItemBinder : BaseItemViewBinder<FeedBean, SectionHorizontalListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val layout = R.layout.layout_horizontal_scroll_list_item2
        val view = inflater.inflate(layout, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedBean) {
        holder.bindData(item)
        // The listener is replaced on every bind so it captures the bound item, and
        // adapterPosition is read at tap time.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item,
                    ItemClickArea.NewHomeTopBanner
                )
            )
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<NBAImageView2>(R.id.image)
        val title = itemView.findViewById<TextView>(R.id.title)
        val videoTag: View = itemView.findViewById<ImageView>(R.id.video_tag)

        fun bindData(feedBean: FeedBean) {
            // The image is sized from the screen width in integer math, multiplying before
            // dividing. For example, 1080 * 245 = 264600, and 264600 / 375 = 705 px after
            // truncation.
            image.layoutParams.width = (ScreenUtil.getScreenWidth(itemView.context) * 245 / 375)
            image.setImageURI(feedBean.feedBeanImageUrl)
            title.text = feedBean.title?.toLF()
            // Both branches are set because holders are recycled, and a badge left visible from a
            // video card would otherwise show on a non-video card.
            videoTag.visibility = if (feedBean.isVideo) View.VISIBLE else View.GONE
        }
    }
}
