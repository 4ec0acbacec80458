/*
 * Reads the fans and follow switch flags from a Fragment's arguments or an Activity's intent,
 * using the keys declared in the companion object.
 */
package com.tencent.nbagametime.component.community.author_info

import android.app.Activity
import androidx.fragment.app.Fragment

interface CommunityAuthorSwitchProvider{
    fun getFansSwitch(): Boolean {
        return when {
            // Both flags default to true. A missing bundle, a missing key, or an implementer that
            // is neither a Fragment nor an Activity leaves the switch on.
            this is Fragment -> arguments?.getBoolean(COMMUNITY_AUTHOR_FANS_SWITCH, true) ?: true
            this is Activity -> this.intent?.getBooleanExtra(COMMUNITY_AUTHOR_FANS_SWITCH, true) ?: true
            else -> true
        }
    }
    fun getFollowSwitch(): Boolean {
        return when {
            this is Fragment -> arguments?.getBoolean(COMMUNITY_AUTHOR_FOLLOW_SWITCH, true) ?: true
            this is Activity -> this.intent?.getBooleanExtra(COMMUNITY_AUTHOR_FOLLOW_SWITCH, true) ?: true
            else -> true
        }
    }
    companion object {
        const val COMMUNITY_AUTHOR_FANS_SWITCH = "COMMUNITY_AUTHOR_FANS_SWITCH"
        const val COMMUNITY_AUTHOR_FOLLOW_SWITCH = "COMMUNITY_AUTHOR_FOLLOW_SWITCH"

    }
}
