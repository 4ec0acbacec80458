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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** Login from the Me tab by phone and SMS code: the code is asked for, the login sent, and the tab shows the user. */
@RunWith(LocalApiRunner::class)
class PhoneLoginTest {

    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun phoneAndCodeLogInAndTheMeTabShowsTheUser() {
        LocalApiServer.answer("/imsr/v1/user/m_smscode") { ex ->
            requests += ex.requestURI.rawQuery
            200 to """{"code":0,"msg":"","message":"","data":true}"""
        }
        LocalApiServer.answer("/imsw/v2/user/login") { ex ->
            requests += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":0,"msg":"","message":"","data":{"gender":0,"user_status":1,"in_cooling_off_period":false,
                "user_type":1,"token":"t-100001","balance":0,"expired_at":${System.currentTimeMillis() / 1000 + 86400},
                "share_key":"u100001","mobile_phone":"13800000000","home_team":"","favorite_team_id":"","follows":0,
                "fans":0,"total_pick":0,"nickname":"球迷0000","avatar":"","cid":100001}}"""
        }
        HomeDriver.logOut()
        val (home, me) = HomeDriver.openMe()
        me.requireView().findViewById<View>(R.id.login_button).performClick()
        val intent = HomeDriver.loginScreen(home)
        assertEquals(PhotoLoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(PhotoLoginActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<EditText>(R.id.edit_phone).setText("13800000000")
        dialog.findViewById<View>(R.id.send_login_code).performClick()
        HomeDriver.await { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        assertTrue(requests.single().contains("phone=13800000000"))

        dialog.findViewById<EditText>(R.id.edit_code).setText("123456")
        dialog.findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        dialog.findViewById<View>(R.id.login_ly).performClick()
        HomeDriver.await { login.isFinishing }
        assertTrue(requests.last().contains("123456"))
        assertTrue(LoginManager.isUserLogin())

        HomeDriver.idle()
        val view = me.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_login).visibility)
        assertEquals("球迷0000", view.findViewById<TextView>(R.id.my_nick_name).text.toString())
    }
}
