/*
 * Every field is nullable, so readers must handle an absent title, listName or details.
 */
package com.tencent.nbagametime.model

data class StudyExtra(
        var title: String?,
        var listName: String?,
        var details: List<LItem>?
)
