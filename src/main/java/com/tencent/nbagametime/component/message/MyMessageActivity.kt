/*
 * The content view is set and ButterKnife fills the three lateinit views before anything reads
 * them. A FragmentStateAdapter gives one page per entry of TYPES, and ViewPager2IndicatorHelper
 * ties the tab titles to the pager. The start tab is chosen last, from the unread counts passed in
 * the Intent.
 */
package com.tencent.nbagametime.component.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.jalmetec.library.utils.ScreenUtil
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.ui_helper.ViewPager2IndicatorHelper
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.UserMessageUnread
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.ui.CommonAppBar
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The message inbox: replies, likes, new followers and system messages, one tab each. It opens on
 * the first kind with unread messages, and a tab's unread count is cleared on the server when the
 * tab is shown.
 */
class MyMessageActivity : AbsActivity() {
    /**
     * These are filled by ButterKnife.bind in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appBar: CommonAppBar
    lateinit var mTabLayout: MagicIndicator
    lateinit var viewPager2: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_message)
        // This must follow setContentView, since the binding searches the window's decor view for
        // these ids.
        ButterKnife.bind(this)
        appBar.tvTitle.setText(R.string.my_msg)
        appBar.backBtn.setOnClickListener { finish() }
        val titles = resources.getStringArray(R.array.my_message_tabs)
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            // The page count follows TYPES while the titles come from a string array. The two must
            // keep the same length and order, since tab i shows titles[i] and clears TYPES[i].
            override fun getItemCount() = TYPES.size
            // Position 3, and any position past it, gets the system messages fragment.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> CommentFragment()
                1 -> LikesFragment()
                2 -> AttentionFragment.newInstance()
                else -> PushMsgFragment.newInstance()
            }
        }
        // The helper is declared before it is built so that the title click listeners made inside
        // the provider can reach it. It is assigned before any title can be clicked.
        var helper: ViewPager2IndicatorHelper? = null
        helper = ViewPager2IndicatorHelper(this, mTabLayout, viewPager2, object : ViewPager2IndicatorHelper.TabInfoProvider {
            override fun getCount() = titles.size
            override fun getTitleView(context: Context, index: Int) =
                MagicIndicatorHelper.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(context), titles.size).apply {
                    text = titles[index]
                    setOnClickListener { helper?.setCurrentItem(index) }
                }.build()
            override fun getIndicator(context: Context) = MagicIndicatorHelper.simpleIndicatorLine(context)
        })
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both callbacks are empty, so the result and any error of the clear call are
                // dropped.
                NbaRepository.clearUnReadMessage(TYPES[position]).subscribe({}, {})
            }
        })
        // A missing extra, or one of another type, gives null and opens the first tab without
        // animation.
        helper.setCurrentItem(firstUnreadTab(intent.getSerializableExtra(KEY_UNREAD) as? UserMessageUnread), false)
    }

    companion object {
        /** The unread kinds in tab order, as unread_num and msg/clear/{type} name them. */
        val TYPES = listOf("reply", "like", "follow", "sys")
        private const val KEY_UNREAD = "unread"

        fun firstUnreadTab(unread: UserMessageUnread?): Int {
            // A null unread object counts as all zeros.
            val counts = listOf(unread?.reply ?: 0L, unread?.like ?: 0L, unread?.follow ?: 0L, unread?.sys ?: 0L)
            // E.g. reply 0, like 0, follow 2, sys 5 gives tab 2. When all counts are zero,
            // indexOfFirst returns -1, which coerceAtLeast turns into tab 0.
            return counts.indexOfFirst { it > 0 }.coerceAtLeast(0)
        }

        fun start(context: Context, unread: UserMessageUnread) {
            // The counts travel as a Serializable extra under KEY_UNREAD, and onCreate reads them
            // back from there.
            context.startActivity(Intent(context, MyMessageActivity::class.java).putExtra(KEY_UNREAD, unread))
        }
    }
}
