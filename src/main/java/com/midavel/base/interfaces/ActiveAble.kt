/*
 * Toggles an implementer-stored active flag and runs a hook on each real change.
 */
package com.midavel.base.interfaces

import android.util.Log

interface ActiveAble {

    fun canActive(): Boolean {
        return true
    }

    fun inActive() {
    }

    fun onActive() {
    }


    fun setActive(isActive: Boolean) {
        // A null stored flag equals neither true nor false, so the first call always proceeds, and
        // repeated calls with the same value return early.
        if (isCurrentActive() == isActive) return
        Log.e(TAG, "isCurrentActive = ${isCurrentActive()} new = ${isActive} ")
        if (isActive) {
            // If canActive returns false, activation is dropped and the flag stays unchanged.
            if (canActive()) {
                setCurrentActive(isActive)
                onActive()
            }

        } else {
            setCurrentActive(isActive)
            inActive()
        }
    }

    fun setCurrentActive(active: Boolean?)

    fun isCurrentActive(): Boolean?

    companion object {
        const val TAG = "ActiveTag_able"
    }
}
