/*
 * Drives the personal center screen: a header reflecting login state, a team-tinted button and
 * background, coin and point values, a rotating banner and a grid of entries that open other
 * screens. MyCenterPresenter loads are fired on first visibility, on every visibility and on each
 * login event, and results come back through the MyCenterView callbacks; banner data goes through
 * MyCenterBannerVM's LiveData, which initBanner observes. Protected entries call requireLogin, and
 * when it returns false the clicked view is kept in pendingView and replayed by handlePendingClick
 * from onResume. isScrollable, computed from measured heights, is shared by the layout listener
 * and the app-bar callbacks to pick the toolbar margin and the blur radius.
 */
package com.tencent.nbagametime.ui.more.me.center

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.function.widget.round.RoundImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.global.TeamIdConfig
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.CenterP
import com.tencent.nbagametime.model.CustomShowRes
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.model.vm.MyCenterBannerVM
import com.tencent.nbagametime.network.Api
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.BannerOpenHelper
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeaderboardActivity
import com.tencent.nbagametime.ui.more.me.center.quiz.MyQuizActivity
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsActivity
import com.tencent.nbagametime.ui.more.me.center.updatephone.UpdatePhoneActivity
import com.tencent.nbagametime.ui.more.me.collection.CollectionActivity
import com.tencent.nbagametime.ui.more.me.feed.FeedBackActivity
import com.tencent.nbagametime.ui.more.me.myfocus.MyFocusTeamActivity
import com.tencent.nbagametime.ui.more.message.MyMsgActivity
import com.tencent.nbagametime.ui.more.pValue.PValueActivity
import com.tencent.nbagametime.ui.more.setting.SettingActivity
import com.tencent.nbagametime.ui.widget.appbar.AppBarOverScrollBehavior
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator
import com.tencent.nbagametime.ui.widget.banner.holder.Holder
import com.tencent.nbagametime.ui.widget.banner.listener.OnItemClickListener
import com.midavel.thrid_functions.utils.ConstantsUrl
import com.tencent.nbagametime.utils.ThemeUtils
import kotlinx.android.synthetic.main.fragment_my_center_v54.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as both the view of MyCenterPresenter and the owner of all click routing; every
 * onViewClick branch matches the clicked view by identity (===) against the bound fields below.
 */
class MyCenterFragmentV54 : BaseFragment<MyCenterView, MyCenterPresenter>(), MyCenterView {

    companion object {

        @JvmStatic
        fun newInstance() = MyCenterFragmentV54()
    }


    private val mIvBg: NBAImageView by bind(R.id.iv_background)
    private val mMycenterMore: View by bind(R.id.my_center_more)
    private val mLoginLayout: View by bind(R.id.layout_login)
    private val mNoLoginLayout: View by bind(R.id.layout_no_login)
    private val mPersonImg: NBAImageView by bind(R.id.iv_head)
    private val myLogin: View by bind(R.id.login_button)
    private val mLoginName: TextView by bind(R.id.my_login_name)
    private val mNickName: TextView by bind(R.id.my_nick_name)

    private val mIntegral: TextView by bind(R.id.tv_jf_value)
    private val mPValue: TextView by bind(R.id.tv_p_value)
    private val mPLabel: TextView by bind(R.id.tv_p_label)
    private val mMyInfo: TextView by bind(R.id.personal_info)
    private val my_jf_new: NBAImageView by bind(R.id.my_jf_new)
    private val myAttention: View by bind(R.id.my_attention)
    private val myCollection: View by bind(R.id.my_collection)
    private val myMessage: View by bind(R.id.my_msg)
    private val myOrder: View by bind(R.id.my_order)
    private val myIntegralShop: View by bind(R.id.my_integral_shop)
    private val myJF: View by bind(R.id.my_jf)
    private val myLeaderBoard: View by bind(R.id.my_leader_board)
    private val myQuiz: View by bind(R.id.my_quiz)
    private val mBadge: View by bind(R.id.my_badge)
    private val myPhoneNumber: View by bind(R.id.my_phonenumber)
    private val myFeedBack: View by bind(R.id.my_feedback)
    private val mySetting: View by bind(R.id.my_setting)

