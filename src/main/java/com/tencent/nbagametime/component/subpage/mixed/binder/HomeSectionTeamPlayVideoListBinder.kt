package com.tencent.nbagametime.component.subpage.mixed.binder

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
        (row as? VideoSection.Video)?.let {
            HomeSectionCollectVideoListBinder.reportVideoExposure(it, position, invokeCheckExposure)
        }
    }
}
