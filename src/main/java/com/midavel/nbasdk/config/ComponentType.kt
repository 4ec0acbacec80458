/*
 * Names the component kinds, each tied to a string, and maps a string back to its kind.
 */
package com.midavel.nbasdk.config

enum class ComponentType(val type: String) {
    Playoff("Playoff"),
    TeamIndex("TeamIndex"),
    Scoreboard("Scoreboard"),
    PlayerList("PlayerList"),
    LeagueTeamLeaders("LeagueTeamLeaders"),
    LeaguePlayerLeaders("LeaguePlayerLeaders"),
    LeagueStanding("LeagueStanding"),
    LeagueTopFiveTeams("LeagueTopFiveTeams"),
    LeagueTopFivePlayers("LeagueTopFivePlayers"),
    LeagueSchedule("LeagueSchedule"),
    FinalGameDetail("FinalGameDetail"),
    TeamDetail("TeamDetail"),
    PlayerDetail("PlayerDetail"),
    GameDetail("GameDetail");


    companion object{
        /**
         * Compares the input with each entry's string, case included; "Scoreboard" gives
         * Scoreboard, and an unmatched string gives null.
         */
        fun getType(string: String):ComponentType?{
            values().forEach {
                if(it.type == string) return it
            }
            return null
        }
    }
}
