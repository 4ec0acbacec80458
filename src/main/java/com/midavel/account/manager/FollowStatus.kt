/*
 * Maps the follow and unfollow states to integer codes 1 and 2.
 */
package com.midavel.account.manager

enum class FollowStatus(val status: Int) {

    /** 关注 **/
    follow(1),

    unFollow(2),

}
