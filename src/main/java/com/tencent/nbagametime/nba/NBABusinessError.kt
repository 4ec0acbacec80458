/*
 * Sealed business errors; ParseJsonError's toString gives a data-parsing failure message.
 */
package com.tencent.nbagametime.nba

sealed class NBABusinessError : Throwable() {

    object ParseJsonError : NBABusinessError()

    override fun toString(): String {
        return when (this) {
            is ParseJsonError -> "数据解析失败"
        }
    }

}
