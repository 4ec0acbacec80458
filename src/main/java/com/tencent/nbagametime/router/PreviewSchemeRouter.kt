/*
 * Opens http or https links in WebActivity, reading title, toolbar, status-bar and photo-provider
 * options from the link itself. For other schemes it joins host and path into a key and opens the
 * news, photo, video, special or web screen that the key names. It returns true when a screen was
 * started and false for a null URI or an unknown key.
 */
package com.tencent.nbagametime.router

import android.content.Context
import android.net.Uri
import android.util.Log
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.router.protocol.Router

/**
 * Describe: 跳转预览链接 http:// || https:// 开头的链接
 */
class PreviewSchemeRouter : Router {
    override fun route(context: Context, uri: Uri?, data: Any?, isPush: Boolean?): Boolean {
        uri?: return false
        val scheme = uri.scheme
        val link = uri.host + uri.path
        // Logs every routed URI at error level, before any checks.
        Log.e("router", uri.toString())
        // Every http or https URL returns here, so the when below only sees other schemes.
        if (scheme == "http" || scheme == "https") {
            val webViewTitle = uri.getQueryParameter("title")
            val webViewShowToolBar = uri.getBooleanQueryParameter("showToolBar", false)
            val webViewUrl = uri.toString()
            // The status-bar flag comes from a substring match on the whole URL, not from a parsed
            // parameter.
            val webViewShowStatusBarValue = webViewUrl.contains("showStatusBar=true")
            val webViewPhotoProvider = uri.getBooleanQueryParameter("photoProviderH5", false)
            WebActivity.start(
                context,
                url = webViewUrl,
                title = webViewTitle,
                showToolbar = webViewShowToolBar,
                isStatusBar = webViewShowStatusBarValue,
                isPhotoProviderH5 = webViewPhotoProvider
            )
            return true
        }

        when (link) {
            "news/detail" -> {
                val articleId = uri.getQueryParameter("articleId")
                NewsDetailActivity.start(context, articleId)
                return true
            }
            "photos/detail" -> {
                val articleId = uri.getQueryParameter("articleId")
                ImgDetailActivity.start(context, articleId)
                return true
            }
            "videos/detail" -> {
                val articleId = uri.getQueryParameter("articleId")
                // The video entrance gets an empty aType here, and a missing articleId becomes an
                // empty string.
                val entrance = DysDetailEntrancePosition.VideoRecommend(articleId = articleId ?: "", aType = "")
                DysVideoDetailActivity.start(context, enterPosition = entrance)
                return true
            }
            "special" -> {
                // Special pages read specialId, not articleId.
                val articleId = uri.getQueryParameter("specialId")
                SpecialActivity.start(context, articleId)
                return true
            }
            "web" -> {
                // A missing url is passed to WebActivity as an empty string.
                val webViewUrl = uri.getQueryParameter("url") ?: ""
                val webViewTitle = uri.getQueryParameter("title")
                WebActivity.start(context, webViewUrl, title = webViewTitle)
                return true
            }
        }
        return false
    }
}
