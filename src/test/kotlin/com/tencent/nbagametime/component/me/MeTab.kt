package com.tencent.nbagametime.component.me

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.midavel.account.bean.LoginResult
import com.midavel.account.manager.AccountLogoutManager
import com.midavel.account.manager.AccountPhotoLoginManager
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.login.OneKeyLoginActivity
import com.tencent.nbagametime.ui.homenav.HomeNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: the home as the splash leaves it, its Me tab opened by a tap, views found by their text. */
object MeTab {

    fun idle(ms: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle(50)
        }
        idle()
    }

    /** The home activity with "我的" tapped in its bottom bar, and the tab's fragment. */
    fun open(): Pair<HomeActivity, MeFragment> {
        LocalApiServer.port
        BaseActivity.isAppNormalStart = true // as SplashActivity marks it before opening the home
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(500)
        generateSequence(find(home.window.decorView, "我的")) { it.parent as? View }
            .first { it is HomeNavigationView }.performClick()
        idle(500)
        return home to home.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    /**
     * Follows the login the app opens from [home]: one-key login first; its sign-in stand-in gives no
     * token, so the app falls back to phone login. Returns the intent of that phone login screen.
     */
    fun loginScreen(home: Activity): Intent {
        val oneKey = shadowOf(home).nextStartedActivity
        check(oneKey.component!!.className == OneKeyLoginActivity::class.java.name) { oneKey.toString() }
        Robolectric.buildActivity(OneKeyLoginActivity::class.java, oneKey).setup()
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    fun find(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The Me tab's grid cell titled [title]. */
    fun cell(root: View, title: String): View = generateSequence(find(root, title)) { it.parent as? View }
        .first { it.parent is RecyclerView }

    /** The account state a phone login leaves, saved as the login answer is saved. */
    fun logIn(nickname: String = "湖人球迷", follows: Int = 0) {
        val answer = """{"gender":0,"user_status":1,"in_cooling_off_period":false,"user_type":1,"token":"t-100001",
            "balance":0,"expired_at":${System.currentTimeMillis() / 1000 + 86400},"share_key":"u100001",
            "mobile_phone":"13800000000","home_team":"","favorite_team_id":"","follows":$follows,"fans":0,
            "total_pick":30,"nickname":"$nickname","avatar":"","cid":100001}"""
        val result = Gson().fromJson(answer, LoginResult::class.java)
        AccountPhotoLoginManager.getUserInfo().token = result.token
        AccountPhotoLoginManager.saveLoginResult(result)
    }

    fun logOut() = AccountLogoutManager.localLogout()
}
