/*
 * Holds in-memory, process-wide app state in four string-keyed maps: two sets of long floors,
 * boolean flags and nullable switches. Callers reach the single instance through getShared and
 * read or write by key, and values last only while the process lives. Floors act as lower bounds:
 * a value clamped against a key never drops below what was last set for it. Setters reject a null
 * key with a NullPointerException, while getters treat a null or unknown key as absent.
 */
package com.tencent.nbagametime.global

import kotlin.jvm.JvmStatic

/**
 * 用于记录app运行状态的工具类
 */


class AppCount {

    /**
     * Flags read as false when unset; clearFlags empties them without touching floors or switches.
     */
    private val flags = mutableMapOf<String, Boolean>()
    /**
     * Lower bounds for clampToFloor; a key that was never set has a floor of 0, so negative values
     * are raised to 0.
     */
    private val longFloors = mutableMapOf<String, Long>()
    private val otherLongFloors = mutableMapOf<String, Long>()
    /**
     * Unlike flags, an unset switch reads as null, so callers can tell "never set" apart from
     * false.
     */
    private val switches = mutableMapOf<String, Boolean>()

    /**
     * Returns the larger of value and the key's floor; for example, with floor 100, an input of 40
     * gives 100 and an input of 150 gives 150.
     */
    fun clampToFloor(value: Long, key: String?): Long? {
        val floor = this.longFloors[key] ?: 0L
        return if (value < floor) {
            floor
        } else {
            value
        }
    }

    fun setFloor(value: Long, key: String?) {
        this.longFloors[key!!] = value
    }

    /**
     * Same clamping as clampToFloor but against the separate otherLongFloors map, so the two floor
     * sets never affect each other.
     */
    fun clampToOtherFloor(value: Long, key: String?): Long {
        val floor = this.otherLongFloors[key] ?: 0L
        return if (value < floor) {
            floor
        } else {
            value
        }
    }

    fun setOtherFloor(value: Long, key: String?) {
        this.otherLongFloors[key!!] = value
    }

    fun getFlag(key: String?): Boolean {
        return this.flags[key] ?: false
    }

    fun setFlag(value: Boolean, key: String?) {
        this.flags[key!!] = value
    }

    fun getSwitch(key: String?): Boolean? {
        return this.switches[key]
    }

    fun setSwitch(value: Boolean, key: String?) {
        this.switches[key!!] = value
    }

    fun clearFlags() {
        this.flags.clear()
    }

    fun clearSwitches() {
        this.switches.clear()
    }

    companion object {
        @Volatile
        private var instance: AppCount? = null

        @JvmStatic
        fun getShared(): AppCount {
            // Double-checked locking: the volatile field lets the unlocked check see a fully built
            // instance, and the second check inside the lock stops two threads both creating one.
            if (instance == null) {
                synchronized(AppCount::class.java) {
                    if (instance == null) {
                        instance = AppCount()
                    }
                }
            }
            return instance!!
        }
    }
}
