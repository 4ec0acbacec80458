/*
 * Wraps each schedule date in GamesInDate, and null source dates leave dates null.
 */
package com.midavel.nbasdk.bean

import com.midavel.sib.models.SeasonScheduleServiceModel

class GameListData(val data : SeasonScheduleServiceModel)  {
    var dates: List<GamesInDate>? = data.dates?.map {
        GamesInDate(it)
    }
}
