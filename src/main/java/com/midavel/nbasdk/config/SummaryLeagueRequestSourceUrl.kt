/*
 * Holds three fixed base addresses as string constants.
 */
package com.midavel.nbasdk.config

object SummaryLeagueRequestSourceUrl {
    const val utah = "https://utah.sportsdata.example"
    const val vegas = "https://vegas.sportsdata.example"
    const val warrior = "https://warrior.sportsdata.example"
}
