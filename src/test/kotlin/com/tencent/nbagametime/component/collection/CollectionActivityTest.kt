/*
 * Signs in through HomeDriver, taps the 收藏 cell on the Me tab, and builds CollectionActivity from
 * the intent the home records. The collections endpoint returns news ids. The news list endpoint
 * checks that these ids arrive comma-joined in the same order, then answers with one video (atype
 * 2) and one article (atype 0). Other tests replace the handlers so the collections endpoint gives
 * no ids or a 500, and check for the empty state and the retry text.
 */
package com.tencent.nbagametime.component.collection

import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A signed-in user taps 收藏 on the Me tab; the collections screen's video page lists the collected videos. */
@RunWith(LocalApiRunner::class)
class CollectionActivityTest {

    @Before
    fun server() {
        // The default answer lists two ids with 2001 first, and the news request below must keep
        // that order.
        LocalApiServer.answer("/imsr/v2/user/collections") { 200 to """{"code":0,"msg":"","data":["2001","1001"]}""" }
        LocalApiServer.answer("/cms/v2/news/list") { ex ->
            assertEquals("2001,1001", ex.requestURI.query.substringAfter("news_ids=").substringBefore("&"))
            200 to """{"code":0,"msg":"","data":[
                {"id":2001,"news_id":"2001","atype":2,"title":"集锦：詹姆斯31分8篮板7助攻","abstract":"湖人对勇士","thumbnail":"",
                 "publish_time":"2026-12-14 13:00:00","vid":"v2001","duration":95,"collect_num":1,"collected":true},
                {"id":1001,"news_id":"1001","atype":0,"title":"湖人主场击败勇士","abstract":"","thumbnail":"",
                 "publish_time":"2026-12-14 12:10:00","collect_num":1,"collected":true}],
                "pagination":{"total":2,"pageNo":1,"pageSize":10}}"""
        }
    }

    /** Taps 收藏 on the signed-in user's Me tab and starts the screen it opens. */
    private fun openCollections(): CollectionActivity {
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "收藏").performClick()
        // The tap only records the intent on the home's shadow; its target is checked before the
        // activity is built.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CollectionActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMeTabOpensTheCollectedVideos() {
        val screen = openCollections()
        // Waits until the video's title appears anywhere in the screen's view tree.
        HomeDriver.await { HomeDriver.findText(screen.window.decorView, "集锦：詹姆斯31分8篮板7助攻") }
        // The video page shows videos only; the collected article belongs to the 资讯 page.
        assertEquals(null, HomeDriver.findText(screen.window.decorView, "湖人主场击败勇士"))
    }

    @Test
    fun noCollectionsShowTheEmptyStateWithoutAskingForNews() {
        LocalApiServer.answer("/imsr/v2/user/collections") { 200 to """{"code":0,"msg":"","data":[]}""" }
        // This handler throws if it is ever reached, so an empty id list must lead to the empty
        // state without any news request.
        LocalApiServer.answer("/cms/v2/news/list") { throw AssertionError("no ids, no news request") }
        val screen = openCollections()
        HomeDriver.await { HomeDriver.findText(screen.window.decorView, "暂无内容") }
    }

    @Test
    fun aFailedCollectionListShowsTheRetry() {
        // A 500 status with an error body must end in the retry text, not in the empty state.
        LocalApiServer.answer("/imsr/v2/user/collections") { 500 to """{"code":500,"msg":"服务繁忙"}""" }
        val screen = openCollections()
        HomeDriver.await { HomeDriver.findText(screen.window.decorView, "加载失败，点击重试") }
    }
}
