/*
 * Eight non-null mutable properties: two Ints, two Booleans, three tip strings and a SubjectInfo.
 */
package com.tencent.nbagametime.model

data class AnswerData(
    var continuityDays: Int,
    var hasParticipate: Boolean,
    var isOver: Boolean,
    var maxRatioTips: String,
    var sevenDaysTips: String,
    var subjectInfo: SubjectInfo,
    var userRatioTips: String,
    var userSelect: Int
)
