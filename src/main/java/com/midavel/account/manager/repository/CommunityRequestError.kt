/*
 * The same shape for community requests: one parse-failure case, printed as a fixed message.
 */
package com.midavel.account.manager.repository

sealed class CommunityRequestError : Throwable() {

    object ParseJsonError : CommunityRequestError()

    override fun toString(): String {
        return when (this) {
            ParseJsonError -> "数据解析失败"
        }
    }
}
