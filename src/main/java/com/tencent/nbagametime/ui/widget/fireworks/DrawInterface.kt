/*
 * Frame callbacks that DrawHandler invokes on its looper thread.
 */
package com.tencent.nbagametime.ui.widget.fireworks

interface DrawInterface {
    fun drawFrame()

    fun cancelDraw()
}
