/*
 * Shows a web page in a web view under a header image, and links page scripts to native handlers
 * for login, location, payment, routing and similar tasks. newInstance packs the page URL and
 * header image URL into an Intent, which it stores in the arguments. onViewCreated unpacks them,
 * sets up the view and registers the bridge handlers, but loads nothing. Loading starts from
 * onFragmentFirstVisible, a refresh, a retry tap or a login event, and always goes through
 * loadUrl. The page callbacks switch flow_layout between progress and content, and onDestroy tears
 * the view down.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.okhttp.CacheCookieJar
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.protocol.jshandler.AppLoginHandler
import com.tencent.nbagametime.protocol.jshandler.AppOSVersionHandler
import com.tencent.nbagametime.protocol.jshandler.AppVersionHandler
import com.tencent.nbagametime.protocol.jshandler.GetLocationHandler
import com.tencent.nbagametime.protocol.jshandler.IsAppLoginHandler
import com.tencent.nbagametime.protocol.jshandler.LoginStatusHandler
import com.tencent.nbagametime.protocol.jshandler.NativeJumpBridge
import com.tencent.nbagametime.protocol.jshandler.NbaDeviceIdHandler
import com.tencent.nbagametime.protocol.jshandler.PValueTaskHandler
import com.tencent.nbagametime.protocol.jshandler.PayOrderHandler
import com.tencent.nbagametime.protocol.jshandler.RouterJumpHandler
import com.tencent.nbagametime.protocol.jshandler.SADeviceIdHandler
import com.tencent.nbagametime.protocol.jshandler.SaveH5ImageHandler
import com.tencent.nbagametime.protocol.jshandler.ShowAlertHandler
import com.tencent.nbagametime.protocol.jshandler.ShowHideLoadingHandler
import com.tencent.nbagametime.impl.jshandler.StatusBarHeightHandler
import com.tencent.nbagametime.protocol.jshandler.UserInfoHandler
import com.tencent.nbagametime.ui.widget.AdvancedWebView
import com.tencent.nbagametime.utils.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_activity_web.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeNewActivityWebFragment : LazyLoadBaseFragment(), AdvancedWebView.Listener {

    /**
     * Intent unpacked from the arguments, holding the extras "web_url", BACKGROUND_IMAGES and the
     * optional "web_photo_h5".
     */
    private var intents: Intent? = null

    private var url: String? = null

    /**
     * Kept so onDestroy can destroy the same view, and set to null afterwards.
     */
    private var webView: AdvancedWebView? = null

    /**
     * These two handlers are kept as fields because login events and permission results must reach
     * the instances that were registered with the bridge.
     */
    private var appLoginHandler: AppLoginHandler? = null
    private var getLocationHandler: GetLocationHandler? = null

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_activity_web
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // newInstance stores the Intent as a Parcelable under "content", so both lookups give
            // null when the fragment was made some other way.
            intents = arguments?.getParcelable("content")
            url = intents?.getStringExtra("web_url")

            val params = iv_top_bg?.layoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is three fixed blocks plus the status bar, so 46 + 60 + 46 = 152dp; with a
            // 24dp status bar the header is 176dp tall.
            params?.height = 46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
            iv_top_bg.layoutParams = params
            context?.let {
                val backgroundImages = intents?.getStringExtra(BACKGROUND_IMAGES)
                // A null or empty URL uses the transparent drawable and starts no network load.
                if (backgroundImages.isNullOrEmpty()) {
                    iv_top_bg.background = ContextCompat.getDrawable(it, R.drawable.bg_transparent)
                } else {
                    // A custom target sets the drawable as the background rather than as image
                    // content; on failure Glide delivers the error drawable to that same target.
                    Glide.with(it)
                        .load(ShipAuthKeyGlideUrl(backgroundImages))
                        .error(R.drawable.bg_transparent)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                iv_top_bg.background = resource
                            }

                            // Empty, so the last background stays in place when the request is
                            // cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })

                }
            }
            val fixScrollWebView = web_view
            webView = fixScrollWebView
            fixScrollWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(fixScrollWebView, true)
            fixScrollWebView.setMixedContentAllowed(true)
            fixScrollWebView.setZoom(true)

            // Called before any page load, because no loading happens until later visibility or
            // event callbacks.
            CacheCookieJar.restoreCookies()
            fixScrollWebView.run {
                setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent))
            }

            // The progress state stays up until onPageFinished or loadUrl changes it.
            flow_layout.setMode(ContentStateLayout.PROGRESS)

            fixScrollWebView.overScrollMode = View.OVER_SCROLL_NEVER
            fixScrollWebView.settings.loadWithOverviewMode = true  //缩放至屏幕的大小
            fixScrollWebView.settings.setDatabaseEnabled(true)
            fixScrollWebView.settings.useWideViewPort = true
            fixScrollWebView.settings.domStorageEnabled = true
            fixScrollWebView.settings.allowFileAccess = true
            // Images stay blocked while the document loads; onPageStarted sets this again for each
            // page and onPageFinished releases it.
            fixScrollWebView.settings.blockNetworkImage = true
            // Registers this fragment as the listener, so the override methods below receive the
            // view's page, download and external-link events.
            fixScrollWebView.setListener(activity as Activity, this)

            //webview的基本设置
            val userAgent: String = fixScrollWebView.settings.userAgentString
            val newUserAgent =
                "nba/${AppUtil.getAppVersionName(mActivity)}"
            // The app tag is appended after the stock agent, for example "<stock
            // agent>/nba/<versionName>".
            val fullUserAgent = "$userAgent/$newUserAgent"
            fixScrollWebView.settings.userAgentString = fullUserAgent


            // The same instance goes to both the field and registerHandler, so onEventLogin talks
            // to the handler the page uses.
            val appLoginHandler = AppLoginHandler(mActivity)
            this.appLoginHandler = appLoginHandler
            val getLocationHandler = GetLocationHandler(mActivity)
            this.getLocationHandler = getLocationHandler
            fixScrollWebView.run {
                registerHandler("isLogin", LoginStatusHandler(mActivity))
                registerHandler("getUserInfo", UserInfoHandler())
                registerHandler("isAppLogin", IsAppLoginHandler())
                // Refresh is enabled only when "result" reads as the string "true"; "false", a
                // missing key or an unparsable body disables it.
                registerHandler("isSupportRefresh") { s, function ->
                    val jsonimg = Gson().fromJson(s, JsonObject::class.java)
                    if (jsonimg?.get("result")?.asString == "true") { //支持刷新
                        smartRefresh.setEnableRefresh(true)
                    } else {
                        smartRefresh.setEnableRefresh(false)
                    }
                }
                registerHandler("nbaDeviceId", NbaDeviceIdHandler(mActivity))
                registerHandler("sensorsDeviceId", SADeviceIdHandler(mActivity))
                registerHandler("appLogin", appLoginHandler)
                registerHandler("pValueChange", PValueTaskHandler())
                registerHandler("toPayOrder", PayOrderHandler(mActivity))
                registerHandler("getLocation", getLocationHandler)
                registerHandler("saveH5Image", SaveH5ImageHandler(mActivity))
                registerHandler("showAlert", ShowAlertHandler(mActivity))
                registerHandler("showHideLoading", ShowHideLoadingHandler(mActivity))
                // 支持路由跳转
                registerHandler("routeUrl", RouterJumpHandler(mActivity))
                //app版本号
                registerHandler("getAppVersion", AppVersionHandler(mActivity))
                //原生跳原生
                registerHandler("jumpNative", NativeJumpBridge(mActivity))
                //原生statusBar高度
                registerHandler("getAppStatusBarHeight", StatusBarHeightHandler(mActivity))
                registerHandler("getOSVersion", AppOSVersionHandler(mActivity))

                // Drops any JavaScript objects exposed under these names, so pages cannot call
                // them.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")

                addFilterUrlKeyWord("qqsports")
                addFilterUrlKeyWord("sms")
                addFilterUrlKeyWord("mailto:")
            }

            // With no URL the view is left in the empty state and no refresh or retry listeners
            // are attached.
            if (TextUtils.isEmpty(url)) {
                flow_layout.setMode(ContentStateLayout.EMPTY)
            } else {
                // Pull-to-refresh starts off and only the page can turn it on through
                // isSupportRefresh; a refresh reloads the page and onPageFinished ends the
                // spinner.
                smartRefresh.setEnableRefresh(false)
                smartRefresh.setEnableLoadMore(false)
                smartRefresh.setOnRefreshListener { loadUrl() }
                flow_layout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                    override fun onClick(view: View, state: Int) {
                        when (state) {
                            // ERROR is set by loadUrl when offline, so tapping that placeholder
                            // retries the same checks.
                            ContentStateLayout.ERROR -> loadUrl()
                        }
                    }
                })

            }
        } catch (e: Exception) {
            // An exception here is printed, and any setup steps after the failing line are
            // skipped.
            e.printStackTrace()
        }
    }

    /**
     * After a login success the handler is told with an empty message and the page is reloaded, so
     * it can read the new login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: AccountBusinessEvent.UserLoginSuccess?) {
        if (web_view != null) {
            appLoginHandler?.onLogin(true, "")
            loadUrl()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(event: AccountBusinessEvent.UserLoginFailed) {
        // Passes the failure message from the event on to the page's login handler.
        web_view?.run {
            appLoginHandler?.onLogin(false, event.msg)
        }
    }

    /**
     * Network is checked first, so offline gives the retryable ERROR state; a missing view or an
     * empty URL gives EMPTY; only otherwise is the page requested.
     */
    fun loadUrl() {
        if (!NetworkUtil.isNetworkAvailable(mActivity.applicationContext)) {
            flow_layout.setMode(ContentStateLayout.ERROR)
        } else if (web_view == null) {
            flow_layout.setMode(ContentStateLayout.EMPTY)
        } else if (TextUtils.isEmpty(url)) {
            flow_layout.setMode(ContentStateLayout.EMPTY)
        } else {
            web_view.loadUrl(url ?: "")
        }
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {

    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {

    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String
    ) {

    }

    /**
     * When offline this shows a toast; when online it opens the URL only if some other browser
     * exists, and otherwise it does nothing.
     */
    override fun onExternalPageRequest(webView: WebView?, url: String?) {
        if (!NetworkUtil.isNetworkAvailable(mActivity.applicationContext)) {
            ToastUtils.showShortToast(R.string.no_net_work)
        } else if (AdvancedWebView.Browsers.hasAlternative(mActivity)) {
            AdvancedWebView.Browsers.openUrl(activity as Activity, url)
        }
    }

    /**
     * Returns an empty full-size frame, which is shown while a video is loading.
     */
    override fun getVideoLoadingProgressView(): View {
        val videoLoadingProgressView = FrameLayout(mActivity)
        videoLoadingProgressView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return videoLoadingProgressView
    }

    override fun startAli(url: String?) {
        // Posted to the UI thread because WebView calls must run there; a null URL loads an empty
        // string.
        activity?.runOnUiThread { web_view.loadUrl(url ?: "") }
    }

    override fun isPhotoProviderH5(): Boolean {
        // Defaults to false, and newInstance never sets this extra.
        return intents?.getBooleanExtra("web_photo_h5", false) ?: false
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // Each new page blocks network images again and shows the progress state.
        web_view?.settings?.blockNetworkImage = true
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        smartRefresh?.finishRefresh()
        // Leaves the progress state and lets the images that were blocked during the load come in.
        flow_layout?.setMode(ContentStateLayout.CONTENT)
        web_view?.settings?.blockNetworkImage = false
    }

    /**
     * Runs once, on the first time the fragment is visible, so the page loads only when the user
     * reaches this tab.
     */
    override fun onFragmentFirstVisible() {
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
        loadUrl()
    }

    /**
     * Tracking payload holding only the page URL; onFragmentPause sends it with trackAppEnd.
     */
    override fun getCustomParams(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("web_url", url)
        return jsonObject
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Resumes the web view together with the fragment and opens a "page_webview" tracking span
        // that onFragmentPause closes.
        web_view?.onResume()
        trackAppStart("page_webview")
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        web_view.onPause()
        trackAppEnd("page_webview", getCustomParams())
    }

    /**
     * Releases the location handler first, then clears history and the cache (including disk
     * files), then destroys the view and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            getLocationHandler?.release()
            webView?.clearHistory()
            webView?.clearCache(true)
            webView?.destroy()
            webView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request code is handled here; the grant check turns the arrays into
        // one boolean for the handler.
        if (requestCode == GetLocationHandler.REQUEST_LOCATION_PERMISSION_CODE) {
            val hasPermission = GetLocationHandler.isLocationPermissionGranted(
                permissions,
                grantResults
            )
            getLocationHandler?.onLocationPermissionResult(hasPermission)
        }
    }

    companion object {
        const val BACKGROUND_IMAGES = "backgroundImages"
        /**
         * Both values travel as Intent extras inside a Parcelable argument, and onViewCreated
         * reads them back from there.
         */
        fun newInstance(backgroundImages: String, webUrl: String): HomeNewActivityWebFragment {
            val intent = Intent()
            intent.putExtra("web_url", webUrl)
            intent.putExtra(BACKGROUND_IMAGES, backgroundImages)
            val bundle = Bundle()
            bundle.putParcelable("content", intent)
            return HomeNewActivityWebFragment().apply {
                arguments = bundle
            }
        }
    }

}
