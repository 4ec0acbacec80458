package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.NBAGlideImage
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFocusBanner
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import me.drakeet.multitype.Items

/**
 * The focus pictures of a topic page (HomeFocusBanner), one page each, swiped sideways. A tap
 * reaches the binder's listener as a PageNewHomeItemClickEvent holding the FocusData; the page in
 * view is handed to onExpose. On the HOME_FOUR tab the banner keeps a 12dp side margin.
 */
class HomeFocusBannerListBinder(private val isHomeFour: Boolean = false) :
    BaseItemViewBinder<HomeFocusBanner, HomeFocusBannerListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false), isHomeFour)

    override fun onBindViewHolder(holder: ViewHolder, item: HomeFocusBanner) {
        holder.tvTitle.visibility = View.GONE
        holder.items.clear()
        holder.items.addAll(item.data?.focus ?: listOf())
        holder.focusBinder.itemEventListener = itemEventListener
        holder.itemEventListener = itemEventListener
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, isHomeFour: Boolean) : ActiveAbleViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()
        val focusBinder = FocusItemBinder()
        var itemEventListener: OnItemEventListener? = null

        init {
            adapter.setItems(items)
            adapter.register(FocusData::class.java, focusBinder)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            if (isHomeFour) {
                recyclerView.setPadding(12.dp, 0, 12.dp, 0)
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) exposeVisible()
                }
            })
        }

        override var onExposure: (() -> Unit)? = { exposeVisible() }

        fun exposeVisible() {
            recyclerView.currentVisibleItemPositions().forEach { pos ->
                (items.getOrNull(pos) as? FocusData)?.let { itemEventListener?.onExpose(it) }
            }
        }

        override fun canActive() = perCentActive(0.5f)
    }

    class FocusItemBinder : BaseItemViewBinder<FocusData, FocusItemBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.item_home_focus_banner, parent, false)
            view.layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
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
