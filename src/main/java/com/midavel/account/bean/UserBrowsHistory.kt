/*
 * Response holding code, string data, msg and pagination, each defaulting to null.
 */
package com.midavel.account.bean

class UserBrowsHistory(var code:Int? = null,var data:List<String>? = null,var msg:String? = null,var pagination: Pagination? = null)
