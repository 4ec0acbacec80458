/*
 * Wraps WebView so that one Listener hears about page starts and finishes, main-frame errors,
 * downloads, and links the view should not open itself. setListener installs the WebViewClient and
 * the download listener that do this forwarding, so events before that call reach no one.
 * handleUrl decides, link by link, whether the page or the listener takes it.
 */
package com.tencent.nbagametime.ui.widget

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebView that reports page, download and external-link events to one [Listener]. */
open class AdvancedWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(webView: WebView?, url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onProgressChanged(view: WebView?, newProgress: Int)
        fun onDownloadRequested(
            url: String?, suggestedFilename: String, mimeType: String,
            contentLength: Long, contentDisposition: String?, userAgent: String
        )
        fun onExternalPageRequest(webView: WebView?, url: String?)
        fun getVideoLoadingProgressView(): View?
        fun startAli(url: String?)
        fun isPhotoProviderH5(): Boolean
    }

    protected var listener: Listener? = null
    /**
     * Substrings that, when found anywhere in a link, send it to onExternalPageRequest even if it
     * is http(s).
     */
    private val filterKeyWords = mutableListOf<String>()

    fun addFilterUrlKeyWord(word: String) {
        filterKeyWords.add(word)
    }

    /**
     * The callbacks below capture this parameter, so they keep using it even if the field changes
     * later; handleUrl reads the field instead.
     */
    fun setListener(activity: Activity, listener: Listener) {
        this.listener = listener
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures reach onPageError, so a failing image or script does
                // not mark the whole page as failed; a missing error code is sent as 0.
                if (request?.isForMainFrame == true) {
                    listener.onPageError(error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                handleUrl(view, request?.url?.toString())
        }
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val name = Uri.parse(url).lastPathSegment ?: "download"
            // The name is the URL's last path segment, so .../files/report.pdf gives report.pdf; a
            // URL with no path falls back to "download".
            listener.onDownloadRequested(url, name, mimeType ?: "", contentLength, contentDisposition, userAgent ?: "")
        }
    }

    /** A link that is not http(s), or names a filtered key word, leaves the page to the app's handlers. */
    protected open fun handleUrl(view: WebView?, url: String?): Boolean {
        url ?: return false
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            listener?.startAli(url)
            return true
        }
        // A filter word anywhere in the link, or any scheme other than http/https (such as
        // tel:123), hands the link to onExternalPageRequest; returning true stops the WebView from
        // loading it.
        if (filterKeyWords.any { url.contains(it) } || !(url.startsWith("http://") || url.startsWith("https://"))) {
            listener?.onExternalPageRequest(view, url)
            return true
        }
        // Plain http(s) links load in the view itself.
        return false
    }

    fun setMixedContentAllowed(allowed: Boolean) {
        settings.mixedContentMode =
            if (allowed) WebSettings.MIXED_CONTENT_ALWAYS_ALLOW else WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    fun setZoom(enabled: Boolean) {
        settings.setSupportZoom(enabled)
        settings.builtInZoomControls = enabled
        // The zoom buttons stay hidden even when zoom is on, which leaves pinch as the only
        // control.
        settings.displayZoomControls = false
    }

    /** Detaches the view from its parent and releases the page. */
    fun onDestroy() {
        (parent as? android.view.ViewGroup)?.removeView(this)
        // destroy() comes last, because the WebView must not be used after it.
        removeAllViews()
        destroy()
    }

    companion object {
        @JvmStatic
        fun handleDownload(context: Context, url: String, suggestedFilename: String): Boolean {
            // Without the download service, false is returned and nothing is queued.
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return false
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename)
            dm.enqueue(request)
            return true
        }
    }

    object Browsers {
        @JvmStatic
        fun hasAlternative(context: Context): Boolean =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://")).resolveActivity(context.packageManager) != null

        @JvmStatic
        fun openUrl(activity: Activity, url: String?) {
            url ?: return
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
