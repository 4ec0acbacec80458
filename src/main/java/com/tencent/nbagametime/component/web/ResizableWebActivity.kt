/*
 * Opens a web page in a single activity, either as a bottom sheet over the previous screen or as a
 * full page, depending on a display-mode extra. The show and push methods set that extra through
 * start. onCreate reads the extra, along with a dark flag, to set the window flags and colors. It
 * then hosts a ResizableWebFragment, which reads the same intent. Activity results and permission
 * results are passed on to that fragment.
 */
package com.tencent.nbagametime.component.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.midavel.base.FragmentHelper
import com.midavel.base.base.activity.AbsActivity
import com.midavel.bus.R as BusR
import com.tencent.nbagametime.R
import com.tencent.nbagametime.share.ShareEventHandle
import unnamed.isDarkMode

/**
 * 可拖拽基础
 * 单 Activity 承载，支持 full 与 sheet 两种模式
 */
class ResizableWebActivity : AbsActivity() {

    /**
     * Parsed once, on first use, and applied to the status bar only when the page is dark.
     */
    private val darkNavBarColor by lazy { Color.parseColor("#1C0F70") }

    /**
     * Kept so that results can be passed on to the fragment. It stays null if the tag lookup after
     * recreation finds no ResizableWebFragment.
     */
    private var fragment: ResizableWebFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isSheet = isSheetMode(intent)
        // An explicit web_dark extra wins over the system dark setting, even when its value is
        // false.
        val isDark = if (intent.hasExtra("web_dark")) {
            intent.getBooleanExtra("web_dark", false)
        } else {
            isDarkMode(this)
        }
        // Dark status bar icons are requested only for a full page in light mode. Both branches
        // keep the layout flags, so content draws behind the status bar and the fragment has to
        // reserve that space itself.
        val visibility = if (!isSheet && !isDark)
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        else
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.decorView.systemUiVisibility = visibility
        // A transparent window lets the screen underneath show around and above the sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = if (isDark) darkNavBarColor else Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_resizable_web)
        // Only a fresh start adds the fragment. On recreation the fragment manager restores it,
        // and this field is looked up again by its tag.
        if (savedInstanceState == null) {
            val webUrl = intent.getStringExtra("web_url")
            val currentFragment = ResizableWebFragment.newInstance(intent, webUrl)
            fragment = currentFragment
            FragmentHelper.replaceFragWithoutAnim(
                supportFragmentManager,
                currentFragment,
                BusR.id.container,
                "resizable_web"
            )
        } else {
            fragment = supportFragmentManager.findFragmentByTag("resizable_web") as? ResizableWebFragment
        }
    }

    override fun finish() {
        super.finish()
        // Turns off the exit animation in both modes, while start turns off the enter animation
        // only in sheet mode.
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes both to the fragment's web view and to the share handler, whatever its
        // request code.
        fragment?.cWebView?.onActivityResult(requestCode, resultCode, data)
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private const val EXTRA_DISPLAY_MODE = "resizable_display_mode"
        private const val DISPLAY_MODE_SHEET = "sheet"
        private const val DISPLAY_MODE_FULL = "full"

        /**
         * Any value other than "full" counts as sheet mode: a null intent, a missing extra and
         * "sheet" all return true, so only push gives a full page.
         */
        @JvmStatic
        fun isSheetMode(intent: Intent?): Boolean {
            return intent?.getStringExtra(EXTRA_DISPLAY_MODE) != DISPLAY_MODE_FULL
        }

        @JvmStatic
        fun show(context: Context, url: String, title: String? = null, ignorePolicy: Boolean = false) {
            start(context, url, title, DISPLAY_MODE_SHEET, ignorePolicy)
        }

        @JvmStatic
        fun push(context: Context, url: String, title: String? = null, ignorePolicy: Boolean = false) {
            start(context, url, title, DISPLAY_MODE_FULL, ignorePolicy)
        }

        private fun start(
            context: Context,
            url: String,
            title: String?,
            displayMode: String,
            ignorePolicy: Boolean
        ) {
            // A blank URL, such as "" or "  ", is dropped and no activity is started.
            if (url.isBlank()) return
            Log.e("ResizableWebActivity", "url = $url")
            val intent = Intent(context, ResizableWebActivity::class.java).apply {
                putExtra("web_url", url)
                putExtra("web_title", title)
                putExtra("web_showtitle", true)
                putExtra("ignore_policy", ignorePolicy)
                putExtra("web_isTRANSPARENT", false)
                putExtra(EXTRA_DISPLAY_MODE, displayMode)
            }
            context.startActivity(intent)
            // The enter animation can only be turned off when the context is an Activity. With any
            // other context, the default transition is kept.
            if (displayMode == DISPLAY_MODE_SHEET && context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
