package com.tencent.nbagametime.component.setting.about

import android.view.View
import android.widget.TextView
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

/** Job 39: Me → settings → about → check for updates: the config's newer version is offered and its download starts. */
@RunWith(LocalApiRunner::class)
class AppUpdateTest {

    @Test
    fun aNewerVersionIsOfferedAndAgreeingStartsItsDownload() {
        val app = RuntimeEnvironment.getApplication()
        val current = DeviceEnvProvider.getVersionName(app)
        LocalApiServer.answer("/cms/v1/config") {
            200 to """{"code":0,"msg":"","data":{"upgrade":{"target_version":"99.0.0","upgrade_version":"$current",
                "show_upgrade":true,"force_upgrade":false,"upgrade_tip":"修复已知问题","upgrade_url":"http://127.0.0.1:1/nba.apk"}}}"""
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

        val download = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals("http://127.0.0.1:1/nba.apk", download.getStringExtra(DownloadService.FILE_URL))
    }
}
