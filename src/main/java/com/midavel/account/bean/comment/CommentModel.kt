/*
 * Holds one Gson-mapped page of comments: the endIdx cursor, a nextPage flag and the rows of
 * comment items. Each CommentItem can carry its own page of replies in secList, which is another
 * CommentModel, so pages nest recursively. The items also hold author and target-user records and
 * simple status checks.
 */
package com.midavel.account.bean.comment

import com.google.gson.annotations.SerializedName

data class CommentModel(

    @SerializedName("endIdx")
    val endIdx: String = "",
    @SerializedName("nextPage")
    var nextPage: Boolean = false,
    @SerializedName("rows")
    var rows: ArrayList<CommentItem> = arrayListOf()

) {
    /**
     * Every field is nullable even where it has a default, because Gson can write JSON nulls into
     * it, so readers must null-check.
     */
    data class CommentItem(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("createDt")
        val createDt: Long? = 0,
        @SerializedName("ipAddr")
        val ipAddr: String? = "",
        @SerializedName("likeStatus")
        var likeStatus: Int? = 0,
        @SerializedName("likes")
        var likes: Long? = 0,
        @SerializedName("parentRid")
        val parentRid: Long? = 0,
        @SerializedName("replies")
        val replies: Long? = 0,
        @SerializedName("rid")
        val rid: Long? = 0,
        @SerializedName("secList")
        var secList: CommentModel? = CommentModel(),
        @SerializedName("status")
        val status: Long? = 0,
        @SerializedName("tid")
        val tid: Long? = 0,
        @SerializedName("toUser")
        val toUser: ToUser? = null,
        @SerializedName("topRid")
        val topRid: Long? = 0,
        @SerializedName("user")
        val user: User? = null,

        //自定义评论类型数据
        var commentType: CommentType? = null
    ) {
        //手动添加属性
        fun isLike() = likeStatus != null && likeStatus == 1
        /**
         * Only a status of exactly 0 counts as deleted, so a null status or a status of 1 returns
         * false.
         */
        fun isDelete() = status != null && status == 0L
        /**
         * toUser defaults to null in CommentItem, so a ToUser may be absent.
         */
        data class ToUser(
            @SerializedName("avatar")
            val avatar: String = "",
            @SerializedName("id")
            val id: Long = 0,
            @SerializedName("nickname")
            val nickname: String = "",
            @SerializedName("type")
            val type: Long = 0
        )

        /**
         * Unlike ToUser, id here is nullable with no default, so it must be passed explicitly when
         * building a User.
         */
        data class User(
            @SerializedName("avatar")
            val avatar: String = "",
            @SerializedName("id")
            val id: Long?,
            @SerializedName("nickname")
            val nickname: String = "",
            @SerializedName("type")
            val type: Long = 0
        )
    }
}
