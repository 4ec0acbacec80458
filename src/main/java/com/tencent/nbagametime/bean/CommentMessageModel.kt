/*
 * One page of comment-message rows plus paging state; defaults give an empty page with nextPage
 * true.
 */
package com.tencent.nbagametime.bean

data class CommentMessageModel (
    val endIdx: Long = 0,
    val nextPage: Boolean = true,
    val rows: List<CommentMessageSubModel> = mutableListOf())
