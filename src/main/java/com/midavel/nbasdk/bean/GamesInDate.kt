/*
 * Wraps one schedule date, converting each of its games into SdkGameInfo.
 */
package com.midavel.nbasdk.bean

import com.midavel.sib.models.SeasonScheduleServiceModelGameDate

class GamesInDate(val data: SeasonScheduleServiceModelGameDate) {
    var games: List<GameInfo>? = data.games.map { SdkGameInfo(it) }
}
