/*
 * Fills OriginalShareData by hand and checks the URL and poster that ShareParamsConverter builds.
 * News links get the tracking query appended either to a default article address or to the
 * server's shareUrl, while match links depend on isMatchNotStart. createShareParams is called
 * again after each field change, so no earlier result is reused.
 */
package com.midavel.thrid_functions.share

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareParamsConverterTest {

    private val converter = ShareParamsConverter()

    @Test
    fun newsLinkCarriesTheTrackingParameters() {
        val news = OriginalShareData().apply {
            newsId = "n1"; newsType = "0"; share_key = "k"; shareTitle = "t"; poster = "p"
        }
        assertEquals("https://news.sports-share.example/article/n1?from=app&shareKey=k&atype=0&pageShare=true",
            converter.createShareParams(news).url)
        assertEquals("p", converter.createShareParams(news).poster)

        // a link from the server that already has a query gets the parameters after "&"
        news.shareUrl = "https://h5.example/a?x=1"
        assertEquals("https://h5.example/a?x=1&from=app&shareKey=k&atype=0&pageShare=true",
            converter.createShareParams(news).url)
    }

    @Test
    fun matchLinksDependOnWhetherTheGameStarted() {
        val match = OriginalShareData().apply { isMatch = true; gameId = "g9"; share_key = "k"; poster = "p" }
        val started = converter.createShareParams(match)
        assertEquals("https://m.share-site.example/boxscores/index.htm?pageShare=true&type=games&id=g9&shareKey=k", started.url)
        // A match share drops the poster that the input carries.
        assertEquals(null, started.poster)
        // Setting isMatchNotStart switches to the preview address, where gameId appears both in
        // the path and as the id parameter.
        match.isMatchNotStart = true
        assertEquals("https://www.share-site.example/preview/#!/g9?pageShare=true&type=games&id=g9&shareKey=k",
            converter.createShareParams(match).url)
    }
}
