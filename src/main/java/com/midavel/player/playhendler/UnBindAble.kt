/*
 * Something that can be unbound; isBind is false unless overridden.
 */
package com.midavel.player.playhendler

interface UnBindAble {
    val isBind: Boolean get() = false
    fun unbind()
}
