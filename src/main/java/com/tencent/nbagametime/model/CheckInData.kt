/*
 * Holds check-in dates, a check-in flag and badges, where either badge may be null.
 */
package com.tencent.nbagametime.model

data class CheckInData(
        var badgesFlow: List<Any>,
        var checkinDates: List<String>,
        var currentBadge: CurrentBadge?,
        var isCheckin: Boolean,
        var nextBadge: NextBadge?
)
