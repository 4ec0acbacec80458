/*
 * Shows a community author's social user lists as tabbed pages. The companion launchers put the
 * author id, name, fans and follow switch flags, and a list type name into the Intent. onCreate
 * fills the title, then creates SocialUserListViewModel, observes its tab list and asks it to
 * build tabs from the two switches. Each emitted tab list rebuilds the pager adapter and the
 * indicator, then selects the tab whose type the Intent named. Tabs whose switch is false get a
 * lock icon, and swiping is turned off, so pages change only when a title is tapped.
 */
package com.tencent.nbagametime.component.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.midavel.account.bean.community.CommunityAuthorInfo
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.ui_helper.ViewPager2IndicatorHelper
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorInfoProvider
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorSwitchProvider
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListAdapter
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListTabBean
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListType
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListViewModel
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommunitySocialListActivity : AbsActivity(), CommunityAuthorInfoProvider,
    CommunityAuthorSwitchProvider {

    /**
     * Replaced on every tab list emission; pages get the author id through a lambda that calls
     * getCommunityAuthorId() each time it runs.
     */
    var adapter: SocialUserListAdapter? = null
    var viewModel: SocialUserListViewModel? = null
    /**
     * Assigned at the end of initTabs, after the title views are built; their click listeners read
     * it only when clicked, so it is set by then.
     */
    var viewPagerHelper: ViewPager2IndicatorHelper? = null

    companion object {
        /**
         * Copies the author's own fansSwitch and followSwitch into the Intent, so the tabs they
         * turn off are later drawn as locked.
         */
        fun start(context: Context, userInfo: CommunityAuthorInfo, type: SocialUserListType) {
            val intent = Intent(context, CommunitySocialListActivity::class.java)
            intent.putExtra("COMMUNITY_AUTHOR_ID", userInfo.authorId)
            intent.putExtra("COMMUNITY_AUTHOR_NAME", userInfo.authorName)
            intent.putExtra("COMMUNITY_AUTHOR_FANS_SWITCH", userInfo.fansSwitch)
            intent.putExtra("COMMUNITY_AUTHOR_FOLLOW_SWITCH", userInfo.followSwitch)
            // Stored as the enum name; getInitializeTabIndex turns it back into a position.
            intent.putExtra("SOCIAL_COMMUNITY_TYPE", type.name)
            context.startActivity(intent)
        }

        /**
         * Forces both switches to true, so no tab built from this launch is marked locked.
         */
        fun startSelf(context: Context, userName: String, userId: Int, type: SocialUserListType) {
            val intent = Intent(context, CommunitySocialListActivity::class.java)
            intent.putExtra("COMMUNITY_AUTHOR_ID", userId)
            intent.putExtra("COMMUNITY_AUTHOR_NAME", userName)
            intent.putExtra("COMMUNITY_AUTHOR_FANS_SWITCH", true)
            intent.putExtra("COMMUNITY_AUTHOR_FOLLOW_SWITCH", true)
            intent.putExtra("SOCIAL_COMMUNITY_TYPE", type.name)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the position of the named constant in SocialUserListType.values(), used as the
     * starting page index. A missing, empty or unknown name gives 0; a name matching the third
     * constant gives 2.
     */
    private fun getInitializeTabIndex(): Int {
        val initTabName = intent?.getStringExtra("SOCIAL_COMMUNITY_TYPE") ?: ""
        if (initTabName.isEmpty()) {
            return 0
        }
        // indexOfFirst yields -1 when nothing matches; takeIf turns that into null, so the elvis
        // returns 0.
        return SocialUserListType.values().indexOfFirst { it.name == initTabName }.takeIf { it != -1 } ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place when the base class's onCreate runs.
        pageTheme = 3
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_social_community_list)
        // Must follow setContentView, because initTitle looks up views in that layout.
        initTitle()

        bindViewModel()
    }

    private fun bindViewModel() {
        // The factory is used only when the provider holds no instance yet; afterwards the same
        // view model is returned for this activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.NewInstanceFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The unchecked cast holds because only SocialUserListViewModel is ever
                    // requested from this provider.
                    return SocialUserListViewModel() as T
                }
            }).get(SocialUserListViewModel::class.java)

        // Bound to the activity lifecycle; every new tab list rebuilds the whole pager and
        // indicator through initTabs.
        this.viewModel?.socialUserListTabs?.observe(this@CommunitySocialListActivity, Observer {
            initTabs(it)
        })

        // The tab list built from these two flags reaches initTabs through the observer above.
        this.viewModel?.buildTab(
            getFansSwitch(),
            getFollowSwitch()
        )
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.tv_title)?.text = getCommunityAuthorName()
        findViewById<LinearLayout?>(R.id.btn_back_ly)?.setOnClickListener {
            finish()
        }
        // These two lookups have no safe call, so the layout must contain both views.
        findViewById<TextView>(R.id.btn_back_text).visibility = View.GONE
        findViewById<View>(R.id.title_bottom_line).visibility = View.GONE
    }

    private fun initTabs(tabTitles: List<SocialUserListTabBean>) {

        adapter = SocialUserListAdapter(this, tabTitles) { getCommunityAuthorId() }

        findViewById<ViewPager2>(R.id.pager_tab)?.adapter = adapter
        // With input off, only the title click listeners, through viewPagerHelper.setCurrentItem,
        // change the page.
        findViewById<ViewPager2>(R.id.pager_tab)?.isUserInputEnabled = false
        val provider = object : ViewPager2IndicatorHelper.TabInfoProvider {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = MagicIndicatorHelper.simpleIndicatorLine(context)
                indicator.setColors(
                    ContextCompat.getColor(
                        this@CommunitySocialListActivity,
                        R.color.community_active_bg_color
                    )
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabBean = tabTitles[index]
                // Both branches size titles from the screen width and the tab count; only the
                // builder differs, icon for switched-off tabs and plain for the rest.
                return if (!tabBean.switch) {
                    val iconBuilder = MagicIndicatorHelper.iconIndicatorTitle(
                        context,
                        ScreenUtil.getScreenWidth(context),
                        tabTitles.size
                    )
                    iconBuilder.text = tabBean.type.desName
                    iconBuilder.setOnClickListener {
                        viewPagerHelper?.setCurrentItem(index)
                    }
                    // The lock drawable is applied to iconView after build(); the safe call skips
                    // it when iconView is null.
                    val titleView = iconBuilder.build()
                    // Locked tab: show the permission lock icon
                    iconBuilder.iconView?.background = ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.icon_permiison_lock
                    )
                    titleView
                } else {
                    val simpleBuilder = MagicIndicatorHelper.simpleIndicatorTitle(
                        context,
                        ScreenUtil.getScreenWidth(context),
                        tabTitles.size
                    )
                    simpleBuilder.text = tabBean.type.desName
                    simpleBuilder.setOnClickListener {
                        viewPagerHelper?.setCurrentItem(index)
                    }
                    simpleBuilder.build()
                }
            }
        }

        // Links the indicator and pager using the provider above, with animation turned off.
        viewPagerHelper = ViewPager2IndicatorHelper(
            context = this,
            magicIndicator = findViewById(R.id.tab_layout),
            viewPager = findViewById(R.id.pager_tab),
            infoProvider = provider,
            animate = false
        )
        // Runs last, once the adapter and helper are attached, so the start index applies to the
        // new tab list; a type name matching index 1 opens the second page.
        findViewById<ViewPager2>(R.id.pager_tab).currentItem = getInitializeTabIndex()
    }
}