    /**
     * mPickmRl and mIntegralRl are row containers that onViewClick treats as the same target as
     * their value text: mPickmRl with mPValue and mPLabel, mIntegralRl with mIntegral.
     */
    private val mPickmRl: View by bind(R.id.my_pickm_rl)
    private val mIntegralRl: View by bind(R.id.my_integral_rl)
    private val mDot: ImageView by bind(R.id.msg_dot)
    private val myRewards: TextView by bind(R.id.my_rewards)

    // 未登录时点击的视图，登录成功后在 onResume 中继续跳转
    private var pendingView: View? = null

    /**
     * Last profile delivered to showCustomShow and null until then; while null, the phone screen
     * gets a null external_customer_id and settings opens through startWithBackText instead of the
     * notification-flag variant.
     */
    private var customShowRes: CustomShowRes? = null

    /**
     * Copied from CenterP in showCenterInfo and passed to PValueActivity; it stays 0 until the
     * first center info arrives.
     */
    private var totalCoin = 0

    /**
     * Replaced in onResume when Api.BASE_URL matches the dev address; nothing in this class sets
     * it back afterwards.
     */
    private var badgeUrl: String = "https://www.badges.example/app/badges"

    /**
     * Created straight from NewInstanceFactory rather than through a ViewModelProvider bound to an
     * owner, so it is a plain object owned by this fragment instance and is not kept in a
     * ViewModelStore.
     */
    val model: MyCenterBannerVM by lazy {
        ViewModelProvider.NewInstanceFactory().create(MyCenterBannerVM::class.java)
    }

