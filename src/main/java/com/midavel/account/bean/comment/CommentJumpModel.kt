/*
 * Value-compared pair of a nullable userId that defaults to 0L and a tid.
 */
package com.midavel.account.bean.comment

data class CommentJumpModel(
    /**
     * 用户id
     * */
    var userId: Long? = 0L,
    /**
     * 评论id
     */
    var tid: String = "",
)
