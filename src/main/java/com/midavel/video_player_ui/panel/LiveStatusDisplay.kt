/*
 * Default placeholder handling for a live panel: implementers supply the image view and the flag,
 * and both methods keep currentIsPlaceHolder matching the image's visibility.
 */
package com.midavel.video_player_ui.panel

import androidx.core.view.isVisible

import com.jalmetec.klibrary.widget.imageview.NBAImageView2

interface LiveStatusDisplay {
    var currentIsPlaceHolder: Boolean
    var panel_place_holder_img:NBAImageView2

    fun hidePlaceHolder(){
        currentIsPlaceHolder = false
        panel_place_holder_img.isVisible = false
    }

    fun showPlaceHolder(url: String, text: String) {
        currentIsPlaceHolder = true
        panel_place_holder_img.isVisible = true
        panel_place_holder_img.setImageURI(url)
    }
}
