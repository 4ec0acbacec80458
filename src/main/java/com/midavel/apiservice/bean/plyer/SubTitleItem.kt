/*
 * Holds one subtitle cue and converts its times from seconds to whole milliseconds, giving -1 when
 * a time is missing.
 */
package com.midavel.apiservice.bean.plyer

import kotlin.math.floor

data class SubTitleItem(
    val end: Double?,
    val end_time: String?,
    val start: Double?,
    val start_time: String?,
    val text: String?
) {
    fun positionStart(): Long {
        // Example: start 1.2345 becomes floor(1234.5) = 1234 ms.
        return if(start == null) -1 else floor(start * 1000).toLong()
    }

    fun positionEnd(): Long {
        return if(end == null) -1 else floor(end * 1000).toLong()
    }
}
