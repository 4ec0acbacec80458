package com.midavel.data_treating.protocol

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent

/**
 * A follow button for community users that reports its clicks: a follow click, and an unfollow
 * click with whether the user went through with it.
 */
interface CommunityUserAttentionReport {
    /** The page the button is on, sent as current_page. */
    var currentPage: String

    fun reportUserAttention(userId: String, userType: String, currentPage: String) {
        DataTreatingManager.reportEvent(ReportEvent.CommunityUserFollowClick().apply {
            current_page = currentPage
            producer_type = userType
            producerID = userId
        })
    }

    fun reportUserUnAttention(userId: String, userType: String, currentPage: String, isUnFollowed: Boolean) {
        DataTreatingManager.reportEvent(ReportEvent.CommunityUserUnFollowClick().apply {
            current_page = currentPage
            producer_type = userType
            producerID = userId
            is_unfollowed = isUnFollowed
        })
    }
}
