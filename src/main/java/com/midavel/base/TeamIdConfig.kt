/*
 * Maps team identifiers to colour resources and builds per-gender team background image addresses.
 * It keeps two lookup tables: one maps team number to colour resource, the other maps merkle id
 * string to team number. Both start empty, and the getter that reads each one fills it on first
 * use. getTeamIdByMerkle turns a merkle id into the team number that getColor and getMyTeamBg
 * accept. The object is a singleton, so once filled, the tables last as long as the process does.
 */
package com.midavel.base

import android.text.TextUtils
import android.util.SparseIntArray

/**
 * 根据merkle_id 获取原有页面的team id
 */
object TeamIdConfig {

    /**
     * Maps team numbers 1 to 30 to colour resource ids; it stays empty until the first getColor
     * call.
     */
    private val colorArray = SparseIntArray()
    /**
     * Maps merkle id strings to team numbers 1 to 30; getTeamIdByMerkle fills it lazily.
     */
    private val merkleId = mutableMapOf<String, Int>()

    @JvmStatic
    fun getColor(id: Int): Int {
        // An empty array means the table has not been built yet, so the first call of either
        // overload fills it.
        if (colorArray.size() == 0) {
            createColorArray()
        }
        var color = R.color.colorOtherTeam
        // -1 marks a miss, so an id with no entry, such as 0 or 31, keeps the colorOtherTeam
        // default.
        if (colorArray.get(id, -1) != -1) {
            color = colorArray.get(id)
        }
        return color
    }

    @JvmStatic
    fun getColor(sid: String): Int {
        if (colorArray.size() == 0) {
            createColorArray()
        }
        var color = R.color.colorOtherTeam
        // A non-numeric string such as "abc" prints the exception and becomes 0, which has no
        // entry and so yields colorOtherTeam.
        val id = try {
            sid.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
        if (colorArray.get(id, -1) != -1) {
            color = colorArray.get(id)
        }
        return color
    }

    private fun createColorArray() {
        colorArray.put(1, R.color.colorHawks)
        colorArray.put(2, R.color.colorCeltics)
        colorArray.put(3, R.color.colorNewOrleans)
        colorArray.put(4, R.color.colorBulls)
        colorArray.put(5, R.color.colorCavaliers)
        colorArray.put(6, R.color.colorDallas)
        colorArray.put(7, R.color.colorNuggets)
        colorArray.put(8, R.color.colorPistons)
        colorArray.put(9, R.color.colorWarriors)
        colorArray.put(10, R.color.colorRockets)
        colorArray.put(11, R.color.colorPacers)
        colorArray.put(12, R.color.colorClippers)
        colorArray.put(13, R.color.colorLakers)
        colorArray.put(14, R.color.colorHeat)
        colorArray.put(15, R.color.colorBucks)
        colorArray.put(16, R.color.colorWolves)
        colorArray.put(17, R.color.colorNets)
        colorArray.put(18, R.color.colorKnicks)
        colorArray.put(19, R.color.colorMagic)
        colorArray.put(20, R.color.color76ers)
        colorArray.put(21, R.color.colorSuns)
        colorArray.put(22, R.color.colorBlazers)
        colorArray.put(23, R.color.colorKings)
        colorArray.put(24, R.color.colorSpurs)
        colorArray.put(25, R.color.colorThunders)
        colorArray.put(26, R.color.colorJazz)
        colorArray.put(27, R.color.colorWizards)
        colorArray.put(28, R.color.colorRaptors)
        colorArray.put(29, R.color.colorMemphis)
        colorArray.put(30, R.color.colorHornets)
    }

    /**
     * This is public, so calling it again rewrites the same 30 entries; getTeamIdByMerkle calls it
     * only when the map is empty.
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


    @JvmStatic
    fun getTeamIdByMerkle(id: String?):Int{
        if (merkleId.isEmpty()) {
            createMerkleId()
        }
        var teamid = 0
        // Null or empty input returns 0, the same value as an unknown id.
        if (TextUtils.isEmpty(id)) {
            return 0
        }
        if(merkleId.containsKey(id)){
            // The non-null assertion holds because containsKey has just confirmed that the key is
            // present.
            teamid = merkleId[id]!!
        }
        return teamid
    }


    /**
     * 获取我的球队背景
     *
     * @param gender    用户性别
     * @param teamId    用户喜爱球队
     * @return 我的球队背景
     */
    @JvmStatic
    fun getMyTeamBg(gender: String?, teamId: Int): String {
        // Team 0, which getTeamIdByMerkle returns for a miss, yields an empty string instead of an
        // image address.
        if (0 == teamId) {
            return ""
        }
        // "1" 表示男性
        return if (TextUtils.equals(gender, "1")) {
            // Any gender other than "1", null included, falls through to the female background.
            getMaleTeamBg(teamId)
        } else {
            getFemaleTeamBg(teamId)
        }
    }

    /**
     * 获取男性球队背景
     *
     * @param id 喜爱球队
     * @return 男性球队背景
     */
    fun getMaleTeamBg(id: Int): String {
        // Appends the team number and .png to a fixed male path, so 13 ends in male/13.png; id is
        // not range-checked.
        return "https://static.example/client_static/img/male_female_logs/male/" + id + ".png"
    }

    /**
     * 获取女性球队背景
     *
     * @param id 喜爱球队
     * @return 女性球队背景
     */
    fun getFemaleTeamBg(id: Int): String {
        // Same scheme under the female path, so 13 ends in female/13.png.
        return "https://static.example/client_static/img/male_female_logs/female/" + id + ".png"
    }
}
