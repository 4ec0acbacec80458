/*
 * Mutable record describing one report filed against a comment, identified by tid and commentID.
 */
package com.midavel.account.bean.comment

data class CommentReport(
    var tid: String = "",
    var commentID: String = "",
    var operationType: String = "",
    var operationHierarchy: String = "",
    var reportReason: String = ""
)
