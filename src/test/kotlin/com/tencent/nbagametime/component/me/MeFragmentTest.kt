package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.HomeDriver.cell
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Me tab of the home: its cells show; logged out, a cell that needs login opens the login (one-key, then phone) instead. */
@RunWith(LocalApiRunner::class)
class MeFragmentTest {

    @Test
    fun cellsShowAndAskForLoginUntilLoggedIn() {
        HomeDriver.logOut()
        val (home, me) = HomeDriver.openMe()
        val view = me.requireView()
        for (title in listOf("关注球队", "收藏", "消息", "金币", "奖励", "意见反馈", "设置")) cell(view, title)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_no_login).visibility)

        cell(view, "设置").performClick()
        assertEquals(PhotoLoginActivity::class.java.name, HomeDriver.loginScreen(home).component!!.className)

        HomeDriver.logIn()
        cell(view, "设置").performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
