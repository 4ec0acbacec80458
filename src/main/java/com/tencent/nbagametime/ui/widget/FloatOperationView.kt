/*
 * Shows a floating banner made of an image and a close button, inflated into this frame and hidden
 * at first. It is shown either directly through showIfCan(), which also needs needShow(true)
 * first, or by loading an image URL with Glide, which shows the banner when the load succeeds and
 * hides it when it fails. Tapping the image forwards to onFloatImageClick. Tapping close clears
 * the shared companion flag isCustomCanShow, and every showIfCan call on every instance then
 * returns early until the flag is set back to true.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivania.images.GlideExt
import com.tencent.nbagametime.R

/**
 * @description:   页面悬浮窗
 */
class FloatOperationView : FrameLayout {
    /**
     * The wrapper whose visibility is switched between GONE and VISIBLE; the image and close
     * button sit inside it.
     */
    var container: View
    var operation_img: ImageView
    var operation_close: ImageView
    /**
     * Called when the image is tapped; while it is null, taps do nothing.
     */
    var onFloatImageClick: OnClickListener? = null

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.float_home_operation, this)
        container = view.findViewById<RelativeLayout>(R.id.float_operation_controller)
        operation_img = view.findViewById(R.id.operation_img)
        operation_img.setOnClickListener {
            onFloatImageClick?.onClick(it)

        }

        operation_close = view.findViewById(R.id.operation_close)
        operation_close.setOnClickListener {
            // The flag lives in the companion object, so closing one banner stops both showIfCan
            // overloads on all instances.
            isCustomCanShow = false
            hide()
        }
        // Starts hidden, so nothing appears until a showIfCan call succeeds.
        hide()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.float_home_operation, this)
        container = view.findViewById<RelativeLayout>(R.id.float_operation_controller)
        operation_img = view.findViewById(R.id.operation_img)
        operation_img.setOnClickListener {
            onFloatImageClick?.onClick(it)
        }
        operation_close = view.findViewById(R.id.operation_close)
        operation_close.setOnClickListener {
            isCustomCanShow = false
            hide()
        }
        hide()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.float_home_operation, this)
        container = view.findViewById<RelativeLayout>(R.id.float_operation_controller)
        operation_img = view.findViewById(R.id.operation_img)
        operation_img.setOnClickListener {
            onFloatImageClick?.onClick(it)
        }
        operation_close = view.findViewById(R.id.operation_close)
        operation_close.setOnClickListener {
            isCustomCanShow = false
            hide()
        }
        hide()
    }

    /**
     * Only the no-argument showIfCan reads this; the URL overload ignores it.
     */
    var isNeedShow = false
    fun needShow(boolean: Boolean) {
        isNeedShow = boolean
    }

    fun hide() {
        container.visibility = View.GONE
    }

    fun showIfCan() {
        if (!isCustomCanShow) return
        if (isNeedShow) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Needs both a drawable on the image and a visible container.
     */
    fun isShowing() = operation_img.drawable != null && container.visibility == View.VISIBLE

    fun showIfCan(imageUrl: String) {
        if (!isCustomCanShow) return
        // Image already loaded: just show it again
        if (operation_img.drawable != null) {
            container.visibility = View.VISIBLE
            return
        }
        // Every call in the chain is null-safe, so if withSafe returns null, nothing loads and
        // visibility stays as it was.
        GlideExt.withSafe(context)?.load(imageUrl)?.placeholder(R.drawable.default_pic_video)?.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false tells Glide the event was not handled here, so it still does its
                // own failure handling on the target.
                container.visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the drawable into operation_img itself.
                container.visibility = View.VISIBLE
                return false
            }
        })?.into(operation_img)

    }

    companion object {

        /**
         * Shared by all instances for the life of the process; nothing in this class sets it back
         * to true.
         */
        var isCustomCanShow = true
    }
}
