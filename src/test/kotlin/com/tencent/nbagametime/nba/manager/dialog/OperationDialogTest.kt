/*
 * Drives HomeActivity against a config endpoint that returns one float item on every fetch and
 * counts those fetches. It then checks when the OperationPopDialog appears. The pop must wait for
 * the 首页 tab and show only once despite refetches. It must also survive a login screen closed
 * while it is pending, and queue behind an update dialog the splash found first. Dialogs are
 * observed through ShadowDialog, and delays are crossed with a real sleep plus HomeDriver.idle.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.view.View
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.splash.SplashActivity
import com.tencent.nbagametime.nba.manager.PolicyManager
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.ui.dialog.OperationPopDialog
import com.tencent.nbagametime.ui.dialog.UpdateDialog
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Operation dialogs: the home fetches the operation config, queues its first pop ("float")
 * item, and the home tab shows it; its picture opens the item's target.
 */
@RunWith(LocalApiRunner::class)
class OperationDialogTest {
    /**
     * Counts config requests so a test can wait for a fetch, or a fresh one, before judging
     * whether a pop appeared.
     */
    private val fetches = AtomicInteger()

    @Before
    fun setUp() {
        LocalApiServer.answer("/cms/v2/news/config") { ex ->
            fetches.incrementAndGet()
            val pop = """{"news_id":"2001","atype":"2","title":"集锦：詹姆斯31分","thumb":"${NbaApiConfig.NBA_BASE_URL}pop.png","off_time":""}"""
            // The query is echoed as target. The float item has atype 2 and id 2001, which the
            // first test expects the picture to open as DysVideoDetailActivity with article id
            // 2001.
            200 to """{"code":0,"msg":"","data":{"target":"${ex.requestURI.query}","float":[$pop]}}"""
        }
    }

    /**
     * Null unless the newest dialog is an OperationPopDialog still on screen, so awaiting it waits
     * for the pop to show.
     */
    private fun shownPop() = (ShadowDialog.getLatestDialog() as? OperationPopDialog)?.takeIf { it.isShowing }

    /**
     * Counts OperationPopDialogs that were shown, including dismissed ones, which the show-once
     * check relies on.
     */
    private fun popsShown() = ShadowDialog.getShownDialogs().count { it is OperationPopDialog }

    @Test
    fun `the home tab shows the operation dialog and its picture opens the target`() {
        val home = HomeDriver.home()
        HomeDriver.await { shownPop() }.findViewById<View>(R.id.operationImage).performClick()

        val target = shadowOf(home).nextStartedActivity
        assertEquals(DysVideoDetailActivity::class.java.name, target.component?.className)
        assertEquals("2001", target.getPageParams()?.articleId)
    }

    /** Waits past the home's dialog delay (3 s on RxJava's clock) and runs what it posted. */
    private fun pastDialogDelay() {
        Thread.sleep(3500)
        HomeDriver.idle(2000)
    }

    @Test
    fun `the dialog waits for the home tab and shows once however often the home fetches`() {
        val home = HomeDriver.home()
        HomeDriver.tab(home, "视频")
        HomeDriver.idle(500)
        HomeDriver.await { fetches.get() > 0 }
        pastDialogDelay()
        // Even past the delay, nothing appears while 视频 is selected.
        assertNull(ShadowDialog.getLatestDialog() as? OperationPopDialog)

        HomeDriver.tab(home, "首页")
        // The first pop is closed, and the later check counts pops ever shown, so only a second
        // showing would raise the count above 1.
        HomeDriver.await { shownPop() }.findViewById<View>(R.id.operation_close).performClick()
        val before = fetches.get()
        HomeDriver.tab(home, "视频")
        HomeDriver.idle(500)
        HomeDriver.tab(home, "首页")
        // Switching back triggers a new fetch that yields the same item again; waiting past the
        // delay gives a repeat the chance to show.
        HomeDriver.await { fetches.get() > before }
        pastDialogDelay()
        assertEquals(1, popsShown())
    }

    @Test
    fun `a login closed while the dialog waits for the home tab leaves it to show there`() {
        val home = HomeDriver.home()
        HomeDriver.tab(home, "视频")
        HomeDriver.idle(500)
        HomeDriver.await { fetches.get() > 0 }
        pastDialogDelay()
        // A login screen is built on top, and its dialog's iv_close is pressed while the pop is
        // still waiting.
        Robolectric.buildActivity(PhotoLoginActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()

        HomeDriver.tab(home, "首页")
        HomeDriver.await { shownPop() }
    }

    @Test
    fun `an update found at the start shows first and the operation dialog once it is closed`() {
        val app = RuntimeEnvironment.getApplication()
        val updateAsked = AtomicInteger()
        LocalApiServer.answer("/cms/v1/config") {
            updateAsked.incrementAndGet()
            200 to """{"code":0,"msg":"","data":{"upgrade":{"target_version":"99.0.0","upgrade_version":"${DeviceEnvProvider.getVersionName(app)}",
                "show_upgrade":true,"force_upgrade":false,"upgrade_tip":"修复已知问题","upgrade_url":"http://127.0.0.1:1/nba.apk"}}}"""
        }
        PolicyManager.setUserConfirmPolicy(app, true)
        // followTo starts from SplashActivity and returns the intent that leads to HomeActivity;
        // the home is built from it further down.
        val toHome = HomeDriver.followTo(Intent(app, SplashActivity::class.java), HomeActivity::class.java)
        // The home starts once the splash has its update answer queued.
        HomeDriver.await { updateAsked.get() > 0 }
        // DialogOrderManager's private queue is read by reflection to confirm an UpdateDialogTask
        // is queued before the home starts.
        val queue = DialogOrderManager::class.java.getDeclaredField("dialogQueen").apply { isAccessible = true }
        HomeDriver.await { (queue.get(DialogOrderManager) as List<*>).any { it is UpdateDialogTask } }
        Robolectric.buildActivity(HomeActivity::class.java, toHome).setup()

        val update = HomeDriver.await { (ShadowDialog.getLatestDialog() as? UpdateDialog)?.takeIf { it.isShowing } }
        HomeDriver.await { fetches.get() > 0 }
        pastDialogDelay()
        // With the update dialog open the pop stays queued even past the delay; closing the update
        // through btn_not_now lets it show.
        assertEquals(0, popsShown())
        update.findViewById<View>(R.id.btn_not_now).performClick()
        HomeDriver.await { shownPop() }
    }
}
