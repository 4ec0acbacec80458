/*
 * Playback states reported by the handler: six singleton states plus Error, which carries the
 * cause. toString names each state for logging.
 */
package com.midavel.player.playhendler

sealed class PlayerState {
    object Playing : PlayerState()
    object Stop : PlayerState()
    object Pause : PlayerState()
    object Loading : PlayerState()

    object Prepare : PlayerState()

    object Complete : PlayerState()

    /**
     * message is the cause's toString, or null without a cause; with no equals override, two Error
     * instances never compare equal.
     */
    class Error(val exception: Throwable?) : PlayerState() {
        val message = exception?.toString()
    }

    override fun toString(): String {
        return when (this) {
            is Playing -> "Playing"
            is Stop -> "Stop"
            is Pause -> "Pause"
            is Loading -> "Loading"
            is Complete -> "Complete"
            is Error -> "Error, message: $message"
            is Prepare -> "Prepare"
        }
    }
}
