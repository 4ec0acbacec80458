/*
 * Turns nbaappchina links into screen launches. route checks the scheme, then picks a branch by
 * the URI authority and starts the matching activity or Flutter page. A true result means this
 * router handled the link. False means it did not: the URI was null, the scheme was different, the
 * authority was unknown, or a branch rejected its input. The web branch rewrites its target URL
 * with appendOuterWebParamsIfNeeded and checks it with URLParser before choosing between
 * ClickDispatcher's intent and WebActivity. Every news branch reads articleId, tags a
 * PageReportParams with the PushVideo position and opens a detail screen.
 */
package com.tencent.nbagametime.router

import android.content.Context
import android.net.Uri
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.ext.createIntent
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.uniapp.UniAppActivity
import com.tencent.nbagametime.component.uniapp.viewmodel.UniAppViewModel
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.router.protocol.Router

/**
 * Describe: 跳转外链 nbaappchina:// 协议格式
 */
class OutSchemeRouter : Router {
    override fun route(context: Context, uri: Uri?, data: Any?, isPush: Boolean?): Boolean {
        // A null URI returns false without touching the context.
        uri?: return false
        if (uri.scheme != "nbaappchina") return false
        when (uri.authority) {
            "main" -> {
                context.startActivity(context.createIntent(HomeActivity::class.java))
                return true
            }
            "uniapp" -> {
                // A missing key becomes an empty string; if parseParams returns null for it, the
                // branch returns false and nothing is started.
                val miniAppJsonString = uri.getQueryParameter(RouterKey.uniSchemeRouterKey) ?: ""
                val params = UniAppViewModel.parseParams(miniAppJsonString)
                params?.let {
                    val intent = UniAppActivity.startIntent(context, params)
                    context.startActivity(intent)
                    return true
                }
                return false
            }
            "web" -> {
                val webViewUrl = uri.getQueryParameter("url") ?: ""
                // A url that fails isAppPage leaves the link unhandled, and so does a missing url,
                // which is checked as an empty string.
                if (!NbaApiConfig.isAppPage(webViewUrl)) return false
                val webViewTitle = uri.getQueryParameter("title")
                val webViewShowToolBar = uri.getBooleanQueryParameter("showToolBar", false)
                // This flag comes from a substring match on the target URL itself, not from the
                // outer link's query, so showStatusBar=true anywhere in the target text turns it
                // on.
                val webViewShowStatusBarValue = webViewUrl.contains("showStatusBar=true")
                val webViewPhotoProvider = uri.getBooleanQueryParameter("photoProviderH5", false)
                val webUrlWithResize = appendOuterWebParamsIfNeeded(
                    rawUrl = webViewUrl,
                    resizableMode = uri.getQueryParameter("resizableWebMode"),
                    showToolBar = if (uri.getQueryParameter("showToolBar") != null) webViewShowToolBar else null,
                )
                // 解析链接中的 code，有效时不打开网页
                val result = URLParser.parseURL(webUrlWithResize)
                // A valid parse result prints the code and reports the link as unhandled, so no
                // page opens for it.
                if (result.isValid) {
                    println("提取的code: ${result.code}")
                    return false
                } else {
                    val htmlIntent = ClickDispatcher.toHtmlIntent(
                            h5Url = webUrlWithResize,
                            isPush = isPush ?: false,
                            activity = context,
                            h5Title = webViewTitle ?: ""
                        )
                    // toHtmlIntent starts nothing but the resizable page (then a bare Intent()): the page it names is started here.
                    if (htmlIntent?.component != null) context.startActivity(htmlIntent)
                    // WebActivity is the fallback only when toHtmlIntent returns null; a non-null
                    // intent with no component starts nothing, yet the branch still returns true.
                    if (htmlIntent == null) {
                        val intent = WebActivity.startIntent(
                            context = context,
                            url = webUrlWithResize,
                            title = webViewTitle,
                            showToolbar = webViewShowToolBar,
                            isStatusBar = webViewShowStatusBarValue,
                            isPhotoProviderH5 = webViewPhotoProvider
                        )
                        // If WebActivity yields no intent, nothing starts, but true is still
                        // returned below.
                        if (intent != null) {
                            context.startActivity(intent)
                        }
                    }
                    return true
                }
            }
            "type.main.0" -> {
                context.startActivity(context.createIntent(HomeActivity::class.java))
                return true
            }
            "type.game.0" -> {
                // Without a non-empty gameid this branch ends without returning, and the method
                // returns false at the end.
                if (!uri.getQueryParameter("gameid").isNullOrEmpty()) {
                    // The parameter is read a second time; the empty-string default only satisfies
                    // the type, since the check above ensured a value.
                    FlutterPageRouter.gameDetail(context, uri.getQueryParameter("gameid") ?: "", "", true)
                    return true
                }
            }
            "type.news.0" -> {
                val articleId = uri.getQueryParameter("articleId")
                // The report is tagged with the PushVideo position whatever isPush is; the same
                // tagging repeats in every news branch.
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                // A missing articleId is passed on as null here, while the video branches below
                // substitute an empty string.
                NewsDetailActivity.start(context, articleId, pageReportParams)
                return true
            }
            "type.news.1" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                ImgDetailActivity.start(context, articleId, pageReportParams)
                return true
            }
            "type.news.2", "type.news.3" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                // type.news.2, 3 and 103 open the same VideoRecommend entrance with aType "3";
                // type.news.5 uses Collection with "5" and type.news.6 uses Highlights with "4".
                val entrance = DysDetailEntrancePosition.VideoRecommend(articleId = articleId ?: "", aType = "3")
                DysVideoDetailActivity.start(context, from = pageReportParams, enterPosition = entrance)
                return true
            }
            "type.news.4" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                SpecialActivity.start(context, articleId, pageReportParams)
                return true
            }
            "type.news.5" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                val entrance = DysDetailEntrancePosition.Collection(articleId = articleId ?: "", aType = "5")
                DysVideoDetailActivity.start(context, from = pageReportParams, enterPosition = entrance)
                return true
            }
            "type.news.6" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                val entrance = DysDetailEntrancePosition.Highlights(articleId = articleId ?: "", aType = "4")
                DysVideoDetailActivity.start(context, from = pageReportParams, enterPosition = entrance)
                return true
            }
            "type.news.103" -> {
                val articleId = uri.getQueryParameter("articleId")
                val pageReportParams = PageReportParams()
                pageReportParams.feedRecommendPosition = RecommendPosition.PushVideo.value
                val entrance = DysDetailEntrancePosition.VideoRecommend(articleId = articleId ?: "", aType = "3")
                DysVideoDetailActivity.start(context, from = pageReportParams, enterPosition = entrance)
                return true
            }
        }
        // Reached for unknown authorities and for a game link without a gameid.
        return false
    }
}
