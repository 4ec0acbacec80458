/*
 * Keeps a crop matrix applied at three points: when the crop type is set, when a new drawable
 * arrives and when the frame changes. Each reapplies klibrary's applyCropMatrix while the type is
 * not NONE.
 */
package com.jalmetec.function.widget.imageview.cropimageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView as KCropImageView

/**
 * An image view that covers its bounds with the image, cut as the crop type says (the rule is
 * klibrary's CropImageView.applyCropMatrix).
 */
open class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NBAImageView(context, attrs, defStyle) {

    private var cropType = KCropImageView.NONE

    fun setCropType(cropType: Int) {
        this.cropType = cropType
        if (cropType != KCropImageView.NONE) {
            // ImageView draws with its image matrix only in MATRIX mode, so without this the
            // matrix from applyCropMatrix would have no effect.
            scaleType = ImageView.ScaleType.MATRIX
            KCropImageView.applyCropMatrix(this, cropType)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Runs after super, so the matrix is worked out from the new drawable.
        super.setImageDrawable(drawable)
        if (cropType != KCropImageView.NONE) KCropImageView.applyCropMatrix(this, cropType)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs after super, so the matrix uses the new bounds.
        val changed = super.setFrame(l, t, r, b)
        if (cropType != KCropImageView.NONE) KCropImageView.applyCropMatrix(this, cropType)
        return changed
    }
}
