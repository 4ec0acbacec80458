/*
 * Walks from the Me tab through settings and the teenager detail page to TeenagerSwitchActivity,
 * then enters a password twice. A mismatch must show a toast and send nothing. A matching entry
 * must post the change request and reopen the detail page marked open. The used_time answer
 * reports the mode off with no password set, and the change handler records each request body.
 */
package com.tencent.nbagametime.component.teenager

import com.tencent.nbagametime.HomeDriver
import android.view.View
import android.widget.EditText
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Collections

/** Teenager mode switched on from the settings, its new password typed twice and compared. */
@RunWith(LocalApiRunner::class)
class TeenagerModeTest {

    @Test
    fun teenagerModeOpensOnlyWhenThePasswordIsConfirmed() {
        val sent = Collections.synchronizedList(mutableListOf<String>())
        LocalApiServer.answer("/imsr/v2/user/teenager/used_time") {
            200 to """{"code":0,"msg":"","data":{"is_open":false,"is_pwd_set":false,"used_time":0}}"""
        }
        LocalApiServer.answer("/imsw/v2/user/teenager/change") { ex ->
            sent += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":0,"msg":"","data":true}"""
        }
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "设置").performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.ly_about_young).performClick()
        val detailIntent = HomeDriver.await { shadowOf(settings).nextStartedActivity }
        val detail = Robolectric.buildActivity(TeenagerDetailActivity::class.java, detailIntent).setup().get()
        detail.findViewById<View>(R.id.btn_next).performClick()
        val switch = Robolectric.buildActivity(TeenagerSwitchActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val code = switch.findViewById<EditText>(R.id.et_code)
        val next = switch.findViewById<View>(R.id.btn_next)
        // Each call waits, fills et_code and presses next; successive calls act as entry and
        // confirmation on the switch screen.
        fun type(pwd: String) {
            HomeDriver.idle(600) // one tap per half second
            code.setText(pwd)
            next.performClick()
        }

        type("1234")
        type("4321")
        // 1234 followed by 4321 differ, so the mismatch toast appears and the change handler has
        // recorded nothing.
        assertEquals("密码输入不一致，重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(sent.isEmpty())
        type("1234")
        val opened = HomeDriver.await { shadowOf(switch).nextStartedActivity }
        // Hex form of the MD5 digest of 1234, left-padded to 32 characters because BigInteger
        // drops leading zeros. The only recorded request body must contain it in some letter case.
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("1234".toByteArray())).toString(16).padStart(32, '0')
        assertTrue(sent.single().lowercase().contains(md5))
        assertEquals(TeenagerDetailActivity::class.java.name, opened.component!!.className)
        // The reopened detail page must carry isOpen=true; the false default fails the test if the
        // extra is missing.
        assertTrue(opened.getBooleanExtra("isOpen", false))
    }
}
