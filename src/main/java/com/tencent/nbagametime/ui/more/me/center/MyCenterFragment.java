/*
 * Drives the personal-center tab. It binds the header and entry views, sends each tap to the
 * screen it opens, and redraws the header from the login state and from the profile the presenter
 * delivers. When requireLogin returns false for an entry that needs login, the tapped view is
 * stored in pendingView. onResume then runs refreshLoginState and replays that tap through
 * handlePendingClick. showCustomShow caches the profile in customShow and teamLogo, which the
 * integral path, the phone path and the logged-in header read later. Profile and points data are
 * requested again on lazy load, on becoming visible and on each login-state event.
 */
package com.tencent.nbagametime.ui.more.me.center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CenterP;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.more.me.center.badge.MyBadgeActivity;
import com.tencent.nbagametime.ui.more.me.center.integral.IntegralLevelUtils;
import com.tencent.nbagametime.ui.more.me.center.integral.MyIntegralActivity;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeaderboardActivity;
import com.tencent.nbagametime.ui.more.me.center.quiz.MyQuizActivity;
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsActivity;
import com.tencent.nbagametime.ui.more.me.center.updatephone.UpdatePhoneActivity;
import com.tencent.nbagametime.ui.more.me.collection.CollectionActivity;
import com.tencent.nbagametime.ui.more.me.feed.FeedBackActivity;
import com.tencent.nbagametime.ui.more.me.myfocus.MyFocusTeamActivity;
import com.tencent.nbagametime.ui.more.message.MyMsgActivity;
import com.tencent.nbagametime.ui.more.setting.SettingActivity;
import com.midavel.thrid_functions.utils.ConstantsUrl;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab screen. It shows the header with login state, points level and home team, and
 * entries that open other screens. Entries that need login remember the tapped view in
 * pendingView, and onResume replays them once login succeeds.
 */
public class MyCenterFragment extends BaseFragment implements MyCenterView {

    /**
     * Each field below is filled by MyCenterFragment_ViewBinding, and each id must exist in
     * fragment_my_center, or binding throws when the view is created.
     */
    @BindView(R.id.my_head_layout)
    View mHeaderView;
    @BindView(R.id.my_center_more)
    ImageView mMycenterMore;
    @BindView(R.id.my_person_image)
    NBAImageView mPersonImg;
    @BindView(R.id.my_home_team)
    NBAImageView mTeamImg;
    @BindView(R.id.login_button)
    TextView myLogin;
    @BindView(R.id.my_name_layout)
    View mLoginLayout;
    @BindView(R.id.my_login_name)
    TextView mLoginName;
    @BindView(R.id.my_nickname_layout)
    View mNickNameLayout;
    @BindView(R.id.my_nickname_tv)
    TextView mNickName;
    @BindView(R.id.my_qmq_level)
    TextView mLevel;
    @BindView(R.id.my_other_layout)
    View mOtherLayout;
    @BindView(R.id.my_sign_in)
    TextView mSignIn;
    @BindView(R.id.my_integral)
    TextView mIntegral;
    @BindView(R.id.my_info)
    TextView mMyInfo;
    @BindView(R.id.my_attention)
    TextView myAttention;
    @BindView(R.id.my_collection)
    TextView myCollection;
    @BindView(R.id.my_msg)
    TextView myMessage;
    @BindView(R.id.my_order)
    TextView myOrder;
    @BindView(R.id.my_integral_shop)
    TextView myIntegralShop;
    @BindView(R.id.my_leader_board)
    TextView myLeaderBoard;
    @BindView(R.id.my_quiz)
    TextView myQuiz;
    @BindView(R.id.my_badge)
    TextView mBadge;
    @BindView(R.id.my_phonenumber)
    TextView myPhoneNumber;
    @BindView(R.id.my_feedback)
    TextView myFeedBack;
    @BindView(R.id.my_setting)
    TextView mySetting;
    @BindView(R.id.my_integral_rl)
    View mIntegralRl;
    @BindView(R.id.msg_dot)
    ImageView mDot;
    @BindView(R.id.my_rewards)
    TextView myRewards;

    private String cmbUrl = "https://card.bank.example/ccard/wap/nbacardwap/index.html?WT.mc_id=N27CPZR206B4904400NB";
    /**
     * onResume replaces this with the test address when the API base is the development host.
     */
    private String badgesUrl = "https://www.points.example/nbaapp/badges";

