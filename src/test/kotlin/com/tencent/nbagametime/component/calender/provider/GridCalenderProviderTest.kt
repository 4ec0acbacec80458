/*
 * Checks GridCalenderProvider's month grid for April 2026. cellDate() must pad the month to whole
 * weeks that start on Sunday, and headerDate() must give seven days. The games map, keyed by day
 * of month, must put match counts into the matching cells.
 */
package com.tencent.nbagametime.component.calender.provider

import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** The month grid: full weeks from Sunday, neighbouring days marked out of month, today and match counts set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GridCalenderProviderTest {

    /**
     * clear() resets every field, including the time fields, so the Date is midnight of that day
     * in the default zone; months are zero-based.
     */
    private fun day(y: Int, m: Int, d: Int): Date =
        Calendar.getInstance().apply { clear(); set(y, m, d) }.time

    @Test
    fun monthGridStartsOnSundayAndFillsWholeWeeks() {
        // April 2026 starts on a Wednesday and ends on a Thursday.
        val provider = GridCalenderProvider(day(2026, Calendar.APRIL, 1), day(2026, Calendar.APRIL, 9),
            day(2026, Calendar.APRIL, 9), "")
        // Keys are day-of-month strings, so "9" to "3" puts 3 matches on April 9, which is read
        // back from cells[11].
        provider.games = hashMapOf("1" to "9", "9" to "3")
        val cells = provider.cellDate().map { it as GridCalenderCell }

        // April 1 is a Wednesday, so three March days (29 to 31) plus 30 April days make 33 cells,
        // rounded up to five weeks, 35; the last two are May 1 and 2.
        assertEquals(35, cells.size)
        assertEquals(7, provider.headerDate().size)
        assertEquals("29", cells[0].day)
        assertFalse(cells[0].inCurrentMonth)
        assertEquals("1", cells[3].day)
        assertTrue(cells[3].inCurrentMonth)
        // Index 11 is the three leading days plus 8, which is April 9, the day passed as today.
        assertEquals("9", cells[11].day)
        assertTrue(cells[11].now)
        assertEquals("3", cells[11].matchNum)
        assertEquals(1, cells.count { it.now })
        assertFalse(cells[34].inCurrentMonth)
        assertEquals("2", cells[34].day)
    }
}
