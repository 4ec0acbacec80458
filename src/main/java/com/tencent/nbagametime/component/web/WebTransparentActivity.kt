/*
 * Hosts a WebTransparentFragment and sizes its container according to intent flags. start() packs
 * the URL and display options into extras and slides the page in from the bottom. onCreate can
 * redirect to SplashActivity instead; otherwise it attaches the fragment and, for either AI chat
 * dialog flag, resizes the container. finish() may invoke the home callback, and activity results
 * go to the fragment's web view and then to the share handler.
 */
package com.tencent.nbagametime.component.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.midavel.base.FragmentHelper
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.utils.ActivityOrientationHook
import com.midavel.base.utils.requireActivity
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.splash.SplashActivity
import com.tencent.nbagametime.share.ShareEventHandle

class WebTransparentActivity : AbsActivity() {
    var fragment: WebTransparentFragment? = null

    override var isSetTheme:Boolean = false

    companion object {

        /**
         * Set as the result on every finish() call, including the early finish on the splash
         * redirect.
         */
        const val Web_Result_Code = 9921

        @JvmStatic
        fun start(
            context: Context, url: String, title: String?, back: String = "返回", needShare: Boolean = false,
            ignorePolicy: Boolean = false, showToolbar: Boolean = true, isWebViewTransparent: Boolean = false
        ) {
            Log.e("WebTransparentActivity", "url = $url")

            Intent(context, WebTransparentActivity::class.java).let {
                it.putExtra("web_url", url)
                it.putExtra("web_back", back)
                it.putExtra("web_title", title)
                it.putExtra("web_needshare", needShare)
                it.putExtra("ignore_policy", ignorePolicy)
                it.putExtra("web_showtitle", showToolbar)
                it.putExtra("web_isTRANSPARENT", isWebViewTransparent)
                context.startActivity(it)
            }

            // Runs on the caller's activity after startActivity: the new page slides in from the
            // bottom and the caller gets no exit animation.
            context.requireActivity().overridePendingTransition(R.anim.slide_in_bottom, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityOrientationHook.hook(this)
        super.onCreate(savedInstanceState)
        // start() never writes "web_statusbar", so for that launcher this reads false and only the
        // status bar tint below is applied.
        if (intent.getBooleanExtra("web_statusbar", false)) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_web)
        if(!intent.getBooleanExtra("web_statusbar", false)){
            StatusBarCompat.setStatusBarColor(
                this, ColorUtil.getColor(
                    this,
                    R.color.transparent
                )
            )
        }

        try {
            val isNeedAgree = !intent.getBooleanExtra("ignore_policy", false)
            // The redirect happens only when "ignore_policy" is false and this stored flag is
            // still false; returning early skips creating the fragment.
            val track = Prefs.with(this).getBoolean(
                "key_cofrimpolicy_6.3",
                false
            )
            if (isNeedAgree && !track) { //首页未同意协议
                val appStart = Intent(this, SplashActivity::class.java)
                startActivity(appStart)
                finish()
                return
            }
            val Url = intent.getStringExtra("web_url")
            fragment = WebTransparentFragment.newInstance(intent, Url)
            FragmentHelper.replaceFragWithoutAnim(
                supportFragmentManager, fragment, R.id.container, "web"
            )
            if (intent.getBooleanExtra("is_aichatdialog", false)) {
                // Posted so the resize runs later on the UI thread rather than inside onCreate.
                findViewById<View>(R.id.container).post {
                    val contentView: View = findViewById(R.id.container)
                    val screenWidth = ScreenUtil.getScreenWidth(this)
                    val screenHeight = ScreenUtil.getScreenHeight(this)
                    // Integer math removes 2*38/375 of the width and 2*78/812 of the height, so a
                    // 1080x2340 screen gives 1080-218=862 by 2340-449=1891, centered.
                    val width = (screenWidth - screenWidth * 2 * 38 / 375)
                    val height = (screenHeight - screenHeight * 2 * 78 / 812)
                    val layoutParams = FrameLayout.LayoutParams(width, height)
                    layoutParams.gravity = Gravity.CENTER
                    contentView.layoutParams = layoutParams
                }
            }else if (intent.getBooleanExtra("is_ailivechatdialog", false)) {
                // Tapping the outer content view closes the page; the container then takes the
                // full width and 65% of the height at the bottom, for example 1521 of 2340 px.
                findViewById<View>(com.lihang.R.id.content).setOnClickListener { finish() }
                findViewById<View>(R.id.container).post {
                    val contentView: View = findViewById(R.id.container)
                    val screenWidth = ScreenUtil.getScreenWidth(this)
                    val screenHeight = ScreenUtil.getScreenHeight(this)
                    val height = (0.65 * screenHeight).toInt()
                    val layoutParams = FrameLayout.LayoutParams(screenWidth, height)
                    layoutParams.gravity = Gravity.BOTTOM
                    contentView.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            // An exception during setup is printed and not rethrown.
            e.printStackTrace()
        }
    }



    override fun finish() {

        val hasHome = ActivityUtil.getInstance().hasHomeActivity("HomeActivity")
        val isOnlyActivity = ActivityUtil.getInstance().isOnlyOne()
        // toHome is considered only when hasHomeActivity("HomeActivity") is false and isOnlyOne()
        // is true, and then only if "web_need_call_homed" is set and the callback exists.
        if (!hasHome && isOnlyActivity) {
            val need = this.intent.getBooleanExtra("web_need_call_homed", false)
            if (need && BaseActivity.toHome != null) {
                BaseActivity.toHome?.invoke(this)
            }
        }
        setResult(Web_Result_Code)
        super.finish()
        // Called after super.finish() so that closing plays no animation.
        overridePendingTransition(0, 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web view receives every result first, whatever the request code, and then the share
        // handler does.
        fragment?.cWebView?.onActivityResult(requestCode, resultCode, data)
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }


}
