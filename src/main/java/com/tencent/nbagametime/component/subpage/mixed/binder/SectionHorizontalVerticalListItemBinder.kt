/*
 * Fills a list cell with a FeedBean's image and title, and reports taps on the cell to the
 * binder's item listener. onCreateViewHolder inflates the cell. onBindViewHolder passes the bean
 * to ViewHolder.bindData and then attaches the click handler. The click event carries the cell's
 * position, the bean, a fixed click area, and the list returned by the optional invoke lambda.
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
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class SectionHorizontalVerticalListItemBinder(
    var invoke: (() -> List<Any>)? = null
) : BaseItemViewBinder<FeedBean, SectionHorizontalVerticalListItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: NBAImageView2 = itemView.findViewById(R.id.image)
        private val videoTag: View = itemView.findViewById<ImageView>(R.id.video_tag)
        fun bindData(feedBean: FeedBean) {
            // Sets the image width to 124/375 of the screen width; for example, a 750 px screen
            // gives 750 * 124 / 375 = 248 px. The multiplication runs before the integer division,
            // so little precision is lost.
            image.layoutParams.width = ScreenUtil.getScreenWidth(itemView.context) * 124 / 375
            image.setImageURI(feedBean.feedBeanImageUrl)
            title.text = feedBean.title?.toLF()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_horizontal_scroll_list_item, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedBean) {
        holder.bindData(item)
        holder.itemView.setOnClickListener{
            // Both adapterPosition and invoke are read when the tap happens, not at bind time, so
            // the event sees current values; if invoke is null, the event's list is null.
            itemEventListener?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, item,ItemClickArea.NewHomeDaPianBanner,invoke?.invoke()))

        }

    }


}
