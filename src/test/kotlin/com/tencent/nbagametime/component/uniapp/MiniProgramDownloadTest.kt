/*
 * Builds a miniapp link whose parameter is Base64 JSON naming the app id, a version code and the
 * package's address on LocalApiServer. ClickDispatcher turns the link into an intent for
 * UniAppActivity, which the test starts. The test then waits until DCUniMPSDK reports the app and
 * compares the saved file with the server's body.
 */
package com.tencent.nbagametime.component.uniapp

import com.midavel.apiservice.okhttp.LocalApiRunner
import android.util.Base64
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.event.AccountBusinessEvent
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.manager.PolicyManager
import io.dcloud.feature.sdk.DCUniMPSDK
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Mini-programs: a link with a `miniapp` parameter opens the mini-program screen, which
 * downloads the package through the download manager into the app's files and releases it to the
 * mini-program runtime (a stand-in that holds the package but runs nothing).
 */
@RunWith(LocalApiRunner::class)
class MiniProgramDownloadTest {

    @Before
    fun server() {
        // The package body is plain text so the saved file can be compared with it directly.
        LocalApiServer.answer("/uni/__UNI__T1.wgt") { 200 to "wgt package v3" }
    }

    @Test
    fun linkDownloadsThePackageAndReleasesItToTheRuntime() {
        val app = RuntimeEnvironment.getApplication()
        // Policy consent is saved and announced on EventBus before the link is handled.
        PolicyManager.setUserConfirmPolicy(app, true)
        EventBus.getDefault().post(AccountBusinessEvent.UserProcessingProtocolEvent(true))
        val info = """{"appId":"__UNI__T1","code":3,"downLoadUrl":"http://127.0.0.1:${LocalApiServer.port}/uni/__UNI__T1.wgt"}"""
        // NO_WRAP keeps the Base64 on one line, and Uri.encode escapes its +, / and = so they
        // survive as a query value.
        val link = "http://127.0.0.1:${LocalApiServer.port}/page?miniapp=" +
            android.net.Uri.encode(Base64.encodeToString(info.toByteArray(), Base64.NO_WRAP))

        val intent = ClickDispatcher.toHtmlIntent(link, false, app, "")!!
        assertEquals(UniAppActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(UniAppActivity::class.java, intent).setup()

        val wgt = File(app.getExternalFilesDir("uniApp"), "__UNI__T1.wgt")
        // Uses a longer bound of 15 because the download and release run asynchronously. takeIf
        // turns false into null so the wait keeps retrying.
        HomeDriver.await(15) { DCUniMPSDK.getInstance().isExistsApp("__UNI__T1").takeIf { it } }
        assertEquals("wgt package v3", wgt.readText())
    }
}
