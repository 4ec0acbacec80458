/*
 * Keeps an ImageView's image matrix up to date for the chosen crop. Setting a crop type other than
 * NONE switches the view to matrix scaling. After that, each new drawable or frame change
 * recomputes the matrix through applyCropMatrix, which reads the padded view size and the
 * drawable's intrinsic size.
 */
package com.jalmetec.klibrary.widget.imageview.cropimageview

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.jalmetec.klibrary.widget.imageview.NBAImageView

/**
 * An image view that fills its bounds with the image scaled to cover them, cut away on the sides
 * the crop type leaves out (e.g. CENTER_TOP keeps the top edge and the horizontal centre).
 */
open class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NBAImageView(context, attrs, defStyle) {

    /**
     * NONE leaves the view to its ordinary scale type and skips every recomputation below.
     */
    private var cropType = NONE

    fun setCropType(cropType: Int) {
        this.cropType = cropType
        if (cropType != NONE) {
            // The image matrix is only used under MATRIX scaling, so the scale type has to be
            // switched before the matrix is set.
            scaleType = ImageView.ScaleType.MATRIX
            applyCropMatrix(this, cropType)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (cropType != NONE) applyCropMatrix(this, cropType)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs after super so that width and height already hold the new frame when the matrix is
        // computed.
        val changed = super.setFrame(l, t, r, b)
        if (cropType != NONE) applyCropMatrix(this, cropType)
        return changed
    }

    companion object {
        const val NONE = -1
        const val LEFT_TOP = 0
        const val LEFT_CENTER = 1
        const val LEFT_BOTTOM = 2
        const val RIGHT_TOP = 3
        const val RIGHT_CENTER = 4
        const val RIGHT_BOTTOM = 5
        const val CENTER_TOP = 6
        const val CENTER_BOTTOM = 7

        /** Scales the drawable to cover the view and shifts it to the edges the crop type keeps. */
        @JvmStatic
        fun applyCropMatrix(view: ImageView, cropType: Int) {
            val drawable = view.drawable ?: return
            val viewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
            val viewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()
            val drawableWidth = drawable.intrinsicWidth.toFloat()
            val drawableHeight = drawable.intrinsicHeight.toFloat()
            if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return
            // The larger ratio makes the image cover both sides. For example, a 400x200 content
            // area and a 100x100 drawable give scale 4, a 400x400 image, extraX 0 and extraY 200.
            val scale = maxOf(viewWidth / drawableWidth, viewHeight / drawableHeight)
            val extraX = drawableWidth * scale - viewWidth
            val extraY = drawableHeight * scale - viewHeight
            val dx = when (cropType) {
                LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM -> 0f
                RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM -> -extraX
                else -> -extraX / 2
            }
            // With extraY 200, the top types give dy 0 and the bottom types give -200. Every other
            // value, including LEFT_CENTER, RIGHT_CENTER and NONE, gives -100, which centres the
            // image vertically.
            val dy = when (cropType) {
                LEFT_TOP, RIGHT_TOP, CENTER_TOP -> 0f
                LEFT_BOTTOM, RIGHT_BOTTOM, CENTER_BOTTOM -> -extraY
                else -> -extraY / 2
            }
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            matrix.postTranslate(dx, dy)
            view.imageMatrix = matrix
        }
    }
}
