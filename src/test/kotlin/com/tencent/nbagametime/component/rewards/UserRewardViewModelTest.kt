/*
 * Tests UserRewardViewModel's paging against a served award list. Pages 0 and 1 each give one
 * reward, and page 2 is answered with HTTP 500. A refresh must ask for page 0 and publish a pair
 * marked true, and each load-more asks for the next page. The failed page must set error while the
 * last list value stays marked false. asked records the page numbers in request order.
 */
package com.tencent.nbagametime.component.rewards

import android.app.Application
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rewards list: a refresh asks for page 0 and replaces the list, load-more asks for the next page; a failure is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRewardViewModelTest {

    private val asked = mutableListOf<String>()

    @Before
    fun setUp() {
        LocalApiServer.answer("/imsr/v2/user/award/list") { ex ->
            val page = ex.requestURI.rawQuery.split("&").first { it.startsWith("page_no=") }.substringAfter("=")
            synchronized(asked) { asked += page }
            // Page 2 fails; any other page gives one reward with receive_status page + 1 and id r
            // plus the page, so page 0 gives status 1 and id r0.
            if (page == "2") 500 to """{"code":500,"msg":"busy"}"""
            else 200 to """{"code":0,"msg":"","data":[{"receive_status":${page.toInt() + 1},"id":"r$page","activity_award":{"name":"球衣$page"}}]}"""
        }
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun refreshReplacesLoadMoreAppendsAndFailuresAreReported() {
        val vm = UserRewardViewModel()
        vm.fetchUserReword(isRefresh = true)
        HomeDriver.await { vm.rewardList.value != null }
        val first = vm.rewardList.value!!
        assertEquals(true, first.first)
        // receive_status 1 from page 0 must map to Unreceived.
        assertEquals(UserRewardState.Unreceived, UserRewardState.typeOf(first.second.single().receive_status))

        vm.fetchUserReword(isRefresh = false)
        // A load-more result is marked false, so this waits for page 1's answer.
        HomeDriver.await { vm.rewardList.value?.first == false }
        assertEquals("r1", vm.rewardList.value!!.second.single().id)

        vm.fetchUserReword(isRefresh = false)
        HomeDriver.await { vm.error.value != null }
        assertEquals(listOf("0", "1", "2"), synchronized(asked) { asked.toList() })
        // After the failure, the list value is still page 1's load-more pair, not a refresh.
        assertEquals(false, vm.rewardList.value!!.first)
    }
}
