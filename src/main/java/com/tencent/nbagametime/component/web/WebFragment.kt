/*
 * Shows a web page in a bridged WebView and lets the page call into native code. Page settings
 * come from an Intent stored under "content" in the fragment arguments, or from a deep link's
 * query parameters, and onViewCreated applies them before it loads the URL. The page calls native
 * handlers by name to log in, get location, take or pick photos, share, change the title and
 * toolbars, or close the screen. The WebView's listener callbacks move the ContentStateLayout
 * between progress, content, error and empty states, and keep the back and close buttons in step
 * with the page history. The fields photoFile, cameraFront and webPermissionRequest carry state
 * from a permission prompt or camera launch to the callback that finishes the job later.
 */
package com.tencent.nbagametime.component.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.CacheCookieJar
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.download.ImageDownloader
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.function.flowmedia.TextureUtil
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.quick.qt.spm.SpmAgent
import com.brivania.media.PhotoSelectAble
import com.tencent.nbagametime.R
import com.tencent.nbagametime.protocol.jshandler.AISelectHandler
import com.tencent.nbagametime.protocol.jshandler.AppLoginHandler
import com.tencent.nbagametime.protocol.jshandler.AppOSVersionHandler
import com.tencent.nbagametime.protocol.jshandler.AppVersionHandler
import com.tencent.nbagametime.protocol.jshandler.FinishHandler
import com.tencent.nbagametime.protocol.jshandler.GetIsDarkModeHandler
import com.tencent.nbagametime.protocol.jshandler.GetLocationHandler
import com.tencent.nbagametime.protocol.jshandler.IsAppLoginHandler
import com.tencent.nbagametime.protocol.jshandler.LoginStatusHandler
import com.tencent.nbagametime.protocol.jshandler.NativeJumpBridge
import com.tencent.nbagametime.protocol.jshandler.NbaDeviceIdHandler
import com.tencent.nbagametime.protocol.jshandler.PValueTaskHandler
import com.tencent.nbagametime.protocol.jshandler.PayOrderHandler
import com.tencent.nbagametime.protocol.jshandler.PhotoFromCameraHandler
import com.tencent.nbagametime.protocol.jshandler.PhotoFromPhotoLibraryHandler
import com.tencent.nbagametime.protocol.jshandler.PlayOffTitleUpdateCallback
import com.tencent.nbagametime.protocol.jshandler.PlayOffTitleUpdateHandler
import com.tencent.nbagametime.protocol.jshandler.RequestUrlHandler
import com.tencent.nbagametime.protocol.jshandler.RouterJumpHandler
import com.tencent.nbagametime.protocol.jshandler.SADeviceIdHandler
import com.tencent.nbagametime.protocol.jshandler.SaveH5ImageHandler
import com.tencent.nbagametime.protocol.jshandler.ShareHandler
import com.tencent.nbagametime.protocol.jshandler.ShareHandlerCB
import com.tencent.nbagametime.protocol.jshandler.ShowAlertHandler
import com.tencent.nbagametime.protocol.jshandler.ShowHideLoadingHandler
import com.tencent.nbagametime.impl.jshandler.StatusBarHeightHandler
import com.tencent.nbagametime.protocol.jshandler.UserInfoHandler
import com.tencent.nbagametime.protocol.jshandler.WxMiniHandler
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.widget.AdvancedWebView
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeWebView
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import permissions.dispatcher.PermissionUtils

/**
 * Acts as the view for WebPresenter and as the AdvancedWebView listener for page events. Through
 * PhotoSelectAble it receives gallery picks in onPicGet, using launcher and resultCaller.
 */
