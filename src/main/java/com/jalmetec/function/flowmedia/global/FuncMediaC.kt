/*
 * Holds two string constants in a companion object, named as screen-off and screen-on event keys.
 */
package com.jalmetec.function.flowmedia.global

open class FuncMediaC {

    companion object {
        const val KEY_EVENT_TURNOFFSCREEN = "EVENT_TURNOFFSCREEN"
        const val KEY_EVENT_TURNONSCREEN = "EVENT_TURNONSCREEN"

    }
}
