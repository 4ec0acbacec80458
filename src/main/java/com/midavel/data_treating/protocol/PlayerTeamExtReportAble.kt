/*
 * Exposes lists of player and team identifiers that an implementer supplies.
 */
package com.midavel.data_treating.protocol

interface PlayerTeamExtReportAble {
    val playerIdList: List<String>
    val playerCodeList: List<String>
    val teamIdList: List<String>
    val teamAbbrList: List<String>
}
