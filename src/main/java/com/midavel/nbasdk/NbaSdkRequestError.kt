/*
 * Two request error kinds; toString gives a fixed Chinese message for empty data or a general
 * failure.
 */
package com.midavel.nbasdk

sealed class NbaSdkRequestError : Throwable() {
    class DataEmpty:NbaSdkRequestError()
    class NotReasonErr:NbaSdkRequestError()
    override fun toString(): String {
        return when(this){
            is DataEmpty-> "请求返回数据为空"
            is NotReasonErr -> "请求失败"
        }
    }
}
