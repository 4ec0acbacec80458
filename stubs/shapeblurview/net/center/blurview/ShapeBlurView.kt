// Stand-in for ShapeBlurView (net.center.blurview, not served on Maven Central): a view that the
// app shows or hides behind chat bubbles. No blur is rendered; the view draws a translucent fill.
package net.center.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class ShapeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(0x33FFFFFF)
    }
}
