/*
 * Builds image addresses and colors for teams and players from team ids, abbreviations and player
 * ids. Four private tables map team id to abbreviation, team id to lowercase code, team id to a
 * numeric index, and abbreviation to a color string. Each table starts empty and is filled by its
 * builder when a lookup finds it empty, so callers need no setup call. Logo and color lookups
 * first turn a team id into an abbreviation, then build the address or parse the color from it.
 */
package com.midavel.nbasdk.utils

import android.graphics.Color

object NbaSdkResUtils {

    /**
     * Filled by initAbbr on the first teamIdToabbr call, with 30 ids, each mapped to a
     * three-letter abbreviation.
     */
    private val teamIdToAbbrMap = mutableMapOf<String, String>()
    /**
     * Filled by createTeamCode with the same 30 ids. Each id has a distinct code, which lets
     * teamCodeToTeamId search the table in reverse.
     */
    private val teamCode = mutableMapOf<String, String>()
    /**
     * Filled by createMerkleId, giving each id a distinct index from 1 to 30 that is used in light
     * logo file names.
     */
    private val merkleId = mutableMapOf<String, Int>()
    /**
     * Keyed by abbreviation, not id, so color lookups go through teamIdToAbbrMap first.
     */
    private val teamColors = mutableMapOf<String, String>()

    private fun initAbbr() {
        teamIdToAbbrMap["1610612737"] = "ATL"

        teamIdToAbbrMap["1610612738"] = "BOS"

        teamIdToAbbrMap["1610612751"] = "BKN"

        teamIdToAbbrMap["1610612766"] = "CHA"

        teamIdToAbbrMap["1610612741"] = "CHI"

        teamIdToAbbrMap["1610612739"] = "CLE"

        teamIdToAbbrMap["1610612765"] = "DET"

        teamIdToAbbrMap["1610612754"] = "IND"

        teamIdToAbbrMap["1610612748"] = "MIA"

        teamIdToAbbrMap["1610612749"] = "MIL"

        teamIdToAbbrMap["1610612752"] = "NYK"

        teamIdToAbbrMap["1610612753"] = "ORL"

        teamIdToAbbrMap["1610612755"] = "PHI"

        teamIdToAbbrMap["1610612761"] = "TOR"

        teamIdToAbbrMap["1610612764"] = "WAS"

        teamIdToAbbrMap["1610612742"] = "DAL"

        teamIdToAbbrMap["1610612743"] = "DEN"

        teamIdToAbbrMap["1610612744"] = "GSW"

        teamIdToAbbrMap["1610612745"] = "HOU"

        teamIdToAbbrMap["1610612746"] = "LAC"

        teamIdToAbbrMap["1610612747"] = "LAL"

        teamIdToAbbrMap["1610612763"] = "MEM"

        teamIdToAbbrMap["1610612750"] = "MIN"

        teamIdToAbbrMap["1610612740"] = "NOP"

        teamIdToAbbrMap["1610612760"] = "OKC"

        teamIdToAbbrMap["1610612756"] = "PHX"

        teamIdToAbbrMap["1610612757"] = "POR"

        teamIdToAbbrMap["1610612758"] = "SAC"

        teamIdToAbbrMap["1610612759"] = "SAS"

        teamIdToAbbrMap["1610612762"] = "UTA"
    }

    /**
     * Picks the left or right half image; abbr is inserted as given, with no id lookup.
     */
    fun teamAbbrToHalfLogo(abbr: String?, isLeft: Boolean): String {
        return if(isLeft){
            "https://res.sportsdata.example/media/img/teams/todaygames/" + abbr + "_logo_l.png"
        }else "https://res.sportsdata.example/media/img/teams/todaygames/" + abbr + "_logo_r.png"
    }

    /**
     * Returns an empty string for a null or empty id. Otherwise a known id wins over abbr:
     * "1610612747" gives LAL and .../light/LAL_logo.png. An unknown id falls back to abbr, and a
     * null abbr falls back to NBA.
     */
    fun teamIdToLogo(id: String?, abbr: String? = ""): String {
        if (id.isNullOrEmpty()) {
            return ""
        }
        val teamAbbr = teamIdToabbr(id)
        return if(teamAbbr.isEmpty()){
                abbrForTeamLogo(abbr)
        } else abbrForTeamLogo(teamAbbr)
    }

