/*
 * Wraps a cancel action so callers can run it through cancel().
 */
package com.midavel.nbasdk.protocol

class CancelAble(val cancelTask: () -> Unit) {

    fun cancel() {
        cancelTask.invoke()
    }

}
