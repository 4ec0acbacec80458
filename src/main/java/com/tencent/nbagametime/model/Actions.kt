/*
 * Wraps a single non-null AppCheckinEvents in a mutable data class.
 */
package com.tencent.nbagametime.model

data class Actions(
    var app_checkin_events: AppCheckinEvents
)
