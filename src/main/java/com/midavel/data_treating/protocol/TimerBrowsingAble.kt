package com.midavel.data_treating.protocol

interface TimerBrowsingAble {

    public fun setOpenTime(time: Long?)
    public fun getOpenTime(): Long?

    public fun onOpen() {
        setOpenTime(System.currentTimeMillis() / 1000)
    }

    /**
     * Whole seconds since onOpen(), or 0 if never opened. Opened at 100, now 130, gives 30.
     */
    public fun outTime(): Long {
        return getOpenTime()?.let {
            val currTime = System.currentTimeMillis() / 1000
            currTime - it
        } ?: 0
    }
}
