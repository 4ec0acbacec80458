/*
 * Package-wide helpers: a debug hook that discards messages, preference names and log tag.
 */
package com.midavel.base.device

// Debug logging is disabled.
internal fun debug(message: String) {
}

internal const val ENV_CACHE_PATH = "ENV_CACHE_PATH"
internal const val UUID_CACHE_KEY = "UUID_CACHE_KEY"
const val LogTag = "DeviceEnv"
