package com.tencent.nbagametime.component.detail.news

import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.midavel.apiservice.okhttp.LocalApiRunner

/**
 * A news item tapped in a channel list goes through ClickDispatcher to the news detail page,
 * which NewsDetailActivity.startIntent opens as the Flutter article page with the item's id.
 */
@RunWith(LocalApiRunner::class)
class NewsDetailActivityTest {

    @Test
    fun aTappedNewsItemOpensItsArticlePage() {
        val page = HomeDriver.openFromHot<NbaFlutterBoostActivity>("湖人主场击败勇士")
        assertEquals("flutter_boost_news_detail", page.url)
        assertEquals("1001", page.urlParams["news_id"])
        @Suppress("USELESS_IS_CHECK")
        check(page is FlutterBoostActivity)
        // The page's author tap opens the author's home.
        MethodChannel(page.flutterEngine!!.dartExecutor, "nba_video_audioizer").invokeMethod("viewAction", mapOf("uid" to 7))
        assertEquals(CommunityUserHomeActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }
}
