/*
 * Private-constructor holder of companion constants; any instantiation, even by reflection, throws
 * an Error from init.
 */
package com.tencent.nbagametime.utils

class AppUtils
private constructor() {
    init {
        throw Error("Do not need instantiate!")
    }

    companion object {
        private const val TAG = "AppUtils"
        private val enabled = true
        private var cachedString = ""
    }

}
