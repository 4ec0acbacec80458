/*
 * Hosts a WebFragment in a full-screen activity that is opened through companion helpers, which
 * pack the page URL and display options into intent extras. onCreate reads those extras back and
 * adjusts the status bar. It then sends the user to SplashActivity unless the policy check is
 * bypassed or already confirmed; otherwise it builds the fragment from the whole intent. finish
 * may route to the home screen first and always sets Web_Result_Code as the result. Activity and
 * permission results are passed on to the fragment, its web view and the share handler.
 */
package com.tencent.nbagametime.component.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.midavel.base.FragmentHelper
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.splash.SplashActivity
import com.tencent.nbagametime.share.ShareEventHandle
import kotlin.jvm.JvmStatic

class WebActivity : AbsActivity() {

    companion object {
        /**
         * Set as the result on every finish, and WebIntentContract.parseResult hands it to callers
         * unchanged.
         */
        const val Web_Result_Code = 9921
        /**
         * Writes only the five basic extras and starts the activity, so web_statusbar is absent
         * and onCreate reads it as false.
         */
        @JvmStatic fun start(context: Context, url: String, title: String?, back: String = "返回", needShare: Boolean = false, ignorePolicy: Boolean = false) {
            Log.e("WebActivity", "url = " + url)
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("web_back", back)
                .putExtra("web_title", title)
                .putExtra("web_needshare", needShare)
                .putExtra("ignore_policy", ignorePolicy)
            context.startActivity(intent)
        }

        /**
         * Also writes the toolbar, transparency, status bar, dark-mode and photo-provider flags.
         * onCreate itself reads only web_statusbar, and the rest travel in the intent passed to
         * WebFragment.newInstance.
         */
        @JvmStatic fun start(context: Context, url: String, title: String?, back: String? = "返回", needShare: Boolean = false, ignorePolicy: Boolean = false, showToolbar: Boolean = true, isTRANSPARENT: Boolean = false, isStatusBar: Boolean = false, isWebDark: Boolean = false, isPhotoProviderH5: Boolean = false) {
            Log.e("WebActivity", "url = " + url)
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("web_back", back)
                .putExtra("web_title", title)
                .putExtra("web_needshare", needShare)
                .putExtra("ignore_policy", ignorePolicy)
                .putExtra("web_showtitle", showToolbar)
                .putExtra("web_isTRANSPARENT", isTRANSPARENT)
                .putExtra("web_statusbar", isStatusBar)
                .putExtra("web_dark", isWebDark)
                .putExtra("web_photo_h5", isPhotoProviderH5)
            context.startActivity(intent)
        }

        /**
         * Builds the same kind of intent without starting it, for callers that launch it
         * themselves. Unlike the full start overload, showToolbar defaults to false here.
         */
        @JvmStatic
        fun startIntent(context: Context, url: String, title: String?, back: String = "返回", needShare: Boolean = false, ignorePolicy: Boolean = false, showToolbar: Boolean = false,
                        isStatusBar: Boolean = false, isPhotoProviderH5: Boolean = false): Intent {
            Log.e("WebActivity", "url = " + url)
            val intent = Intent(context, WebActivity::class.java)
                    .putExtra("web_url", url)
                    .putExtra("web_back", back)
                    .putExtra("web_title", title)
                    .putExtra("web_needshare", needShare)
                    .putExtra("ignore_policy", ignorePolicy)
                    .putExtra("web_showtitle", showToolbar)
                    .putExtra("web_statusbar", isStatusBar)
                    .putExtra("web_photo_h5", isPhotoProviderH5)
            return intent
        }

        /**
         * This is the only helper that sets web_need_call_homed, one of the conditions finish
         * checks before calling the home hook.
         */
        @JvmStatic fun start(context: Context, url: String, title: String?, back: String = "返回", needCallHome: Boolean) {
            Log.e("WebActivity", "url = " + url)
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("web_back", back)
                .putExtra("web_title", title)
                .putExtra("web_need_call_homed", needCallHome)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate only after the policy check passes, so it stays null when the activity
     * closes early. That is why the result forwarders use safe calls.
     */
    var fragment : WebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3
        super.onCreate(savedInstanceState)
        // Lay the page out under a transparent status bar
        if (intent.getBooleanExtra("web_statusbar", false)){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_web)

        // The content is drawn behind the status bar, so the container is pushed down by 30dp to
        // start the page below it.
        if (intent.getBooleanExtra("web_statusbar", false)) {
            findViewById<FrameLayout>(R.id.container).setPadding(0, (30).dp, 0, 0)
        }

        try {

            // Unless the caller bypassed the check, a user without the stored policy confirmation
            // goes to SplashActivity and this page closes. The return stops the fragment from
            // being created.
            if (!intent.getBooleanExtra("ignore_policy", false)
                && !Prefs.with(this).getBoolean("key_cofrimpolicy_6.3", false)
            ) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
                return
            }

            var url = intent.getStringExtra("web_url")
            // The whole intent goes along with the URL, so every extra set by the start helpers
            // reaches the fragment.
            fragment = WebFragment.newInstance(intent, url)
            // The container id comes from com.midavel.bus.R, not this module's R.
            FragmentHelper.replaceFragWithoutAnim(supportFragmentManager, fragment!!, com.midavel.bus.R.id.container, "web")
        } catch (ex: Exception) {
            // Any failure while setting up the page is logged, and the activity closes rather than
            // staying open without a fragment.
            Log.e("WebActivity", "failed to open web page", ex)
            finish()
        }
    }

    /**
     * The home hook runs only when all four checks hold: ActivityUtil reports no HomeActivity,
     * isOnlyOne is true, the caller passed needCallHome = true and a hook is registered. If any
     * one fails, the page simply closes.
     */
    override fun finish() {
        if (
            !ActivityUtil.getInstance().hasHomeActivity("HomeActivity")
            && ActivityUtil.getInstance().isOnlyOne
            && intent.getBooleanExtra("web_need_call_homed", false)
            && BaseActivity.toHome !== null
        ) {
            BaseActivity.toHome?.invoke(this)
        }
        // Set on every close, including the early policy redirect, so a caller always receives
        // 9921.
        setResult(Web_Result_Code)
        super.finish()
    }

    override fun isAllowSwipeBack(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web view gets each result first, then the share handler gets the same three values.
        // Neither call filters by request code here.
        fragment?.cWebView?.onActivityResult(requestCode, resultCode, data)
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed on to the fragment, which the storage (350002) and camera (350003) grant actions
        // request permissions from.
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
