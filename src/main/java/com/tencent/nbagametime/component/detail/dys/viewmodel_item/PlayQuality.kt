package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import com.midavel.player.bean.QualityBean
import com.midavel.video_player_ui.model.VideoQuality

/**
 * One quality entry of a play-data answer, as the player's quality picker lists it. Not selected
 * (null) until the picker marks it.
 */
class PlayQuality(val quality: QualityBean) : VideoQuality {
    override var isSelected: Boolean? = null
    override var name: String = quality.name
    override var sname: String = quality.sname
}
