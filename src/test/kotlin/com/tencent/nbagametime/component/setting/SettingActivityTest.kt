/*
 * Drives the settings screen the way a user reaches it, logged in and through the Me tab, against
 * the local API server that LocalApiRunner supplies. openSettings rebuilds SettingActivity from
 * the intent the home activity started. Through the returned views the tests clean the image
 * cache, follow the push-switch and dark-mode entries, and confirm a logout. The dark-mode switch
 * is set back to off at the end of each test that turns it on.
 */
package com.tencent.nbagametime.component.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.darkmode.DarkModeSwitchActivity
import com.tencent.nbagametime.component.setting.push.PushSwitchActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Collections

/** Settings opened from the Me tab: cache clean, the push switches' screen, dark mode, logout. */
@RunWith(LocalApiRunner::class)
class SettingActivityTest {

    /**
     * Logs in, opens the Me tab and taps its "设置" cell, then builds SettingActivity from the
     * intent the home started. It also returns the Me fragment's view, so the logout test can
     * check that screen after the session ends.
     */
    private fun openSettings(): Pair<SettingActivity, View> {
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "设置").performClick()
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get() to me.requireView()
    }

    @Test
    fun cacheIsCleanedAndDarkModeIsKeptForTheNextScreen() {
        // 3 * 1024 * 1024 bytes is 3 MiB, which the size row must show as "3.0MB" once it has
        // measured the cache folder.
        File(RuntimeEnvironment.getApplication().cacheDir, "img.cache").writeBytes(ByteArray(3 * 1024 * 1024))
        val (settings, _) = openSettings()
        val size = settings.findViewById<TextView>(R.id.tv_data)
        HomeDriver.await { size.text.toString() == "3.0MB" }
        assertEquals("3.0MB", size.text.toString())

        settings.findViewById<View>(R.id.ly_clean).performClick()
        HomeDriver.await { size.text.toString() == "0.0MB" }
        assertEquals("0.0MB", size.text.toString())
        assertFalse(File(settings.cacheDir, "img.cache").exists())

        settings.findViewById<View>(R.id.to_config_push_switch).performClick()
        assertEquals(PushSwitchActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.ly_about_dark).performClick()
        val dark = Robolectric.buildActivity(DarkModeSwitchActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        dark.findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked = true
        // A fresh SettingActivity reads the mode that the switch stored, so its tag shows "深色模式".
        // The switch is turned off afterwards so that dark mode does not carry into later tests.
        val next = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("深色模式", next.findViewById<TextView>(R.id.about_young_dark_switch_tag).text.toString())
        dark.findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked = false
    }

    @Test
    fun turningDarkModeOnSwitchesTheAppToDark() {
        val dark = Robolectric.buildActivity(DarkModeSwitchActivity::class.java).setup().get()
        dark.findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        dark.findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked = false
    }

    @Test
    fun logoutAsksFirstThenEndsTheSession() {
        val sent = Collections.synchronizedList(mutableListOf<String>())
        // Records the Authorization header of each logout request, or "" when there is none; the
        // list is synchronized because the server side adds to it.
        LocalApiServer.answer("/imsw/v2/user/logout") { ex ->
            sent += ex.requestHeaders.getFirst("Authorization") ?: ""
            200 to """{"code":0,"msg":"","message":"","data":true}"""
        }
        val (settings, me) = openSettings()
        settings.findViewById<View>(R.id.ly_logout).performClick()
        val dialog = HomeDriver.await {
            ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.content)?.text?.toString() == "您确定退出当前登录的账号吗？" }
        }
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // Waits for both the request reaching the server and the login ending, because either can
        // happen first.
        HomeDriver.await { sent.isNotEmpty() && !LoginManager.isUserLogin() }

        assertTrue(settings.isFinishing)
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.layout_no_login).visibility)
    }
}
