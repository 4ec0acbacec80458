package com.midavel.base.utils

import android.view.View

/** Small view animations. */
object AnimUtil {
    /** Shows the "+1" view, floats it up by its own height while it fades out, then hides it. */
    @JvmStatic
    fun playLikeAnim(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.translationY = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .translationY(-view.height.toFloat())
            .alpha(0f)
            .setDuration(600)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}
