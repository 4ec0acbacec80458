/*
 * Runs the account security flows while logged in. Local handlers for the SMS code, phone update
 * and logoff endpoints record the query or body in sent and answer success. The tests change the
 * phone from the Me tab's plate and check the refusals and what was sent. They also log off from
 * settings, going through the code and agreement checks, and check that QQ and WeChat account
 * recovery report the app as missing.
 */
package com.midavel.account.component.security

import com.tencent.nbagametime.HomeDriver
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.midavel.account.component.getback.PhoneGetBackActivity
import com.midavel.account.component.unregister.LogoffActivity
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.updatephone.UpdatePhoneActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** Account security from the Me tab: change the phone, log the account off, find an old account back. */
@RunWith(LocalApiRunner::class)
class AccountSecurityTest {
    /**
     * Synchronized because handlers add from the server's thread; JUnit makes a new instance per
     * test, so each test starts with an empty list.
     */
    private val sent = Collections.synchronizedList(mutableListOf<String>())
    private val ok = """{"code":0,"msg":"","message":"","data":true}"""

    @Before
    fun server() {
        HomeDriver.logIn()
        // The code request records its still-encoded raw query; the other two record the request
        // body.
        LocalApiServer.answer("/imsr/v1/user/m_smscode") { ex -> sent += ex.requestURI.rawQuery; 200 to ok }
        LocalApiServer.answer("/imsw/v2/user/update_phone") { ex -> sent += ex.requestBody.readBytes().decodeToString(); 200 to ok }
        LocalApiServer.answer("/imsw/v2/user/logoff") { ex -> sent += ex.requestBody.readBytes().decodeToString(); 200 to ok }
    }

    /**
     * Opens settings through the Me tab's "设置" cell and builds the activity from the intent the
     * home started.
     */
    private fun settings(): SettingActivity {
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "设置").performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun changingThePhoneRefusesAnEmptyNumberThenSendsTheCodeAndTheNewNumber() {
        val (home, me) = HomeDriver.openMe()
        val plate = me.requireView().findViewById<View>(R.id.settingPlateView).findViewById<ViewGroup>(R.id.store_plate_list)
        // The plate's entries arrive later, so the test waits for a first child before clicking.
        HomeDriver.await { plate.childCount > 0 }
        plate.getChildAt(0).performClick() // 修改手机号
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UpdatePhoneActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(UpdatePhoneActivity::class.java, intent).setup().get()

        // An empty number is refused with a toast before any request, which is why single() below
        // finds exactly one code request.
        screen.findViewById<View>(R.id.send_tv).performClick()
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.phone_number_et).setText("13900000000")
        HomeDriver.idle(600) // the screen takes one tap per half second
        screen.findViewById<View>(R.id.send_tv).performClick()
        HomeDriver.await { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // single() fails if the refused tap had also reached the server.
        assertTrue(sent.single().contains("phone=13900000000"))

        screen.findViewById<EditText>(R.id.phone_verification_et).setText("123456")
        screen.findViewById<View>(R.id.phone_number_send_tv).performClick()
        HomeDriver.await { screen.findViewById<View>(R.id.phone_number_success).visibility == View.VISIBLE }
        // The update body carries new_phone, and the locally held user info changes too.
        assertTrue(sent.last().contains("\"new_phone\":\"13900000000\""))
        assertEquals("13900000000", AccountManager.getInstance().userInfo.phone)
    }

    @Test
    fun logoffNeedsACodeAndTheAgreementThenEndsTheSession() {
        val settings = settings()
        settings.findViewById<View>(R.id.layoutLogoff).performClick()
        val logoff = Robolectric.buildActivity(LogoffActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val error = logoff.findViewById<TextView>(R.id.err_message)

        // The code is checked before the agreement, and both messages land in err_message.
        logoff.findViewById<View>(R.id.commit_btn).performClick()
        assertEquals("无效的验证码", error.text.toString())
        logoff.findViewById<View>(R.id.send_code).performClick()
        // Waits for the code request to reach the server before the code is typed.
        HomeDriver.await { sent.isNotEmpty() }
        logoff.findViewById<EditText>(R.id.input_code).setText("123456")
        logoff.findViewById<View>(R.id.commit_btn).performClick()
        assertEquals("请勾选注销协议", error.text.toString())

        logoff.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        logoff.findViewById<View>(R.id.commit_btn).performClick()
        // The session ends only after the agreed commit; the logoff body must contain the typed
        // code, and a dialog is left showing.
        HomeDriver.await { !LoginManager.isUserLogin() }
        assertTrue(sent.last().contains("123456"))
        assertFalse(LoginManager.isUserLogin())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun findingAnOldAccountBackThroughQqOrWeChatMeetsTheirStandIns() {
        val settings = settings()
        settings.findViewById<View>(R.id.getBack).performClick()
        val getBack = Robolectric.buildActivity(PhoneGetBackActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()

        // Neither app is installed under Robolectric; idle lets each click finish, and showedToast
        // matches any toast shown, not only the latest.
        getBack.findViewById<View>(R.id.btn_qq_login).performClick()
        HomeDriver.idle()
        assertTrue(ShadowToast.showedToast("未安装QQ"))
        getBack.findViewById<View>(R.id.btn_wx_login).performClick()
        HomeDriver.idle()
        assertTrue(ShadowToast.showedToast("未安装微信"))
        // each refusal ends the attempt: the buttons take taps again
        assertTrue(getBack.findViewById<View>(R.id.btn_qq_login).isEnabled)
    }
}
