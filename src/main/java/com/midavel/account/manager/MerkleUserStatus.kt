/*
 * Account status strings; fetchGetBackUserInfo compares the user's status against ACTIVE's.
 */
package com.midavel.account.manager

enum class MerkleUserStatus(val status: String) {
    ACTIVE("active"),
    PAUSED("paused"),
    CLOSED("closed"),
    PENDING("pending"),
}
