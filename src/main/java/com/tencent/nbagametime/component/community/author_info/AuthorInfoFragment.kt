/*
 * Shows a community author's profile page: a collapsible header with background image, avatar,
 * name, IP, counts, intro and a follow button, above a ViewPager2 of tabs. On view creation,
 * initUI finds the views and ties the toolbar fade to the app bar's scroll, then bindViewModel
 * builds an AuthorInfoViewModel for the author id, observes its tab list, author info, loading
 * state and errors, and starts the first fetch. The observers push data into displayAuthorInfo and
 * into a new adapter and indicator. The userColor getter reads the latest author info, so both the
 * header display and the scroll fade take their colour from the same source.
 */
package com.tencent.nbagametime.component.community.author_info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.midavel.account.bean.community.CommunityAuthorInfo
import com.midavel.account.manager.AccountManager
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.account.utils.numberToFormatStr
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.ui_helper.ViewPager2IndicatorHelper
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.data_treating.putReportParams
import com.midavel.data_treating.model.PageReportParams
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunitySocialListActivity
import com.tencent.nbagametime.component.community.posts.PostsNumberReceiver
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListType
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.viewpager.SimplePageTabTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import kotlin.math.abs

/**
 * 个人主页
 */
class AuthorInfoFragment : AbsFragment() , CommunityAuthorInfoProvider, PostsNumberReceiver, PageReportAble {
    companion object {
        const val AUTHOR_INFO_FRAGMENT_TAG = "AuthorInfoFragment"

        /**
         * 活动中添加个人主页
         */
        fun addTo(activity: AppCompatActivity, fragment: AuthorInfoFragment) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the transaction may then be lost if that state is restored.
            with(activity.supportFragmentManager.beginTransaction()) {
                add(R.id.fragment_container, fragment, AUTHOR_INFO_FRAGMENT_TAG)
                commitAllowingStateLoss()
            }
        }

