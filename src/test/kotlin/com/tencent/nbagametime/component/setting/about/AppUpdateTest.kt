/*
 * Follows the update check from the Me tab through settings and about, with the local server
 * supplying both the config and the APK file. The config names a target above the installed
 * version. So the about screen's check must show UpdateDialog with the config's tip. Agreeing
 * starts DownloadService with the config's URL. The test then runs that service from the captured
 * intent and expects an installer activity for the APK MIME type.
 */
package com.tencent.nbagametime.component.setting.about

import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.service.DownloadService
import com.tencent.nbagametime.ui.dialog.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Me → settings → about → check for updates: the config's newer version is offered and its download starts. */
@RunWith(LocalApiRunner::class)
class AppUpdateTest {

    @Test
    fun aNewerVersionIsOfferedAndAgreeingStartsItsDownload() {
        val app = RuntimeEnvironment.getApplication()
        val current = DeviceEnvProvider.getVersionName(app)
        LocalApiServer.answer("/nba.apk") { 200 to "apk" }
        // The download link points back at the local server, so the service fetches the "/nba.apk"
        // answer registered just above.
        val apkUrl = "http://127.0.0.1:${LocalApiServer.port}/nba.apk"
        LocalApiServer.answer("/cms/v1/config") {
            // target_version 99.0.0 is above the installed version, and upgrade_version is set to
            // the installed version itself, read from DeviceEnvProvider.
            200 to """{"code":0,"msg":"","data":{"upgrade":{"target_version":"99.0.0","upgrade_version":"$current",
                "show_upgrade":true,"force_upgrade":false,"upgrade_tip":"修复已知问题","upgrade_url":"$apkUrl"}}}"""
        }
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "设置").performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.ly_about_nba).performClick()
        val about = Robolectric.buildActivity(AboutNBAActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("版本 7.21.6 (72106)", about.findViewById<TextView>(R.id.tv_version).text.toString())

        about.findViewById<View>(R.id.rly_version_check).performClick()
        val dialog = HomeDriver.await { ShadowDialog.getLatestDialog() as? UpdateDialog }
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.tv_update_content).text.toString())
        dialog.findViewById<View>(R.id.btn_update).performClick()

        // Agreeing does not install anything directly: it starts DownloadService, with the
        // config's upgrade_url under DownloadService.FILE_URL.
        val download = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals(apkUrl, download.getStringExtra(DownloadService.FILE_URL))

        // Downloaded, the APK is handed to the installer (installs from this app allowed).
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // FileProvider keeps the folders of the first test of the run that used it (a static cache); this test's are its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        // Robolectric only records a started service, so the service is built and run by hand from
        // the captured intent, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService::class.java, download).create().startCommand(0, 1)
        assertEquals("application/vnd.android.package-archive", HomeDriver.await { shadowOf(app).nextStartedActivity }.type)
    }
}
