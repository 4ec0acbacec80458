/*
 * Maps team ids 1 to 30 to color resource ids, filled once when the object is first used.
 * getTeamColor returns an R.color id, not a resolved color, so callers must still resolve it
 * against resources. Ids that are not in the table fall back to a shared color.
 */
package com.tencent.nbagametime.global

import android.util.SparseIntArray
import com.tencent.nbagametime.R
import kotlin.jvm.JvmStatic

object TeamColor {

    private val teamColors = SparseIntArray()

    init {
        with(teamColors) {
            put(1, R.color.colorHawks)
            put(2, R.color.colorCeltics)
            put(3, R.color.colorNewOrleans)
            put(4, R.color.colorBulls)
            put(5, R.color.colorCavaliers)
            put(6, R.color.colorDallas)
            put(7, R.color.colorNuggets)
            put(8, R.color.colorPistons)
            put(9, R.color.colorWarriors)
            put(10, R.color.colorRockets)
            put(11, R.color.colorPacers)
            put(12, R.color.colorClippers)
            put(13, R.color.colorLakers)
            put(14, R.color.colorHeat)
            put(15, R.color.colorBucks)
            put(16, R.color.colorWolves)
            put(17, R.color.colorNets)
            put(18, R.color.colorKnicks)
            put(19, R.color.colorMagic)
            put(20, R.color.color76ers)
            put(21, R.color.colorSuns)
            put(22, R.color.colorBlazers)
            put(23, R.color.colorKings)
            put(24, R.color.colorSpurs)
            put(25, R.color.colorThunders)
            put(26, R.color.colorJazz)
            put(27, R.color.colorWizards)
            put(28, R.color.colorRaptors)
            put(29, R.color.colorMemphis)
            put(30, R.color.colorHornets)
        }
    }

    @JvmStatic
    fun getTeamColor(teamId: Int): Int {
        return with(teamColors) {
            // -1 marks a missing key; for example, 31 or 0 gives colorOtherTeam, while 9 gives
            // colorWarriors.
            if (get(teamId, -1) != -1) get(teamId) else R.color.colorOtherTeam
        }
    }
}
