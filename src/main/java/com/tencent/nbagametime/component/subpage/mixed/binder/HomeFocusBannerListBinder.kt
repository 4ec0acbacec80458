/*
 * Fills SectionRowBinder's hooks. registerCards sets up each holder once: the card binder, a
 * hidden title, page snapping and the optional side padding. rows supplies the focus list, and
 * exposeRow forwards each visible FocusData. Cards are sized to the row's inner width when
 * created, so every snap shows exactly one card.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.NBAGlideImage
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFocusBanner
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

/**
 * The focus pictures of a topic page (HomeFocusBanner), one page each, swiped sideways. A tap
 * reaches the binder's listener as a PageNewHomeItemClickEvent holding the FocusData; the page in
 * view is handed to onExpose. On the HOME_FOUR tab the banner keeps a 12dp side margin.
 */
class HomeFocusBannerListBinder(private val isHomeFour: Boolean = false) : SectionRowBinder<HomeFocusBanner>() {

    override fun registerCards(holder: ViewHolder) {
        holder.adapter.register(FocusData::class.java, FocusItemBinder())
        holder.tvTitle.visibility = View.GONE
        // After a fling the row settles on a single card, so the idle-scroll exposure in
        // SectionRowBinder normally finds one visible card.
        PagerSnapHelper().attachToRecyclerView(holder.recyclerView)
        if (isHomeFour) {
            // This padding shrinks the inner width that onCreateViewHolder uses for the card size.
            holder.recyclerView.setPadding(12.dp, 0, 12.dp, 0)
        }
    }

    /**
     * Null data or a null focus list gives an empty row.
     */
    override fun rows(item: HomeFocusBanner): List<Any> = item.data?.focus ?: listOf()

    override fun exposeRow(holder: ViewHolder, position: Int, row: Any) {
        (row as? FocusData)?.let { holder.itemEventListener?.onExpose(it) }
    }

    class FocusItemBinder : BaseItemViewBinder<FocusData, FocusItemBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.item_home_focus_banner, parent, false)
            // The width is the parent's width less its padding. For example, 360 px with 36 px on
            // each side gives 288 px. An unmeasured parent (width 0 or less) falls back to
            // MATCH_PARENT.
            view.layoutParams = RecyclerView.LayoutParams((parent.width - parent.paddingLeft - parent.paddingRight).takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: FocusData) {
            holder.cover.displayImage(item.thumbnail)
            holder.title.text = item.title
            holder.itemView.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(getPosition(holder), item, ItemClickArea.SubjectHomeTopBanner)
                )
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cover: NBAGlideImage = itemView.findViewById(R.id.iv_cover)
            val title: TextView = itemView.findViewById(R.id.tv_title)
        }
    }
}
