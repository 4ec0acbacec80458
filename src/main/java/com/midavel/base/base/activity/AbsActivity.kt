/*
 * Base activity that sets up each page in onCreate in a fixed order: theme, display-cutout layout,
 * an optional greyscale LayoutInflater factory, then super.onCreate, night-mode resolution from
 * shared preferences, and status-bar styling. It registers with EventBus and ActivityUtil on
 * create and unregisters from both on destroy. dispatchTouchEvent feeds a gesture detector only
 * for touches that start near the left screen edge. A detected swipe calls either the swipeLeft
 * hook or onBackPressed, and onBackPressed may first open the home screen through
 * BaseActivity.toHome. Views passed to setClickViews get throttled click listeners that route to
 * onViewClick.
 */
package com.midavel.base.base.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.LayoutInflaterCompat
import com.midavel.base.interfaces.SwipebackGestureListener
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.base.DataTreatingCompatActivity
import com.midavel.data_treating.utils.SPUtils
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.themes.ThemeConstant
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.notch.HwNotchUtils
import com.jalmetec.library.utils.notch.RomUtils
import com.jalmetec.library.utils.notch.XiaomiNotchUtils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Constructor

abstract class AbsActivity : DataTreatingCompatActivity() {
    lateinit var mActivity: Activity
        protected set

    /**
     * 页面是否获得焦点（对用户可见）
     */
    protected var isVisibleToUser = false


    /**
     * Read once in onCreate after super.onCreate, so it must already be set by then to choose the
     * full-screen status-bar style.
     */
    var isActFullScreen = false

    /**
     * 是否设置页面主题
     */

    open var isSetTheme = true


    /**
     * 状态栏是否使用深色字体
     */
    var isStatusBarDarkFontColor = true   //   默认黑色字体


    /**
     * Read in onCreate before super.onCreate, so changing it later does not re-theme the page.
     */
    open var pageTheme = ThemeConstant.DEFAULT_THEME

    /**
     * Depends on isDarkMode, which reflects whatever default night mode was last set, possibly by
     * an earlier activity's checkSkinSPSetting.
     */
    open fun setPageTheme() {
        pageTheme = if (isDarkMode()) {
            3
        } else {
            ThemeConstant.DEFAULT_THEME
        }

    }

    private var mGestureDetectorCompat: GestureDetectorCompat? = null
    /**
     * When true, a detected left-edge swipe calls swipeLeft instead of onBackPressed.
     */
    protected var swipingWebBack = false
    /**
     * Set by the swipe callback and cleared on every ACTION_DOWN, so it only covers the current
     * gesture; it lets dispatchTouchEvent swallow the ACTION_UP that ends a swipe.
     */
    private var isSwiping = false
    /**
     * Cleared through setCallHome to stop checkHomeActive from opening the home screen.
     */
    private var needCallHome = true

    /**
     * Installed only when the greyMode preference is true; it creates views itself and then
     * applies the greyscale rules in load.
     */
    private class MyFactory : LayoutInflater.Factory2 {


        companion object {
            /**
             * View 构造函数的参数类型
             */
            private val mConstructorSignature = arrayOf(Context::class.java, AttributeSet::class.java)

            /**
             * 缓存View的构造函数
             */
            private val mConstructorCache = HashMap<String, Constructor<out View>?>()

            /**
             * Tried in this order for bare tag names; the first class that loads and constructs
             * wins.
             */
            private val mClassPrefixList = arrayOf(
                "androidx.appcompat.widget.",
                "android.widget.", "androidx.appcompat.view.", "androidx.appcompat.webkit."
            )

        }


