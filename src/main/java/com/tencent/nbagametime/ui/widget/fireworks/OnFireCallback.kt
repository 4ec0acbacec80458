/*
 * Receives copies of tapped items with a bomb flag, plus a finished signal.
 */
package com.tencent.nbagametime.ui.widget.fireworks

interface OnFireCallback {
    fun onHit(model: MoveModel, isBomb: Boolean)
    fun onFireFinished()
}
