/*
 * Names a list of point values; both the name and the list may be null.
 */
package com.tencent.nbagametime.model

data class PointStats(
    var name: String?,
    var value: List<PointValue>?
)
