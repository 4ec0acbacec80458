/*
 * Shows one banner section in a RecyclerView through the same MultiTypeAdapter binders the topic
 * page uses. A test listener records what it receives. The round banner test checks the bubble
 * numbers, the item a tap hands over and the items its exposure callback hands over. The focus
 * banner test checks that a picture tap arrives wrapped in a click event.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FocusResponse
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFocusBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeRoundBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundResponse
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.ItemClickArea
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The topic page's banner sections as HomeSubjectFragment registers them: the page listener gets
 * the tapped item, and the bubbles in view are handed to it for exposure, numbered from 1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSubjectSectionBindersTest {
    /**
     * What the listener received: clicks keeps each onClick argument and exposed keeps each
     * onExpose argument, in order.
     */
    private val clicks = mutableListOf<Any?>()
    private val exposed = mutableListOf<Any>()

    /**
     * Builds a bare Activity holding a RecyclerView with one row for item. The two banner binders
     * are registered as the topic page registers them, and the recording listener is bound before
     * the adapter is attached. The main looper is idled, so the outer row and its inner list are
     * laid out when this returns.
     */
    private fun show(item: Any): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = MultiTypeAdapter()
        adapter.register(HomeFocusBanner::class.java, HomeFocusBannerListBinder(false))
        adapter.register(HomeRoundBanner::class.java, HomeRoundBannerListBinder())
        adapter.items = listOf(item)
        adapter.bindListener(object : OnItemEventListener {
            override fun onClick(clickData: Any?): Boolean {
                clicks.add(clickData)
                return true
            }

            override fun onExpose(exposeData: Any) {
                exposed.add(exposeData)
            }
        })
        list.adapter = adapter
        // An explicit 1080x1920 size gives the list room to lay out, so the test can find its
        // children.
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * The banner's bubbles sit in a nested horizontal list inside the only outer row.
     */
    private fun RecyclerView.row(): RecyclerView =
        getChildAt(0).findViewById(R.id.horizontal_scroll_list)

    @Test
    fun roundBubblesAreNumberedTappedAndExposed() {
        val first = RoundData(title = "Cup", news_id = "1")
        val second = RoundData(title = "Draft", news_id = "2")
        val list = show(HomeRoundBanner("ROUND_BANNER", "Topics", RoundResponse(listOf(first, second))))

        val row = list.row()
        assertEquals(2, row.childCount)
        assertEquals("Draft", row.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        // Binding numbers the RoundData objects in place, starting at 1, so the originals now
        // carry 1 and 2.
        assertEquals(listOf(1, 2), listOf(first.index, second.index))

        row.getChildAt(1).performClick()
        // Tapping a round bubble hands the listener the RoundData itself, not an event wrapper.
        assertEquals(listOf<Any?>(second), clicks)

        (list.getChildViewHolder(list.getChildAt(0)) as ActiveAbleViewHolder).onExposure?.invoke()
        assertEquals(listOf<Any>(first, second), exposed)
    }

    @Test
    fun focusPictureTapCarriesItsData() {
        val focus = FocusData(news_id = "7", title = "Finals", atype = "0")
        val list = show(HomeFocusBanner("FULL_BANNER", "", FocusResponse(listOf(focus))))

        val row = list.row()
        row.getChildAt(0).performClick()

        // A focus picture tap arrives as a PageNewHomeItemClickEvent holding the same FocusData
        // instance and the top-banner click area.
        val event = clicks.single() as PageNewHomeItemClickEvent
        assertSame(focus, event.data)
        assertEquals(ItemClickArea.SubjectHomeTopBanner, event.clickPosition)
    }
}
