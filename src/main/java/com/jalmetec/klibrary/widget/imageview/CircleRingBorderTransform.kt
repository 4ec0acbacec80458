/*
 * Glide transformation that crops the source to its centred square and paints it as a filled
 * circle. It then strokes an outer border and a ring just inside it, each as a fraction of the
 * radius.
 */
package com.jalmetec.klibrary.widget.imageview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleRingBorderTransform
constructor(private var borderPercentage: Double = 0.1,
            private var ringPercentage: Double = 0.1,
            private val borderColor: Int, private val ringColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result is always size by size and ignores outWidth and outHeight; a 200x300 source
        // gives size 200, x 0, y 50.
        val size = toTransform.width.coerceAtMost(toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2

        // The source square matches size, so the shader covers the whole circle without
        // repeating edge pixels.
        val borderWidth = size
        val squared = Bitmap.createBitmap(toTransform, x, y, borderWidth, borderWidth)
        val result: Bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = false

        val canvas = Canvas(result)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        val widthSize = (r * borderPercentage).toFloat()
        val strokeSize = (r * ringPercentage).toFloat()
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.color = ringColor
        paint.strokeWidth = strokeSize
        // With r 100 and both fractions 0.1, the ring is centred at radius 85 and spans 80 to 90,
        // directly inside the border.
        canvas.drawCircle(r, r, r - widthSize - strokeSize / 2, paint)

        //边线
        paint.color = borderColor
        paint.strokeWidth = widthSize
        // Centred at r minus half its width (95 here), the border spans 90 to 100 and ends at the
        // circle edge.
        canvas.drawCircle(r, r, r - widthSize / 2, paint)

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // All four settings go into the key, so transforms with different widths or colours are
        // cached apart.
        messageDigest.update("CircleBorderTransform;$borderPercentage;$ringPercentage;$borderColor;$ringColor".toByteArray())
    }
}
