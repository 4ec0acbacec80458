package com.midavel.account.component.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.midavel.account.R
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.component.me.MeTab
import com.tencent.nbagametime.nba.manager.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Phone login against the API stand-in: a code other than the one it sent is refused and nobody is logged in. */
@RunWith(LocalApiRunner::class)
class WrongSmsCodeTest {

    @Test
    fun aWrongCodeIsRefused() {
        MeTab.logOut()
        val (home, me) = MeTab.open()
        me.requireView().findViewById<View>(R.id.login_button).performClick()
        val login = Robolectric.buildActivity(PhotoLoginActivity::class.java, MeTab.loginScreen(home)).setup().get()
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<EditText>(R.id.edit_phone).setText("13800000001")
        dialog.findViewById<View>(R.id.send_login_code).performClick()
        MeTab.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        @Suppress("UNCHECKED_CAST")
        val sent = (Class.forName("ApiServer").getDeclaredField("smsCodes").apply { isAccessible = true }
            .get(null) as Map<String, String>)["13800000001"]!!

        dialog.findViewById<EditText>(R.id.edit_code).setText(if (sent == "000000") "111111" else "000000")
        dialog.findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        dialog.findViewById<View>(R.id.login_ly).performClick()
        MeTab.idleUntil { ShadowToast.getTextOfLatestToast() != "验证码发送成功" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isUserLogin())
        assertFalse(login.isFinishing)
    }
}
