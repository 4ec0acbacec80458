/*
 * Playback parameters: video id, requested quality and whether the stream is live.
 */
package com.midavel.player.bean

interface MediaPlayParams {
    var vid: String?
    var playQuality: String?
    var isLiving :Boolean
}
