package com.tencent.nbagametime.component.web

import android.net.Uri
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * In-app web (job 31) from the app's start: a web link the app routes opens the web screen, which
 * loads the page; the page's bridge calls reach the handlers the screen registered and are answered.
 */
@RunWith(LocalApiRunner::class)
class WebJobTest {

    @Test
    fun aRoutedLinkLoadsThePageAndTheBridgeAnswers() {
        val home = HomeDriver.home()
        val url = "http://127.0.0.1:${LocalApiServer.port}/h5/page.html"
        assertTrue(SectionSchemeRouter().route(home, Uri.parse(url), null, false))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)

        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val view = HomeDriver.await { web.findViewById<BridgeWebView>(R.id.web_view) }
        assertEquals(url, shadowOf(view).lastLoadedUrl)

        // The page calls WebViewJavascriptBridgeNative.callHandler(name, data, callbackId).
        val bridge = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative")
        val call = bridge.javaClass.getDeclaredMethod("callHandler", String::class.java, String::class.java, String::class.java)
        call.isAccessible = true
        call.invoke(bridge, "nbaDeviceId", null, "cb-1")
        val answer = HomeDriver.await { shadowOf(view).lastEvaluatedJavascript?.takeIf { it.contains("cb-1") } }
        val resp = JSONObject(answer.substringAfter("_handleResponse(").substringBeforeLast(")"))
        assertEquals(DeviceEnvProvider.getDeviceId(web), resp.getString("responseData"))

        // Signed in, getUserInfo answers the current account's user.
        HomeDriver.logIn()
        call.invoke(bridge, "getUserInfo", null, "cb-3")
        val user = HomeDriver.await { shadowOf(view).lastEvaluatedJavascript?.takeIf { it.contains("cb-3") } }
        assertEquals(AccountManager.getInstance().userInfo.customId,
            JSONObject(JSONObject(user.substringAfter("_handleResponse(").substringBeforeLast(")")).getString("responseData")).getString("CustomID"))

        call.invoke(bridge, "noSuchHandler", null, "cb-2")
        HomeDriver.await { true }
        assertTrue(!shadowOf(view).lastEvaluatedJavascript.contains("cb-2"))
    }
}