        /**
         * Returns null, so the inflater falls back to its own view creation for calls that use
         * this overload.
         */
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            Log.d("Leo", "onCreateView: $name")
            return null
        }

        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            // Bare names go through the prefix list; a dotted name, or a bare name with no prefix
            // match, is then loaded as given. If both return null, the inflater creates the view
            // itself and load does nothing.
            val view = createViewFromTag(name, context, attrs) ?: createView(name, context, attrs)
            load(name, view, attrs)
            return view
        }


        private fun load(name: String, view: View?, attrs: AttributeSet) {

            view?.run {
                // An android:tag of "nogrey" opts the view out of both greyscale rules below.
                if (TextUtils.equals("nogrey",
                        attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))) {
                    return
                }
                // These are substring checks, so any tag name containing ImageView or TextView
                // matches, custom subclasses included; an android:tag of "grey" opts any other
                // view in.
                if (name.contains("NBAImageView") || name.contains("CropImageView") || name.contains("ImageView") || name.contains("TextView") || TextUtils.equals("grey",
                        attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))) {
                    //  黑白变灰处理
                    changeGrey(view)
                }

                // A view that matched the first rule gets the same filter again, which only
                // replaces the layer paint.
                if (name.contains("ImageView") && TextUtils.equals("@drawable/icon_great",
                        attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "src"))) {
                    //  黑白变灰处理
                    changeGrey(view)
                }
            }
        }

        /**
         * 把图变灰
         */
        private fun changeGrey(view: View) {
            val paint = Paint()
            val cm = ColorMatrix()
            // The red, green and blue rows share the same weights, so all three output channels
            // get one weighted sum and the pixel turns grey; the last row keeps alpha unchanged.
            val greyMatrix = ColorMatrix(floatArrayOf(0.213f, 0.715f, 0.072f, 0f, 0f, 0.213f, 0.715f, 0.072f, 0f, 0f, 0.213f, 0.715f, 0.072f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(greyMatrix)
            // The color filter is applied when the hardware layer is composited, so the whole
            // view, children included, is drawn in grey.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        /**
         * 利用构造函数反射View
         */
        private fun createView(name: String, context: Context, attributeSet: AttributeSet): View? {
            // A cache hit skips class loading and reflection.
            var constructor: Constructor<out View>? = mConstructorCache[name]
            try {
                if (constructor == null) {
                    // Class not found in the cache, see if it's real, and try to add it
                    val clazz = context.classLoader.loadClass(name).asSubclass(View::class.java)
                    constructor = clazz.getConstructor(*mConstructorSignature)
                    mConstructorCache[name] = constructor
                }
                // Needs a public (Context, AttributeSet) constructor; a missing class, a non-View
                // class, a missing constructor or a throwing constructor all end in the catch and
                // give null.
                return constructor?.newInstance(context, attributeSet)
            } catch (e: Exception) {
            }

            return null

        }

        /**
         * For "TextView", "androidx.appcompat.widget.TextView" fails to load and
         * "android.widget.TextView" succeeds, so the loop stops at the second prefix.
         */
        private fun createViewFromTag(name: String, context: Context, attributeSet: AttributeSet): View? {
            //如果不包含. 可能是系统View
            if (name.contains(".")) {
                return null
            }
            var view: View? = null
            var prefix: String

            for (i in mClassPrefixList.indices) {
                prefix = mClassPrefixList[i]
                view = createView(prefix + name, context, attributeSet)
                if (view != null) {
                    break
                }
            }

            return view
        }

    }


    fun isDarkMode(): Boolean {
        // Only an explicit MODE_NIGHT_YES counts, so FOLLOW_SYSTEM reads as light even on a dark
        // system; initFollowSystemSkin turns follow-system into YES or NO on most ROMs.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme is in place before the base class does any of
        // its own creation work.
        if (isSetTheme) {
            ThemeUtils.setThemeStyle(this, pageTheme)
        }
        // From API 28 the window may draw into the short-edge cutout; on older versions the vendor
        // helpers run only when RomUtils detects that vendor and a notch is present.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        } else {
            if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
                HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window)
            } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
                XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window)
            }
        }
        if (Prefs.with(this).getBoolean("greyMode", false)) {
            // Must come before super.onCreate: a LayoutInflater takes only one factory, and
            // setting it after another one is installed fails.
            LayoutInflaterCompat.setFactory2(layoutInflater, MyFactory())
        }


        super.onCreate(savedInstanceState)
        // Resolves the night mode before the isDarkMode check below, so the status-bar font colour
        // matches the mode chosen from preferences.
        checkSkinSPSetting()
        if (isDarkMode()) {
            ThemeUtils.homeStatusBar(this)
            isStatusBarDarkFontColor = false
        } else {
            isStatusBarDarkFontColor = true
        }
        if (isActFullScreen) {
            StatusBarCompat.setFullScreenLightStatusBar(this, isStatusBarDarkFontColor)
        } else {
            StatusBarCompat.setLightAppStatusBar(this, isStatusBarDarkFontColor)
        }

        // Paired with the unregister call in onDestroy; without it, onEvent never receives screen
        // events.
        EventBus.getDefault().register(this)
        ActivityUtil.getInstance().saveActivity(this)
        mActivity = this
        // Created after mActivity is assigned, which dispatchTouchEvent needs when it reads the
        // screen width.
        mGestureDetectorCompat = GestureDetectorCompat(this, object : SwipebackGestureListener() {
            override fun onSwipeLeft() {
                isSwiping = true
                if (swipingWebBack) {
                    swipeLeft()
                } else {
                    onBackPressed()
                }
            }
        })

    }

    override fun setContentView(layoutResID: Int) {
        // Runs before inflation so sp sizes in the layout ignore the system font scale; only this
        // layout-resource overload does it.
        adjustNormalFontSize()//防止字体被修改变了，把页面变得特别大或者特别小

        super.setContentView(layoutResID)
    }

    /**
     * 覆盖了滑动事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears the previous swipe state. With a screen width of 1080, only
            // touches starting at x < 108 can become swipes.
            isSwiping = false
            //判断滑动位置，减少对事件的处理
            canSwipe = ev.x < ScreenUtil.getScreenWidth(mActivity) / 10
        }
        //开启滑动 并且开启了滑动手势
        if (canSwipe && isAllowSwipeBack()) {
            mGestureDetectorCompat!!.onTouchEvent(ev)
        }
        // After an edge swipe, ACTION_UP is reported as handled and not dispatched to the views,
        // so the view under the finger does not get a click; any exception from normal dispatch is
        // also reported as handled.
        return try {
            if (ev.action == MotionEvent.ACTION_UP && canSwipe
                    && isSwiping) {
                true
            } else super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }

    }

    /**
     * Returning false keeps edge touches out of the gesture detector while normal dispatch still
     * runs.
     */
    open fun isAllowSwipeBack(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {

        // Unregisters and untracks before super.onDestroy, mirroring the order used in onCreate.
        EventBus.getDefault().unregister(this)
        ActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * 为控件设置防重复点击的监听
     */
    protected fun setClickViews(vararg clickViews: View) {
        // Each view gets its own listener; throttling is done by ThrottleFirstClickListener and
        // every accepted click goes to onViewClick.
        for (view in clickViews) {
            view.setOnClickListener(object : ThrottleFirstClickListener() {

                override fun onThrottleClick(v: View) {
                    this@AbsActivity.onViewClick(v)
                }
            })
        }
    }

    protected open fun onViewClick(v: View) {

    }

    @Subscribe
    fun onEvent(event: String?) {
        if (TextUtils.equals(event, "EVENT_TURNONSCREEN")) {
            // The flag is cleared first, then added again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (TextUtils.equals(event, "EVENT_TURNOFFSCREEN")) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    protected fun swipeLeft() {

    }

    private var canSwipe = false//是否可以滑动手势

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        isVisibleToUser = hasFocus
    }

    fun checkHomeActive(): Boolean {
        // Opens the home screen only when ActivityUtil tracks no "HomeActivity", this is the only
        // activity it tracks, needCallHome is set and toHome is set; returns whether it did.
        if (!ActivityUtil.getInstance().hasHomeActivity("HomeActivity")
                && ActivityUtil.getInstance().isOnlyOne && needCallHome && BaseActivity.toHome != null) {
            BaseActivity.toHome!!(this)
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // The result is ignored, so super.onBackPressed still runs after the home screen is
        // opened; exceptions from it are only printed.
        checkHomeActive()
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun setCallHome(needCallHome: Boolean) {
        this.needCallHome = needCallHome
    }


    private fun adjustNormalFontSize() {
        val configuration = resources.configuration
        // Mutates the live configuration in place, then pushes it to the base context's resources.
        configuration.fontScale = 1.0f
        val dm = DisplayMetrics()
        windowManager.defaultDisplay
                .getMetrics(dm)
        // Setting scaledDensity equal to density makes 1sp equal 1dp: at density 3.0, 14sp becomes
        // 42px at any system font size.
        dm.scaledDensity = configuration.fontScale * dm.density
        baseContext.resources.updateConfiguration(configuration, dm)
    }

    private fun checkSkinSPSetting() {
        // 自动跟随系统：1，关闭：0，开启1
        val skinFollowSystem =
                SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", this,
                        "SKIN_SETTING_FOLLOW_SYSTEM", 0)
        // A missing preference gives the default 0; null or any value other than 1 means
        // follow-system is off.
        if (skinFollowSystem != null && skinFollowSystem == 1) {
            if (RomUtils.isXiaomi()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // The mode was just set to FOLLOW_SYSTEM, so the check at the start of
                // initFollowSystemSkin passes and it pins YES or NO.
                initFollowSystemSkin()
            }
            Log.e("darkMode", "MODE_NIGHT_FOLLOW_SYSTEM")
        } else {
            // 自动模式关闭初始化的时候检查一下暗黑还是明亮的皮肤
            val darkMode =
                    SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", this,
                            "SKIN_SETTING_DARK_MODE", 0)
            // Any stored value other than 1 selects light mode.
            if (darkMode != null && darkMode == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

    }


    /**
     * It reads the current configuration's uiMode, and from Q it also asks UiModeManager. The
     * result pins the mode, so a later system change is picked up only when the next onCreate runs
     * this again.
     */
    private fun initFollowSystemSkin() {
        val ruleCompat = AppCompatDelegate.getDefaultNightMode()
        // Any other value set as the default night mode is left unchanged.
        if (ruleCompat == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM || ruleCompat == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            var isDefaultDarkMode = false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val mConfiguration = resources.configuration
                val currentMode = mConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                isDefaultDarkMode = currentMode == Configuration.UI_MODE_NIGHT_YES
            } else {
                val modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                isDefaultDarkMode = modeManager.nightMode == UiModeManager.MODE_NIGHT_YES ||
                        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }
            // 使用跟随系统模式
            if (isDefaultDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

    }

}
