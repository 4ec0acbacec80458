/*
 * Represents a failed load on the mixed subpage as one exception type with five nested kinds. Each
 * kind's init block fills either tag or requestType, along with the underlying cause. toString
 * then builds a readable message from whichever of those fields that kind filled. The constructor
 * is private, so only the nested classes can extend the base.
 */
package com.tencent.nbagametime.component.subpage.mixed

import kotlin.NoWhenBranchMatchedException

/**
 * Callers tell the failures apart by subclass. The shared mutable fields are only set by the
 * subclass init blocks.
 */
abstract class MixedRequestError private constructor() : Exception() {
    var tag: String? = null
    var requestType: RequestType? = null
    var exception: Throwable? = null

    class RecommendRequestErr(tagStr: String, err: Throwable?) : MixedRequestError() {
        init {
            tag = tagStr
            exception = err
        }
    }

    class ColumnRequestErr(column: String, err: Throwable?) : MixedRequestError() {
        init {
            tag = column
            exception = err
        }
    }

    class AttentionRequestErr(column: String, err: Throwable?) : MixedRequestError() {
        init {
            tag = column
            exception = err
        }
    }

    class TypeRequestErr(requestTag: RequestType, err: Throwable? = null) : MixedRequestError() {
        init {
            requestType = requestTag
            exception = err
        }
    }

    class CollectionRequestErr(err: Throwable?) : MixedRequestError() {
        init {
            tag = ""
            exception = err
        }
    }

    /**
     * The message is chosen by checking the subclass. The else branch throws, because no other
     * subclass can exist outside this class.
     */
    override fun toString(): String {
        return when {
            this is ColumnRequestErr -> " Column $tag 请求失败 "
            this is TypeRequestErr -> "${requestType?.des} 数据获取失败"
            this is CollectionRequestErr -> "收藏数据查询失败"
            this is AttentionRequestErr -> "关注数据获取失败 column = $tag"
            this is RecommendRequestErr -> "推荐数据请求失败 Position = $tag"
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * The des text is used only in the TypeRequestErr message.
     */
    enum class RequestType(val des: String) {
        Video("视频列表"),
        Vote("投票数据"),
        Banner("banner"),
        TTBanner("头条Banner"),
        ZXBanner("资讯Banner"),
        DaPian("大片Banner")
    }
}
