/*
 * Hosts a community user's home page as one AuthorInfoFragment in a full-screen activity with a
 * transparent status bar. The launchers put the user id and, optionally, report parameters into
 * the Intent. The fragment is built from getCommunityAuthorId() and getPageReportParams().
 */
package com.tencent.nbagametime.component.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.transStatusBar
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.putReportParams
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.author_info.AuthorInfoFragment
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorInfoProvider
import com.tencent.nbagametime.datatreating.PageReportAble

class CommunityUserHomeActivity : AbsActivity(), CommunityAuthorInfoProvider, PageReportAble {

    var fragment: AuthorInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate so the base class sees them when it runs.
        isActFullScreen = true
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_author)
        transStatusBar()
        // A new fragment is created on first creation; on recreation the restored one is reused.
        if (savedInstanceState == null) {
            val fragment = AuthorInfoFragment.instanceForUser(getCommunityAuthorId(), getPageReportParams())
            AuthorInfoFragment.addTo(this, fragment)
            this.fragment = fragment
        } else {
            // Picks up the fragment the FragmentManager restored; if none exists, the field stays
            // null.
            this.fragment = supportFragmentManager.fragments.filterIsInstance<AuthorInfoFragment>().firstOrNull()
        }
    }

    companion object {
        /**
         * A call with only a context and an id resolves here, since Kotlin prefers the overload
         * that needs no default arguments.
         */
        fun start(context: Context, userID: Int) {
            val intent = Intent(context, CommunityUserHomeActivity::class.java)
            intent.putExtra("COMMUNITY_AUTHOR_ID", userID)
            context.startActivity(intent)
        }

        fun start(context: Context, userID: Int, from: PageReportParams? = null) {
            val intent = Intent(context, CommunityUserHomeActivity::class.java)
            intent.putExtra("COMMUNITY_AUTHOR_ID", userID)
            // from may be null here, as it is when the caller omits it.
            intent.putReportParams(from)
            context.startActivity(intent)
        }
    }
}
