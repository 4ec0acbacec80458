/*
 * Pager item handle with a single action; implementers decide where the jump leads.
 */
package com.midavel.video_player_ui.protocol

interface IAIPagerItemHandle {

    /**
     * 跳转推荐流
     */
    fun jumpToOtherNews()
}
