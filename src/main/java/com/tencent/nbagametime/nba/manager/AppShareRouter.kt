/*
 * Turns an incoming Intent with the nbaappchina scheme into a screen launch, picking the target by
 * the URI authority and reading its arguments from query parameters. routeUri returns true only
 * after it has started an activity. It returns false when the scheme, the data, the authority or a
 * required parameter does not match, so the caller can handle the intent some other way.
 */
package com.tencent.nbagametime.nba.manager

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.midavel.apiservice.config.NbaApiConfig
import com.jalmetec.klibrary.ext.intentFor
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.game.match.MatchHomeDetailsActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.nba.FeedAType

object AppShareRouter {


    fun routeUri(context: Context, intent: Intent): Boolean {
        if (!TextUtils.equals(intent.scheme, "nbaappchina"))
            return false
        val uri = intent.data ?: return false
        // Without a data URI or an authority the intent is not one of these links.
        uri.authority ?: return false
        when (uri.authority) {
            "web" -> {
                // Only a url that NbaApiConfig.isAppPage accepts opens in WebActivity; any other
                // url makes the route fail.
                if (!NbaApiConfig.isAppPage(uri.getQueryParameter("url"))) return false
                WebActivity.start(context, uri.getQueryParameter("url"), uri.getQueryParameter("title"))
            }
            "type.news.0" -> {
                NewsDetailActivity.start(context, uri.getQueryParameter("articleId"))
            }
            "type.news.1" -> {
                ImgDetailActivity.start(context, uri.getQueryParameter("articleId"))
            }

            "type.news.2", "type.news.3" -> {
                // News types 2 and 3 both open the video detail screen, and a missing articleId is
                // passed on as an empty string instead of failing the route.
                DysVideoDetailActivity.start(context, enterPosition = DysDetailEntrancePosition.Collection(uri.getQueryParameter("articleId") ?: "", FeedAType.VIDEO))
            }
            "type.news.4" -> {
                SpecialActivity.start(context, newId = uri.getQueryParameter("articleId"))
            }

            "type.game.0" -> {
                (uri.getQueryParameter("gameid") ?: return false).run {
                    // A missing or empty gameid returns false before any screen starts.
                    if (isEmpty()) return false
                    MatchHomeDetailsActivity.start(context, this, "", isFromShare = true)
                }
            }


            "main",
            "type.main.0" -> {
                // Both "main" and "type.main.0" open HomeActivity.
                context.startActivity(context.intentFor(HomeActivity::class.java))
            }
            else -> {
                return false
            }
        }
        return true;
    }

}
