/*
 * Error type for account requests; its only case renders as a fixed parse-failure message.
 */
package com.midavel.account.manager

sealed class AccountRequestError : Throwable() {

    object ParseJsonError : AccountRequestError()

    override fun toString(): String {
        return when (this) {
            is ParseJsonError -> "数据解析失败"
        }
    }
}
