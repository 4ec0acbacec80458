/*
 * Logs in by phone from the logged-out Me tab. The login button leads to PhotoLoginActivity, whose
 * form lives in a dialog. After the send-success toast, the code the local server recorded for the
 * number is read back. A different code is refused with a toast and leaves the user logged out
 * with the screen open. The recorded code logs in and finishes the screen, and the Me tab then
 * shows the login layout and a nickname ending in the number's last four digits.
 */
package com.midavel.account.component.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.midavel.account.R
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.nba.manager.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Login from the Me tab by phone and SMS code against the API stand-in: the code is asked for, a code
 * other than the one sent is refused, the one sent logs in, and the tab shows the user.
 */
@RunWith(LocalApiRunner::class)
class PhoneLoginTest {

    @Test
    fun theSentCodeLogsInAndAWrongOneIsRefused() {
        HomeDriver.logOut()
        val (home, me) = HomeDriver.openMe()
        me.requireView().findViewById<View>(R.id.login_button).performClick()
        val intent = HomeDriver.loginScreen(home)
        assertEquals(PhotoLoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(PhotoLoginActivity::class.java, intent).setup().get()
        // The phone, code and agreement views are looked up in this latest dialog, not in the
        // activity.
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<EditText>(R.id.edit_phone).setText("13800000009")
        dialog.findViewById<View>(R.id.send_login_code).performClick()
        HomeDriver.await { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // `!!` fails the test if the server recorded no code for this number.
        val sent = LocalApiServer.smsCode("13800000009")!!

        // Picks a code certain to differ from the sent one: 111111 if 000000 was sent, else
        // 000000.
        dialog.findViewById<EditText>(R.id.edit_code).setText(if (sent == "000000") "111111" else "000000")
        dialog.findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        dialog.findViewById<View>(R.id.login_ly).performClick()
        // Waits until some later toast replaces the send-success one.
        HomeDriver.await { ShadowToast.getTextOfLatestToast() != "验证码发送成功" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isUserLogin())
        assertFalse(login.isFinishing)

        dialog.findViewById<EditText>(R.id.edit_code).setText(sent)
        dialog.findViewById<View>(R.id.login_ly).performClick()
        // The screen finishing marks a successful login.
        HomeDriver.await { login.isFinishing }
        assertTrue(LoginManager.isUserLogin())

        // Lets the Me tab handle the login before its views are read.
        HomeDriver.idle()
        val view = me.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_login).visibility)
        // 13800000009 ends in 0009, giving 球迷0009.
        assertEquals("球迷0009", view.findViewById<TextView>(R.id.my_nick_name).text.toString())
    }
}
