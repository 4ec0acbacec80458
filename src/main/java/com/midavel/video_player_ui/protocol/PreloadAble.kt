/*
 * Has one method with no arguments and no result; each implementer decides what is loaded.
 */
package com.midavel.video_player_ui.protocol

/**
 * 预加载协议
 */
interface PreloadAble {
    fun preload()
}
