/*
 * Supplies a blank white TextView as the fallback platform view; its text is empty, so the 72sp
 * size shows nothing, and dispose has nothing to release.
 */
package com.midavel.flutter_android_view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import io.flutter.plugin.platform.PlatformView

class NativePlaceHolderView(context: Context):PlatformView {
    private val textView =
        TextView(context).apply {
            textSize = 72f
            setBackgroundColor(Color.rgb(255, 255, 255))
            text=""
        }

    override fun getView(): View {
        return textView
    }

    override fun dispose() {

    }
}
