/*
 * Ties each team detail tab to a label string and maps a label back.
 */
package com.midavel.nbasdk.config

enum class TeamDetailTabComponentType(val type: String) {
    TeamCurrentFragment("Current"),
    TeamStatsFragment("Data"),
    TeamRosterFragment("Roster"),
    TeamScheduleFragment("Schedule");

    companion object{
        /**
         * Exact match: "Roster" gives TeamRosterFragment, and an unknown label gives null.
         */
        fun getType(string: String):TeamDetailTabComponentType?{
            values().forEach {
                if(it.type == string) return it
            }
            return null
        }
    }
}