    /**
     * Holds the latest profile from showCustomShow and stays null until the presenter first
     * delivers one; the phone entry checks for that null.
     */
    private CustomShowRes customShow;
    /**
     * Cached from the profile so that showLoggedIn can load the home-team logo each time the
     * header is redrawn; null or empty hides the logo.
     */
    private String teamLogo;

    long lastRefreshTime = 0;

    /** 变量用来记录点击登录按钮前是哪个按钮被点击了 **/
    private View pendingView;

    int refreshCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    /**
     * Delegates to createMyCenterPresenter, so a subclass can supply another presenter; the casts
     * in lazyLoad, onVisible and onEventLogin expect a MyCenterPresenter.
     */
    @Override
    protected AbsPresenter createPresenter() {
        return createMyCenterPresenter();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Taps on every view in this list arrive in onViewClick, where they are matched by
        // identity against the same fields.
        setOnClickListeners(mMycenterMore, myLogin, myAttention, myCollection, myMessage, myOrder,
                myFeedBack, mySetting, myIntegralShop, myLeaderBoard, mIntegral, myQuiz, mBadge, myPhoneNumber,
                mSignIn, mMyInfo, mPersonImg, mIntegralRl, myRewards);

        initImages();
        applyHeaderTheme();
    }

    protected MyCenterPresenter createMyCenterPresenter(){
        return new MyCenterPresenter();
    }

    @Override
    protected void onViewClick(View v) {
        // Only the message, feedback and setting branches fill this key, so only those taps are
        // reported at the end; branches that return early report nothing.
        String mtaPropertyKey = "";

        if (v == mMycenterMore) {

            MoreActivity.start(getActivity(), "我的");

        } else if (v == myLogin) {
            // The return value is ignored and no pendingView is stored, so no screen opens after a
            // login started here.
            AdobeCount.sharedInstance().trackMyCenterExit();
            LoginManager.getInstance().requireLogin(context);

        } else if (v == myMessage) {
            // False means the user is not logged in yet. The view is kept for handlePendingClick,
            // which replays it once login succeeds.
            if (!LoginManager.getInstance(context).requireLogin(context)) {
                pendingView = v;
                return;
            }
            MyMsgActivity.start(getActivity(), getString(R.string.me));
            mtaPropertyKey = "pushControlClick";

        } else if (v == myCollection) {
            if (!LoginManager.getInstance(context).requireLogin(context)) {
                pendingView = v;
                return;
            }
            CollectionActivity.start(getActivity(), getString(R.string.me));

        } else if (v == myAttention) {
            if (!LoginManager.getInstance(context).requireLogin(context)) {
                pendingView = v;
                return;
            }
            MyFocusTeamActivity.start(context, getString(R.string.me));

        } else if (v == myOrder) {
            if (!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }
            WebActivity.start(getActivity(),
                    "https://www.store.example/member/ssoLogin/aol.htm?cid=chinaec:nbachina:chinaapp:ecmarketing:more::mobile",
                    "我的订单", getString(R.string.me), "from_my_order", true, true, false);

        } else if (v == myQuiz) {
            if (!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }
            MyQuizActivity.start(getActivity(), "我的");

        } else if (v == myIntegralShop) {
            if (!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }
            WebActivity.start(getActivity(), "https://pointmall.points.example/NBAAPP/homepage.aspx", "积分商城", getString(R.string.me), "from_point_store", true, false, false);

        } else if ( v == mIntegral || v == mIntegralRl) {

            if(!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }

            AdobeCount.sharedInstance().trackMyCenterWallet();

            MyIntegralActivity.start(getActivity(), customShow, getString(R.string.me));

        } else if (v == myLeaderBoard) {
            if(!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }
            LeaderboardActivity.start(getActivity());
        } else if (v == myPhoneNumber) {
            if(!LoginManager.getInstance().requireLogin(context)) {
                pendingView = v;
                return;
            }
            // Reads customShow directly, so this entry does nothing until showCustomShow has run.
            if (customShow == null) {
                return;
            }
            UpdatePhoneActivity.start(getActivity(), customShow.external_customer_id);
        } else if (v == myFeedBack) {
            FeedBackActivity.start(getActivity(), getString(R.string.me));
            mtaPropertyKey = "feedbackClick";
        } else if (v == mySetting) {
            SettingActivity.startWithBackText(getActivity(), "我的");
            mtaPropertyKey = "settingClick";
        } else if (v == mPersonImg) {
            // When the user is already logged in this branch does nothing; a logged-out tap on the
            // avatar starts login and is not stored for replay.
            if(!LoginManager.getInstance(context).isNbaLogin()) {
                AdobeCount.sharedInstance().trackMyCenterExit();
                LoginManager.getInstance().requireLogin(context);
                return;
            }
        } else if(v == mSignIn){
            // Sign-in opens its web page with no login check.
            AdobeCount.sharedInstance().trackOtherSwipe();
            WebActivity.start(getActivity(), ConstantsUrl.SIGN_IN_URL,
                    "签到", "我的", "from_my_order", true, false, false);
        } else if(v == mMyInfo){
            if(!LoginManager.getInstance().requireLogin(context)) {
                return;
            }
            WebActivity.start(getActivity(), ConstantsUrl.PERSONAL_INFO_URL,
                    "个人信息", "我的", "from_others", true, false, false);
        } else if(v == mBadge){
            if(!LoginManager.getInstance().requireLogin(context)){
                pendingView = v;
                return;
            }
            MyBadgeActivity.start(context, getString(R.string.back_mine));
        } else if ( v == myRewards) {
            if (!LoginManager.getInstance().requireLogin(context)) {
                return;
            }
            MyRewardsActivity.launch(context, "我的");
        }
        // The key starts as an empty string, which isEmpty treats as absent, so untouched branches
        // skip the report.
        if (!TextUtils.isEmpty(mtaPropertyKey)) {
            MTAPropty.obtain().reportProperties("clickEvent", "subMore", mtaPropertyKey);
        }
    }

