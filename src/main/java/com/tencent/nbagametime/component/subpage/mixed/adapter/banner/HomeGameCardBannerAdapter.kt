package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.events.GameDetailJumpClickEvent

fun jumpGameDetailForParams(
    homeDataSectionBean: HomeGameCardList.SectionData,
    adapterPosition: Int,
    videoJson: String? = null,
    isVideoClick: Boolean = false
): GameDetailJumpClickEvent {
    // A null status becomes "" and matches none of the checks below, falling through to the plain
    // event.
    val status = homeDataSectionBean.game?.status?.toString() ?: ""
    // For finished games, a video click opens the highlights subpage with the video; other clicks
    // open the detail with no subpage.
    if (status == GameStatus.End.status) {
        return GameDetailJumpClickEvent(
            adapterPosition,
            homeDataSectionBean,
            if (isVideoClick) videoJson else null,
            null,
            if (isVideoClick) FlutterPageConfig.GameDetailSubPage.highlights else null
        )
    }
    if (status == GameStatus.Living.status) {
        // For live games, a video click opens the play-by-play subpage on its video tab.
        return if (isVideoClick) {
            GameDetailJumpClickEvent(
                adapterPosition,
                homeDataSectionBean,
                videoJson,
                FlutterPageConfig.PBPSectionTab.PBPVideo,
                FlutterPageConfig.GameDetailSubPage.playbyplay
            )
        } else {
            GameDetailJumpClickEvent(
                adapterPosition,
                homeDataSectionBean
            )
        }
    }
    if (status == GameStatus.NotStart.status) {
        return GameDetailJumpClickEvent(
            adapterPosition,
            homeDataSectionBean,
            if (isVideoClick) videoJson else null,
            null,
            if (isVideoClick) FlutterPageConfig.GameDetailSubPage.news else null
        )
    }
    // Any other status opens the game detail with no video or subpage.
    return GameDetailJumpClickEvent(
        adapterPosition,
        homeDataSectionBean
    )
}
