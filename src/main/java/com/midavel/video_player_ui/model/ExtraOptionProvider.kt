package com.midavel.video_player_ui.model

/**
 * triggerOption gets the name of the tapped button.
 */
interface ExtraOptionProvider {

    /**
     *是否开启扩展选项
     * */
    fun isHaseExtraOptions(): Boolean

    //操作项title
    fun extraOptionTitle(): String

    fun nbaVideoAudioAction()

    /**
     * Action trigger
     * @param moreName 按钮的名称
     * */
    fun triggerOption(moreName: String)


}
