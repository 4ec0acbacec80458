/*
 * Drives the calendar screen as the schedule's button would. CalenderListActivity.start launches
 * from the home activity, and Robolectric builds the intent it started. The test waits for the
 * month list to fill, then clicks the right-hand title button while a subscriber is registered on
 * the default EventBus. The one captured event must carry the team id given to start and a time
 * within a minute of now, and the activity must be finishing.
 */
package com.tencent.nbagametime.component.game.newschedule.calenderList

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.CalenderDateSelectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The schedule's calendar: opened as the schedule's calendar button does, it lists the months and
 * its "today" button hands today's date back to the schedule for the focused team, then closes.
 */
@RunWith(LocalApiRunner::class)
class CalenderListActivityTest {

    class Schedule {
        val picked = mutableListOf<CalenderDateSelectEvent>()

        @Subscribe
        fun onCalenderSelect(event: CalenderDateSelectEvent) {
            picked += event
        }
    }

    @Test
    fun theCalendarListsTheMonthsAndHandsBackToday() {
        val home = HomeDriver.home()
        val chosen = Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, 15) }.time
        CalenderListActivity.start(home, chosen, "1610612747")
        // start only records the intent on the shadow of home; the activity built from that intent
        // gets exactly the extras start put in.
        val calender = Robolectric.buildActivity(CalenderListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val months = calender.findViewById<RecyclerView>(R.id.calenderList)
        HomeDriver.await { months.adapter?.itemCount?.takeIf { it > 0 } }
        // The same range the view model test checks runs from October 2014, so it holds well over
        // 120 months.
        assertTrue(months.adapter!!.itemCount > 120)

        val schedule = Schedule()
        EventBus.getDefault().register(schedule)
        // Unregistered in finally so a failing click does not leave this subscriber on the
        // process-wide bus for later tests.
        try {
            calender.findViewById<TextView>(R.id.btn_tv_right).performClick()
        } finally {
            EventBus.getDefault().unregister(schedule)
        }
        val event = schedule.picked.single()
        assertEquals("1610612747", event.teamId)
        // The event is built at click time, so today's date is compared by timestamp with one
        // minute of slack.
        assertTrue(Math.abs(event.date.time - System.currentTimeMillis()) < 60_000)
        assertTrue(calender.isFinishing)
    }
}
