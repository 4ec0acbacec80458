/*
 * Mutable holder of a title, date string, Int correctOpt and SubjectOption list.
 */
package com.tencent.nbagametime.model

data class SubjectInfo(
        var correctOpt:Int,
        var subjectDate:String,
        var subjectOptions:List<SubjectOption>,
        var subjectTitle:String
)
