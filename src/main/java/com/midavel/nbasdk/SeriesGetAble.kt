/*
 * SeriesGetAble is the contract for a receiver of series messages.
 */
package com.midavel.nbasdk

interface SeriesGetAble {
    fun onGet(string: String)
    var isActive: Boolean

    fun isSeasonAccept(targetSeasonYear: String): Boolean


    fun getTeamIds(): List<String>
}
