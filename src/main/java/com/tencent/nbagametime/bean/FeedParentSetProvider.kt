/*
 * An interface whose methods all have default bodies, so an implementing class overrides only the
 * mounted-article methods it needs and inherits the rest.
 */
package com.tencent.nbagametime.bean

/**
 * FeedBean中需要运营挂载的文章设置方可以实现此接口，否则取默认值
 *
 */
interface FeedParentSetProvider {

    /**
     * 是否含有挂载文章，默认 false
     */
    fun isArticleMounted(): Boolean {
        return false
    }

    /**
     * 挂载的文章aType 默认 "5"
     */
    fun mountedNewsAType(): String {
        return "5"
    }

    /**
     * 挂载的文章id 默认空
     */
    fun mountedNewsId(): String {
        return ""
    }

    /**
     * 挂载的文章标题 默认空
     */
    fun mountedNewsTitle(): String {
        return ""
    }
}
