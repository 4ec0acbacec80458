/*
 * Maps the server's integer follow relation to a button label and answers whether the viewer
 * follows the user. Codes 0 and 2 share the same label.
 */
package com.midavel.account.bean.community

enum class CommunityAttentionType(val type: Int, val des: String) {
    notAttetnion(0, "关注"),
    attentioned(1, "已关注"),
    beAttention(2, "关注"),
    mutualFollowing(3, " 互相关注");

    companion object {
        /**
         * Linear scan over the four values; an unknown code such as 4 yields null.
         */
        fun typeOf(type: Int): CommunityAttentionType? {
            values().forEach {
                if (it.type == type)
                    return it
            }
            return null
        }

        /**
         * True only for codes 1 and 3. A null or any other code gives false, so typeOf(2) is not
         * counted as following.
         */
        fun isAttention(userRelation: Int?): Boolean {
            return when (userRelation) {
                attentioned.type,
                mutualFollowing.type -> true
                else -> false
            }
        }
    }
}
