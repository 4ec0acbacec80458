/*
 * Mutable pair of option text and Int optionSequence; equality compares both.
 */
package com.tencent.nbagametime.model

data class SubjectOption(
        var optionContent:String,
        var optionSequence:Int
)
