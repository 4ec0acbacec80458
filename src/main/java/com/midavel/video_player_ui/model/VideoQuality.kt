/*
 * A choosable quality entry holds a nullable selection flag and two names.
 */
package com.midavel.video_player_ui.model

interface VideoQuality {

    var isSelected: Boolean?
    var name: String
    var sname: String
}
