@file:JvmName("GlideUtilsKt")

package com.jalmetec.klibrary.widget.imageview

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

/**
 * Glide 扩展类，加载圆形图片并绘制外环和内环
 * @receiver ImageView
 * @param url String
 * @param placeholder Int?
 * @param outerRingWScale Double
 * @param outerRingColor Int
 * @param innerRingWScale Double
 * @param innerRingColor Int
 */
fun ImageView.glideCircleRingImage(url: String, outerRingWScale: Double, outerRingColor: Int, innerRingWScale: Double, innerRingColor: Int, placeholder: Int? = null) {
    // The url is also the signature, so it is part of the cache key.
    val requestBuild = Glide.with(context)
        .load(url)
        .signature(ObjectKey(url))
    // innerRingWScale sets the border width and outerRingWScale the ring width. outerRingColor
    // colours the border and innerRingColor the ring.
    if (placeholder != null) {
        requestBuild.placeholder(placeholder)
            .circleCrop()
            .transform(CircleRingBorderTransform(innerRingWScale, outerRingWScale, outerRingColor, innerRingColor))
            .into(this)
    } else {
        requestBuild.circleCrop()
            .transform(CircleRingBorderTransform(innerRingWScale, outerRingWScale, outerRingColor, innerRingColor))
            .into(this)
    }
}

/**
 * 按 fitCenter 加载图片，Activity 已销毁时不加载
 * @receiver ImageView
 * @param url String
 * @param placeholder Int?
 */
fun ImageView.glideCircle(url: String, placeholder: Int? = null) {
    // Glide.with throws for a destroyed Activity. Contexts that are not an Activity always load.
    if (!(context is Activity && (context as Activity).isDestroyed)) {
        val requestBuild = Glide.with(context)
            .load(url)
            .signature(ObjectKey(url))
        if (placeholder != null) {
            requestBuild.placeholder(placeholder)
                .fitCenter().into(this)
        } else {
            requestBuild.fitCenter()
                .into(this)
        }
    }
}
