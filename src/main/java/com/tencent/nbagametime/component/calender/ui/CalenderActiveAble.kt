/*
 * Interface giving implementers an active flag whose real changes fire onActive or onInactive
 * once, ignoring repeated values.
 */
package com.tencent.nbagametime.component.calender.ui

interface CalenderActiveAble {
    var misActive: Boolean
    fun onActive() {}
    fun onInactive() {}
    fun setActive(active: Boolean) {
        if (misActive == active) return
        misActive = active
        when (active) {
            true -> onActive()
            false -> onInactive()
        }
    }
}
