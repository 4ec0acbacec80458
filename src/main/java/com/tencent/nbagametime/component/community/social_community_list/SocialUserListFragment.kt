/*
 * Shows a paged list of users for one author, either fans or followed accounts, chosen by the type
 * string in the fragment arguments. onCreate parses that type before calling super, and
 * createViewModel then picks AuthorFansViewModel for Fans and AuthorAttentionViewModel for any
 * other value, including null. Both view models get the author id and the viewer's own id. The
 * type pool draws every AuthorSocialUserItem with one binder, and clicking such an item opens that
 * user's home page.
 */
package com.tencent.nbagametime.component.community.social_community_list

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.bean.community.AuthorSocialUserItem
import com.midavel.account.manager.AccountManager
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.VMPageLoadAble
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorInfoProvider
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.binder.community.AuthorFansAttentionContentBinder
import com.tencent.nbagametime.extension.registerType

import me.drakeet.multitype.MultiTypePool

class SocialUserListFragment : VMMixedListFragment(), CommunityAuthorInfoProvider {

    /**
     * Null until onCreate runs, and still null when the argument is missing or matches no entry;
     * then the page name is empty and the attention list is used.
     */
    private var socialUserListType: SocialUserListType? = null

    override fun getCurrentPage(): String {
        return socialUserListType?.reportName ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate so that any override the base class calls from its own
        // onCreate already sees the type.
        socialUserListType = SocialUserListType.nameOf(
            arguments?.getString(SocialUserListType.SOCIAL_COMMUNITY_TYPE, "") ?: ""
        )
        super.onCreate(savedInstanceState)
    }

    override var onItemEventListener: OnItemEventListener =
        object : OnItemEventListener {
            override fun onClick(clickData: Any?): Boolean {
                when (clickData) {
                    is AuthorSocialUserItem -> {
                        // An item with no user id opens nothing, but the click still goes to the
                        // default handler below.
                        clickData.getUserId()?.let {
                            CommunityUserHomeActivity.start(mActivity, it)
                        }
                    }

                    else -> {}
                }
                return super.onClick(clickData)
            }
        }

    override fun createViewModel(): BaseMixPageViewModel {
        // A logged-out viewer is passed an empty login id.
        val currentUserId = if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().userInfo.userId
        } else {
            ""
        }
        val vm = when (socialUserListType) {
            SocialUserListType.Fans -> AuthorFansViewModel(
                userId = getCommunityAuthorId(),
                loginUserId = currentUserId
            )

            else -> AuthorAttentionViewModel(
                userId = getCommunityAuthorId(),
                loginUserId = currentUserId
            )
        }
        return vm
    }

    override fun getTypePool(context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {
        val typePool = MultiTypePool()
        typePool.registerType(
            AuthorSocialUserItem::class.java,
            AuthorFansAttentionContentBinder { getCurrentPage() }
        )
        return typePool
    }

    override val exposureTags = hashSetOf<String>()

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_social_user_list
    }

    override fun isShareRecyclerPool(): Boolean = false

    override fun refresh() {
        (viewModel as? VMPageLoadAble)?.refresh()
    }

    /**
     * Null until setCurrentActive is first called.
     */
    private var isCurrentActive: Boolean? = null

    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(isCurrentActive: Boolean?) {
        this.isCurrentActive = isCurrentActive
    }

    companion object {
        fun instanceForUser(userId: Int, type: SocialUserListType): SocialUserListFragment {
            val bundle = Bundle().apply {
                // The type is stored as its enum name, which onCreate turns back into an entry
                // through nameOf.
                putInt("COMMUNITY_AUTHOR_ID", userId)
                putString(SocialUserListType.SOCIAL_COMMUNITY_TYPE, type.name)
            }
            return SocialUserListFragment().apply {
                arguments = bundle
            }
        }
    }
}
