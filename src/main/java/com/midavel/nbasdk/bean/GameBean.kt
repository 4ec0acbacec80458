/*
 * Holds one game's raw, nullable parts. DayGameInfo reads profile, boxscore, urls and both teams.
 */
package com.midavel.nbasdk.bean

data class GameBean(
  var profile: ProfileBean? = null,
  var boxscore: BoxscoreBean? = null,
  var urls: List<UrlBean>? = null,
  var broadcasters: List<CasterBean>? = null,
  var homeTeam: HomeTeamBean? = null,
  var awayTeam: AwayTeamBean? = null,
  var ifNecessary: Boolean? = null,
  var seriesText: Any? = null
)
