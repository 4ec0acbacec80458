/*
 * Adds up the per-day game counts of several GameCalenderData objects into one. marge sums the
 * values that share a day key into mergeMatchNum and returns a new GameCalenderData whose matchNum
 * holds the totals.
 */
package com.midavel.nbasdk.bean

class GameCalenderMerge(gameDayInMonthList: List<GameCalenderData>, teamId: String) {
    var gameDayInMonthList: List<GameCalenderData> = gameDayInMonthList
    var mergeMatchNum: HashMap<String, String> = HashMap()

    val Tag = "GameDayInMonthMerge"
    val teamId: String = teamId

    fun marge(): GameCalenderData {
        // Sums the counts of all lists into mergeMatchNum, keyed by day
        gameDayInMonthList.forEach { gameDayInMonth ->
            gameDayInMonth.matchNum.forEach {
                val time = mergeMatchNum[it.key]
                if (time != null){
                    // For example, "2" and "3" on the same day give "5". The first value seen for
                    // a key is stored unparsed, so text that is not a number is kept until another
                    // value is added to it.
                    mergeMatchNum[it.key] = (parseInt(time) + parseInt(it.value)).toString()
                }else{
                    mergeMatchNum[it.key] = it.value
                }
            }
        }
        val matchNum = HashMap<String, String>()
        val sortedEntries = mergeMatchNum.entries.sortedBy {
            it.key
        }
        sortedEntries.forEach {
            matchNum[it.key] = it.value
        }
        // Passing a null schedule makes init build an empty map, which is replaced just below.
        val data = GameCalenderData(null, teamId)
        data.matchNum = matchNum
        return data
    }

    fun parseInt(string:String):Int{
        var i = 0
        try {
            i = Integer.parseInt(string)
        }catch (e: Exception){
            // not a number: counts as 0
        }
        return i
    }
}
