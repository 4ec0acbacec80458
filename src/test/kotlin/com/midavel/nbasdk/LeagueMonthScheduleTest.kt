/*
 * Builds schedule JSON by hand in the shape SeasonScheduleServiceModel parses, then checks two
 * things about the schedule beans. First, GameDayInMonth, built from a month payload, a team id
 * and two date strings, narrows the month to the days that team plays. Second, ScheduleGameInfo
 * survives a Java serialization round trip.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.GameDayInMonth
import com.midavel.nbasdk.bean.ScheduleGameDataSource
import com.midavel.nbasdk.bean.ScheduleGameInfo
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.SeasonScheduleServiceModel
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeagueMonthScheduleTest {

    /**
     * Adds hour times 3,600,000 ms to the day's millis from TimeUtils.timeToMillis, so hour 20
     * adds 72,000,000 ms and hour 0 gives the day's own start.
     */
    private fun millis(day: String, hour: Int) = TimeUtils.timeToMillis(day) + hour * 3_600_000L

    private fun team(id: String, name: String) = """{"profile":{"id":"$id","name":"$name"}}"""

    private fun game(id: String, day: String, away: String, home: String) =
        """{"profile":{"gameId":"$id","utcMillis":"${millis(day, 20)}","seasonType":"2"},
            "boxscore":{"status":"1","statusDesc":"","periodClock":""},"awayTeam":$away,"homeTeam":$home}"""

    // The month the league schedule service answers (its payload), as NbaSdkDataProvider hands it on.
    @Test
    fun monthScheduleForATeamKeepsOnlyTheDaysItPlays() {
        val lal = team("1610612747", "湖人")
        val bos = team("1610612738", "凯尔特人")
        val gsw = team("1610612744", "勇士")
        val den = team("1610612743", "掘金")
        val payload = """{"dates":[
            {"utcMillis":"${millis("2024-03-01", 0)}","gameCount":"2","games":[
              ${game("g1", "2024-03-01", lal, bos)},${game("g2", "2024-03-01", gsw, den)}]},
            {"utcMillis":"${millis("2024-03-02", 0)}","gameCount":"1","games":[${game("g3", "2024-03-02", gsw, den)}]},
            {"utcMillis":"${millis("2024-03-05", 0)}","gameCount":"1","games":[${game("g4", "2024-03-05", gsw, lal)}]}]}"""

        // The passed team id appears in g1 on 03-01 and g4 on 03-05 only, so 03-02, which holds
        // only g3, is dropped. The selected date 03-03 falls between the two kept days.
        val month = GameDayInMonth(SeasonScheduleServiceModel(JSONObject(payload)), "1610612747", "2024-03-03", "2024-03-03")

        assertEquals(listOf("2024-03-01", "2024-03-05"), month.info.map { it.date })
        // num is "1" for both kept days, even though the payload's gameCount for 03-01 is "2".
        assertEquals(listOf("1", "1"), month.info.map { it.num })
        // A kept day still lists every game played that day.
        assertEquals(listOf(2, 1), month.matchDays.map { it.size })
        assertEquals("湖人", month.matchDays[0][0].leftName)
        // The first kept day on or after the selected date.
        assertEquals(1, month.anchor)
    }

    // A day's game from the schedule by date, written out and read back as an object passed between screens is.
    @Test
    fun aScheduleGameWithItsDataSurvivesSerialization() {
        val game = ScheduleGameInfo(ScheduleGameDataSource.Group.GameData(gameId = "g1", awayTeamName = "湖人",
            homeTeamName = "凯尔特人", startDate = "2024-03-01", startTime = "20:00:00"))

        // Writes the object into a byte array with ObjectOutputStream and reads it back. The cast
        // fails unless the object read back is a ScheduleGameInfo.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(game) } }.toByteArray()
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as ScheduleGameInfo

        // leftName and rightName come back as the away and home team names given to GameData.
        assertEquals("g1", back.gameId)
        assertEquals("湖人", back.leftName)
        assertEquals("凯尔特人", back.rightName)
    }
}
