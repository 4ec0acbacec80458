package com.midavel.account.bean

/**
 * Ids of the articles the user liked.
 */
class UserLikes(var code: Int? = null, var data: List<String> = emptyList(), var msg: String? = null)
