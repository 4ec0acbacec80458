package com.jalmetec.function.flowmedia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKSDKMgr

/**
 * Helpers of the list player's full-screen frame.
 */
object TextureUtil {

    /** The Activity a (possibly wrapped) context belongs to. */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity =
        if (context is ContextWrapper && context !is Activity) scanForActivity(context.baseContext) else context as Activity

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Full screen for a web page's video: the context's activity drops its action bar and status bar. */
    @JvmStatic
    fun hideActionBar(context: Context?) {
        val activity = scanForActivity(context ?: return)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** A video view of the TVK player for the legacy list player (`com.tencent.nbagametime.flowmedia`). */
    @JvmStatic
    fun getPlayerView(context: Context): ITVKVideoViewBase = TVKSDKMgr.getProxyFactory().createVideoView(context)

    /** Undoes [hideActionBar]. */
    @JvmStatic
    fun showActionBar(context: Context?) {
        val activity = scanForActivity(context ?: return)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
