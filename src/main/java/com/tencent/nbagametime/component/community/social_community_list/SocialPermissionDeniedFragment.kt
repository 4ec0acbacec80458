/*
 * Shows a placeholder saying the viewer may not see an author's fans or follow list.
 * instanceForUser stores the author id and the list type's enum name in the arguments. onCreate
 * turns that name back into a SocialUserListType with nameOf. Later the type chooses the message
 * in onViewCreated and the page name returned by getCurrentPage.
 */
package com.tencent.nbagametime.component.community.social_community_list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.midavel.base.base.fragment.AbsFragment
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorInfoProvider

class SocialPermissionDeniedFragment : AbsFragment(), CommunityAuthorInfoProvider {

    private var socialUserListType: SocialUserListType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val social = arguments?.getString("SOCIAL_COMMUNITY_TYPE", "")
        // A missing argument is passed to nameOf as "".
        socialUserListType = SocialUserListType.nameOf(social ?: "")

    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_community_permission_denied
    }

    override fun getCurrentPage(): String {
        // With no resolved type the page name is "".
        return socialUserListType?.reportName ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than Fans, including null, gets the follow message.
        view.findViewById<TextView>(R.id.permission_des).text = if (socialUserListType == SocialUserListType.Fans) {
            getString(R.string.community_no_permission_data_fans)
        } else {
            getString(R.string.community_no_permission_data_follow)
        }
    }

    companion object {
        fun instanceForUser(userId: Int, type: SocialUserListType): SocialPermissionDeniedFragment {
            val bundle = Bundle()
            bundle.putInt("COMMUNITY_AUTHOR_ID", userId)
            // The enum name is stored, which nameOf reads back in onCreate.
            bundle.putString("SOCIAL_COMMUNITY_TYPE", type.name)
            return SocialPermissionDeniedFragment().apply {
                arguments = bundle
            }
        }
    }
}
