/*
 * A sealed set of Throwable errors lets callers match on five cases: an HTTP status failure, a
 * protocol error code, unreadable response data, a wrapped network throwable, and an unknown
 * error. Only the two code-carrying cases pass a message to Throwable.
 */
package com.midavel.apiservice.services

/**
 * 统一的接口错误类型：HTTP 错误、协议错误、非法响应、网络错误与未知错误。
 */
sealed class ApiClientError(override val message: String? = null)  : Throwable(message) {
    companion object {
        const val DefaultErrorCode = -9999
        const val TokenInvalid = 51019
    }

    // HTTP请求错误
    class HttpErrorCode(val code: Int, message: String?): ApiClientError(message) { }

    // 协议错误
    class ProtocolErrorCode(val code: Int, message: String?): ApiClientError(message) { }

    class InvalidResponseData(val msg: String?): ApiClientError() {
    }

    object UnException: ApiClientError() {
    }

    class NetworkError(val error: Throwable): ApiClientError() {
    }

    override fun toString(): String {
        // The when is exhaustive over the sealed subtypes. A new subtype without a branch here
        // stops compiling.
        return when(this) {
            is InvalidResponseData -> "非法的响应，data:${msg}"
            is UnException -> "未知错误"
            is NetworkError -> "网络错误, ${error}"
            is ProtocolErrorCode -> "协议错误，errCode=${code}"
            is HttpErrorCode -> "http请求错误，statusCode=${code}"
        }
    }
}
