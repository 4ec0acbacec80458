/*
 * A single parse-failure error case whose toString gives a fixed message.
 */
package com.midavel.account.manager.repository

sealed class AccountRequestError : Throwable() {

    object ParseJsonError : AccountRequestError()

    override fun toString(): String {
        return when (this) {
            ParseJsonError -> "数据解析失败"
        }
    }
}
