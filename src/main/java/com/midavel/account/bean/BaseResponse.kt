package com.midavel.account.bean

/**
 * Base of the response beans that ApiResponse may carry.
 */
open class BaseResponse
