/*
 * Error type that carries a player failure message, which the handler wraps in PlayerState.Error.
 */
package com.midavel.player.playhendler

class IPlayerError(override val message: String) : Throwable(message)
