/*
 * A sealed business-error type with one case, a JSON parse failure, which toString describes.
 */
package com.midavel.apiservice.services

sealed class BusinessError: Throwable() {
    object ParseJsonError: BusinessError()

    override fun toString(): String {
        return when(this) {
            is ParseJsonError -> "数据解析失败"
        }
    }
}
