package com.tencent.nbagametime

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.utils.Prefs
import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountLogoutManager
import com.midavel.account.manager.AccountPhotoLoginManager
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.login.OneKeyLoginActivity
import com.tencent.nbagametime.component.me.MeFragment
import com.tencent.nbagametime.component.me.UserCenterViewModel
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import com.tencent.nbagametime.nba.manager.login.LoginManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * Drives the app as a person does (tests on LocalApiRunner): starts the home as the splash leaves it,
 * waits on the main looper while the network answers, finds and taps what is shown by its text.
 */
object HomeDriver {

    private fun ok(data: String) = 200 to """{"code":0,"msg":"","data":$data}"""

    private fun menu(id: String, name: String, tag: String, selected: Boolean) =
        """{"menuId":"$id","menuName":"$name","menuTagId":"$tag","menuType":"text","selected":$selected,"data":[]}"""

    /** The channel answers in the shapes of stubs/api-server: menus of both tabs, channel pages, article and room info. */
    fun serveChannels() {
        LocalApiServer.answer("/nba-web/api/web/home/page/menu/four") {
            ok("""{"homePageMenuList":[${menu("topicMenu", "西部焦点", "t-west", true)},${menu("collectionMenu", "比赛集锦", "t-video", false)},${menu("h5Menu", "活动", "t-h5", false)}]}""")
        }
        LocalApiServer.answer("/nba-web/api/web/home/page/menu/video") {
            ok("""{"homePageMenuList":[${menu("collectionMenu", "比赛集锦", "t-video", true)},${menu("topicMenu", "经典时刻", "t-classic", false)}]}""")
        }
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") { ex ->
            val tag = ex.requestURI.query.substringAfter("menuTagId=").substringBefore("&")
            ok(when (tag) {
                "t-west" -> """{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                    {"atype":"0","news_id":"1001","title":"湖人主场击败勇士","num":3,"h5":""},
                    {"atype":"32","news_id":"3001","title":"直播：掘金对雄鹿","num":0,"h5":""}]}}]}"""
                "t-video" -> """{"pageList":[{"type":"FOUR_VIDEO","title":"比赛集锦","data":{"videos":[
                    {"id":"2001","news_id":"2001","title":"集锦：詹姆斯31分","atype":"2","thumbnail":"","abstractData":"湖人对勇士","duration":"95","vid":"v2001"},
                    {"id":"2002","news_id":"2002","title":"集锦：库里28分","atype":"2","thumbnail":"","abstractData":"湖人对勇士","duration":"72","vid":"v2002"}]}}]}"""
                else -> """{"pageList":[]}"""
            })
        }
    }

    /** The home screen as the splash leaves it: the policy agreed to, the start marked normal, the API server up. */
    fun home(): HomeActivity {
        LocalApiServer.port
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * The home with "我的" tapped in its bottom bar, and the tab's fragment; logged in, once the tab shows the
     * user's info from the server (that answer saves the session again, so a logout before it would be undone).
     */
    fun openMe(): Pair<HomeActivity, MeFragment> {
        val home = home()
        idle(500)
        tab(home, "我的")
        idle(500)
        val me = home.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        if (LoginManager.isUserLogin()) await { ViewModelProvider(me)[UserCenterViewModel::class.java].centerUserInfo.value }
        return home to me
    }

    /** Runs the main looper for [ms] of its clock. */
    fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets the I/O threads answer) until [check] gives a value (null and false are none). */
    fun <T : Any> await(seconds: Long = 30, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            idle(100)
            check()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached in ${seconds}s")
    }

    /** The views under [root] that are on screen, in tree order. */
    fun shown(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shown(root.getChildAt(i)))
    }

    /** The shown views under [root] with [id]. */
    fun shown(root: View, id: Int): List<View> = shown(root).filter { it.id == id }.toList()

    /** The shown text view whose text is [text] (or starts with it), under [root]. */
    fun findText(root: View, text: String): TextView? =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString().startsWith(text) }

    /** Taps the view showing [text]: the nearest clickable view holding it. */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Taps the view showing [text] under [root]. */
    fun tap(root: View, text: String) {
        var v: View? = await { findText(root, text) }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the home bottom tab named [name]. */
    fun tab(home: HomeActivity, name: String) = tap(home, name)

    /** Taps the item titled [title] in the 热点 tab's channel list and starts the screen it opens, which must be a [T]. */
    inline fun <reified T : Activity> openFromHot(title: String): T {
        val home = home()
        tab(home, "热点")
        tap(home, title)
        val intent = shadowOf(home).nextStartedActivity
        check(intent.component!!.className == T::class.java.name) { intent.toString() }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Taps the video titled [title] in the video tab and starts the detail page it opens. */
    fun openVideo(title: String): DysVideoDetailActivity {
        val home = home()
        tab(home, "视频")
        tap(home.supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single().requireView(), title)
        return Robolectric.buildActivity(DysVideoDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The list row (a grid cell of the Me tab, a share panel's entry) titled [title]. */
    fun cell(root: View, title: String): View = generateSequence(findText(root, title) as View?) { it.parent as? View }
        .first { it.parent is RecyclerView }

    /**
     * Follows the login the app opens from [home]: one-key login first where the device can have it; its
     * sign-in stand-in gives no token, so the app falls back to phone login, which it may also open at once.
     * Returns the intent of that phone login screen.
     */
    fun loginScreen(home: Activity): Intent {
        val first = await { shadowOf(home).nextStartedActivity }
        if (first.component!!.className != OneKeyLoginActivity::class.java.name) return first
        Robolectric.buildActivity(OneKeyLoginActivity::class.java, first).setup()
        return await { shadowOf(home).nextStartedActivity }
    }

    /** Logs in by phone as the login screen does: the stand-in sends a code, the login is sent with it and saved. */
    fun logIn(phone: String = "13800000000") {
        LocalApiServer.port
        val sent = AtomicReference<Any>()
        AccountEditManager.sendSmsCode(phone, 0).subscribe({ sent.set(it) }, { sent.set(it) })
        check(await { sent.get() } == true) { "no code sent: ${sent.get()}" }
        val loggedIn = AtomicReference<Any>()
        AccountPhotoLoginManager.login(phone, LocalApiServer.smsCode(phone)!!).subscribe({ loggedIn.set(it) }, { loggedIn.set(it) })
        check(await { loggedIn.get() } !is Throwable) { "not logged in: ${loggedIn.get()}" }
    }

    fun logOut() = AccountLogoutManager.localLogout()

    /**
     * Starts [intent]'s activity as Android would, grants what each started activity asks, and starts
     * every activity the app goes on to start, until it starts one whose class is [target]; returns the
     * intent that starts [target]. However many steps the app takes and whenever it takes them, within [seconds].
     */
    fun followTo(intent: Intent, target: Class<*>, seconds: Long = 60): Intent {
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Activity>()
        val granted = mutableSetOf<Any>()
        var next: Intent? = intent
        return await(seconds) {
            next?.let {
                if (it.component == null) it.component = app.packageManager.resolveActivity(it, 0)!!
                    .activityInfo.let { info -> ComponentName(info.packageName, info.name) }
                if (it.component!!.className == target.name) return@await it
                @Suppress("UNCHECKED_CAST")
                started += Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            }
            started.forEach { activity ->
                shadowOf(activity).lastRequestedPermission?.takeIf { granted.add(it) }?.let { asked ->
                    shadowOf(app).grantPermissions(*asked.requestedPermissions)
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                }
            }
            next = shadowOf(app).nextStartedActivity
            null
        }
    }
}
