/*
 * Callback that DialogControl runs to display a queued dialog.
 */
package com.tencent.nbagametime.ui.dialog

interface DialogEvent {
    fun call()
}
