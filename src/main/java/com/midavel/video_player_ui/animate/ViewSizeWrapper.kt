/*
 * Exposes a view's layout-param width and height as properties for ObjectAnimator. Each setter
 * calls requestLayout so the new size takes effect, and the view must already have layout params.
 */
package com.midavel.video_player_ui.animate

import android.view.View

class ViewSizeWrapper(target: View) {
    private val rView: View = target

    var width: Int
        get() = rView.layoutParams.width
        set(width) {
            rView.layoutParams.width = width
            rView.requestLayout()
        }

    var height: Int
        get() = rView.layoutParams.height
        set(height) {
            rView.layoutParams.height = height
            rView.requestLayout()
        }
}
