/*
 * Handles a JS bridge message from a web page by parsing its JSON into VoteWebHandlerResp and
 * opening a native screen chosen by UIstyle and jumpType. The "full" style starts one of several
 * detail activities, and the "pop" style opens CoverActivity over a snapshot of the current page.
 * For "pop", startCoverActivity first renders mRootView with createViewBitmap, stores the result
 * in the top-level webFragmentBgBitmap, and then starts CoverActivity. The callback is answered
 * with an empty string after any jump, but not when parsing yields null.
 */
package com.tencent.nbagametime.impl.jshandler

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.google.gson.Gson
import com.jalmetec.klibrary.ext.createIntent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.VoteWebHandlerResp
import com.tencent.nbagametime.ui.activity.CoverActivity
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

/**
 * context starts every activity, and mRootView is the view captured as the pop-style background.
 */
class VoteHandler(private val context: Context, private val mRootView: View) : BridgeHandler {

    /**
     * UIstyle is compared exactly against these two values; any other style opens nothing but
     * still answers the callback.
     */
    private val fullStyle = "full"
    private val popStyle = "pop"

    override fun handler(data: String?, callBack: CallBackFunction?) {
        // A null result, such as from null or empty data, returns before the callback is invoked.
        val jump = Gson().fromJson<VoteWebHandlerResp>(data, VoteWebHandlerResp::class.java) ?: return
        // This is the back label passed as text to some screens; others receive the resource id
        // R.string.title_back instead.
        val title = context.getString(R.string.title_back)
        if (jump.UIstyle == fullStyle) {
            // Each code reads its own nested info object, and 102 and 107 both read newsInfo;
            // unknown codes open nothing.
            when (jump.jumpType) {
                101 -> {
                    WebActivity.start(
                        context,
                        jump.h5Info.url,
                        jump.h5Info.title, title,
                        context.getString(R.string.vote),
                        jump.h5Info.needToken, jump.h5Info.needShare,
                        false
                    )
                }
                102 -> {
                    LDetailActivity.start(
                        context,
                        jump.newsInfo.column,
                        jump.newsInfo.id,
                        R.string.title_back,
                        jump.newsInfo.needpop
                    )
                }
                103 -> {
                    VDetailActivity.start(
                        context,
                        jump.videoInfo.column,
                        jump.videoInfo.id,
                        R.string.title_back
                    )
                }
                104 -> {
                    MatchDetailActivity.start(context, jump.matchInfo.mid)
                }
                105 -> {
                    TeamDetailActivity.start(context, jump.teamInfo.teamId, title)
                }
                106 -> {
                    PlayerDetailActivity.start(context, jump.playerInfo.playerId, title)
                }
                107 -> {
                    // This uses the same newsInfo as 102, but here the title resource comes before
                    // column and id.
                    SpecialActivity.start(
                        context,
                        R.string.title_back,
                        jump.newsInfo.column,
                        jump.newsInfo.id
                    )
                }
                else -> {
                }
            }
        } else if (jump.UIstyle == popStyle) {
            // Only 102 and 103 are handled in pop style, each with its own container layout.
            when (jump.jumpType) {
                102 -> startCoverActivity(R.layout.layout_vote_ldetail_container, jump.newsInfo)
                103 -> startCoverActivity(R.layout.layout_vote_video_container, jump.videoInfo)
            }
        }
        // This is reached for every style and code, so the page gets a reply even when no screen
        // opened.
        callBack?.onCallBack("")
    }

    fun startCoverActivity(layout: Int, info: VoteWebHandlerResp.OtherInfo) {
        // Snapshot of the current page, used as the cover's background
        webFragmentBgBitmap = createViewBitmap(mRootView)
        context.startActivity(
            context.createIntent(
                CoverActivity::class.java,
                *CoverActivity.buildExtras(layout, info.column, info.id)
            )
        )
    }

    /**
     * Renders the view through its drawing cache after forcing measure and layout at its current
     * size. The view must already have a nonzero width and height, because Bitmap.createBitmap
     * rejects a size of zero.
     */
    fun createViewBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        // The view keeps its current position; for example, x=0, y=120 and 1080×1800 give bounds
        // (0, 120, 1080, 1920).
        view.layout(
            view.x.toInt(),
            view.y.toInt(),
            view.x.toInt() + view.measuredWidth,
            view.y.toInt() + view.measuredHeight
        )
        // The bitmap is taken from the cache before the cache is disabled and destroyed below.
        val bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }
}
