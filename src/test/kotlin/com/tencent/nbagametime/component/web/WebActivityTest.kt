/*
 * Routes a local page address through SectionSchemeRouter, starts the WebActivity it launches and
 * calls the page's native bridge object by reflection, as page script would. Each call carries a
 * callback id. The answer is read from the last JavaScript the BridgeWebView evaluated, which
 * wraps a JSON response in _handleResponse(...). The first test covers the device id, signed-in
 * user info and an unknown handler; the second covers a showAlert dialog and its confirm answer.
 */
package com.tencent.nbagametime.component.web

import android.net.Uri
import android.widget.TextView
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.dialog.H5SimpleAlertDialog
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * In-app web from the app's start: a web link the app routes opens the web screen, which
 * loads the page; the page's bridge calls reach the handlers the screen registered and are answered.
 */
@RunWith(LocalApiRunner::class)
class WebActivityTest {

    @Test
    fun aRoutedLinkLoadsThePageAndTheBridgeAnswers() {
        val home = HomeDriver.home()
        val url = "http://127.0.0.1:${LocalApiServer.port}/h5/page.html"
        // A plain http link to the local server is accepted and turned into a WebActivity start.
        assertTrue(SectionSchemeRouter().route(home, Uri.parse(url), null, false))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)

        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The web view can appear after setup, so the lookup is retried until it is non-null.
        val view = HomeDriver.await { web.findViewById<BridgeWebView>(R.id.web_view) }
        assertEquals(url, shadowOf(view).lastLoadedUrl)

        // The page calls WebViewJavascriptBridgeNative.callHandler(name, data, callbackId).
        val bridge = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative")
        // callHandler is found by its three String parameters (name, data, callback id) and made
        // accessible before it is invoked.
        val call = bridge.javaClass.getDeclaredMethod("callHandler", String::class.java, String::class.java, String::class.java)
        call.isAccessible = true
        call.invoke(bridge, "nbaDeviceId", null, "cb-1")
        // Answers arrive asynchronously; matching on the callback id keeps an earlier evaluated
        // script from passing as this answer.
        val answer = HomeDriver.await { shadowOf(view).lastEvaluatedJavascript?.takeIf { it.contains("cb-1") } }
        // Strips the _handleResponse( wrapper. The text after the first opening parenthesis and
        // before the last closing one is the JSON, whose responseData holds the value.
        val resp = JSONObject(answer.substringAfter("_handleResponse(").substringBeforeLast(")"))
        assertEquals(DeviceEnvProvider.getDeviceId(web), resp.getString("responseData"))

        // Signed in, getUserInfo answers the current account's user.
        HomeDriver.logIn()
        // Logging in only now means the device-id call above ran signed out.
        call.invoke(bridge, "getUserInfo", null, "cb-3")
        val user = HomeDriver.await { shadowOf(view).lastEvaluatedJavascript?.takeIf { it.contains("cb-3") } }
        // Here responseData is itself a JSON string, so it is parsed again to read CustomID.
        assertEquals(AccountManager.getInstance().userInfo.customId,
            JSONObject(JSONObject(user.substringAfter("_handleResponse(").substringBeforeLast(")")).getString("responseData")).getString("CustomID"))

        call.invoke(bridge, "noSuchHandler", null, "cb-2")
        // An unknown handler gets no answer: after the trivially met wait, the last evaluated
        // script must not mention cb-2.
        HomeDriver.await { true }
        assertTrue(!shadowOf(view).lastEvaluatedJavascript.contains("cb-2"))
    }

    @Test
    fun aPageAlertWithOnlyATitleAndTextIsShownAndAnswered() {
        val home = HomeDriver.home()
        val url = "http://127.0.0.1:${LocalApiServer.port}/h5/page.html"
        assertTrue(SectionSchemeRouter().route(home, Uri.parse(url), null, false))
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val view = HomeDriver.await { web.findViewById<BridgeWebView>(R.id.web_view) }
        val bridge = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative")
        val call = bridge.javaClass.getDeclaredMethod("callHandler", String::class.java, String::class.java, String::class.java)
        call.isAccessible = true

        // No button titles given: the dialog keeps its own 是/否.
        call.invoke(bridge, "showAlert", """{"title":"提示","subtitle":"确定继续吗？"}""", "cb-4")
        // The newest dialog is awaited until it is an H5SimpleAlertDialog that is showing.
        val dialog = HomeDriver.await { (ShadowDialog.getLatestDialog() as? H5SimpleAlertDialog)?.takeIf { it.isShowing } }
        assertEquals("提示", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("确定继续吗？", dialog.findViewById<TextView>(R.id.content).text.toString())
        // In this dialog btn_update carries 否 and btn_not_now carries 是, so the confirming button
        // is the one named not_now.
        assertEquals("否", dialog.findViewById<TextView>(R.id.btn_update).text.toString())
        val ok = dialog.findViewById<TextView>(R.id.btn_not_now)
        assertEquals("是", ok.text.toString())

        ok.performClick()
        val answer = HomeDriver.await { shadowOf(view).lastEvaluatedJavascript?.takeIf { it.contains("cb-4") } }
        // Pressing 是 answers cb-4 with confirm and dismisses the dialog.
        assertEquals("confirm", JSONObject(answer.substringAfter("_handleResponse(").substringBeforeLast(")")).getString("responseData"))
        assertTrue(!dialog.isShowing)
    }
}
