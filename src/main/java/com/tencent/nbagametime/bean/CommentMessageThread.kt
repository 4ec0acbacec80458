/*
 * Thread summary whose predicates read numeric type and status codes; tid and thumbnail have no
 * defaults and must be supplied.
 */
package com.tencent.nbagametime.bean

data class CommentMessageThread (
    val tid: Long,
    val thumbnail: String,
    val title: String = "",
    val status: Int = 0,   //  分类状态 0 删除
    val type: Int = 0 //    0 新闻; 3 焦点

){
    fun isNEWS(): Boolean{
        return type == 0
    }

    fun isFOCUS(): Boolean{
        return type == 3
    }

    /**
     * Since status defaults to 0, an instance built without a status counts as deleted.
     */
    fun isDelete(): Boolean{
        return status == 0
    }
}
