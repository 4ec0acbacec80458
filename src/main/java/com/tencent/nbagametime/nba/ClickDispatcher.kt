/*
 * Turns a click on a feed item into an Intent for the matching screen and starts it when the
 * Intent names a target. dispatchSimpleClick picks the screen from the aType string, and sends web
 * links through toHtmlIntent. toHtmlIntent may open a resizable web page itself, or choose between
 * the uni-app screen and the plain web screen from the URL's query. When a method has already
 * navigated, it returns an empty Intent(), which canStartDirectly refuses to start. A null result
 * means this code opened nothing.
 */
package com.tencent.nbagametime.nba

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.midavel.data_treating.model.PageReportParams
import com.jalmetec.library.utils.ActivityUtil
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.live.LiveActivity
import com.tencent.nbagametime.component.uniapp.UniAppActivity
import com.tencent.nbagametime.component.uniapp.viewmodel.UniAppViewModel
import com.tencent.nbagametime.component.web.ResizableWebActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.router.SectionSchemeRouter

object ClickDispatcher {

    /**
     * Query key read by toHtmlIntent: "sheet" or "full" sends the URL to ResizableWebActivity, and
     * any other value or no value falls through to the uni-app or web screen.
     */
    private const val RESIZABLE_WEB_MODE = "resizableWebMode"
    private const val RESIZABLE_WEB_MODE_SHEET = "sheet"
    private const val RESIZABLE_WEB_MODE_FULL = "full"

    /**
     * An empty Intent() has no component, action or data, so the "already handled" marker fails
     * here and is returned without being started.
     */
    private fun canStartDirectly(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return intent.component != null || intent.action != null || intent.data != null
    }

    fun dispatchSimpleClick(
        aType: String,
        activity: Context,
        isRecommend: Boolean?,
        newsId: String,
        from: PageReportParams,
        h5Title: String = "",
        h5Url: String = "",
        isPush: Boolean = false,
        recommendPosition: String,
        rid: Long = 0,
        topRid: Long = 0,
        position: Long? = 0,
    ): Intent? {

        // Writes into the caller's PageReportParams before any screen is chosen, so every target
        // gets these fields, and a null isRecommend is stored as false.
        from.feedRecommendPosition = recommendPosition
        from.feedRecommend = isRecommend ?: false

        var intent: Intent? = null
        // Plain string equality: "32" means live, while an unknown value such as "7" matches
        // nothing and falls to news detail.
        val isH5 = aType == FeedAType.H5
        val isVideoType = aType == FeedAType.VIDEO
        val isPostVideo = aType == FeedAType.PostVideo
        val isCollection = aType == FeedAType.COLLECTION
        val isHighlights = aType == FeedAType.HIGHLIGHTS
        val isFocus = aType == FeedAType.FOCUS
        val isLiving = aType == FeedAType.Living
        val isImg = aType == FeedAType.IMG
        val isSpecial = aType == FeedAType.SPECIAL

        if (isLiving) {
            intent = LiveActivity.startIntent(activity, newsId, from, rid, topRid)
        } else if (isCollection) {
            intent = DysVideoDetailActivity.startIntent(
                activity,
                from,
                DysDetailEntrancePosition.Collection(newsId, aType),
                rid,
                topRid
            )
        } else if (isHighlights) {
            intent = DysVideoDetailActivity.startIntent(
                activity,
                from,
                DysDetailEntrancePosition.Highlights(newsId, aType),
                rid,
                topRid
            )
        } else {
            if (isVideoType) {
                // VIDEO ("2") opens with the same Collection entrance as COLLECTION.
                intent = DysVideoDetailActivity.startIntent(
                    activity,
                    from,
                    DysDetailEntrancePosition.Collection(newsId, aType),
                    rid,
                    topRid
                )
            } else if (isFocus || isPostVideo) {
                // Only this branch passes position on.
                intent = DysVideoDetailActivity.startIntent(
                    activity,
                    from,
                    DysDetailEntrancePosition.VideoRecommend(newsId, aType = aType),
                    rid,
                    topRid,
                    position
                )
            } else if (isH5) {
                // An empty h5Url leaves intent null, so nothing starts and null is returned.
                if (h5Url.isNullOrEmpty().not()) {
                    val uri = Uri.parse(h5Url)
                    val scheme = uri.scheme
                    // http(s) links go to toHtmlIntent. Other schemes go to SectionSchemeRouter,
                    // and a successful route returns early, skipping the push flag and the start.
                    // A failed route leaves intent null.
                    if (scheme == "http" || scheme == "https") {
                        intent = toHtmlIntent(h5Url, isPush, activity, h5Title)
                    } else if (SectionSchemeRouter().route(activity, uri)) {
                        return Intent()
                    }
                }
            } else if (isImg) {
                intent = ImgDetailActivity.startIntent(activity, newsId, from)
            } else if (isSpecial) {
                intent = SpecialActivity.startIntent(activity, from, newsId)
            } else {
                // Fallback for NEWS and any aType not matched above.
                intent = NewsDetailActivity.startIntent(activity, newsId, from, rid, topRid)
            }
        }
        // The safe call skips a null intent, and the flag is also added to an empty marker Intent,
        // which is still not started below.
        if (isPush) {
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (canStartDirectly(intent)) {
            activity.startActivity(intent)
        }

        return intent
    }

    /**
     * Returns the Intent without starting it, except that ResizableWebActivity is opened here and
     * an empty Intent() is returned.
     */
    fun toHtmlIntent(h5Url: String, isPush: Boolean, activity: Context, h5Title: String): Intent? {
        var intent: Intent?
        val uri = Uri.parse(h5Url)
        val resizableWebMode = uri.getQueryParameter(RESIZABLE_WEB_MODE)
        if (resizableWebMode == RESIZABLE_WEB_MODE_SHEET) {
            ResizableWebActivity.show(activity, h5Url, h5Title)
            return Intent()
        }
        if (resizableWebMode == RESIZABLE_WEB_MODE_FULL) {
            ResizableWebActivity.push(activity, h5Url, h5Title)
            return Intent()
        }
        // A non-null parse of the "miniapp" value selects UniAppActivity, and otherwise
        // WebActivity gets the whole URL.
        val query = uri.getQueryParameter("miniapp")
        // A missing showToolBar counts as true, and a missing photoProviderH5 counts as false.
        val showToolbar = uri.getBooleanQueryParameter("showToolBar", true)
        // A text match on the whole URL rather than the parsed query, so e.g. "showStatusBar=TRUE"
        // gives false.
        val showStatusBar = h5Url.contains("showStatusBar=true")
        val h5Photo = uri.getBooleanQueryParameter("photoProviderH5", false)
        val params = query?.let { UniAppViewModel.parseParams(it) }
        intent = if (params != null) {
            // A push that arrives while UniAppActivity is the top activity yields null, so nothing
            // is started.
            if (isPush && ActivityUtil.getInstance().topTaskActivity is UniAppActivity) {
                null
            } else {
                UniAppActivity.startIntent(
                    activity,
                    params
                )
            }
        } else {
            WebActivity.startIntent(
                activity,
                h5Url,
                h5Title,
                showToolbar = showToolbar,
                isStatusBar = showStatusBar,
                isPhotoProviderH5 = h5Photo
            )
        }
        return intent
    }

}