    private void initImages() {
        mPersonImg.setOptions(23);
        mTeamImg.setOptions(4);
    }

    /**
     * When logged in, the nickname and avatar come from the stored login info and replace any
     * nickname that showCustomShow set; otherwise the default avatar is applied and the logged-out
     * layout is shown.
     */
    private void refreshLoginState() {
        if (LoginManager.getInstance(context).isNbaLogin()) {
            mLoginName.setText(LoginManager.getInstance((Context) getActivity()).getLoginInfo().getNick());
            mPersonImg.loadImage(LoginManager.getInstance((Context) getActivity()).getLoginInfo().getIcon());
            showLoggedIn();
        } else {
            ThemeUtils.setHeaderCenterDefaultImage(mPersonImg);
            showLoggedOut();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
        // Only an exact match with the development base switches the badge address to its test
        // counterpart.
        if(TextUtils.equals(Api.BASE_URL, "https://dev.sports.example/"))
            badgesUrl = "https://points.test.example/nbaapp/badges";

        // refreshLoginState has already run, so the header shows the current login state before a
        // deferred screen opens.
        if (pendingView != null) {
            handlePendingClick();
        }
    }

    private void applyHeaderTheme() {
        ThemeUtils.setMeHeaderBackground(mHeaderView);
    }

    /** 处理登录前的点击事件 **/
    private void handlePendingClick() {
        // If the user comes back without logging in, the deferred tap is dropped rather than kept
        // for a later resume.
        if (!LoginManager.getInstance().isNbaLogin()) {
            pendingView = null;
            return;
        }

        // These four entries are replayed here; any other pending view is replayed as a tap.
        if (pendingView == myMessage) {
            MyMsgActivity.start(getActivity(), getString(R.string.me));
        } else if (pendingView == myCollection) {
            CollectionActivity.start(getActivity(), getString(R.string.me));
        } else if (pendingView == myAttention) {
            MyFocusTeamActivity.start(getActivity(), getString(R.string.me));
        } else if (pendingView == myOrder) {
            WebActivity.start(getActivity(),
                    "https://www.store.example/member/ssoLogin/aol.htm?cid=chinaec:nbachina:chinaapp:ecmarketing:more::mobile",
                    "我的订单", getString(R.string.me), "from_my_order", true, true, false);
        } else {
            // Calls onViewClick again, where the branch's own login check runs a second time
            // before its screen opens.
            onViewClick(pendingView);
        }
        // Cleared after the replay so that the next onResume does not open the screen again.
        pendingView = null;
    }

    /**
     * Shows the name, nickname and other rows and hides the login button; the team logo loads only
     * when teamLogo has been cached.
     */
    private void showLoggedIn() {
        mLoginLayout.setVisibility(View.VISIBLE);
        mNickNameLayout.setVisibility(View.VISIBLE);
        mOtherLayout.setVisibility(View.VISIBLE);

        mLoginLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(teamLogo)) {
            mTeamImg.loadImage(teamLogo);
            mTeamImg.setVisibility(View.VISIBLE);
        } else {
            mTeamImg.setVisibility(View.INVISIBLE);
        }
        myLogin.setVisibility(View.GONE);
    }

