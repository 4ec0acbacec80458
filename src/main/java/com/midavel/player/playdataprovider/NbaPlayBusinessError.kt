/*
 * Sealed errors raised while loading play data: one for responses that cannot be parsed and one
 * for responses without data, with toString giving each one's message.
 */
package com.midavel.player.playdataprovider

sealed class NbaPlayBusinessError: Throwable() {
    /**
     * 数据解析错误
     */
    object ParseJsonError : NbaPlayBusinessError()
    /**
     * 播放地址为空
     */
    object UrlEmptyError : NbaPlayBusinessError()

    override fun toString(): String =
        when (this) {
            is ParseJsonError -> "数据解析失败"
            is UrlEmptyError -> "播放地址位空"
        }
}
