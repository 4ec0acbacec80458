package com.midavel.video_player_ui.model

/**
 * A plain video quality (name shown, short name sent back when switching); the debug player list
 * (test/TestPlayItemModel) offers these.
 */
class Quality(
    override var isSelected: Boolean? = null,
    override var name: String = "",
    override var sname: String = ""
) : VideoQuality
