/*
 * Parses server-style home sections with Gson and feeds them to HomeSectionConverter. One test
 * checks which MixedDataSource rows come out for each section type. The other checks the exposure
 * positions the converter writes back onto the input feeds.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home feed's sections as the server sends them, turned into the list rows the home tab's
 * binders are registered for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSectionConverterTest {

    /**
     * The anonymous TypeToken subclass keeps the List element type, so Gson builds
     * HomePageBean.Section objects instead of maps.
     */
    private fun sections(json: String): List<HomePageBean.Section> =
        Gson().fromJson(json, object : TypeToken<List<HomePageBean.Section>>() {}.type)

    @Test
    fun eachSectionKindBecomesItsRowAndEmptyOrUnknownSectionsAreDropped() {
        val input = sections(
            """[
            {"type":253,"title":"为你推荐"},
            {"type":8,"title":"热文","show_title":true,"feeds":[{"news_id":"n1","title":"a"}]},
            {"type":8,"title":"空","feeds":[]},
            {"type":999,"feeds":[{"news_id":"x"}]},
            {"type":5,"feeds":[{"news_id":"n2"},{"news_id":"n3"}]},
            {"type":11,"feeds":[{"news_id":"r1"}]},
            {"type":2,"show_title":true,"feeds":[]}
            ]"""
        )
        val rows = HomeSectionConverter().convert(input)

        // Seven sections become six rows. Type 253 gives a title row. Type 8 with show_title and
        // one feed gives a title row then a text list. The empty type 8, type 999 and the empty
        // type 2 give nothing. Type 5 gives one single-content row per feed, and type 11 a round
        // list.
        assertEquals(
            listOf(
                MixedDataSource.TitleDarkCellFeed::class.java,
                MixedDataSource.TitleDarkCellFeed::class.java,
                MixedDataSource.TextListSectionItem::class.java,
                MixedDataSource.ContentSingleSectionItemDark::class.java,
                MixedDataSource.ContentSingleSectionItemDark::class.java,
                MixedDataSource.RoundListSectionItem::class.java
            ),
            rows.map { it.javaClass }
        )
        assertEquals("为你推荐", (rows[0] as MixedDataSource.TitleDarkCellFeed).title)
        assertEquals(
            listOf("n2", "n3"),
            rows.filterIsInstance<MixedDataSource.ContentSingleSectionItemDark>().map { it.feed.newsId }
        )
    }

    @Test
    fun feedRowsCountTheirRunOfSectionsWhileOtherSectionsNumberTheirFeeds() {
        val input = sections(
            """[
            {"type":255,"feeds":[{"news_id":"f1"}]},
            {"type":255,"feeds":[{"news_id":"f2"}]},
            {"type":5,"feeds":[{"news_id":"c1"},{"news_id":"c2"}]},
            {"type":255,"feeds":[{"news_id":"f3"}]}
            ]"""
        )
        HomeSectionConverter().convert(input)

        // Positions are read from the input after convert, because the converter writes
        // exposure_position onto the feeds themselves. f1 and f2 are 1 and 2 in one run of type
        // 255, c1 and c2 are numbered within their own section, and f3 starts again at 1 after the
        // break.
        val positions = input.flatMap { s -> s.feeds!!.map { it.newsId to it.exposure_position } }
        assertEquals(
            listOf("f1" to "1", "f2" to "2", "c1" to "1", "c2" to "2", "f3" to "1"),
            positions
        )
    }
}
