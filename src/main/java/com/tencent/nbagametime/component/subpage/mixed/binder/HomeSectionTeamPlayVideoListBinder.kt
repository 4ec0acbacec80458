package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * A titled row of a section's videos (VideoSection), scrolled sideways; each card is a
 * HomeSectionTeamPlayVideoListItemBinder. A card seen after scrolling settles is reported once its
 * reportTag passes invokeCheckExposure.
 */
class HomeSectionTeamPlayVideoListBinder(
    private val invokeCheckExposure: ((String) -> Boolean)? = null,
    private val defaultDispatch: Boolean? = false
) : BaseItemViewBinder<VideoSection, HomeSectionTeamPlayVideoListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false), invokeCheckExposure, defaultDispatch)

    override fun onBindViewHolder(holder: ViewHolder, item: VideoSection) {
        holder.section = item
        holder.tvTitle.text = item.title
        holder.items.clear()
        holder.items.addAll(item.videos ?: listOf())
        itemEventListener?.let { holder.adapter.bindListener(it) }
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(
        itemView: View,
        private val invokeCheckExposure: ((String) -> Boolean)?,
        defaultDispatch: Boolean?
    ) : ActiveAbleViewHolder(itemView) {
        var section: VideoSection? = null
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()

        init {
            adapter.setItems(items)
            adapter.register(VideoSection.Video::class.java, HomeSectionTeamPlayVideoListItemBinder({ section }, defaultDispatch))
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) exposeVisible()
                }
            })
        }

        override var onExposure: (() -> Unit)? = { exposeVisible() }

        fun exposeVisible() {
            recyclerView.currentVisibleItemPositions().forEach { pos ->
                val data = items.getOrNull(pos) as? VideoSection.Video ?: return@forEach
                if (invokeCheckExposure?.invoke(data.reportTag) == true) {
                    val event = ReportEvent.BaseContentEvent()
                    event.eventId = "content_Exposure"
                    event.articleID = data.newsId ?: ""
                    event.article_title = data.title ?: ""
                    event.exposure_position = (pos + 1).toString()
                    event.exposure_page = data.exposurePage ?: ""
                    event.exposure_module = data.exposureModule ?: ""
                    DataTreatingManager.reportEvent(event)
                }
            }
        }

        override fun canActive() = perCentActive(0.5f)
    }
}
