/*
 * Tells DiffUtil how an old and a new list of games differ, so a RecyclerView adapter can update
 * only the rows that changed. Rows match by gameId, and a matched row counts as unchanged when its
 * status and both scores are equal.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import androidx.recyclerview.widget.DiffUtil
import com.midavel.nbasdk.bean.GameInfo

/**
 * The new list comes first in the constructor, so callers must pass (new, old).
 */
class GameDiffCallBack(

    private val newItems: List<GameInfo>,
    private val oldItems: List<GameInfo>


) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldGame = oldItems[oldItemPosition] as? GameInfo ?: return false
        val newGame = newItems[newItemPosition] as? GameInfo ?: return false

        return oldGame.gameId == newGame.gameId

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {


        val oldGame = oldItems[oldItemPosition] as? GameInfo ?: return false
        val newGame = newItems[newItemPosition] as? GameInfo ?: return false

        // Only status and the two scores are compared, so a change in any other field does not
        // mark the row as changed.
        return (oldGame.gameStatus == newGame.gameStatus) && (oldGame.awayScore == newGame.awayScore) && (oldGame.homeScore == newGame.homeScore)

    }
}
