/*
 * Lets a Fragment or Activity that implements this interface read the author id and name it was
 * launched with. The values come from the fragment arguments or the activity intent, under the
 * companion keys.
 */
package com.tencent.nbagametime.component.community.author_info

import android.app.Activity
import androidx.fragment.app.Fragment

interface CommunityAuthorInfoProvider {
    fun getCommunityAuthorId(): Int {
        return when {
            // Missing arguments, a missing key, or an implementer of any other type all give 0.
            this is Fragment -> arguments?.getInt(COMMUNITY_AUTHOR_ID, 0) ?: 0
            this is Activity -> this.intent?.getIntExtra(COMMUNITY_AUTHOR_ID, 0) ?: 0
            else -> 0
        }
    }
    fun getCommunityAuthorName() : String{
        return when{
            this is Fragment -> arguments?.getString(COMMUNITY_AUTHOR_NAME,"") ?: ""
            this is Activity -> this.intent?.getStringExtra(COMMUNITY_AUTHOR_NAME) ?: ""
            else -> ""
        }
    }

    companion object {
        const val COMMUNITY_AUTHOR_ID = "COMMUNITY_AUTHOR_ID"
        const val COMMUNITY_AUTHOR_NAME = "COMMUNITY_AUTHOR_NAME"
    }
}
