/*
 * Wraps Glide loading in three forms: into views, preloading into Glide's caches with a drawable
 * callback, and cache-only lookups returned as RxJava Observables. Each entry point first checks
 * for a destroyed Activity, which Glide.with rejects. Failures are logged under TAG, and the
 * listeners return false so Glide still runs its own handling. refererUrl builds a GlideUrl that
 * sends a Referer header.
 */
package com.tencent.nbagametime.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import io.reactivex.Observable

@SuppressLint("CheckResult")
object GlideUtils {

    const val TAG = "GlideLoadImage"

    /**
     * placeHolder shows while the image loads, and errHolder replaces it if the load fails.
     */
    fun load(context: Context, url: String, placeHolder: Int, errHolder: Int, view: ImageView) {

        // Glide.with throws for a destroyed Activity, so such calls do nothing.
        if (context is Activity && context.isDestroyed) {
            return
        }

        Glide.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(errHolder)
                .into(view)
    }

    /**
     * Loads a GlideUrl, which can carry headers or its own cache key. placeHolder is also passed
     * to error, and a null placeHolder skips the loading placeholder.
     */
    fun loadGlideUrl(
        context: Context,
        url: GlideUrl,
        placeHolder: Int? = R.drawable.default_pic_video,
        imageView: ImageView
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        val requestBuilder = Glide.with(context)
            .load(url)
        placeHolder?.let { requestBuilder.placeholder(it) }
        requestBuilder.error(placeHolder)
            .addListener(object :
                RequestListener<Drawable> {
                // Returning false lets Glide show the error drawable on imageView.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.i(TAG, "failed  GlideUrl = " + url.toStringUrl())
                    Log.i(TAG, "failed ", e)
                    return false
                }

                // Returning false lets Glide put resource into imageView itself.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val isBitmap = resource is BitmapDrawable
                    val isGif = resource is GifDrawable
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * 缓存图片到Glide缓存中
     */

    fun preLoadGlideUrl(
        context: Context,
        url: GlideUrl,
        placeHolder: Int = R.drawable.default_pic_video,
        call: ((drawable: Drawable?) -> Unit)? = null
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        // preload() fills Glide's caches without any view, so call is the only way to receive the
        // result.
        Glide.with(context)
            .load(url)
            .placeholder(placeHolder)
            .error(placeHolder)
            .addListener(object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.i(TAG, "failed  GlideUrl = " + url.toStringUrl())
                    Log.i(TAG, "failed ", e)
                    // On failure, call gets the placeHolder drawable instead, so callers see an
                    // image either way. If getDrawable yields null, call is not invoked.
                    ContextCompat.getDrawable(
                        context,
                        placeHolder
                    )?.let { call?.invoke(it) } ?: return false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val udrl = url.toStringUrl()
                    Log.i(TAG, "success dataSource = $dataSource GlideUrl = $udrl ")
                    // a recycled bitmap can't be drawn, so report no drawable
                    if (resource is BitmapDrawable && resource.bitmap.isRecycled) {
                        call?.invoke(null)
                    } else {
                        call?.invoke(resource)
                    }
                    return false
                }
            })
            .preload()
    }

    /**
     * Reports whether url is already in Glide's cache, without fetching it. Because the body sits
     * inside just(Unit).flatMap, it runs only at subscription time, and submit().get() blocks
     * whichever thread runs it.
     */
    fun isGlideUrlCache(context: Context, url: GlideUrl): Observable<Boolean> {
        return Observable.just(Unit).flatMap {
            if (context is Activity && context.isDestroyed) {
                return@flatMap Observable.just(false)
            }
            val requestOptions = RequestOptions()
                .onlyRetrieveFromCache(true)
            // onlyRetrieveFromCache makes a miss fail the request. get() then throws, and the
            // Observable ends in onError rather than emitting false, so subscribers need an error
            // handler.
            val file = Glide.with(context)
                .downloadOnly()
                .load(url)
                .apply(requestOptions)
                .submit()
                .get()
            return@flatMap Observable.just(file != null)
        }.ioToMain()
    }

    /**
     * 链接是否已经缓存到Glide中
     */

    fun isCache(context: Context, url: String): Observable<Boolean> {
        // Same check as isGlideUrlCache, but keyed through ShipAuthKeyGlideUrl. This matches
        // images that ImageCacheUtils.saveIpcParams preloads with the same wrapper.
        return Observable.just(Unit).flatMap {
            if (context is Activity && context.isDestroyed) {
                return@flatMap Observable.just(false)
            }
            val requestOptions = RequestOptions()
                .onlyRetrieveFromCache(true)
            val file = Glide.with(context)
                .downloadOnly()
                .load(ShipAuthKeyGlideUrl(url))
                .apply(requestOptions)
                .submit()
                .get()
            return@flatMap Observable.just(file != null)
        }.ioToMain()
    }

    /**
     * The Headers lambda builds a fresh map each time Glide asks for headers. GlideUrl's default
     * cache key is the URL string, so the header does not split the cache.
     */
    fun refererUrl(url: String) =
        GlideUrl(url, Headers { hashMapOf("Referer" to "https://images.example/") })
}
