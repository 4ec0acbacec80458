package com.tencent.nbagametime.ui.adapter

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.midavel.nbasdk.bean.CalendarMatchVs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarAdapterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun monthGridStartsOnSundayAndFindsTheDaysGameByDate() {
        // March 2019 begins on a Friday: five February days lead the grid.
        val adapter = CalendarAdapter(context, context.resources, 2019, 3, 5, 2019, 3, 5)
        assertEquals("2019", adapter.headerText)
        assertEquals("3", adapter.footerText)
        assertEquals("24.0", adapter.getItemAt(0))
        assertEquals("1.1", adapter.getItemAt(5))

        val game = CalendarMatchVs().apply { setMaster("0"); setVsTeamName("湖人") }
        adapter.setData(null, hashMapOf("2019-03-05" to game))
        assertEquals("湖人", adapter.getTeamNameAt(9))
        assertFalse(adapter.isHostAt(9))
        assertEquals("", adapter.getTeamNameAt(10))
    }

    @Test
    fun monthOffsetCrossesTheYear() {
        val adapter = CalendarAdapter(context, context.resources, 2, 0, 2019, 11, 1, null, null, 2019, 11, 1)
        assertEquals("2020", adapter.headerText)
        assertEquals("1", adapter.footerText)
        assertTrue(adapter.getItemAt(3).endsWith(".1"))
    }
}
