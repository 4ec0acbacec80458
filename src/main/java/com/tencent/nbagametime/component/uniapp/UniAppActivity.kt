/*
 * Hosts a uni mini-program: the version info comes from the intent, a UniAppViewModel is built,
 * and one second after creation the view model is asked to fetch that version. Observers then
 * drive the download progress bar and show a retry icon on error. When open info arrives, they
 * register callbacks and open the wgt, hiding the loading overlay a second later. Login requests
 * from the mini-program are answered at once when the user is logged in; otherwise the callback is
 * kept until the @Subscribe login-result handler answers it. initData must run before
 * bindViewModel and the callbacks, because they read uniVersionInfo.
 */
package com.tencent.nbagametime.component.uniapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.midavel.account.manager.AccountManager
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.uniapp.UniAppHelper
import com.midavel.uniapp.UniAppMenuButtonCallBack
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.jalmetec.library.utils.statusbar.StatusBarCompatKitKat
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.uniapp.UniVersionInfo
import com.tencent.nbagametime.component.uniapp.viewmodel.UniAppViewModel
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.router.SectionSchemeRouter
import io.dcloud.feature.unimp.DCUniMPJSCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class UniAppActivity : AbsActivity() {
    private var viewModel: UniAppViewModel? = null
    /**
     * Callback from a login event raised while the user was logged out; callLogin answers it once
     * and then clears it.
     */
    private var loginCallBack: DCUniMPJSCallback? = null
    /**
     * Set true one second after the wgt is opened; until then onTouchEvent does not close the
     * activity.
     */
    private var isOpened = false
    /**
     * The delayed fetch runs in GlobalScope, which is not tied to this activity, so onDestroy
     * cancels it.
     */
    private var fetchJob: Job? = null

    /**
     * Stays null if the extra is missing or not a UniVersionInfo; appId-based calls then fall back
     * to "".
     */
    var uniVersionInfo: UniVersionInfo? = null
    private var statusDes: TextView? = null
    private var progressBar: ProgressBar? = null


    companion object {
        internal const val UNI_VERSION_PARAMS = "uni_version_params"
        internal const val TAG = "UniApp##"
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UniAppActivity::class.java))
        }

        /**
         * The info is read back in initData with getSerializableExtra under UNI_VERSION_PARAMS.
         */
        @JvmStatic
        fun startIntent(
            context: Context,
            params: UniVersionInfo
        ): Intent {
            Log.e(TAG, "jump params = $params")
            return Intent(
                context, UniAppActivity::class.java
            ).apply {
                putExtra(UNI_VERSION_PARAMS, params)
            }
        }
    }

    /**
     * On success the reply is {"cid": userId}, and on failure it is an empty JSON object; clearing
     * the callback stops later login events from answering it again, and with nothing pending this
     * does nothing.
     */
    private fun callLogin(isSuccess: Boolean) {
        val obj = JSONObject()
        if (isSuccess) {
            obj["cid"] = AccountManager.getInstance().userInfo.userId
        }
        loginCallBack?.invoke(obj)
        loginCallBack = null
    }

    @Subscribe
    fun onLoginResult(event: AccountBusinessEvent.UserLoginResult) {
        if (event.isLogin) {
            callLogin(true)
        } else {
            callLogin(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isSetTheme = false
        super.onCreate(savedInstanceState)
        initData()
        initWindow()
        setContentView(R.layout.activity_uniapp)

        initView()
        bindViewModel()

        // The fetch is delayed 1000 ms on the main thread and uses the uniVersionInfo loaded by
        // initData.
        fetchJob = GlobalScope.launch(context = Dispatchers.Main) {
            delay(1000)
            viewModel?.fetchUniAppVersion(uniVersionInfo)
        }
    }

    private fun initData() {
        intent.getSerializableExtra(UNI_VERSION_PARAMS)?.let { info ->
            uniVersionInfo = info as? UniVersionInfo
        }
    }

    private fun initWindow() {
        // A translucent status bar plus transparent window and decor backgrounds let content show
        // behind the loading overlay.
        StatusBarCompat.translucentStatusBar(this, true)
        this.window.apply {
            this.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@UniAppActivity,
                    R.drawable.bg_transparent
                )
            )
            this.decorView.background =
                ContextCompat.getDrawable(this@UniAppActivity, R.drawable.bg_transparent)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_close).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_back_ly).visibility = View.GONE
        // Falls back to 20dp when the reported status bar height is 0, so the toolbar still clears
        // the status bar.
        var statusBarSize = StatusBarCompatKitKat.getStatusBarHeight(this)
        if(statusBarSize == 0){
            statusBarSize = DensityUtil.dp2px(20)
        }
        /**
         * 状态栏兼容
         */
        findViewById<Toolbar>(R.id.toolbar).setPadding(0,statusBarSize,0,0)
        findViewById<ImageView>(R.id.btn_img_right).apply {
            visibility = View.VISIBLE
            setImageDrawable(ContextCompat.getDrawable(this@UniAppActivity,R.mipmap.icon_uni_close))
            // The right-hand image is the only visible close control, because the close text and
            // back row are hidden above.
            setOnClickListener {
                onBackPressed()
            }
        }
        findViewById<TextView>(R.id.tv_title).text = ""
        progressBar = findViewById(R.id.downLoadSeekBar)
        statusDes = findViewById(R.id.status_des)
        // The retry icon fetches again, hides itself and brings back the progress bar that the
        // error observer hid.
        findViewById<ImageView>(R.id.iv_filed)?.setOnClickListener {
            viewModel?.fetchUniAppVersion(uniVersionInfo)
            findViewById<ImageView>(R.id.iv_filed).visibility = View.GONE
            findViewById<ProgressBar>(R.id.downLoadSeekBar).visibility = View.VISIBLE
        }
    }

    //bindViewModel 依赖于 initData
    private fun bindViewModel() {
        // The factory ignores modelClass and always builds UniAppViewModel from App.instance;
        // ViewModelProvider reuses an existing instance for this activity.
        val factory: ViewModelProvider.Factory =
            @Suppress("UNCHECKED_CAST")
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return UniAppViewModel(App.instance!!) as T
                }
            }
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(UniAppViewModel::class.java)
        viewModel?.apply {
            openUniAppInfo?.observe(this@UniAppActivity) { openInfo ->
                UniAppHelper.bindShare(this@UniAppActivity)
                // Each open info is a pair of version info and launch config; the info supplies
                // appName for openWgt.
                val (info, config) = openInfo
                //先绑定回调，再启动小程序
                bindUinAppCallback()
                UniAppHelper.openWgt(config, this@UniAppActivity, info.appName)
                // After 1000 ms the overlay is hidden and isOpened is set, which enables
                // tap-to-close in onTouchEvent.
                findViewById<ConstraintLayout?>(R.id.loadingRoot)?.let {
                    it.postDelayed({
                        isOpened = true
                        findViewById<ConstraintLayout>(R.id.loadingRoot).visibility = View.GONE
                    }, 1000)
                }
            }
            // Max is set before progress so the value is not clamped to a stale max; for example,
            // (30, 120) shows 30 of 120.
            progress.observe(this@UniAppActivity) { (current, total) ->
                progressBar?.max = total
                progressBar?.progress = current
            }
            // Only true shows the bar; false leaves its visibility unchanged.
            needDownload?.observe(this@UniAppActivity) { isNeedDownLoad ->
                if (isNeedDownLoad) {
                    findViewById<ProgressBar>(R.id.downLoadSeekBar).visibility =
                        View.VISIBLE
                }
            }
            // Shows the error as a toast and swaps the progress bar for the status text and the
            // retry icon.
            error?.observe(this@UniAppActivity) { e ->
                ToastUtils.showLongToast(e.toString())

                statusDes?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_filed)?.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.downLoadSeekBar)?.visibility =
                    View.GONE
            }
        }

    }

    private fun bindUinAppCallback() {
        bindUniEventCallBack()
        UniAppHelper.registerMenuButton(object : UniAppMenuButtonCallBack {
            override fun onCall(appId: String, name: String) {
                when (name) {
                    "MENU_VERSION" -> {
                        ToastUtils.showLongToast(viewModel?.currentVersion())
                    }
                }
            }
        })
        // The close callback is keyed by appId, or "" when no info was passed; finish is posted to
        // the view's queue rather than called inline.
        UniAppHelper.bindAppCloseCallBack(uniVersionInfo?.appId?: "") { appName ->
            Log.i(TAG, "uniApp关闭 call back")
            findViewById<ConstraintLayout>(R.id.loadingRoot).visibility = View.GONE
            if (checkHomeActive()) {
                findViewById<LinearLayout>(R.id.btn_back_ly).post {
                    finish()
                }
            } else {
                findViewById<LinearLayout>(R.id.btn_back_ly).post {
                    finish()
                }
            }
        }
    }

    /**
     * Returns the key's string value, or "" when data is not a JSONObject or the key is absent;
     * for example, {"url":"a"} with "url" gives "a".
     */
    private fun getParamsFromJSONOBJ(key: String, data: Any?): String {
        var value = ""
        (data as? JSONObject)?.let {
            value = it[key]?.toString() ?: ""
        }
        return value
    }

    private fun bindUniEventCallBack() {
        // Events are matched against UniAppEvent values, and unmatched events get no reply.
        UniAppHelper.registerGlobalCallBack { appId, event, dat, callBack ->
            Log.i(TAG, "event=$event data $dat")
            var value = ""
            when (event) {
                UniAppEvent.Login.value -> {
                    // An immediate reply needs both a logged-in user and a non-empty customId;
                    // otherwise the login flow below runs even for a logged-in user.
                    if (LoginManager.isUserLogin() && !LoginManager.userInfo.customId.isNullOrEmpty()
                    ) {
                        val obj = JSONObject()
                        obj["cid"] = AccountManager.getInstance().userInfo.userId
                        callBack?.invoke(obj)
                    } else {
                        // The sub_channel_detail field is read, tolerating a bad payload, and
                        // stored as the login channel detail; the callback is kept for
                        // onLoginResult.
                        try {
                            (dat as? JSONObject)?.let {
                                value = it["sub_channel_detail"]?.toString() ?: ""
                            }
                        } catch (e: Exception) {
                        }
                        LoginManager.toLogin(this, "小程序调起")
                        LoginManager.loginChannelDetail = value
                        loginCallBack = callBack
                    }
                }

                // The URL is routed through SectionSchemeRouter only when it is non-empty, but the
                // callback is always answered with an empty object.
                UniAppEvent.JumpNativePage.value -> {
                    val jumpUrl = getParamsFromJSONOBJ(key = "url", data = dat)
                    if (jumpUrl.isNotEmpty()) {
                        val uri = Uri.parse(jumpUrl)
                        SectionSchemeRouter().route(this, uri, null)
                    }
                    callBack.invoke(JSONObject())
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchJob?.cancel()
        // The mini-program is shut down only if it is still running under the same appId.
        if(UniAppHelper.isAppRunning(uniVersionInfo?.appId?:"")){
            Log.e(TAG,"should close")
            UniAppHelper.shutDown(uniVersionInfo?.appId?:"")
        }

    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN touches that reach the activity count; they close it once the app has
        // opened and an appId is known.
        if (event?.action == MotionEvent.ACTION_DOWN && uniVersionInfo?.appId != null) {
            if (isOpened && !isDestroyed) {
                onBackPressed()
            }
        }
        return super.onTouchEvent(event)
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
