/*
 * Wraps a success flag and a payload limited to BaseResponse subtypes. Both start null and are
 * read-only outside the class.
 */
package com.midavel.account.bean

class ApiResponse<T : BaseResponse> {
    var success: Boolean? = null
        private set
    var data: T? = null
        private set
}
