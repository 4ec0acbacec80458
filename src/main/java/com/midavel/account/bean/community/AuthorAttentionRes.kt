/*
 * Response holding a single Int data field, which is zero by default.
 */
package com.midavel.account.bean.community

class AuthorAttentionRes {
    val data: Int = 0
}
