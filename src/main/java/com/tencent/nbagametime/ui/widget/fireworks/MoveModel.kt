/*
 * Mutable state of one falling item. Equality compares only moveId, so position, speed and image
 * play no part in equals.
 */
package com.tencent.nbagametime.ui.widget.fireworks

data class MoveModel(
    var moveId: Int = 0,

    var x: Float = 0f,

    var y: Float = 0f,

    var randomX: Float = 0f,

    var randomY: Float = 0f,

    var resIndex: Int = 0,

    var canMove: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (other !is MoveModel) return false
        return moveId == other.moveId
    }
}