    /**
     * Follows the same order as the form above, but isDark picks the folder through the
     * two-argument abbrForTeamLogo.
     */
    fun teamIdToLogo(isDark: Boolean, id: String?, abbr: String? = ""): String {
        if (id.isNullOrEmpty()) {
            return ""
        }
        val teamAbbr = teamIdToabbr(id)
        return if(teamAbbr.isEmpty()){
            abbrForTeamLogo(isDark, abbr)
        } else abbrForTeamLogo(isDark, teamAbbr)
    }

    /**
     * An unknown id gives an empty string, which both teamIdToLogo forms treat as not found.
     */
    private fun teamIdToabbr(id: String): String {
        if (teamIdToAbbrMap.isEmpty()) {
            initAbbr()
        }
        return teamIdToAbbrMap[id] ?: ""
    }

    fun abbrForTeamLogo(abbr: String?): String{
        return "https://res.sportsdata.example/media/img/teams/light/${abbr ?: "NBA"}_logo.png"
    }

    /**
     * A dark background takes the light folder, the same one the one-argument form uses; otherwise
     * the 00/logos folder is used.
     */
    fun abbrForTeamLogo(isDark: Boolean,abbr: String?): String{
        return if (isDark) "https://res.sportsdata.example/media/img/teams/light/${abbr ?: "NBA"}_logo.png"
        else "https://res.sportsdata.example/media/img/teams/00/logos/${abbr ?: "NBA"}_logo.png"
    }

    /**
     * Uses the numeric index when the id is known: "1610612740" maps to 3, giving .../light/3.png.
     * An unknown or null id gives 0 and falls back to abbrForTeamLogo(abbr).
     */
    fun teamIdForLightTeamLogo(teamId: String?, abbr: String? = ""): String{
        val teamId2Index = teamId2Index(teamId)
        return if(teamId2Index > 0){
            "https://res.sportsdata.example/media/img/teams/light/${teamId2Index}.png"
        } else abbrForTeamLogo(abbr)
    }

    fun playerHeadLogo(playerId: String?): String{
        return "https://res.sportsdata.example/media/img/players/head/260x190/${playerId}.png"
    }

    /**
     * Returns 0 for any id not in the table, including null. Real indexes start at 1, so 0 can
     * only mean not found.
     */
    private fun teamId2Index(teamId: String?): Int{
        if(merkleId.isEmpty()) createMerkleId()
        var index = 0
        if (merkleId.containsKey(teamId)){
            index = merkleId[teamId] ?: 0
        }
        return index
    }

    /**
     * "1610612755" gives sixers, and an unknown id gives an empty string.
     */
    fun getTeamCode(teamId: String): String{
        if(teamCode.isEmpty()) createTeamCode()
        var index = ""
        if(teamCode.containsKey(teamId)){
            index = teamCode[teamId] ?: ""
        }
        return index
    }

    /**
     * Reverse lookup by linear scan. The codes are distinct, so the first match is the only one:
     * "jazz" gives "1610612762", and no match gives an empty string.
     */
    fun teamCodeToTeamId(code: String): String{
        if(teamCode.isEmpty()) createTeamCode()
        teamCode.entries.firstOrNull {
            it.value == code
        }?.let {
            return it.key
        }
        return ""
    }

    /**
     * True only for ids in the code table, which holds the same 30 ids as the other id-keyed
     * tables.
     */
    fun isInMap(id: String): Boolean{
        if(teamCode.isEmpty()) createTeamCode()
        return teamCode.containsKey(id)
    }

    /**
     * Works in two steps, from id to abbreviation and then from abbreviation to color.
     * "1610612738" gives BOS and #FF008348, while an unknown id gives an empty abbreviation and so
     * the default color.
     */
    fun teamIdToColor(teamId:String): Int{
        return teamColor(teamIdToabbr(teamId))
    }

    /**
     * Color.parseColor turns the string into an ARGB int. A key not in the table gets #FF1D428A,
     * the same value PHI maps to.
     */
    private fun teamColor(teamAttr:String):Int{
        if (teamColors.isEmpty()) {
            createTeamColor()
        }
        return if (!teamColors.containsKey(teamAttr)) {
            Color.parseColor("#FF1D428A")
        } else Color.parseColor(teamColors[teamAttr])
    }

