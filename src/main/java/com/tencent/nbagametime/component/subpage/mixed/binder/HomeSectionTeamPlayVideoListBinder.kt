package com.tencent.nbagametime.component.subpage.mixed.binder

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection

/**
 * A titled row of a section's videos (VideoSection), scrolled sideways; each card is a
 * HomeSectionTeamPlayVideoListItemBinder. A card seen after scrolling settles is reported once its
 * reportTag passes invokeCheckExposure.
 */
class HomeSectionTeamPlayVideoListBinder(
    private val invokeCheckExposure: ((String) -> Boolean)? = null,
    private val defaultDispatch: Boolean? = false
) : SectionRowBinder<VideoSection>() {

    override fun registerCards(holder: ViewHolder) = holder.adapter.register(
        VideoSection.Video::class.java,
        HomeSectionTeamPlayVideoListItemBinder({ holder.bound as? VideoSection }, defaultDispatch)
    )

    override fun title(item: VideoSection) = item.title

    override fun rows(item: VideoSection): List<Any> = item.videos ?: listOf()

    override fun exposeRow(holder: ViewHolder, position: Int, row: Any) {
        val data = row as? VideoSection.Video ?: return
        if (invokeCheckExposure?.invoke(data.reportTag) == true) {
            val event = ReportEvent.BaseContentEvent()
            event.eventId = "content_Exposure"
            event.articleID = data.newsId ?: ""
            event.article_title = data.title ?: ""
            event.exposure_position = (position + 1).toString()
            event.exposure_page = data.exposurePage ?: ""
            event.exposure_module = data.exposureModule ?: ""
            DataTreatingManager.reportEvent(event)
        }
    }
}
