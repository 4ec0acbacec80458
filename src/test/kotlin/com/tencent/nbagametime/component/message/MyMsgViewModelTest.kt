/*
 * Tests MyMsgViewModel's paging against a served message list. Page 1 holds 20 items with ids 0 to
 * 19, and any later page holds 3 items with ids 20 to 22. A first fetch gives 20 items and keeps
 * load-more on, a load-more appends up to 23 and turns load-more off, and a refresh goes back to
 * page 1's 20.
 */
package com.tencent.nbagametime.component.message

import android.app.Application
import com.jalmetec.library.utils.Prefs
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

/** The system-message inbox: pages are appended until a short page ends load-more; a refresh starts over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyMsgViewModelTest {

    /**
     * Builds a JSON array of count messages with ids from from to from + count − 1; for example,
     * page(20, 3) gives ids 20, 21 and 22.
     */
    private fun page(from: Int, count: Int) = (from until from + count).joinToString(",", "[", "]") {
        """{"id":$it,"contentTitle":"消息$it","contentType":1,"contentId":"n$it"}"""
    }

    @Before
    fun setUp() {
        LocalApiServer.answer("/imsr/v1/message/list") { ex ->
            val pageNo = ex.requestURI.rawQuery.split("&").first { it.startsWith("page_no=") }.substringAfter("=").toInt()
            // Only page 1 is full; any other page number gets 3 items, short of 20, which is what
            // ends load-more.
            200 to """{"code":0,"msg":"","data":${if (pageNo == 1) page(0, 20) else page(20, 3)}}"""
        }
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pagesAreAppendedUntilAShortPage() {
        val vm = MyMsgViewModel(Prefs.with(RuntimeEnvironment.getApplication()))
        vm.fetchDataListOperation(false)
        assertEquals(20, HomeDriver.await { vm.messageLiveData.value }.size)
        assertEquals(true, vm.enableLoadMoreLiveData.value)

        vm.fetchDataListOperation(true)
        // Waits for the list to grow past 20 so that the appended page is in.
        val all = HomeDriver.await { vm.messageLiveData.value?.takeIf { it.size > 20 } }
        assertEquals((0 until 23).map { it.toLong() }, all.map { it.id })
        assertEquals(false, vm.enableLoadMoreLiveData.value)

        vm.fetchDataListOperation(false)
        // A refresh replaces the list instead of appending, so the count falls back to exactly 20.
        assertEquals(20, HomeDriver.await { vm.messageLiveData.value?.takeIf { it.size == 20 } }.size)
    }
}