    private fun createTeamCode(){
        teamCode["1610612737"] = "hawks"
        teamCode["1610612738"] = "celtics"
        teamCode["1610612751"] = "nets"
        teamCode["1610612766"] = "hornets"
        teamCode["1610612741"] = "bulls"
        teamCode["1610612739"] = "cavaliers"
        teamCode["1610612765"] = "pistons"
        teamCode["1610612754"] = "pacers"
        teamCode["1610612748"] = "heat"
        teamCode["1610612749"] = "bucks"
        teamCode["1610612752"] = "knicks"
        teamCode["1610612753"] = "magic"
        teamCode["1610612755"] = "sixers"
        teamCode["1610612761"] = "raptors"
        teamCode["1610612764"] = "wizards"

        teamCode["1610612742"] = "mavericks"
        teamCode["1610612743"] = "nuggets"
        teamCode["1610612744"] = "warriors"
        teamCode["1610612745"] = "rockets"
        teamCode["1610612746"] = "clippers"
        teamCode["1610612747"] = "lakers"
        teamCode["1610612763"] = "grizzlies"
        teamCode["1610612750"] = "timberwolves"
        teamCode["1610612740"] = "pelicans"
        teamCode["1610612760"] = "thunder"
        teamCode["1610612756"] = "suns"
        teamCode["1610612757"] = "blazers"
        teamCode["1610612758"] = "kings"
        teamCode["1610612759"] = "spurs"
        teamCode["1610612762"] = "jazz"
    }

    /**
     * Values are #AARRGGBB strings with full alpha. Some teams share a value, such as ATL, DET and
     * LAC.
     */
    private fun createTeamColor() {
        teamColors["ATL"] = "#FFC8102E"
        teamColors["BKN"] = "#FF707271"
        teamColors["BOS"] = "#FF008348"
        teamColors["CHA"] = "#FF00788C"
        teamColors["CHI"] = "#FFCE1141"
        teamColors["CLE"] = "#FFBC945C"
        teamColors["DAL"] = "#FF0064B1"
        teamColors["DEN"] = "#FFFEC524"
        teamColors["DET"] = "#FFC8102E"
        teamColors["GSW"] = "#FFFDB927"
        teamColors["HOU"] = "#FFCE1141"
        teamColors["IND"] = "#FFFDBB30"
        teamColors["LAC"] = "#FFC8102E"
        teamColors["LAL"] = "#FFFDB927"
        teamColors["MEM"] = "#FF5D76A9"
        teamColors["MIA"] = "#FFF9A01B"
        teamColors["MIL"] = "#FFEEE1C6"
        teamColors["MIN"] = "#FF79BC43"
        teamColors["NOP"] = "#FFB9975B"
        teamColors["NYK"] = "#FFF58426"
        teamColors["OKC"] = "#FFEF3B24"
        teamColors["ORL"] = "#FF0077C0"
        teamColors["PHI"] = "#FF1D428A"
        teamColors["PHX"] = "#FFE56020"
        teamColors["POR"] = "#FFE03A3E"
        teamColors["SAC"] = "#FF5A2D81"
        teamColors["SAS"] = "#FFC4CED4"
        teamColors["TOR"] = "#FFB4975A"
        teamColors["UTA"] = "#FFFFF21F"
        teamColors["WAS"] = "#FFE31837"
    }

    /**
     * Unlike the other builders, this one is public; calling it again only rewrites the same 30
     * entries, because put replaces by key.
     */
    fun createMerkleId() {
        merkleId["1610612737"] = 1
        merkleId["1610612738"] = 2
        merkleId["1610612740"] = 3
        merkleId["1610612741"] = 4
        merkleId["1610612739"] = 5
        merkleId["1610612742"] = 6
        merkleId["1610612743"] = 7
        merkleId["1610612765"] = 8
        merkleId["1610612744"] = 9
        merkleId["1610612745"] = 10
        merkleId["1610612754"] = 11
        merkleId["1610612746"] = 12
        merkleId["1610612747"] = 13
        merkleId["1610612748"] = 14
        merkleId["1610612749"] = 15
        merkleId["1610612750"] = 16
        merkleId["1610612751"] = 17
        merkleId["1610612752"] = 18
        merkleId["1610612753"] = 19
        merkleId["1610612755"] = 20
        merkleId["1610612756"] = 21
        merkleId["1610612757"] = 22
        merkleId["1610612758"] = 23
        merkleId["1610612759"] = 24
        merkleId["1610612760"] = 25
        merkleId["1610612762"] = 26
        merkleId["1610612764"] = 27
        merkleId["1610612761"] = 28
        merkleId["1610612763"] = 29
        merkleId["1610612766"] = 30
    }

    /**
     * Builds a 440x700 player image address from the player id, inserted as given.
     */
    fun votePlayLogo(playerId: String?): String{
        return "https://res.sportsdata.example/media/img/players/silos/440x700/$playerId.png"
    }

}
