/*
 * Configures a head image view from a title: null leaves the view unchanged, a title containing
 * qymoren.png gets FIT_CENTER with options cleared, and any other title gets fresh options and
 * CENTER_CROP.
 */
package com.tencent.nbagametime.utils

import android.widget.ImageView
import com.jalmetec.function.widget.imageview.NBAImageView

object PlayerUtil {
    fun loadHeadImage(title: String?, ivHead: NBAImageView) {
        if (title != null) {
            if (title.contains("qymoren.png")) {
                ivHead.scaleType = ImageView.ScaleType.FIT_CENTER
                ivHead.options = null
            } else {
                ivHead.setOptions(8)
                ivHead.options.setErrorImage(-1)
                ivHead.options.setLoadingImage(-1)

                ivHead.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
