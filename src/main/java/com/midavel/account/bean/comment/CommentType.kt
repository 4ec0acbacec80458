/*
 * Three comment operations, declared in the order DELETE, LIKE, REPLY.
 */
package com.midavel.account.bean.comment

enum class CommentType {
    DELETE, LIKE, REPLY
}
