/*
 * Builds day models from hand-made JSON and checks LeagueScheduleAdapter's item count and view
 * types, where 0 marks a day header and 1 a game row.
 */
package com.midavel.sib.adapters

import com.midavel.sib.models.SeasonScheduleServiceModelGameDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The league schedule lists each day as a header followed by one row per game of that day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeagueScheduleAdapterTest {

    private fun day(games: Int): SeasonScheduleServiceModelGameDate {
        val json = JSONObject().put("utcMillis", "1700000000000")
        // A negative count omits the games key entirely, while a zero count sets an empty array.
        // Both cases must still give the day a header.
        if (games >= 0) {
            val list = org.json.JSONArray()
            repeat(games) { i ->
                list.put(JSONObject("""{"profile":{"gameId":"g$i"},"boxscore":{},"homeTeam":{},"awayTeam":{}}"""))
            }
            json.put("games", list)
        }
        return SeasonScheduleServiceModelGameDate(json)
    }

    @Test
    fun daysBecomeHeaderThenRows() {
        val adapter = LeagueScheduleAdapter(listOf(day(2), day(1)), null, null)

        // Days with 2 and 1 games give 2 headers plus 3 rows, for 5 items.
        assertEquals(5, adapter.itemCount)
        assertEquals(listOf(0, 1, 1, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun dayWithoutGamesShowsOnlyItsHeader() {
        val adapter = LeagueScheduleAdapter(listOf(day(-1), day(0), day(1)), null, null)

        // day(-1) and day(0) give one header each, and day(1) gives a header and a row, for 4
        // items.
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf(0, 0, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }
}
