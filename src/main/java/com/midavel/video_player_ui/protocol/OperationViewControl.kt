/*
 * Gives access to the image and title views of the area that operationView() returns, and sets
 * whether that area is visible.
 */
package com.midavel.video_player_ui.protocol

import android.widget.TextView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

interface OperationViewControl {
    fun show(visible : Boolean)
    fun image() : NBAImageView2
    fun title() : TextView
}