        /**
         * The id goes into the arguments Bundle so it survives fragment re-creation; a null from
         * is passed straight to putReportParams.
         */
        fun instanceForUser(userId: Int, from: PageReportParams? = null): AuthorInfoFragment {
            val arg = Bundle()
            arg.putInt("COMMUNITY_AUTHOR_ID", userId)
            arg.putReportParams(from)
            return AuthorInfoFragment().apply {
                arguments = arg
            }
        }
    }


    /**
     * Stays null until bindViewModel runs, so every use goes through safe calls.
     */
    var viewModel: AuthorInfoViewModel? = null
    var adapter: AuthorHomeAdapter? = null

    var tabs:List<String> = listOf()

    /**
     * Set only when exactly one tab is built; onPostsChange writes the post count into this view.
     */
    var postsTabView: SimplePageTabTextView? = null

    private lateinit var viewPager: ViewPager2

    private lateinit var magicIndicator: MagicIndicator

    var viewPagerHelper: ViewPager2IndicatorHelper? = null
    private lateinit var stateLayout: ContentStateLayout

    var headerBg: NBAImageView2? = null
    var headerCover: View? = null

    /**
     * initUI must run first, because bindViewModel's observers and placeholder listener use the
     * lateinit stateLayout and viewPager that initUI assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        bindViewModel()
    }


    fun bindViewModel(){
        // The factory runs only when this fragment's ViewModelStore has no AuthorInfoViewModel
        // yet, so the author id is read at first creation and the same instance is reused after
        // configuration changes.
        viewModel = ViewModelProvider(this,object : ViewModelProvider.NewInstanceFactory() {
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                @Suppress("UNCHECKED_CAST")
                return AuthorInfoViewModel(getCommunityAuthorId()) as A
            }
        })[AuthorInfoViewModel::class.java]

        // Tapping a placeholder (for example the error view) retries the same fetch that
        // bindViewModel triggers at its end.
        stateLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener{
            override fun onClick(view: View, state: Int) {
                viewModel?.fetchAuthorInfo()
            }
        })


        // Each tab-list emission replaces the adapter and rebuilds the indicator; setting
        // offscreenPageLimit to the tab count keeps every tab page alive, e.g. 3 tabs keep up to 3
        // pages on each side.
        viewModel?.authorHomeTab?.observe(viewLifecycleOwner){
            this@AuthorInfoFragment.tabs = it
            adapter = AuthorHomeAdapter(mActivity as AppCompatActivity,
                it) { getCommunityAuthorId() }
            viewPager.adapter = adapter
            viewPager.offscreenPageLimit = it.size
            initIndicator(mActivity,it)
        }

        viewModel?.authorInfo?.observe(viewLifecycleOwner){
            displayAuthorInfo(it)
        }

        // Only a true value hides the follow button; false leaves its current visibility alone.
        viewModel?.hidAttention?.observe(viewLifecycleOwner){
            if (it) requireView().findViewById<UserAttentionView>(R.id.author_attention).visibility = View.GONE
        }

        viewModel?.loadingState?.observe(viewLifecycleOwner){
            stateLayout.setMode(it)
            // content loaded: hide the placeholder top bar
            requireView().findViewById<LinearLayout>(R.id.author_temp).visibility = if (it == ContentStateLayout.CONTENT) View.GONE else View.VISIBLE
        }

        // Any error switches the state layout to ERROR. Tapping the placeholder refetches the
        // author info.
        viewModel?.error?.observe(viewLifecycleOwner){
            stateLayout.setMode(ContentStateLayout.ERROR)
        }

        // Called last so that every observer is registered before the first load starts.
        viewModel?.fetchAuthorInfo()
    }

    private fun initUI(view: View) {
        setFitStatusBar()
        headerBg = view.findViewById(R.id.header_bg)
        headerCover = view.findViewById(R.id.header_cover)
        // Both back buttons, in the header toolbar and in the placeholder top bar, finish the
        // hosting activity if it is an AppCompatActivity.
        requireView().findViewById<ImageView>(R.id.back_image).setOnClickListener {
            (mActivity as? AppCompatActivity)?.finish()
        }

        requireView().findViewById<ImageView>(R.id.author_back_temp).setOnClickListener {
            (mActivity as? AppCompatActivity)?.finish()
        }

        viewPager = view.findViewById(R.id.pager_tab)
        magicIndicator = view.findViewById(R.id.tab_layout)

        stateLayout = view.findViewById(R.id.stateLayout)

        val appbar = view.findViewById<AppBarLayout>(R.id.author_app_bar_layout)
        bindToolBarAlphaChange(appbar)
    }


    /**
     * Pads the real toolbar, the placeholder bar and the content frame by the status bar height so
     * none of them sits under it.
     */
    private fun setFitStatusBar(){
        requireView().findViewById<Toolbar>(R.id.header_tool_bar).fitsStatusBarHeight(true)
        requireView().findViewById<LinearLayout>(R.id.author_temp).fitsStatusBarHeight(true)
        requireView().findViewById<FrameLayout>(R.id.author_info_content).fitsStatusBarHeight(true)
    }

    /**
     * Title views are built lazily through the provider, so the tabs list captured here fixes the
     * count and titles until the next tab emission.
     */
    private fun initIndicator(context: Context, tabs: List<String>){
        viewPagerHelper = ViewPager2IndicatorHelper(context,magicIndicator,viewPager,
                object :ViewPager2IndicatorHelper.TabInfoProvider {
                    override fun getCount(): Int = tabs.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return MagicIndicatorHelper.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(context),
                                    tabs.size).apply {
                            text =tabs[index]
                            // Clicking a title moves the pager through the helper, which keeps the
                            // indicator and pager in step.
                            setOnClickListener {
                                viewPagerHelper?.setCurrentItem(index)
                            }
                        }.build().apply {
                            // With a single tab the title is aligned to the start with a 16dp
                            // margin instead of being spread across the width, and it is kept so
                            // onPostsChange can update its text.
                            if (tabs.size == 1) {
                                postsTabView = this
                                titleLayout?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                (titleText?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                    marginStart = context.dip(16)
                                }

                            }
                        }

                    }

                    // Returning null means no underline or other indicator is drawn under the
                    // titles.
                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }

                },false)
    }


    private fun bindToolBarAlphaChange(appbarLayout: AppBarLayout){
        appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            try {
                // Maps collapse progress to 0..1: a verticalOffset of -150 with a totalScrollRange
                // of 300 gives 0.5, so the toolbar content is half visible, the toolbar background
                // gets alpha (255*0.5).toInt() = 127 over userColor, and the header image and
                // cover drop to 0.5.
                val alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

                requireView().findViewById<ConstraintLayout>(R.id.toolbar_content).apply {
                    setAlpha(alpha)
                }
                //菜单栏背景显现
                requireView().findViewById<Toolbar>(R.id.header_tool_bar).backgroundColor = ColorUtils.setAlphaComponent(userColor,(255*alpha).toInt())

                headerBg?.alpha = 1 - alpha
                headerCover?.alpha =  1 - alpha
            }catch (exception:Exception){
                exception.printStackTrace()
            }

        })


    }

    /**
     * Shows the post count in the single tab's title; with more than one tab postsTabView is null
     * and nothing changes.
     */
    override fun onPostsChange(postNum: Int) {
        postsTabView?.titleText?.text = "动态 ${postNum.toLong().numberToFormatStr("0")}"
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_community_author_info
    }

    private val defaultBgColor   :Int = Color.parseColor("#2B2F3B")

    /**
     * Falls back to defaultBgColor when no author info has arrived yet or its bgColor is null.
     */
    private val userColor : Int
        get() {
            val bgColor = viewModel?.authorInfo?.value?.bgColor
            if (bgColor != null){
                return bgColor
            }else{
                return defaultBgColor
            }
        }


    @SuppressLint("SetTextI18n")
    fun displayAuthorInfo(info: CommunityAuthorInfo) {
        headerBg?.setImageURI(info.bgImage)
        // Gives the toolbar the opaque author colour; the next scroll offset callback sets it back
        // to the alpha that matches the current collapse.
        requireView().findViewById<Toolbar>(R.id.header_tool_bar).backgroundColor =
                userColor

        //avatarUrl
        requireView().findViewById<CircleRingAvatarView>(R.id.author_toolbar_avatar).setImageUrl(info.authorAvatar)
        requireView().findViewById<CircleRingAvatarView>(R.id.author_avatar).setImageUrl(info.authorAvatar)

        //nickName
        requireView().findViewById<TextView>(R.id.author_toolbar_name).text = info.authorName
        requireView().findViewById<TextView>(R.id.author_name).text = info.authorName

        //IP
        requireView().findViewById<TextView>(R.id.author_ip).text = info.authorIp

        // The appreciation total adds likes and collects, e.g. 120 + 30 shows 150 before
        // formatting; the dialog below shows the two parts separately.
        requireView().findViewById<TextView>(R.id.author_appreciate_num).text = (info.authorBeLikeNum + info.authorBeCollectNum).numberToFormatStr()
        requireView().findViewById<TextView>(R.id.author_attention_num).text = info.authorAttentionCount.numberToFormatStr()
        requireView().findViewById<TextView>(R.id.author_fans_num).text = info.authorNumberOfFans.numberToFormatStr()

        requireView().findViewById<TextView>(R.id.tv_briefIntro).text = info.briefIntro

        //点赞详情
        requireView().findViewById<LinearLayout>(R.id.author_appreciate_ly).setOnClickListener {
            val dialog = AuthorInfoDialog(mActivity)
            dialog.likeNum = info.authorBeLikeNum.numberToFormatStr()
            dialog.attentionNum = info.authorBeCollectNum.numberToFormatStr()
            dialog.show()
        }
        //关注人：
        requireView().findViewById<LinearLayout>(R.id.author_attention_ly).setOnClickListener {
            // The following and fans lists open only for a logged-in user; otherwise the user is
            // sent to login with this page's source label.
            if (LoginManager.isUserLogin()){
                CommunitySocialListActivity.start(mActivity,info, SocialUserListType.Attention)
            }else{
                LoginManager.toLogin(mActivity,"作者首页")
            }
        }
        //粉丝：
        requireView().findViewById<LinearLayout>(R.id.author_fans_ly).setOnClickListener {
            if (LoginManager.isUserLogin()){
                CommunitySocialListActivity.start(mActivity,info, SocialUserListType.Fans)

            }else{
                LoginManager.toLogin(mActivity,"作者首页")
            }
        }


        // The follow button is bound to this author and given the status from the fetched info, so
        // it matches the server state each time info is shown.
        requireView().findViewById<UserAttentionView>(R.id.author_attention).bindUserId(info.authorId,info.authorType?.toString())
        requireView().findViewById<UserAttentionView>(R.id.author_attention).setStatus(info.authorAttentionStatus)
        requireView().findViewById<UserAttentionView>(R.id.author_attention).currentPage = "page_communityMe"

        // Hides the follow button when the logged-in account is this author, comparing the
        // account's string userId with the author id turned into a string.
        if (AccountManager.getInstance().isLogin() && AccountManager.getInstance().userInfo.userId == getCommunityAuthorId().toString())
            requireView().findViewById<UserAttentionView>(R.id.author_attention).visibility = View.GONE
        else
            requireView().findViewById<UserAttentionView>(R.id.author_attention).visibility = View.VISIBLE


    }



}