open class WebFragment : BaseFragment<WebActivityView, WebPresenter>(), WebActivityView,
    AdvancedWebView.Listener,
    PhotoSelectAble {
    companion object {
        /**
         * Request code for the READ_EXTERNAL_STORAGE prompt made in openSelectedPic;
         * onRequestPermissionsResult checks it to retry the gallery pick.
         */
        const val PERMISSIONS_REQUEST_CODE = 350002
        /**
         * Used both as the CAMERA permission request code and as the startActivityForResult code
         * for image capture. The permission result arrives in onRequestPermissionsResult and the
         * capture result in onActivityResult, so the shared value does not clash.
         */
        const val PERMISSION_CAMERA_REQUEST_CODE = 350003

        /**
         * Puts the URL and title flag into Intent extras rather than straight into the bundle, so
         * onViewCreated reads them the same way it reads an activity's intent.
         */
        fun newInstance(webUrl: String, showTitle: Boolean): WebFragment {
            val intent = Intent().apply {
                putExtra("web_url", webUrl)
                putExtra("web_showtitle", showTitle)
            }
            val bundle = Bundle().apply {
                putParcelable("content", intent)
            }
            return WebFragment().apply {
                arguments = bundle
            }
        }


        /**
         * Every setting then comes from the extras of the given intent, so a missing "web_url"
         * extra leaves the page empty.
         */
        fun newInstance(intent: Intent): WebFragment {
            val bundle = Bundle().apply {
                putParcelable("content", intent)
            }
            return WebFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The bundle's "web_url" is only a fallback: onViewCreated uses it when the intent has no
         * "web_url" extra and is not an "nbaappchina" deep link.
         */
        fun newInstance(intent: Intent, webUrl: String): WebFragment {
            val bundle = Bundle().apply {
                putString("web_url", webUrl)
                putParcelable("content", intent)
            }
            return WebFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun generateLayoutRes() = R.layout.fragment_web

    /**
     * The page to load. If it is null or empty, the EMPTY placeholder is shown and no load
     * happens. It is open so a subclass can supply its own.
     */
    open var url: String? = null
    /**
     * Shown in tv_title, where a newline splits it into a main line and a smaller grey subline.
     * processShare also uses it as the share title.
     */
    var title: String? = null
    /**
     * Label for the back text when the WebView has no history. It falls back to
     * R.string.title_back when the intent gives none.
     */
    private var back: String? = null
    /**
     * Set by a long-press on an image and read when the save dialog's confirm button is tapped, so
     * a reused dialog always saves the latest image pressed.
     */
    private var imageUrl: String? = null
    private var needShare: Boolean = false
    /**
     * Null when there is no intent. The check in onViewCreated is "!= false", so null shows the
     * toolbar just as true does.
     */
    private var showTitleBar: Boolean? = true
    /**
     * processShare only checks this for emptiness; the URL actually shared is url.
     */
    private var shareUrl: String? = null
    var intents: Intent? = null
    var shareEventHandle: ShareEventHandle? = null
    /**
     * Built on the first image long-press and reused after that.
     */
    private var saveDialog: Dialog? = null
    private var imageDownLoad: ImageDownloader? = null

    /**
     * Kept as a field so the EventBus login events can pass their result back to the page that
     * asked.
     */
    private var appLoginHandler: AppLoginHandler? = null

    /**
     * The location, camera and photo-library handlers are kept as fields because their answers
     * come later, through onRequestPermissionsResult, onActivityResult and onPicGet.
     */
    private var getLocationHandler: GetLocationHandler? = null
    private var photoFromCameraHandler: PhotoFromCameraHandler? = null
    private var photoFromPhotoLibraryHandler: PhotoFromPhotoLibraryHandler? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * A WebView camera request held while the runtime CAMERA prompt is open. The
     * permissionLauncher result either grants or denies it, then clears it.
     */
    private var webPermissionRequest: PermissionRequest? = null
    /**
     * The file the camera app writes into. onActivityResult turns it into a content URI for the
     * page.
     */
    private var photoFile: File? = null
    /**
     * Remembered so that retrying the capture after the CAMERA permission is granted uses the
     * camera the page asked for.
     */
    private var cameraFront: Boolean = false
    override var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Both launchers are registered here because registerForActivityResult has to be called before
     * the fragment is started. Registering them later, in onViewCreated, would fail at runtime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        creatPermissionLauncher()
        registerPhotoSelect()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun creatPermissionLauncher() {
        // The result settles the pending WebView camera request: granted shows a toast and grants
        // it, denied denies it and shows a toast. Only onPermissionRequest starts this launcher,
        // through requestSinglePermission.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    Toast.makeText(context, "相机权限已授予", Toast.LENGTH_SHORT).show()
                    accessWebPermission()
                } else {
                    onDeniedWriteStorage()
                    Toast.makeText(context, "未授予相机权限，部分功能可能无法使用", Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun createPresenter() = WebPresenter()
    /**
     * Handles fullscreen video, JavaScript alerts, geolocation prompts and media permission
     * requests for the WebView. It tracks the single fullscreen view it is showing.
     */
    private val webChromeClient = object : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            // Only one custom view is shown at a time. A second request is turned away by telling
            // the stored callback the view is hidden.
            if (mCustomView != null) {
                mCustomViewCallback?.onCustomViewHidden()
                return
            }
            mCustomView = view
            mCustomViewCallback = callback
            // 显示自定义视图
            requireView().findViewById<LinearLayout>(R.id.web_custom_root_view).visibility =
                View.VISIBLE
            // The video view goes into web_custom_container while the normal web layout is hidden,
            // so only the video is visible.
            requireView().findViewById<FrameLayout>(R.id.web_custom_container).addView(view)

            // With fitsSystemWindows off, the video can spread under the system bars instead of
            // being inset.
            requireView().findViewById<FrameLayout>(R.id.web_view_root).fitsSystemWindows = false
            requireView().findViewById<LinearLayout>(R.id.web_view_ly).visibility = View.GONE


            // 全屏处理
            if (context != null) {
                // The screen switches to landscape only when the context is an Activity; other
                // contexts just get the action bar hidden.
                TextureUtil.hideActionBar(context)
                (context as? android.app.Activity)?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        //JS弹框直接确认，不弹出对话框
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Confirming releases the page's alert() call at once, and returning true stops
            // WebView from showing its own dialog.
            result?.confirm()
            return true
        }

        // The last argument, retain false, means the grant is not stored, so the page is asked
        // again next time.
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // 允许网页访问地理位置
            callback?.invoke(origin, true, false)
        }

        // Each requested resource is logged. A request that includes video capture is granted in
        // full when CAMERA is already held; otherwise it is kept and the runtime prompt is shown.
        // Any request without video capture, such as microphone only, is denied. For example,
        // [VIDEO_CAPTURE, AUDIO_CAPTURE] with CAMERA held grants both.
        override fun onPermissionRequest(request: PermissionRequest?) {
            request?.resources?.forEachIndexed { index, permission ->
                Log.e("Web Permission", "permission = $permission")
            }
            val illegalCamera =
                request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true
            if (request != null) {
                if (illegalCamera) {
                    if (PermissionUtils.hasSelfPermissions(
                            context,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        request.grant(request.resources);
                    } else {
                        webPermissionRequest = request
                        requestSinglePermission()
                    }
                } else {
                    request.deny();
                }
            }
        }

        // Undoes onShowCustomView step by step. It does nothing if no custom view is showing, so a
        // second call is harmless.
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onHideCustomView() {
            super.onHideCustomView()
            if (mCustomView == null) return
            // 隐藏自定义视图
            mCustomView!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.web_view_ly).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.web_view_root).fitsSystemWindows = true

            requireView().findViewById<FrameLayout>(R.id.web_custom_container)
                .removeView(mCustomView)
            requireView().findViewById<LinearLayout>(R.id.web_custom_root_view).visibility =
                View.GONE
            // Tells WebView the fullscreen view is gone, so the player can return to inline
            // playback.
            mCustomViewCallback?.onCustomViewHidden()
            mCustomView = null
            // 恢复竖屏
            if (context != null) {
                // Shows the action bar again and locks the screen back to portrait, but only when
                // the context is an Activity.
                TextureUtil.showActionBar(context)
                (context as? Activity)?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    @SuppressLint(
        "JavascriptInterface",
        "AddJavascriptInterface",
        "SetJavaScriptEnabled",
        "ClickableViewAccessibility"
    )
    /**
     * Applies the arguments, sets up the WebView, registers the bridge handlers and starts the
     * load. Everything runs inside one try block, so an exception at any step skips all later
     * steps, including handler registration and loadUrl; it is only printed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with SpmAgent.detach in onDestroyView.
        SpmAgent.attach(requireView().findViewById<BridgeWebView>(R.id.web_view))
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.cacheMode =
            WebSettings.LOAD_DEFAULT

        //3p cookie
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(requireView().findViewById<WebView>(R.id.web_view), true);
        requireView().findViewById<BridgeWebView>(R.id.web_view).setMixedContentAllowed(true)
        requireView().findViewById<BridgeWebView>(R.id.web_view).setZoom(true)
        CacheCookieJar.restoreCookies()

        try {
            // The Intent saved by newInstance under "content". When it is missing, every read
            // below gives null or its default.
            intents = arguments?.getParcelable("content")
            title = intents?.getStringExtra("web_title")
            back = intents?.getStringExtra("web_back")
            showTitleBar = intents?.getBooleanExtra("web_showtitle", true)
            needShare = intents?.getBooleanExtra("web_needshare", false) ?: false
            // Colour 0 is fully transparent, so whatever lies behind the WebView shows through.
            if (intents?.getBooleanExtra("web_isTRANSPARENT", false) == true) {
                requireView().findViewById<BridgeWebView>(R.id.web_view).setBackgroundColor(0)
            }
            // For an "nbaappchina" deep link, the URL comes from the "url" query parameter, and
            // only if NbaApiConfig.isAppPage accepts it; otherwise url stays null and the EMPTY
            // state follows. Here needshare defaults to true, so the share button shows unless the
            // link says needshare=false.
            if (TextUtils.equals(intents?.scheme, "nbaappchina")) {
                val uri = intents?.data
                if (uri != null && NbaApiConfig.isAppPage(uri.getQueryParameter("url"))) {
                    url = uri.getQueryParameter("url")
                    shareUrl = uri.getQueryParameter("url")
                    needShare = uri.getBooleanQueryParameter("needshare", true)
                    title = uri.getQueryParameter("title")
                }
            } else {
                // The intent extra wins; the bundle's "web_url" from the two-argument newInstance
                // is used only when the extra is missing.
                url = intents?.getStringExtra("web_url") ?: arguments?.getString("web_url")
                shareUrl = intents?.getStringExtra("web_url") ?: arguments?.getString("web_url")
            }
            if (needShare) {
                requireView().findViewById<ImageView>(R.id.btn_img_right).visible()
            } else {
                requireView().findViewById<ImageView>(R.id.btn_img_right).gone()
            }
            if (TextUtils.isEmpty(back)) {
                back = getString(R.string.title_back)
            }
            // Shows the toolbar for true and for null.
            if (showTitleBar != false) {
                requireView().findViewById<Toolbar>(R.id.toolbar).visible()
            } else {
                requireView().findViewById<Toolbar>(R.id.toolbar).gone()
            }
            // The dark toolbar replaces the normal one. It is checked after showTitleBar, so it
            // overrides that setting.
            if (intents?.getBooleanExtra("web_dark", false) == true) {
                requireView().findViewById<Toolbar>(R.id.toolbar).gone()
                requireView().findViewById<Toolbar>(R.id.toolbar_dark).visible()
            }
            // A hidetitle=true query parameter on the page URL hides the toolbar and makes the
            // status bar translucent. The match is exact, so "TRUE" or "1" does nothing. A null
            // url parses as "" and has no parameter.
            val hideTitleBarParam = Uri.parse(url ?: "").getQueryParameter("hidetitle")
            if (TextUtils.equals(hideTitleBarParam, "true")) {
                requireView().findViewById<Toolbar>(R.id.toolbar).gone()
                // 修改Status Bar
                StatusBarCompat.translucentStatusBar(activity as Activity);
            }

            requireView().findViewById<TextView>(R.id.btn_back_text).text = back
            // A title with a newline gets two lines at 14sp, with the newline and everything after
            // it drawn at 12sp in grey. For example, "Game\nSubtitle" is spanned from index 4 to
            // 13. A title without a newline is one line at 16sp.
            if (title != null) {
                if (title?.contains("\n") == true) {
                    requireView().findViewById<TextView>(R.id.tv_title).maxLines = 2
                    requireView().findViewById<TextView>(R.id.tv_title).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f
                    )
                    val builder = SpannableStringBuilder(title)
                    builder.setSpan(
                        AbsoluteSizeSpan(DensityUtil.sp2px(Utils.getContext(), 12)),
                        title?.indexOf("\n")!!,
                        title!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#d8d8d8")),
                        title?.indexOf("\n")!!,
                        title!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    requireView().findViewById<TextView>(R.id.tv_title).text = builder
                } else {
                    requireView().findViewById<TextView>(R.id.tv_title).maxLines = 1
                    requireView().findViewById<TextView>(R.id.tv_title)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    requireView().findViewById<TextView>(R.id.tv_title).text = title
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_title).maxLines = 1
                requireView().findViewById<TextView>(R.id.tv_title)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                requireView().findViewById<TextView>(R.id.tv_title).text = title
            }

            // The close button stays hidden until the page has history; updateBackBtnName shows it
            // then.
            requireView().findViewById<TextView>(R.id.btn_close).gone()

            requireView().findViewById<ImageView>(R.id.btn_img_right)
                .setImageResource(R.drawable.navbar_ic_share)
            requireView().findViewById<ImageView>(R.id.btn_img_right)
                ?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
            // Progress shows until onPageFinished switches to CONTENT.
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.PROGRESS)

            //去除滑动到边缘的阴影
            requireView().findViewById<BridgeWebView>(R.id.web_view).overScrollMode =
                View.OVER_SCROLL_NEVER;
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.loadWithOverviewMode =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.databaseEnabled = true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.useWideViewPort = true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.domStorageEnabled =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.allowFileAccess = true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.setGeolocationEnabled(
                true
            )
            //添加localStorage支持
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.domStorageEnabled =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.allowContentAccess =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.allowFileAccessFromFileURLs =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.allowFileAccessFromFileURLs =
                true
            // Network images are blocked until onPageFinished lifts the block, so the page text
            // comes in before the images load.
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.blockNetworkImage =
                true
            // Makes this fragment the listener for page start, finish, progress, download and
            // external-link events. activity!! throws if the fragment is detached; the surrounding
            // catch would then end the setup.
            requireView().findViewById<BridgeWebView>(R.id.web_view).setListener(activity!!, this)
            requireView().findViewById<BridgeWebView>(R.id.web_view).webChromeClient =
                webChromeClient
            // Appends "/nba/<versionName>" to the default user agent, for example
            // "…Safari/537.36/nba/<versionName>", so the server can tell it is talking to the app.
            val ua = requireView().findViewById<BridgeWebView>(R.id.web_view).settings.userAgentString
            val nba_ua = "nba/" + AppUtil.getAppVersionName(mActivity)
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.userAgentString =
                "$ua/$nba_ua"
            //支持javaScript
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.javaScriptEnabled =
                true
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.domStorageEnabled =
                true
            //开启数据库
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.databaseEnabled = true
            appLoginHandler = AppLoginHandler(mActivity)
            // When the page asks for a gallery photo, the permission check and picker flow in
            // openSelectedPic runs. The result comes back through onPicGet.
            photoFromPhotoLibraryHandler = PhotoFromPhotoLibraryHandler {
                openSelectedPic()
            }
            // When the page asks for a camera photo, it passes which camera to use. The result
            // comes back through onActivityResult.
            photoFromCameraHandler = PhotoFromCameraHandler { isFrontCamera ->
                checkCameraPermissionAndTakePhoto(isFrontCamera)
            }
            getLocationHandler = GetLocationHandler(mActivity)

            // Each string given to registerHandler is the name the page's bridge calls use, so
            // renaming one breaks any page that calls it.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("requestUrl", RequestUrlHandler())
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isLogin", LoginStatusHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getUserInfo", UserInfoHandler())
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getIsDarkMode", GetIsDarkModeHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("takePhotoFromCamera", photoFromCameraHandler)
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("takePhotoFromPhotoLibrary", photoFromPhotoLibraryHandler)
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isAppLogin", IsAppLoginHandler())
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("gotoWxMini", WxMiniHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("nbaDeviceId", NbaDeviceIdHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("sensorsDeviceId", SADeviceIdHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("appLogin", appLoginHandler)
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("pValueChange", PValueTaskHandler())
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("toPayOrder", PayOrderHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getLocation", getLocationHandler)
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("saveH5Image", SaveH5ImageHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("showAlert", ShowAlertHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("showHideLoading", ShowHideLoadingHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("routeUrl", RouterJumpHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("aiSelectVideo", AISelectHandler(mActivity))
            // Lets the page replace the title. A newline gives the same 14sp/12sp grey split as
            // onViewCreated, and a plain title is set at 17sp. maxLines is left as onViewCreated
            // set it.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("updateViewTitle",
                    PlayOffTitleUpdateHandler(object : PlayOffTitleUpdateCallback {
                        override fun handler(data: String?, function: CallBackFunction?) {
                            //执行ui操作
                            activity?.runOnUiThread {
                                if (data?.contains("\n") == true) {
                                    requireView().findViewById<TextView>(R.id.tv_title)
                                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                    val builder = SpannableStringBuilder(data)
                                    builder.setSpan(
                                        AbsoluteSizeSpan(DensityUtil.sp2px(mActivity, 12)),
                                        data.indexOf("\n"),
                                        data.length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    builder.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#d8d8d8")),
                                        data.indexOf("\n"),
                                        data.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    requireView().findViewById<TextView>(R.id.tv_title)
                                        .text = builder
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_title)
                                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                                    requireView().findViewById<TextView>(R.id.tv_title).text =
                                        data
                                }
                            }
                        }
                    }))

            // Only the exact string "false" brings back the colorPrimary status bar; any other
            // value, including null, makes it translucent.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isHideStatusBar") { data, function ->
                    if (data == "false") {
                        StatusBarCompat.setStatusBarColor(
                            activity as Activity,
                            ColorUtil.getColor((activity as Context), R.color.colorPrimary)
                        )
                    } else {
                        StatusBarCompat.translucentStatusBar(activity as Activity)
                    }
                }

            // The request goes through the activity, not the fragment, so its result with code
            // 350005 reaches the activity's callback and not this fragment's
            // onRequestPermissionsResult.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("requestLocationPermission") { data, function ->
                    ActivityCompat.requestPermissions(
                        mActivity as Activity, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 350005
                    )
                }


            // Only the exact string "false" shows the toolbar; any other value hides it.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isHidNavigationBar") { data, function ->
                    if (data == "false") {
                        requireView().findViewById<Toolbar>(R.id.toolbar).visible()
                    } else {
                        requireView().findViewById<Toolbar>(R.id.toolbar).gone()
                    }
                }

            // Same rule for the back button group: "false" shows it, anything else hides it.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isHideBackButton") { data, function ->
                    if (data == "false") {
                        requireView().findViewById<LinearLayout>(R.id.btn_back_ly).visible()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.btn_back_ly).gone()
                    }
                }

            // Same rule for the share button, which overrides the visibility needShare set.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("isHideShareButton") { data, function ->
                    if (data == "false") {
                        requireView().findViewById<ImageView>(R.id.btn_img_right).visible()
                    } else {
                        requireView().findViewById<ImageView>(R.id.btn_img_right).gone()
                    }
                }

            // "finish" and "closePage" both close the hosting activity.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("finish", FinishHandler { activity?.finish() })


            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("closePage", FinishHandler { activity?.finish() })
            // The page's data is ignored; the share uses the fragment's own url and title.
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("clickShare", ShareHandler(object : ShareHandlerCB {
                    override fun callback(data: String?) {
                        activity?.runOnUiThread { processShare() }

                    }
                }))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("shareAction", ShareHandler(object : ShareHandlerCB {
                    override fun callback(data: String?) {
                        try {
                            if (data == null) {
                                return
                            }
                            val jo = JSONObject(data)
                            val title = jo.getString("title")
                            val desc = jo.getString("desc")
                            val url = jo.getString("url")
                            val image = jo.getString("image")
                            val poster = jo.getString("poster")
                            activity?.runOnUiThread {
                                inhouseProcessShare(
                                    title,
                                    desc,
                                    url,
                                    image,
                                    poster
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getAppVersion", AppVersionHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("jumpNative", NativeJumpBridge(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getAppStatusBarHeight", StatusBarHeightHandler(mActivity))
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .registerHandler("getOSVersion", AppOSVersionHandler(mActivity))
            // Takes interfaces with these names off the WebView, so page script cannot reach them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                requireView().findViewById<BridgeWebView>(R.id.web_view)
                    .removeJavascriptInterface("searchBoxJavaBridge_")
                requireView().findViewById<BridgeWebView>(R.id.web_view)
                    .removeJavascriptInterface("accessibility")
                requireView().findViewById<BridgeWebView>(R.id.web_view)
                    .removeJavascriptInterface("accessibilityTraversal")
            }
            requireView().findViewById<BridgeWebView>(R.id.web_view)
                .addFilterUrlKeyWord("qqsports");
            requireView().findViewById<BridgeWebView>(R.id.web_view).addFilterUrlKeyWord("sms");
            requireView().findViewById<BridgeWebView>(R.id.web_view).addFilterUrlKeyWord("mailto:");
            // These four views are the ones onViewClick compares against to decide the action.
            setClickViews(
                requireView().findViewById<LinearLayout>(R.id.btn_back_ly),
                requireView().findViewById<LinearLayout>(R.id.btn_back_ly_dark),
                requireView().findViewById<TextView>(R.id.btn_close),
                requireView().findViewById<ImageView>(R.id.btn_img_right)
            )
            // With no URL, no key listener, long-press saving or load is set up; only the EMPTY
            // placeholder shows.
            if (TextUtils.isEmpty(url)) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.EMPTY)
            } else {
                // The hardware Back key steps back through page history when it can, and only
                // consumes the event in that case. With no history it returns false, so the
                // activity handles Back.
                requireView().findViewById<BridgeWebView>(R.id.web_view)
                    .setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
                        if (event.action == KeyEvent.ACTION_DOWN &&
                            keyCode == KeyEvent.KEYCODE_BACK
                        ) {
                            if (requireView().findViewById<BridgeWebView>(R.id.web_view)
                                    .canGoBack()
                            ) {
                                requireView().findViewById<BridgeWebView>(R.id.web_view)
                                    .goBack()
                                return@setOnKeyListener true
                            }
                        }
                        false
                    }
                if (intents?.getBooleanExtra("web_isTRANSPARENT", false) == true) {
                    requireView().findViewById<BridgeWebView>(R.id.web_view)
                        .setBackgroundColor(0)
                }
                initWebPicSave()

                // Tapping the placeholder retries the load only from the ERROR state; taps in
                // other states do nothing.
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    .setPlaceHolderClickListener(object : PlaceHolderClickListener {
                        override fun onClick(view: View, state: Int) {
                            if (state == ContentStateLayout.ERROR) {
                                loadUrl()
                            }
                        }

                    })
                loadUrl()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes a successful login to the page's pending appLogin call, with an empty message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: AccountBusinessEvent.UserLoginSuccess) {
        if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null) {
            appLoginHandler?.onLogin(true, "")
        }
    }

    /**
     * Passes a failed login to the page, with the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(event: AccountBusinessEvent.UserLoginFailed) {
        if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null) {
            appLoginHandler?.onLogin(false, event.msg)
        }
    }

    //去分享页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClickShare() {
        // Shares only when the stored flag under this key is true; a missing key counts as false.
        if (Prefs.with(context).getBoolean("key_cofrimpolicy_6.3", false)) {
            processShare()
        }
    }

    /**
     * 加载当前URL
     */
    @SuppressLint("ClickableViewAccessibility")
    fun loadUrl() {
        // The network check comes first, so being offline shows ERROR even when url is empty. The
        // placeholder's retry calls this method again.
        if (!NetworkUtil.isNetworkAvailable(mActivity.applicationContext)) {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                .setMode(ContentStateLayout.ERROR)
            return
        }

        if (TextUtils.isEmpty(url)) {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                .setMode(ContentStateLayout.EMPTY)
            return
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).loadUrl(url ?: "")
        Log.i("WebFragment", "WebLoad:$url")
    }

    /**
     * Reports the page's view again (the legacy points screen's retry): the page is loaded anew,
     * and a page reports its own view when it loads.
     */
    fun reportPageView() {
        loadUrl()
    }

    @SuppressLint("RestrictedApi")
    private fun initWebPicSave() {
        // Offers to save an image on long-press. It always returns false, so the WebView's own
        // long-press handling still runs.
        requireView().findViewById<BridgeWebView>(R.id.web_view)
            .setOnLongClickListener { v ->
                var result: HitTestResult? = null
                try {
                    // Reading hitTestResult is wrapped in try, so any failure is treated like no
                    // result.
                    result = (v as WebView).hitTestResult
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (result == null) {
                    return@setOnLongClickListener false
                }
                if (result.type == HitTestResult.UNKNOWN_TYPE) {
                    return@setOnLongClickListener false
                }
                // Only plain IMAGE_TYPE hits open the dialog; other types do nothing.
                // presenter.isCanSave decides which image URLs may be saved.
                if (result.type == HitTestResult.IMAGE_TYPE) {
                    imageUrl = result.extra
                    if (presenter.isCanSave(imageUrl ?: "")) {
                        if (saveDialog == null) {
                            saveDialog = createSaveDialog(mActivity)
                        }
                        saveDialog?.show()
                    }
                }
                false
            }
    }

    /**
     * Runs for every navigation: images are blocked again and the progress state returns until the
     * page finishes.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.blockNetworkImage =
            true
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
    }

    /**
     * Shows the content, lets images load, and updates the back and close buttons for the new
     * history.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.blockNetworkImage =
            false
        updateBackBtnName(webView)
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {

    }

    /**
     * Refreshes the back and close buttons on every progress update, except while about:blank is
     * loaded.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        var loadUrl = view?.url ?: ""
        if (!TextUtils.equals(loadUrl, "about:blank")) {
            updateBackBtnName(view)
        }
    }

    /**
     * An empty URL is ignored. With storage permission, only URLs starting with "http" (which also
     * covers https) go to handleDownload; other schemes are dropped. Without permission,
     * PermissionRActivity opens and this download is not started again by this code.
     */
    override fun onDownloadRequested(
        url: String?, suggestedFilename: String, mimeType: String,
        contentLength: Long, contentDisposition: String?, userAgent: String
    ) {
        if (url == null || url.isEmpty()) {
            return
        }
        if (PermissionUtils
                .hasSelfPermissions(Utils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            if (url.startsWith("http") || url.startsWith("https")) {
                AdvancedWebView.handleDownload(
                    mActivity,
                    url,
                    suggestedFilename
                )
            }
        } else {
            activity?.run {
                startActivity(createIntent(PermissionRActivity::class.java))
            }
        }
    }

    /**
     * Offline shows a toast and stops. Otherwise the URL opens in another app only if
     * AdvancedWebView.Browsers finds one; if none is found, nothing happens.
     */
    override fun onExternalPageRequest(webView: WebView?, url: String?) {
        if (!NetworkUtil.isNetworkAvailable(mActivity.applicationContext)) {
            ToastUtils.showShortToast(R.string.no_net_work)
            return
        }
        if (AdvancedWebView.Browsers.hasAlternative(mActivity)) {
            AdvancedWebView.Browsers.openUrl(activity as Activity, url)
        }
    }

    /**
     * An empty frame sized -1 by -1, which is MATCH_PARENT in both directions, stands in while the
     * video loads.
     */
    override fun getVideoLoadingProgressView(): View? {
        val frameLayout = FrameLayout(mActivity)
        frameLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        return frameLayout
    }

    /**
     * Loads the URL on the UI thread, because WebView calls must run there.
     */
    override fun startAli(url: String?) {
        //执行ui操作
        activity?.runOnUiThread {
            requireView().findViewById<BridgeWebView>(R.id.web_view).loadUrl(url ?: "")
        }
    }

    /**
     * Defaults to false when there is no intent or no "web_photo_h5" extra.
     */
    override fun isPhotoProviderH5(): Boolean {
        return intents?.getBooleanExtra("web_photo_h5", false) ?: false
    }

    override fun showProgress() {
    }

    override fun showEmpty() {
    }

    override fun showError() {
    }

    /***
     * 显示返回button
     */
    private fun updateBackBtnName(view: WebView?) {
        // With history, the back label reads R.string.title_back and the close button shows, so
        // the user can leave in one tap. Without history, the label returns to back and close
        // hides. For example, after one link tap canGoBack is true and close appears; going back
        // to the first page hides it again.
        if (view == null) {
            return
        }
        if (requireView().findViewById<LinearLayout>(R.id.btn_back_ly) == null ||
            requireView().findViewById<TextView>(R.id.btn_close) == null
        ) {
            return
        }

        if (view.canGoBack()) {
            requireView().findViewById<TextView>(R.id.btn_back_text)
                .text = getString(R.string.title_back)
            requireView().findViewById<TextView>(R.id.btn_close).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.btn_back_text)
                .text = back
            requireView().findViewById<TextView>(R.id.btn_close).visibility = View.GONE
        }
    }

    /**
     * 创建保存图片Dialog
     *
     * @param context
     * @return
     */
    private fun createSaveDialog(context: Context): Dialog {
        // Builds the confirm dialog for saving an image. The inner "layout" view becomes the
        // content, and the dialog cannot be dismissed with Back.
        val layoutInflater = LayoutInflater.from(context)
        var lp: WindowManager.LayoutParams? = null
        val v = layoutInflater.inflate(R.layout.dialog_3g, null)// 得到加载view
        val btnGiveUp = v.findViewById<TextView>(R.id.btn_cancel)
        val tvDesc = v.findViewById<TextView>(R.id.content)
        val forgetlayout = v.findViewById<LinearLayout>(R.id.layout)
        val btnOk = v.findViewById<TextView>(R.id.btn_goon)
        tvDesc.text = "是否保存到相册？"
        val dialog = Dialog(context, R.style.dialog_common) // 创建自定义样式dialog
        dialog.setCancelable(false) // 不可以用“返回键”取消
        dialog.setContentView(
            forgetlayout,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        btnGiveUp.text = "取消"
        btnGiveUp.setOnClickListener { dialog.dismiss() }
        btnOk.text = "确定"
        // With storage permission, the image URL from the last long-press is saved through the
        // presenter; without it, PermissionRActivity opens and nothing is saved. The dialog closes
        // either way.
        btnOk.setOnClickListener {
            if (PermissionUtils
                    .hasSelfPermissions(
                        Utils.getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            ) {
                if (imageUrl != null) {
                    presenter.saveImage(context, imageUrl ?: "")
                }
            } else {
                activity?.run {
                    startActivity(createIntent(PermissionRActivity::class.java))
                }
            }
            dialog.dismiss()
        }
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        dialogWindow?.setGravity(Gravity.CENTER)
        // Width is 72% of the screen width, cut down to a whole number. For example, 1080 px gives
        // 777 px.
        lp?.width = (ScreenUtil.getScreenWidth(Utils.getContext()) * 0.72).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        return dialog
    }

    /**
     * Returns null instead of throwing when the fragment has no view, because the exception from
     * requireView is swallowed.
     */
    val cWebView: AdvancedWebView?
        get() {
            var webView: AdvancedWebView? = null
            try {
                webView = requireView().findViewById(R.id.web_view)
            } catch (e: Exception) {
            }
            return webView
        }

    /**
     * Each time the fragment resumes, the WebView resumes and the page's window.h5DidAppear() is
     * called, so the page can refresh itself. The result is ignored.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<BridgeWebView>(R.id.web_view)?.onResume()
        requireView().findViewById<BridgeWebView>(R.id.web_view)
            ?.evaluateJavascript("javascript:window.h5DidAppear()", null)
    }

    /**
     * Pauses the WebView's timers and media while the fragment is not in front.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<BridgeWebView>(R.id.web_view).onPause()
    }

    /**
     * Both back buttons step back in page history and only leave the screen when there is none.
     * The close button always leaves, and the right-hand button shares.
     */
    override fun onViewClick(v: View?) {
        if (v === requireView().findViewById<LinearLayout>(R.id.btn_back_ly)) {
            if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null && requireView().findViewById<BridgeWebView>(
                    R.id.web_view
                ).canGoBack()
            ) {
                requireView().findViewById<BridgeWebView>(R.id.web_view).goBack()
            } else {
                activity?.onBackPressed()
            }
        } else if (v === requireView().findViewById<LinearLayout>(R.id.btn_back_ly_dark)) {
            if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null && requireView().findViewById<BridgeWebView>(
                    R.id.web_view
                ).canGoBack()
            ) {
                requireView().findViewById<BridgeWebView>(R.id.web_view).goBack()
            } else {
                activity?.onBackPressed()
            }
        } else if (v === requireView().findViewById<TextView>(R.id.btn_close)) {
            activity?.onBackPressed()
        } else if (v === requireView().findViewById<ImageView>(R.id.btn_img_right)) {
            processShare()
        }
    }

    /**
     * Needs a non-empty shareUrl, but shares url, with the title falling back to a default text.
     * ShareEventHandle is created on first use and kept, so onActivityResult can pass it the share
     * app's result.
     */
    private fun processShare() {
        if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null) {
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.showShortToast("分享失败,分享地址有误")
                return
            }
            if (shareEventHandle == null) {
                shareEventHandle = ShareEventHandle(mActivity)
            }
            val data = OriginalShareData()
            data.shareTitle = title ?: "内容分享"
            data.shareUrl = url ?: ""
            shareEventHandle?.doShare(data) {
            }
        }
    }

    /**
     * Shares the values the page sent in shareAction. An empty url shows a failure toast. The
     * picture is set only when it starts with "http" (which also covers https), so a relative or
     * empty image path is left out.
     */
    private fun inhouseProcessShare(
        title: String,
        desc: String,
        url: String,
        picUrl: String,
        poster: String
    ) {
        if (requireView().findViewById<BridgeWebView>(R.id.web_view) != null) {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShortToast("分享失败,分享地址有误")
                return
            }
            if (shareEventHandle == null) {
                shareEventHandle = ShareEventHandle(mActivity)
            }
            val shareData = OriginalShareData()
            shareData.shareTitle = title
            shareData.shareUrl = url
            shareData.shareDes = desc
            shareData.poster = poster
            if (picUrl.startsWith("https") || picUrl.startsWith("http")) {
                shareData.sharePic = picUrl
            }
            shareEventHandle?.doShare(shareData) {
            }
        }
    }

    /**
     * Puts the current URL under "web_url". On Android, JSONObject.put with a null value removes
     * the key, so a null url gives an empty object.
     */
    override fun getCustomParams(): JSONObject? {
        val pageParams = JSONObject()
        pageParams.put("web_url", url)
        return pageParams
    }

    /**
     * Every result goes to the share handler and the WebView first. After that, only a successful
     * capture for PERMISSION_CAMERA_REQUEST_CODE turns photoFile into a content URI string for the
     * page's camera callback. A cancelled capture sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareEventHandle?.shareBusinessOnResult(requestCode, resultCode, data)
        requireView().findViewById<BridgeWebView>(R.id.web_view)
            .onActivityResult(requestCode, resultCode, data)

        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            context?.let { ctx ->
                photoFile?.let { file ->
                    val photoUri = FileProvider.getUriForFile(
                        ctx,
                        "${context?.packageName}.fileprovider",
                        file
                    ).toString()
                    photoFromCameraHandler?.callBack(photoUri)
                }
            }
        }
    }

    /**
     * Detaches SpmAgent, releases the location handler and destroys the WebView when the view goes
     * away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SpmAgent.detach()
        getLocationHandler?.release()
        requireView().findViewById<BridgeWebView>(R.id.web_view).onDestroy()
    }

    /**
     * Called from onPermissionRequest only after CAMERA was found to be missing, so the launcher's
     * result is what settles webPermissionRequest.
     */
    fun requestSinglePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    private fun accessWebPermission() {
        // Grants exactly the resources the page asked for, then clears the field so the request is
        // answered only once.
        webPermissionRequest?.grant(webPermissionRequest!!.resources)
        webPermissionRequest = null
    }

    private fun onDeniedWriteStorage() {
        // Denies the held request and clears it, so the page gets a definite refusal.
        webPermissionRequest?.deny()
        webPermissionRequest = null
    }

    /**
     * Sends each result to its flow by request code. Location goes to GetLocationHandler. Storage
     * retries the gallery pick or shows a toast. Camera retries the capture with the remembered
     * cameraFront; a denied camera request does nothing more.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GetLocationHandler.REQUEST_LOCATION_PERMISSION_CODE) {
            val granted = GetLocationHandler.isLocationPermissionGranted(permissions, grantResults)
            getLocationHandler?.onLocationPermissionResult(granted)
        } else if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSelectedPic()
            } else {
                Toast.makeText(mActivity, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkCameraPermissionAndTakePhoto(cameraFront)
            }
        }
    }

    private fun openSelectedPic() {
        // Without read permission, an explanation dialog comes first, and only its confirm button
        // shows the system prompt. Cancelling just closes it, and the page gets no answer. With
        // permission, the picker opens at once.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val alertDialog = BusinessCancelAbleAlertDialog(mActivity)
            alertDialog.cancelDes = "取消"
            alertDialog.canClose = false
            alertDialog.titleStr = "相册访问"
            alertDialog.setContent("允许进入NBA时读取和使用相册内容及属性信息，修改用户头像?")
            alertDialog.conformStr = "确定"
            alertDialog.onConform = {
                alertDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSIONS_REQUEST_CODE
                )
            }
            alertDialog.onClose = {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } else {
            toSelectedPic()
        }
    }

    /**
     * This fragment is the caller that registers the picker launcher.
     */
    override val resultCaller: ActivityResultCaller
        get() = this

    /**
     * A null URI, from a cancelled pick, is ignored. Otherwise the image is copied into app
     * storage and the page gets a content URI string for it, not a file path.
     */
    override fun onPicGet(uri: Uri?) {
        if (uri == null) return
        try {
            val realPath = copyImageToLocal(uri)
            if (realPath == null) return
            photoFromPhotoLibraryHandler?.callBack(realPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )
    }

    /**
     * isFront is saved before the permission check so a retry after the grant can reuse it.
     * Without CAMERA, only the explanation dialog shows. If the file cannot be created, no camera
     * opens and the page gets no answer.
     */
    private fun checkCameraPermissionAndTakePhoto(isFront: Boolean) {
        cameraFront = isFront
        val context = this.context ?: return
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showCameraPermissionDialog()
        } else {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                null
            }

            this.photoFile = photoFile

            photoFile?.also {
                val photoURI = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    it
                )

                // EXTRA_OUTPUT makes the camera app write the full image into photoFile instead of
                // returning a thumbnail.
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }

                // Front-camera extras are added only when a front camera exists; -1 means none was
                // found, and the intent goes out without them.
                if (isFront) {
                    val cameraId = getFrontCameraId()
                    if (cameraId != -1) {
                        // 设置前置摄像头
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            takePictureIntent.putExtra(
                                "android.intent.extras.CAMERA_FACING",
                                cameraId
                            )
                            takePictureIntent.putExtra("cameraId", cameraId)
                        } else {
                            takePictureIntent.putExtra(
                                "android.intent.extras.CAMERA_FACING",
                                Camera.CameraInfo.CAMERA_FACING_FRONT
                            )
                        }
                    }
                }

                // The result arrives in onActivityResult under the same code, where photoFile is
                // handed to the page.
                startActivityForResult(takePictureIntent, PERMISSION_CAMERA_REQUEST_CODE)
            }
        }
    }

    //返回前置摄像头ID，没有则返回-1
    private fun getFrontCameraId(): Int {
        // Goes through the cameras in index order and returns the first one facing front. Any
        // exception while querying gives -1.
        try {
            val cameraInfo = Camera.CameraInfo()
            val numberOfCameras = Camera.getNumberOfCameras()

            for (i in 0 until numberOfCameras) {
                Camera.getCameraInfo(i, cameraInfo)
                // 找到前置摄像头
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * The confirm button shows the system CAMERA prompt, whose result retries the capture in
     * onRequestPermissionsResult. Cancel just closes the dialog.
     */
    private fun showCameraPermissionDialog() {
        val context = this.context ?: return
        val alertDialog = BusinessCancelAbleAlertDialog(context)
        alertDialog.titleStr = "相机访问权限"
        alertDialog.setContent("允许NBA访问相机，用于拍摄图片并上传？")
        alertDialog.conformStr = "确定"
        alertDialog.cancelDes = "取消"
        alertDialog.canClose = false
        alertDialog.onConform = {
            alertDialog.dismiss()
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST_CODE
            )
        }
        alertDialog.onClose = {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Opens the picked URI and copies it to filesDir under a name made from the current
     * milliseconds. It returns that copy as a FileProvider content URI string. It gives null when
     * there is no context, no stream or any exception.
     */
    private fun copyImageToLocal(uri: Uri): String? {
        return try {
            val inputStream = context?.contentResolver?.openInputStream(uri) ?: return null
            inputStream.use { input ->
                val tempFile = File(context?.filesDir, "temp_image_${System.currentTimeMillis()}.jpg")
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
                val photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${context?.packageName}.fileprovider",
                    tempFile
                ).toString()
                photoUri
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
