/*
 * Tests the Me tab through HomeDriver. The first test starts logged out: it checks the cells and
 * the no-login layout, and sees that a login-gated cell opens PhotoLoginActivity. It then logs in
 * and checks that the same cell opens settings, that the coin count comes from a served
 * total_pick, and that the store page's pay channel answers. The second test opens the nickname
 * dialog and checks that a one-character name is refused locally while a valid one reaches the
 * nickname endpoint exactly once.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.event.EventLoginState
import com.midavel.flutter_module.base.NbaStoreFlutterActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.HomeDriver.cell
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/** The Me tab of the home: its cells show; logged out, a cell that needs login opens the login (one-key, then phone) instead. */
@RunWith(LocalApiRunner::class)
class MeFragmentTest {

    @Test
    fun cellsShowAndAskForLoginUntilLoggedIn() {
        // Starts logged out so gated cells route to login instead of their own screens.
        HomeDriver.logOut()
        val (home, me) = HomeDriver.openMe()
        val view = me.requireView()
        for (title in listOf("关注球队", "收藏", "消息", "金币", "奖励", "意见反馈", "设置")) cell(view, title)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_no_login).visibility)

        cell(view, "设置").performClick()
        // loginScreen returns the intent the home started; it must name PhotoLoginActivity.
        assertEquals(PhotoLoginActivity::class.java.name, HomeDriver.loginScreen(home).component!!.className)

        // Registered before logIn so the total_pick request that follows the login event finds its
        // answer; total_pick 12 is the value the coupon field must show.
        LocalApiServer.answer("/imsr/v2/user/total_pick") {
            200 to """{"code":0,"msg":"","data":{"cid":1,"whether_sign":false,"total_pick":12,"draw_num":0,"total_draw_num":0}}"""
        }
        HomeDriver.logIn()
        // The same cell, now logged in, starts SettingActivity directly.
        cell(view, "设置").performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Logged in (the login screen tells the app so), the coupon count is the server's.
        EventBus.getDefault().post(EventLoginState(true))
        // Waits past "0", the text the field holds until the server's total is applied, then
        // expects the served 12.
        assertEquals("12", HomeDriver.await { view.findViewById<TextView>(R.id.tv_p_value).text.toString().takeIf { it != "0" } })

        // The coupon entry opens the store page; its pay channel works in that page's activity.
        view.findViewById<View>(R.id.my_pickm_rl).performClick()
        // The store activity is built from the started intent, so the channel below is opened on
        // its own Flutter engine.
        val store = Robolectric.buildActivity(NbaStoreFlutterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Starts with a marker value so a callback that never fires fails the assertion instead of
        // passing as null.
        val answer = AtomicReference<Any?>("no answer")
        // The Result callback stores success, error or not-implemented in answer, so each outcome
        // is distinguishable.
        MethodChannel(store.flutterEngine!!.dartExecutor, "pay_plugin").invokeMethod("isAliPayInstalled", null, object : MethodChannel.Result {
            override fun success(result: Any?) = answer.set(result)
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer.set("error $errorCode")
            override fun notImplemented() = answer.set("notImplemented")
        })
        // answer is read straight after invokeMethod, so the reply must be given during that call.
        assertEquals(false, answer.get())
    }

    @Test
    fun aNicknameTheRuleRefusesIsNotSent() {
        HomeDriver.logIn()
        // Synchronized because the handler adds from the server's thread.
        val sent: MutableList<String> = Collections.synchronizedList(mutableListOf())
        LocalApiServer.answer("/imsw/v2/user/change/nickname") { ex ->
            sent += ex.requestBody.reader().readText()
            200 to """{"code":0,"msg":"","data":true}"""
        }
        val (_, me) = HomeDriver.openMe()
        me.requireView().findViewById<View>(R.id.nick_name_ly).performClick()
        // The latest dialog is the nickname editor opened by the click.
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(com.midavel.account.R.id.business_alert_edit)
        val confirm = dialog.findViewById<View>(com.midavel.account.R.id.business_conform)

        // One character is below the rule's two: the tip says so and nothing is sent.
        edit.setText("好")
        // The first confirm must not reach the server; sent is counted only after the second
        // confirm, where a size of 1 shows the short name was never sent.
        confirm.performClick()
        assertEquals("昵称格式错误", dialog.findViewById<TextView>(com.midavel.account.R.id.business_alert_err).text.toString())

        edit.setText("湖人球迷")
        confirm.performClick()
        // Waits for the dialog to close after the accepted name before counting requests.
        HomeDriver.await { !dialog.isShowing }
        assertEquals(1, sent.size)
        // The body itself is the failure message, so a mismatch shows what was sent.
        assertTrue(sent.single(), "湖人球迷" in sent.single())
    }
}
