/*
 * Tests PushSwitchViewModel against two local endpoints: one returns the notify settings, the
 * other accepts or refuses a change. The read reply holds one league switch and one team switch.
 * The view model turns that reply into titled rows, and each row's onSwitchChange sends a request
 * to the write endpoint. The row's isOpen changes only after a reply with code 0.
 */
package com.tencent.nbagametime.component.setting.push

import android.app.Application
import com.jalmetec.library.utils.Utils
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

/** Push preferences: the list shows the server's switches; a switch changes only when the server accepts the change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSwitchViewModelTest {

    private val updates = Collections.synchronizedList(mutableListOf<String>())
    @Volatile
    private var updateCode = 0

    @Before
    fun setUp() {
        LocalApiServer.answer("/imsr/v2/setting/notify") {
            200 to """{"code":0,"msg":"","data":{"notify_on":true,"push_on":true,
                "team_switchs":[{"name":"湖人","team_id":1610612747,"push_on":false,"followed":true}]}}"""
        }
        LocalApiServer.answer("/imsw/v2/setting/notify") { ex ->
            updates += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":$updateCode,"msg":""}"""
        }
        val app = RuntimeEnvironment.getApplication()
        // Utils and NbaApiConfig are both initialised with the application before the view model
        // issues any request.
        Utils.init(app)
        NbaApiConfig.init(app)
    }

    @Test
    fun leagueSwitchChangesOnlyWhenTheServerAccepts() {
        val context = RuntimeEnvironment.getApplication()
        PushSwitchViewModel.fetchSwitchConfig(context)
        HomeDriver.await { PushSwitchViewModel.switchList.value != null }
        val items = PushSwitchViewModel.switchList.value!!
        assertEquals(listOf("联盟通知", "NBA", "球队通知", "湖人"),
            items.map { if (it is PushSwitchTitle) it.title else (it as PushSwitchItem).switchName })
        assertEquals(true, PushSwitchViewModel.isTotalOpen.value)
        val league = items[1] as PushSwitchItem
        assertTrue(league.isOpen)
        assertFalse((items[3] as PushSwitchItem).isOpen)

        // With a non-zero code in the reply the change is refused, so the switch must still be on
        // after the request has been seen.
        updateCode = 40001
        league.onSwitchChange!!(false, league, context)
        HomeDriver.await { updates.size == 1 }
        assertTrue(league.isOpen)

        updateCode = 0
        league.onSwitchChange!!(false, league, context)
        // The switch flips only after the reply is handled, which comes after its body is
        // recorded, so the wait covers both conditions.
        HomeDriver.await { updates.size == 2 && !league.isOpen }
        assertFalse(league.isOpen)
        // The accepted request names the league switch with "switch_type":2.
        assertTrue(updates.last().contains("\"switch_type\":2"))
    }
}
