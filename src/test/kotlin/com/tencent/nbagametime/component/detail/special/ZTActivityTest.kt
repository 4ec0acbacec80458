/*
 * Opens ZTActivity directly from a plain intent with no extras. The first test serves a news list
 * for column 3001 holding two specials. It waits for both titles, taps one and checks that
 * SpecialActivity was started. The second test recreates the activity and checks that only one
 * VMMixedListFragment is left. Both tests repeat the same three steps before building the
 * activity: reading LocalApiServer.port, saving the "key_cofrimpolicy_6.3" pref as true, and
 * setting BaseActivity.isAppNormalStart. The same steps appear in DetailVideoPlaysTest.openHome.
 */
package com.tencent.nbagametime.component.detail.special

import android.content.Intent
import com.jalmetec.library.utils.Prefs
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The special list (专题列表), as a feed's 专题推荐 "more" opens it (a plain intent): it lists the specials
 * of its column, and a tapped special opens the special page.
 */
@RunWith(LocalApiRunner::class)
class ZTActivityTest {

    @Test
    fun theSpecialListShowsItsSpecials() {
        LocalApiServer.answer("/cms/v2/news/list") { ex ->
            assertEquals("3001", ex.requestURI.query.substringAfter("column_id=").substringBefore("&"))
            200 to """{"code":0,"msg":"","data":[
                {"id":4001,"news_id":"4001","atype":11,"title":"专题：西部季后赛之路","abstract":"","thumbnail":"","publish_time":"2026-12-15 10:00:00"},
                {"id":4002,"news_id":"4002","atype":11,"title":"专题：东部新王","abstract":"","thumbnail":"","publish_time":"2026-12-14 10:00:00"}],
                "pagination":{"total":2,"pageNo":1,"pageSize":10}}"""
        }
        // Read only for the effect of reading it; the value is discarded.
        LocalApiServer.port
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        val app = RuntimeEnvironment.getApplication()
        // A plain intent, as the feed's "more" link sends it.
        val page = Robolectric.buildActivity(ZTActivity::class.java, Intent(app, ZTActivity::class.java)).setup().get()
        HomeDriver.await { HomeDriver.findText(page.window.decorView, "专题：西部季后赛之路") }
        HomeDriver.await { HomeDriver.findText(page.window.decorView, "专题：东部新王") }
        // The tap goes to the second title, so the started intent shows that any row, not just the
        // first, opens the special page.
        HomeDriver.tap(page, "专题：东部新王")
        assertEquals(SpecialActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecreatedSpecialListHoldsOneList() {
        // One special is enough here; the check is on fragments, not rows.
        LocalApiServer.answer("/cms/v2/news/list") {
            200 to """{"code":0,"msg":"","data":[
                {"id":4001,"news_id":"4001","atype":11,"title":"专题：西部季后赛之路","abstract":"","thumbnail":"","publish_time":"2026-12-15 10:00:00"}],
                "pagination":{"total":1,"pageNo":1,"pageSize":10}}"""
        }
        LocalApiServer.port
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(ZTActivity::class.java, Intent(app, ZTActivity::class.java)).setup()
        HomeDriver.await { HomeDriver.findText(controller.get().window.decorView, "专题：西部季后赛之路") }

        // Turning the device recreates the screen: the restored list is the only one.
        controller.recreate()
        // After recreate, controller.get() returns the new activity instance.
        val page = controller.get()
        // Runs pending transactions so a fragment added during the restore is counted too; a
        // restored list plus a freshly added one would make the count 2.
        page.supportFragmentManager.executePendingTransactions()
        assertEquals(1, page.supportFragmentManager.fragments.count { it is VMMixedListFragment })
    }
}
