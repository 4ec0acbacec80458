/*
 * Builds banner pages from the section banner layout and binds FeedBean items into a gradient
 * cover, an image and a title whose visibility follows isShowTitle. onBindView installs a tap
 * handler that reports every item with the NewHomeTopBanner area, then calls bindData. The
 * listener comes in through the constructor and can be replaced later because it is a var.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.ItemClickArea

class SpecialBannerAdapter(dataList: List<Any>, onItemClick: OnItemEventListener?) : CommonBannerAdapter<Any, BannerViewHolder>(dataList) {

    val dataList: List<Any> = dataList
    var onItemClick: OnItemEventListener? = onItemClick

    /**
     * Inside this class the name resolves to the nested ImageBannerViewHolder below, not to the
     * package-level class of the same name.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_section_banner_item, parent, false)
        return ImageBannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        holder.itemView.setOnClickListener {
            onItemClick?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, data, ItemClickArea.NewHomeTopBanner))
        }
        holder.bindData(data)
    }

    class ImageBannerViewHolder(val view: View) : BannerViewHolder(view) {
        val cover: View? = view.findViewById<View>(R.id.cover)
        val image: NBAImageView2? = view.findViewById<NBAImageView2>(R.id.image)
        val title: TextView? = view.findViewById<TextView>(R.id.title)

        override fun bindData(data: Any?) {
            if (data is FeedBean) {

                (title?.layoutParams as? ConstraintLayout.LayoutParams)?.startToStart = 0
                (title?.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = 0

                // The background, title constraints and text size are applied again on every bind,
                // since the holder may be reused.
                cover?.background = ContextCompat.getDrawable(itemView.context, R.drawable.home_gradient_cover_black)
                image?.displayImage(data.feedBeanImageUrl)
                title?.textSize = 14f
                // Text is set only when the title is shown; a hidden title keeps its old text, and
                // isVisible below hides it.
                if (data.isShowTitle) {
                    title?.text = data.title?.toLF()
                }
                title?.isVisible = data.isShowTitle
            }
        }
    }
}
