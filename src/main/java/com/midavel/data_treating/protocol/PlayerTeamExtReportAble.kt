package com.midavel.data_treating.protocol

/**
 * Lists of player and team identifiers attached to reports; implementers decide order and length.
 */
interface PlayerTeamExtReportAble {
    fun getPlayerIdList():List<String>
    fun getPlayerCodeList():List<String>
    fun getTeamIdList():List<String>
    fun getTeamAbbrList():List<String>
}
