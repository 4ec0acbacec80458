/*
 * Live stream phases, each paired with a string code.
 */
package com.midavel.video_player_ui.binder

enum class LivePlayStatus(val status: String) {
    notStart("1"),
    living("2"),
    end("3")
}
