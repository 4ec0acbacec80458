/*
 * Holds an error reply: code, message and optional nested details, all nullable, defaulting to
 * null.
 */
package com.midavel.apiservice.bean

/**
 * 错误返回
 */
data class ErrorBody(
    var code: Int? = null,
    var msg:String? = null,
    var  err: Err? = null
){
    /**
     * Error text, host and stack, each nullable.
     */
    data class Err(
        var error:String? = null,
        var host :String? = null,
        var stack:String? = null
    )
}
