/*
 * Holds one comment-message entry linking a thread, comments and a user; every field is nullable
 * or defaulted, so partial data still constructs.
 */
package com.tencent.nbagametime.bean

import com.midavel.account.bean.comment.CommentModel

data class CommentMessageSubModel (
    val subType: String? = null,
    val createDt: Long = 0,
    val thread: CommentMessageThread? = null,
    val reply: CommentModel.CommentItem? = null,
    val toReply: CommentModel.CommentItem? = null,
    val user: CommentModel.CommentItem.User? = null,
){
    /**
     * Exact, case-sensitive match; a null or any other subtype gives false.
     */
    fun isReply(): Boolean{
        return subType == "reply"
    }
}