    /**
     * True when the space left under the toolbar is larger than the content; written by
     * updateScrollableState and the global-layout listener, and read by the app-bar top callback
     * to decide whether to change the blur radius.
     */
    var isScrollable = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_center_v54
    }

    override fun createPresenter(): MyCenterPresenter {
        return MyCenterPresenter()
    }

    /**
     * setupAppBar and setupViews must run before initBanner and the layout listener, because they
     * install the behavior callbacks and click routing that later state changes rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        setupViews()
        initBanner()
        setupLayoutListener()
        // Before the first layout pass all three measured heights are 0, so 0 - 0 > 0 gives false
        // here; the global-layout listener recomputes the value once real sizes exist.
        updateScrollableState()
        // Applies a server config that is already cached; when none is cached yet, the dot keeps
        // its layout default until showSwitch is called.
        ServerConfig.myCenterConfig?.let { config -> setJfDotVisible(config.switch) }
        updateJfIcon()
    }

    /**
     * View callback that only forwards to setJfDotVisible, so the icon check in updateJfIcon runs
     * on every switch change too.
     */
    override fun showSwitch(show: Boolean) {
        setJfDotVisible(show)
    }

    /**
     * 设置积分红点
     * @param visible true 显示红点，false 隐藏红点
     */
    fun setJfDotVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the dot's space, so toggling it does not shift the
        // neighbouring views.
        jf_img_dot.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        // The config may have changed together with the switch, so the icon visibility is checked
        // again here.
        updateJfIcon()
    }

    /**
     * 有积分链接时显示积分图标，否则隐藏
     */
    fun updateJfIcon() {
        val config = ServerConfig.myCenterConfig
        // The icon needs both a config and a non-empty link; GONE removes its space entirely when
        // either is missing.
        if (config != null && !TextUtils.isEmpty(config.link)) {
            iv_jf.visibility = View.VISIBLE
        } else {
            iv_jf.visibility = View.GONE
        }
    }
    /**
     * 根据内容高度更新滚动状态
     */
    private fun updateScrollableState() {
        // Worked case: container 1800, toolbar 200, content 1400 gives 1800 - 200 = 1600 > 1400,
        // so isScrollable becomes true.
        val totalHeight = mycenter_container.measuredHeight
        val contentHeight = scroll_content_layout.measuredHeight
        val toolbarHeight = toolbar.measuredHeight
        isScrollable = totalHeight - toolbarHeight > contentHeight
    }

    /**
     * 设置 AppBar 相关
     */
    private fun setupAppBar() {
        (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout must give app_bar an AppBarOverScrollBehavior, otherwise this cast throws
        // ClassCastException.
        val behavior = (app_bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarOverScrollBehavior
        behavior.a(object : AppBarLayoutSpringBehavior.SpringOffsetCallback {
            override fun a(offset: Int) {
                // While this offset callback runs, the blur is cleared and the team logo is
                // hidden; the `?.` calls skip a view that the synthetic lookup returns as null.
                real_time_blur_view?.setBlurRadius(0f)
                iv_team_logo?.alpha = 0f
                // 下拉越多背景放大越多
                val scale = (offset.coerceAtMost(145).toFloat() / 145 * 2).coerceAtLeast(1f)
                // Offset is capped at 145 and the ratio doubled, then floored at 1: offset 145
                // gives 2.0, 100 gives about 1.38, 30 gives 0.41 which becomes 1, and any negative
                // offset also gives 1.
                ViewCompat.setScaleX(iv_background, scale)
                ViewCompat.setScaleY(iv_background, scale)
            }
        })

        behavior.a(object : AppBarLayoutSpringBehavior.SpringOffsetIsTop {
            override fun a(isTop: Boolean) {
                // At the top the blur view is shown with radius 20, and otherwise it is hidden
                // with radius 0.1; in both cases the radius is only changed when the content is
                // not scrollable.
                if (isTop) {
                    real_time_blur_view?.apply {
                        if (!this@MyCenterFragmentV54.isScrollable) setBlurRadius(20f)
                        visibility = View.VISIBLE
                    }
                } else {
                    real_time_blur_view?.apply {
                        if (!this@MyCenterFragmentV54.isScrollable) setBlurRadius(0.1f)
                        visibility = View.GONE
                    }
                }
            }
        })

        // Caps downward scrolling of the bottom sheet at dp2px(145): any move further down past
        // that snaps back to it, while upward moves are never limited. The 145dp matches the space
        // height used in setupLayoutListener.
        bottomSheetLayout
            .setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int,
                                         oldScrollX: Int, oldScrollY: Int ->
                if (scrollY > oldScrollY && scrollY > DensityUtil.dp2px(145)) {
                    v?.scrollTo(scrollX, DensityUtil.dp2px(145))
                }
                // Any scroll offset above 0 shows the team logo fully; back at 0 it is fully
                // hidden, with no fading in between.
                iv_team_logo.alpha = if (scrollY > 0) 1f else 0f
            }
    }

    /**
     * 视图初始化
     */
    private fun setupViews() {
        // 计算背景显示比例
        val scale = ScreenUtil.getScreenWidth(mActivity) * 1.0F / 750
        mIvBg.setPlaceholder(R.drawable.default_nan)
        // 设置背景图高度
        mIvBg.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height scales a 910-unit design height by screenWidth / 750; on a 1080px-wide
            // screen the scale is 1.44, giving 910 × 1.44 ≈ 1310px.
            height = (scale * 910 * 1).toInt()
        }

        // These are the views that onViewClick compares against; a view left out of this list
        // never reaches its branch there.
        setOnClickListeners(
            mMycenterMore, myLogin, myAttention, myCollection, myMessage, myOrder,
            myFeedBack, mySetting, myIntegralShop, myJF, myLeaderBoard,
            mIntegral, mPValue, mPLabel, myQuiz, mBadge, myPhoneNumber,
            mMyInfo, mPersonImg, mPickmRl, mIntegralRl, myRewards
        )
        mPersonImg.setOptions(23)
        initExtraViews()
    }

    private fun initExtraViews() {
    }

    fun initBanner() {
        val banner = my_center_banner
        // The observer is tied to viewLifecycleOwner, so it stops with the view and is added again
        // on the next onViewCreated; each emission rebinds every page.
        model.bannerData.observe(viewLifecycleOwner,
            Observer { bannerList ->
                banner.visibility = if (!ListUtil.isEmpty(bannerList)) View.VISIBLE else View.GONE
                content_layout.setPadding(0, 0, 0, DensityUtil.dp2px(10))
                // 单张图片时不循环
                banner.setCanLoop(bannerList.size != 1)
                if (bannerList.size != 1) {
                    banner.setPageIndicator(intArrayOf(R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus))
                } else {
                    banner.setPageIndicator(null)
                }
                banner.setPages(object : CBViewHolderCreator<LocalImageHolderView> {
                    override fun createHolder(): LocalImageHolderView {
                        return LocalImageHolderView()
                    }
                }, bannerList)
            })
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        banner.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The click reads the current LiveData value at click time, and position indexes
                // into that list, so it follows whatever setPages last received.
                val bannerList: List<SlideRes.BannerBean>? = model.bannerData.value
                val context = banner.context
                BannerOpenHelper.openBanner(context, bannerList!!, position)
            }
        })

        // Auto-turning every 3000 ms is started once here, independent of later data emissions.
        banner.startTurning(3000)
    }

    /**
     * Inner so it belongs to this fragment instance; createView must run before UpdateUI, because
     * reading the lateinit imageView before assignment throws UninitializedPropertyAccessException
     * even with the `?.` call.
     */
    inner class LocalImageHolderView : Holder<SlideRes.BannerBean> {
        override fun UpdateUI(context: Context, position: Int, data: SlideRes.BannerBean) {
            imageView?.load(data.pic)
        }

        override fun createView(context: Context): View {
            // Inflating with a null parent means the item root's layout params from XML are not
            // applied.
            imageView = LayoutInflater.from(context).inflate(R.layout.my_center_banner_item, null) as RoundImageView
            return imageView
        }

        private lateinit var imageView: RoundImageView
    }

    fun setupLayoutListener() {
        // The listener stays registered and runs after every layout pass of the tree, so it
        // repeatedly recomputes isScrollable and resizes the toolbar margin and spacer.
        space.viewTreeObserver.addOnGlobalLayoutListener {
            val totalHeight = mycenter_container.getMeasuredHeight()
            val contentHeight = scroll_content_layout.getMeasuredHeight()
            val toolbarHeight = toolbar.getMeasuredHeight()
            isScrollable = totalHeight - toolbarHeight > contentHeight
            // When scrollable, the leftover gap goes into the toolbar bottom margin: 1800 - 200 -
            // 1400 gives 400px, and the spacer shrinks to 30dp; otherwise the margin is 0 and the
            // spacer is 145dp, matching the scroll cap in setupAppBar.
            if (isScrollable) {
                (toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).bottomMargin =
                    totalHeight - toolbarHeight - contentHeight
                space.layoutParams.height = DensityUtil.dp2px(30)
            } else {
                (toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).bottomMargin = 0
                space.layoutParams.height = DensityUtil.dp2px(145)
            }
        }
    }

    /**
     * `from` collects an analytics key that is reported at the end only for the message, feedback
     * and setting branches; an early return on a failed login check skips that report.
     */
    override fun onViewClick(v: View?) {
        super.onViewClick(v)
        // For a logged-out user the blur view is shown with a tiny radius before any branch runs,
        // whatever was clicked.
        if (!LoginManager.getInstance().isNbaLogin()) {
            real_time_blur_view.visibility = View.VISIBLE
            real_time_blur_view.setBlurRadius(0.01f)
        }
        var from = ""
        if (v === mMycenterMore) {
            MoreActivity.start(activity, "我的")
        } else if (v === myLogin) {
            AdobeCount.getInstance().trackMyCenterExit()
            LoginManager.getInstance().requireLogin(mActivity)
        } else if (v === myMessage) {
            // When requireLogin returns false the clicked view is stored so that onResume can
            // replay it through handlePendingClick once the user returns logged in; the same
            // pattern repeats in the branches below.
            if (!LoginManager.getInstance(mActivity).requireLogin(mActivity)) {
                pendingView = v
                return
            }
            MyMsgActivity.start(activity, getString(R.string.me))
            from = "pushControlClick"
        } else if (v === myCollection) {
            if (!LoginManager.getInstance(mActivity).requireLogin(mActivity)) {
                pendingView = v
                return
            }
            AdobeCount.getInstance().trackMyCenterOpen("my favorite")
            CollectionActivity.start(activity, getString(R.string.me))
        } else if (v === myAttention) {
            if (!LoginManager.getInstance(mActivity).requireLogin(mActivity)) {
                pendingView = v
                return
            }
            MyFocusTeamActivity.start(mActivity, getString(R.string.me))
        } else if (v === myOrder) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            AdobeCount.getInstance().trackMyCenterOpen("my order")
            WebActivity.start(
                mActivity,
                "https://www.shop.example/member/ssoLogin/aol.htm?cid=app:more:mobile",
                "我的订单",
                getString(R.string.me),
                "from_my_order",
                true,
                true,
                false
            )
        } else if (v === myQuiz) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            MyQuizActivity.start(activity, "我的")
        } else if (v === myIntegralShop) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            AdobeCount.getInstance().trackMyCenterOpen("official store")
            WebActivity.start(
                mActivity,
                "https://www.shop.example/member/ssoLogin/index.htm?cid=app:more:mobile",
                "官方商城",
                getString(R.string.me),
                "from_nba_store",
                true,
                true,
                false
            )
        } else if (v === myJF) {
            AdobeCount.getInstance().trackMyCenterOpen("point mall")
            // Unlike most entries, this one does not check login before opening the mini program.
            openWechatMiniProgram()
        } else if (v === mIntegral || v === mIntegralRl) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            AdobeCount.getInstance().trackDataStatsExpand()
            // The points page opens only when a config exists and its switch is on; with the
            // switch off the click is tracked but nothing opens.
            if (ServerConfig.myCenterConfig != null) {
                val config = ServerConfig.myCenterConfig
                if (config != null && config.switch) {
                    WebActivity.start(
                        mActivity,
                        ServerConfig.myCenterConfig?.link,
                        "积分",
                        getString(R.string.me),
                        "from_nba_store",
                        true,
                        true,
                        false
                    )
                }
            }
        } else if (v === mPValue || v === mPLabel || v === mPickmRl) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            // If the fragment is detached, activity is null and nothing is started.
            activity?.let { PValueActivity.start(it, getString(R.string.me), totalCoin) }
        } else if (v === myLeaderBoard) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            LeaderboardActivity.start(activity)
        } else if (v === myPhoneNumber) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                pendingView = v
                return
            }
            // A profile that has not loaded yet passes a null customer id.
            UpdatePhoneActivity.start(activity, customShowRes?.external_customer_id)
        } else if (v === myFeedBack) {
            AdobeCount.getInstance().trackMyCenterOpen("feedback")
            FeedBackActivity.start(activity, getString(R.string.me))
            from = "feedbackClick"
        } else if (v === mySetting) {
            real_time_blur_view.visibility = View.VISIBLE
            real_time_blur_view.setBlurRadius(0.01f)
            val memberAttributes = customShowRes?.member_attributes
            if (memberAttributes != null) {
                SettingActivity.startWithNotifyFlag(activity, "我的", memberAttributes.allow_app_notification)
            } else {
                SettingActivity.startWithBackText(activity, "我的")
            }
            from = "settingClick"
        } else if (v === mPersonImg) {
            // A logged-out click records the exit and calls requireLogin once. A logged-in click
            // on the head image does nothing more here.
            if (!LoginManager.getInstance(mActivity).isNbaLogin) {
                AdobeCount.getInstance().trackMyCenterExit()
                LoginManager.getInstance().requireLogin(mActivity)
                return
            }
        } else if (v === mMyInfo) {
            // This branch inverts the usual check: it proceeds only when requireLogin returns true
            // and stores no pendingView, so a login started from here is not replayed.
            if (LoginManager.getInstance().requireLogin(mActivity)) {
                WebActivity.start(mActivity, ConstantsUrl.RUNCODE_CODE_PAGE_URL, "个人信息", "我的", "from_others", true, false, false)
                AdobeCount.getInstance().trackMyCenterOpen("personal info")
                real_time_blur_view.visibility = View.VISIBLE
                real_time_blur_view.setBlurRadius(0.01f)
            }
        } else if (v === myRewards) {
            if (!LoginManager.getInstance().requireLogin(mActivity)) {
                return
            }
            AdobeCount.getInstance().trackMyCenterOpen("my reward")

            MyRewardsActivity.launch(mActivity, "我的")
        } else if (v === mBadge) {
            WebActivity.start(mActivity, badgeUrl, "我的徽章", getString(R.string.me), "from_others", true, false, false)
        }
        // Only the branches that set `from` reach this report, and only when they did not return
        // early.
        if (!TextUtils.isEmpty(from)) {
            MTAPropty.getInstance().reportProperties("clickEvent", "subMore", from)
        }
    }

    /**
     * Creates and registers the WeChat API, then shows a toast and stops when WeChat is not
     * installed; otherwise it sends a launch request built from the user name and path below.
     */
    private fun openWechatMiniProgram() {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(R.string.err_msg_wechat_app_not_installed)
            return
        }

        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        req.path = "pages/index/main?external_sources=nbaapp"
        req.miniprogramType = 0
        api.sendReq(req)
    }

    /**
     * Logged in fills the name and avatar from loginInfo and shows the logged-in layout; logged
     * out resets the avatar and header. It is called from onResume, onEventLogin and the end of
     * showCustomShow.
     */
    private fun refreshLoginState() {
        if (LoginManager.getInstance(mActivity).isNbaLogin) {
            mLoginName.text = LoginManager.getInstance(activity).loginInfo.nick
            mPersonImg.load(LoginManager.getInstance(activity).loginInfo.icon)
            showLoggedInViews()
        } else {
            ThemeUtils.setUserDefaultHeadImage(mPersonImg)
            showLoggedOutViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // The login state is refreshed before the pending click is replayed, so the header already
        // matches the state the replay depends on.
        refreshLoginState()
        if (TextUtils.equals(
                Api.BASE_URL,
                "https://dev-api.example/"
            )
        ) {
            badgeUrl = "https://badges-test.example/app/badges"
        }
        if (pendingView != null) {
            handlePendingClick()
        }
    }

    /**
     * A user who came back still logged out loses the pending target. Otherwise the same targets
     * that onViewClick stores are opened, and pendingView is cleared afterwards so a later resume
     * does not open them again.
     */
    private fun handlePendingClick() {
        if (!LoginManager.getInstance().isNbaLogin()) {
            pendingView = null
            return
        }

        when {
            pendingView === myMessage -> MyMsgActivity.start(activity, getString(R.string.me))
            pendingView === myCollection -> CollectionActivity.start(activity, getString(R.string.me))
            pendingView === myAttention -> MyFocusTeamActivity.start(activity, getString(R.string.me))
            pendingView === myOrder -> WebActivity.start(
                mActivity,
                "https://www.shop.example/member/ssoLogin/aol.htm?cid=app:more:mobile",
                "我的订单",
                getString(R.string.me),
                "from_my_order",
                true,
                true,
                false
            )
            pendingView === myQuiz -> MyQuizActivity.start(activity, "我的")
            pendingView === myIntegralShop -> WebActivity.start(
                mActivity,
                "https://www.shop.example/member/ssoLogin/index.htm?cid=app:more:mobile",
                "官方商城",
                getString(R.string.me),
                "from_nba_store",
                true,
                true,
                false
            )
            // The points page follows the same config and switch check as the direct click.
            pendingView === mIntegral || pendingView === mIntegralRl -> {
                val config = ServerConfig.myCenterConfig
                if (config != null && config.switch) {
                    WebActivity.start(
                        mActivity,
                        ServerConfig.myCenterConfig?.link,
                        "积分",
                        getString(R.string.me),
                        "from_nba_store",
                        true,
                        true,
                        false
                    )
                }
            }
            // Analytics calls made in the onViewClick branches are not repeated for any of these
            // replays.
            pendingView === mPValue || pendingView === mPLabel || pendingView === mPickmRl ->
                activity?.let { PValueActivity.start(it, getString(R.string.me), totalCoin) }
            pendingView === myLeaderBoard -> LeaderboardActivity.start(activity)
            pendingView === myPhoneNumber -> UpdatePhoneActivity.start(activity, customShowRes?.external_customer_id)
        }
        pendingView = null
    }

    private fun showLoggedInViews() {
        mLoginLayout.show()
        mNoLoginLayout.hide()
    }

    /**
     * Also undoes what showCustomShow applied: background back to its placeholder, button tint
     * back to the accent color, and the team logo cleared and hidden.
     */
    private fun showLoggedOutViews() {
        mLoginLayout.hide()
        mNoLoginLayout.show()
        mIvBg.setPlaceholder(R.drawable.default_nan)
        mMycenterMore.background?.setColorFilter(ColorUtil.getColor(mActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
        iv_team_logo.load("")
        iv_team_logo.visibility = View.GONE
    }

    /**
     * Runs on the main thread for each login-state event; it refreshes the header and reloads all
     * seven presenter data sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: EventLoginState) {
        refreshLoginState()
        (presenter as MyCenterPresenter).loadCustomShow()
        (presenter as MyCenterPresenter).loadPointsText()
        (presenter as MyCenterPresenter).loadPointsMall()
        (presenter as MyCenterPresenter).loadSlideBanner()
        (presenter as MyCenterPresenter).loadCenterInfo()
        (presenter as MyCenterPresenter).loadSignRule()
        (presenter as MyCenterPresenter).loadServerConfig()
        // The global-layout listener sets this height again on its next run, so the 0 holds only
        // until then.
        space.layoutParams.height = 0
    }

    /**
     * Issues the same seven loads as onVisible and onEventLogin, in a slightly different order.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        (presenter as MyCenterPresenter).loadPointsText()
        (presenter as MyCenterPresenter).loadCustomShow()
        (presenter as MyCenterPresenter).loadPointsMall()
        (presenter as MyCenterPresenter).loadSlideBanner()
        (presenter as MyCenterPresenter).loadCenterInfo()
        (presenter as MyCenterPresenter).loadSignRule()
        (presenter as MyCenterPresenter).loadServerConfig()
    }

    override fun onVisible() {
        super.onVisible()
        (presenter as MyCenterPresenter).loadPointsText()
        (presenter as MyCenterPresenter).loadCustomShow()
        (presenter as MyCenterPresenter).loadPointsMall()
        (presenter as MyCenterPresenter).loadSlideBanner()
        (presenter as MyCenterPresenter).loadCenterInfo()
        (presenter as MyCenterPresenter).loadSignRule()
        (presenter as MyCenterPresenter).loadServerConfig()
    }

    /**
     * Stores the profile for later clicks, then builds the header: loginType 0 picks the QQ icon
     * and any other value picks the WeChat icon.
     */
    override fun showCustomShow(info: CustomShowRes) {
        customShowRes = info
        mLoginName.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                mActivity,
                if (LoginManager.getInstance().loginInfo.loginType == 0) R.drawable.nba_icon_qq else R.drawable.nba_icon_wechat
            ), null, null, null
        )
        // All whitespace is removed from the nickname, so "Tom Lee" is shown as "TomLee".
        mNickName.text = info.nickname.replace("\\s".toRegex(), "")

        // With a home team, the button takes that team's color and badge; without one, the tint
        // falls back to the accent color and the logo is hidden.
        if (info.member_attributes != null && info.member_attributes.home_team != null) {
            val teamIndex = TeamIdConfig.getTeamIndex(info.member_attributes.home_team)
            mMycenterMore.background?.setColorFilter(
                ColorUtil.getColor(mActivity, TeamIdConfig.getTeamColor(teamIndex)),
                PorterDuff.Mode.SRC_ATOP
            )
            iv_team_logo.visibility = View.VISIBLE
            iv_team_logo.load(TeamIdConfig.getBadgeDrawable(teamIndex.toString()))
        } else {
            iv_team_logo.visibility = View.GONE
            mMycenterMore.background?.setColorFilter(
                ColorUtil.getColor(mActivity, R.color.colorAccent),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        mIntegral.text = info.balance.toString()
        if (info.teamBg.isNullOrEmpty()) {
            mIvBg.setPlaceholder(R.drawable.default_nan)
        } else {
            mIvBg.load(info.teamBg)
        }
        // Running last means a logged-out state overrides the team tint, logo and background set
        // above through showLoggedOutViews.
        refreshLoginState()
    }

    /**
     * 根据返回结果显示或隐藏红点
     */
    override fun showText(result: String) {
        // "0" or an empty string hides the message dot; any other value, such as "3", shows it.
        if (!TextUtils.equals(result, "0") && !TextUtils.isEmpty(result)) {
            mDot.show()
        } else {
            mDot.hide()
        }
    }

    /**
     * 积分商城
     */
    override fun showPointsMall(mall: HomeSelectedBean.PointsMall?) {
        // A null mall leaves the entry INVISIBLE; otherwise only isopen == 1 makes it VISIBLE, and
        // the badge icon depends only on whether mall.icon is empty.
        var visibility = View.INVISIBLE
        if (mall != null) {
            if (mall.isopen == 1) {
                visibility = View.VISIBLE
            }
            my_jf.visibility = visibility
            if (!TextUtils.isEmpty(mall.icon)) {
                my_jf_new.load(mall.icon)
                my_jf_new.visibility = View.VISIBLE
            } else {
                my_jf_new.visibility = View.GONE
            }
        }
        my_jf.visibility = visibility
    }

    /**
     * A null result keeps the previous coin text and totalCoin; the sign-in dot is shown only
     * while whetherSign is false.
     */
    override fun showCenterInfo(p: CenterP?) {
        if (p != null) {
            mPValue.text = p.totalCoin.toString()
            totalCoin = p.totalCoin
            p_img_dot.visibility =
                if (p.whetherSign) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {

    }

    /**
     * Setting the LiveData value, which must be done on the main thread, triggers the observer set
     * up in initBanner, which then rebinds the banner pages.
     */
    override fun showSlideBanners(data: List<SlideRes.BannerBean>) {
        model.bannerData.value = data
    }

}
