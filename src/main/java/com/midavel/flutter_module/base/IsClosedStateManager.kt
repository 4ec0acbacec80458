/*
 * Holds one process-wide closed flag, created lazily and changed only through close.
 */
package com.midavel.flutter_module.base

class IsClosedStateManager private constructor() {
    var isClosed: Boolean = false
        private set

    fun close(value: Boolean) {
        isClosed = value
    }

    companion object {
        val instance by lazy { IsClosedStateManager() }
    }
}
