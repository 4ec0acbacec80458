package com.midavel.account.bean

/**
 * Ids of the news the user collected.
 */
class UserCollections(var code: Int? = null, var data: List<String>? = null, var msg: String? = null)
