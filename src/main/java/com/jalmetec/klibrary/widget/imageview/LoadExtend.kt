/*
 * Interface whose default extension methods let an implementer load a drawable resource or URL
 * into an ImageView through Glide. One resource serves as both placeholder and error image.
 */
package com.jalmetec.klibrary.widget.imageview

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

interface LoadExtend {

    fun ImageView.displayResource(drawableResId: Int, placeHolder: Int) {

        Glide.with(context).load(drawableResId)
            .placeholder(ContextCompat.getDrawable(context, placeHolder))
            .error(placeHolder)
            .into(this)
    }

    fun ImageView.loadUrl(uri: String?, placeHolder: Int) {
        // A null or empty address clears the image and starts no request.
        if (uri.isNullOrEmpty()) {
            setImageDrawable(null)
        } else {
            // RGB_565 stores two bytes per pixel and has no alpha channel.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .load(ShipAuthKeyGlideUrl(uri))
                .placeholder(ContextCompat.getDrawable(context, placeHolder))
                .error(placeHolder)
                .into(this)
        }
    }

}
