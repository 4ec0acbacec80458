/*
 * Lists the two social user lists, each with a display name and a page name used for reporting.
 */
package com.tencent.nbagametime.component.community.social_community_list

enum class SocialUserListType(val desName: String, val reportName: String) {
    Attention("关注", "page_following"), Fans("粉丝", "page_follower");

    companion object {
        const val SOCIAL_COMMUNITY_TYPE = "SOCIAL_COMMUNITY_TYPE"

        /**
         * Matches only the exact, case-sensitive enum name; an empty or unknown string gives null.
         */
        fun nameOf(name: String): SocialUserListType? {
            for (value in entries) {
                if (value.name == name) {
                    return value
                }
            }
            return null
        }
    }
}
