/*
 * Returns a Glide request manager for a context, or null when that context is an Activity that is
 * already destroyed.
 */
package com.brivania.images

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideExt {
    fun withSafe(context: Context): RequestManager? {
        if (context is Activity && context.isDestroyed){
            return null
        }
        return Glide.with(context)
    }
}
