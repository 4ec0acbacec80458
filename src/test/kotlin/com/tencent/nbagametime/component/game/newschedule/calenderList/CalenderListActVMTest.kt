/*
 * Checks the month list that CalenderListActVM builds. The test pins the default time zone, asks
 * the view model for the months around a chosen day, and polls its LiveData while draining the
 * main looper. It then checks the first and last months, the month count and the selected index.
 * The zone is set before the view model is built and restored in finally, so later tests run with
 * the JVM's own zone.
 */
package com.tencent.nbagametime.component.game.newschedule.calenderList

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The schedule's month list: one month grid from October 2014 to the end of next year, opened at
 * the month of the chosen day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalenderListActVMTest {

    /**
     * Reads year and month from a Calendar in the current default zone, so the answer depends on
     * the zone the test has set.
     */
    private fun monthOf(date: Date): Pair<Int, Int> =
        Calendar.getInstance().apply { time = date }.let { it.get(Calendar.YEAR) to it.get(Calendar.MONTH) }

    @Test
    fun monthsRunFromTheFirstSeasonToNextYearAndOpenAtTheChosenMonth() {
        // The first month is fixed as an instant at midnight, 1 October 2014, Beijing time.
        val zone = TimeZone.getDefault()
        // Set before checkMonths so the Calendar instances made in the test and in the view model
        // use this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            checkMonths()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun checkMonths() {
        val vm = CalenderListActVM()
        // clear() zeroes every field first, so the chosen day is midnight in the zone set above.
        val chosen = Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, 15) }.time
        vm.fetchCalenderData("", chosen)

        var result = vm.calenderProviders.value
        // Polls up to 500 rounds of 10 ms, about five seconds in all, and idles the Robolectric
        // main looper each round so posted LiveData values land; once a value is present the
        // remaining rounds do nothing.
        repeat(500) {
            if (result == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                result = vm.calenderProviders.value
            }
        }
        val (providers, selected) = result ?: throw AssertionError("no months in time")

        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        assertEquals(2014 to Calendar.OCTOBER, monthOf(providers.first().showMothDate))
        assertEquals(nextYear to Calendar.DECEMBER, monthOf(providers.last().showMothDate))
        // October to December 2014 give 3 months, and each year from 2015 to nextYear adds 12, so
        // the count is (nextYear − 2014) × 12 + 3.
        assertEquals((nextYear - 2014) * 12 + 3, providers.size)
        assertEquals(2025 to Calendar.MARCH, monthOf(providers[selected].showMothDate))
    }
}
