/*
 * Measures whole seconds since onOpen was last called; outTime gives 0 if onOpen never ran.
 */
package com.midavel.data_treating.protocol

interface TimerBrowsingAble {

    public var openTime: Long?

    public fun onOpen() {
        openTime = System.currentTimeMillis() / 1000
    }

    public fun outTime(): Long {
        return openTime?.let {
            val currTime = System.currentTimeMillis() / 1000
            currTime - it
        } ?: 0
    }
}