    /**
     * Hides every logged-in row and resets the header to the primary color, which overrides any
     * team color that showCustomShow applied.
     */
    private void showLoggedOut() {
        mLoginLayout.setVisibility(View.INVISIBLE);
        mNickNameLayout.setVisibility(View.INVISIBLE);
        mOtherLayout.setVisibility(View.INVISIBLE);

        mLoginLayout.setVisibility(View.INVISIBLE);
        mTeamImg.setVisibility(View.INVISIBLE);
        myLogin.setVisibility(View.VISIBLE);
        mHeaderView.setBackgroundColor(ColorUtil.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * Runs on the main thread because it touches views; the header is redrawn at once and both
     * presenter loads are requested again for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(EventLoginState event) {
        refreshLoginState();
        ((MyCenterPresenter) getPresenter()).loadCustomShow();
        ((MyCenterPresenter) getPresenter()).loadPointsText();
    }

    /**
     * Requests the same two loads as onVisible whenever the base class signals a lazy load.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((MyCenterPresenter) getPresenter()).loadPointsText();
        ((MyCenterPresenter) getPresenter()).loadCustomShow();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        ((MyCenterPresenter) getPresenter()).loadPointsText();
        ((MyCenterPresenter) getPresenter()).loadCustomShow();
    }

    @Override
    public void showCustomShow(CustomShowRes customShow) {

        this.customShow = customShow;

        // Both name fields take the profile nickname, but refreshLoginState at the end overwrites
        // mLoginName with the login-info nickname when the user is logged in.
        mLoginName.setText(customShow.nickname);
        mNickName.setText(customShow.nickname);
        // The header color comes from the home team's index; when there are no member attributes
        // or no home team, the color for index 0 is used.
        if(customShow.member_attributes!=null&&customShow.member_attributes.home_team!=null){
            int teamIndex = TeamIdConfig.getTeamIndex(customShow.member_attributes.home_team);
            mHeaderView.setBackgroundResource(TeamIdConfig.getTeamColor(teamIndex));
        } else {
            mHeaderView.setBackgroundResource(TeamIdConfig.getTeamColor(0));
        }
        // A negative lifetime balance hides the level label, though its text is still set below.
        // For example, a balance of 1200 shows the label with getLevelName(1200), and mIntegral
        // reads "1200".
        if (customShow.lifetime_balance < 0){
            mLevel.setVisibility(View.GONE);
        }else {
            mLevel.setVisibility(View.VISIBLE);
        }
        mLevel.setText(IntegralLevelUtils.getLevelName(customShow.lifetime_balance));
        mIntegral.setText("" + customShow.lifetime_balance);

        // Cached for showLoggedIn; the visibility set here is redone by refreshLoginState below.
        teamLogo = customShow.teamlogo;
        if (!TextUtils.isEmpty(teamLogo)) {
            mTeamImg.setVisibility(View.VISIBLE);
        } else {
            mTeamImg.setVisibility(View.INVISIBLE);
        }

        // Runs last so that, when logged out, it resets the header color and hides the rows even
        // after the profile has been drawn.
        refreshLoginState();
    }

    @Override
    public void showText(String count) {
        // 如果信息为0，点点不显示
        if(TextUtils.equals(count, "0") || TextUtils.isEmpty(count) ){
            mDot.setVisibility(View.GONE);
        } else {
            mDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback and those below have empty bodies, so these presenter results change nothing
     * on this screen.
     */
    @Override
    public void showSwitch(Boolean isOpen) {
    }

    @Override
    public void showCenterInfo(CenterP info) {
    }

    @Override
    public void showSlideBanners(List<SlideRes.BannerBean> data) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showPointsMall(HomeSelectedBean.PointsMall pointsMall) {
    }
}
