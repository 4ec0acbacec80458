/*
 * Shows one team's detail screen. On resume it asks the presenter for the team until data arrives,
 * then fills a collapsing header with logo, names, record, rank, streak and coach, and hosts tab
 * fragments at pager positions 0 to 4. The follow button sends presenter requests, and the
 * presenter's callbacks update the following flag and post the new focus list over EventBus. The
 * info tab's two sticky header layouts are hidden on other tabs and restored from a saved mode on
 * return. EventBus events also drive an egg popup that hides and reappears around video
 * orientation changes, while the embedded player follows the lifecycle and window focus.
 */
package com.tencent.nbagametime.ui.more.teamdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.model.event.EventGetTeamDetailTeamName;
import com.tencent.nbagametime.model.event.EventTeamDetailAppBarLayoutOffsetChanged;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.EggService;
import com.tencent.nbagametime.service.EggUpdateService;
import com.tencent.nbagametime.ui.latest.detail.EggFinder;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.more.teamdetail.infotab.TDFragment_info;
import com.tencent.nbagametime.ui.more.teamdetail.matchtab.TDFragment_match;
import com.tencent.nbagametime.ui.more.teamdetail.msgtab.TDFragment_msg;
import com.tencent.nbagametime.ui.more.teamdetail.storetab.TDFragment_store;
import com.tencent.nbagametime.ui.more.teamdetail.videotab.TDFragment_video;
import com.tencent.nbagametime.ui.widget.CareToLimitDialog;
import com.tencent.nbagametime.ui.widget.EggPopup;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A null teamInfo means the team is not loaded yet: onResume, isPresenterRequired and the
 * FlowLayout empty check all key on it.
 */
public class TeamDetailActivity extends BaseActivity<TeamDetailView, TeamDetailPresenter>
        implements TeamDetailView {

    private PagerAdapter pagerAdapter;
    /**
     * Set only when a landscape video event dismissed a showing egg popup, so the next portrait
     * event can show it again.
     */
    private boolean popupHiddenByVideo;
    private String backText;
    /**
     * Kept in a field so the null check in bindListeners adds the offset listener once.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Puts no "position" extra, so initData reads -1 and the pager stays on its first page.
     */
    public static void start(Context context, String teamId, String backText) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("backtxt", backText);
        context.startActivity(intent);
    }

    /**
     * The position extra is applied with setCurrentItem in bindListeners once the pager listeners
     * are attached.
     */
    public static void startAtPosition(Context context, String teamId, int position, String backText) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("position", position);
        intent.putExtra("backtxt", backText);
        context.startActivity(intent);
    }

    private String teamId;
    private int position;
    /**
     * Stays null until showTeamDetail stores the first loaded result.
     */
    private NewTeamBean teamInfo;
    /**
     * Chooses the follow request: "2" is sent while true and "1" otherwise; the presenter
     * callbacks then set it.
     */
    private boolean isFollowing;

    @BindView
    Button mBtCare;
    @BindView
    TextView mTeamGrade;
    @BindView
    TextView mTeamRank;
    @BindView
    TextView mLose;
    @BindView
    TextView mWin;
    @BindView
    TextView mTeamEnName;
    @BindView
    TextView mTeamTitleName;
    @BindView
    NBAImageView mTeamLogo;
    @BindView
    SlidingTabLayout mPagerSlidingTab;
    @BindView
    TextView mTeamCoach;
    @BindView
    AppBarLayout mAppBarLayout;
    @BindView
    TextView mBtnBack;

    @BindView
    TextView mBtBack;
    @BindView
    ViewPager mViewPager;
    @BindView
    LinearLayout mDetailInfoStickData;
    @BindView
    LinearLayout mDetailInfoStickPlayer;
    @BindView
    FlowLayout mFlowLayout;
    @BindView
    RelativeLayout mTopTeamContainer;
    @BindView
    CollapsingToolbarLayout mRlChange;
    /**
     * Created on the first found-egg event with that event's data and reused afterwards.
     */
    private EggPopup eggPopup;
    @BindView
    CoordinatorLayout mEggAnchor;
    /**
     * Created and started once, from the first successful showTeamDetail.
     */
    private EggFinder eggFinder;
    @BindView
    FlowMedia2 mFlowMedia;

    /**
     * Delegates to newPresenter, so overriding that method changes which presenter the activity
     * uses.
     */
    @Override
    protected TeamDetailPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before bindListeners: the pager needs its adapter before the tab
        // layout is attached and before the saved position is selected.
        setContentView(R.layout.activity_team_detail);
        initData();
        bindListeners();
        // Pushes the player down by 84dp, converted to pixels for the current screen density, and
        // ties it to the app bar and pager.
        mFlowMedia.setMargin(0, DensityUtil.dp2px(TeamDetailActivity.this, 84),0,0);
        mFlowMedia.setRelatedAppBar(mAppBarLayout);
        mFlowMedia.setRelatedViewPager(mViewPager);
        applyTheme();
    }

    private void applyTheme() {
        ThemeUtils.setSlidingTabIndicatorColor(this,mPagerSlidingTab);
        ThemeUtils.setCollapsingToolbarScrim(this,mRlChange);
    }

    /**
     * Only visibility changes; INVISIBLE keeps the button's space in the layout while the team
     * loads.
     */
    public static void hideCareButton(AppBarLayout mAppBarLayout, Button mBtCare) {
        mBtCare.setVisibility(View.INVISIBLE);
    }
    public static void showCareButton(AppBarLayout mAppBarLayout, Button mBtCare) {
        mBtCare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // The player is paused before the base class handles the pause.
        mFlowMedia.backGroundPause();
        super.onPause();
    }

    /**
     * Starts at 0, so returning to the info tab before it is ever written leaves both sticky
     * layouts hidden.
     */
    private int stickyMode;
    /**
     * Page count comes from the team_detail string array, and getItem builds a fresh fragment per
     * position; the array length and the five branches need to stay aligned.
     */
    private class PagerAdaper extends FragmentPagerAdapter{
        private String[] titles;

        public PagerAdaper(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.team_detail);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? TDFragment_info.newInstance(teamId)
                    : position == 1 ? TDFragment_video.newInstance(teamId)
                    : position == 2 ? TDFragment_msg.newInstance(teamId)
                    : position == 3 ? TDFragment_match.newInstance(TimeUtil.getCurrentTime("yyyy-MM-dd"),teamId,"0")
                    : position == 4 ? TDFragment_store.newInstance(teamId)
                    : null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    public LinearLayout getDetailInfoStickPlayer() {
        return mDetailInfoStickPlayer;
    }

    public LinearLayout getDetailInfoStickData() {
        return mDetailInfoStickData;
    }

    /**
     * A missing position extra reads as -1, which bindListeners treats as no initial tab.
     */
    private void initData() {
        setupBackText();
        teamId = getIntent().getStringExtra("teamId");
        pagerAdapter = new PagerAdaper(getSupportFragmentManager());
        position = getIntent().getIntExtra("position", -1);
        // Keeps pages up to four away from the current one alive, so fragments for positions 0 to
        // 4 are not destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Only a non-empty label of at most two characters is used; a three-character label falls back
     * to title_back. The follow button is styled here with isFollowing still false.
     */
    private void setupBackText() {
        backText = getIntent().getStringExtra("backtxt");
        if (!TextUtils.isEmpty(backText) && backText.length() <= 2) {
            mBtBack.setText(backText);
        } else {
            mBtBack.setText(getString(R.string.title_back));
        }
        updateCareButton();
    }

    private void bindListeners() {
        // Clearing first stops a repeated call from stacking page listeners; the tab layout is
        // attached after the listener is added.
        mViewPager.clearOnPageChangeListeners();
        mPagerSlidingTab.setOnTabSelectListener(this::onTabSelected);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0 to match the pager's initial page, so the first selection away from the
            // info tab records the sticky state.
            private int lastPage = 0;
            @Override
            public void onPageSelected(int position) {
                int previousPage = lastPage;
                lastPage = position;
                // Moving to position 4 collapses the app bar with animation.
                if(position == 4){
                    mAppBarLayout.setExpanded(false,true);
                }
                // Which sticky header was visible is recorded before anything is hidden: 0 none, 1
                // data, 2 player. Hiding first would always record 0. Only leaving the info tab records it.
                if(position != 0){
                     if(previousPage != 0){
                         // Headers are already hidden; keep the mode recorded on leaving the info tab.
                     }else if(mDetailInfoStickData.getVisibility() == View.VISIBLE){
                         stickyMode = 1;
                     }else if(mDetailInfoStickPlayer.getVisibility() == View.VISIBLE){
                         stickyMode = 2;
                     }else {
                         stickyMode = 0;
                     }
                    // The hide is posted 1 ms later on the main thread, so it runs after the
                    // current selection has been dispatched.
                    new Handler().postDelayed(() ->{
                        hideStickyViews();
                    },1L);

                }else {
                    // Back on the info tab, the layouts are restored from the mode recorded when
                    // it was left.
                    switch (stickyMode){
                        case 0:
                            mDetailInfoStickData.setVisibility(View.GONE);
                            mDetailInfoStickPlayer.setVisibility(View.GONE);
                            break;
                        case 1:
                            mDetailInfoStickData.setVisibility(View.VISIBLE);
                            mDetailInfoStickPlayer.setVisibility(View.GONE);
                            break;
                        case 2:
                            mDetailInfoStickData.setVisibility(View.GONE);
                            mDetailInfoStickPlayer.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            private void hideStickyViews() {
                mDetailInfoStickData.setVisibility(View.GONE);
                mDetailInfoStickPlayer.setVisibility(View.GONE);
            }
        });
        mPagerSlidingTab.setViewPager(mViewPager);
        // Selecting here fires onPageSelected with lastPage 0, so the sticky state is recorded
        // before the target tab hides it.
        if (position != -1) {
            mViewPager.setCurrentItem(position);
        }

        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Throttled so rapid taps send one request; nothing is sent unless requireLogin returns
        // true.
        mBtCare.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (LoginManager.getInstance()
                        .requireLogin(TeamDetailActivity.this)) {
                    if (isFollowing) {
                        getPresenter().followTeam(teamId, "2");
                    } else {
                        getPresenter().followTeam(teamId, "1");
                    }
                }
            }
        });

        // The FlowLayout treats content as empty while no team has been loaded.
        mFlowLayout.setContentEmptyListener(TeamDetailActivity.this::isContentEmpty);

        mFlowLayout.setPlaceHolderClickListener(
                TeamDetailActivity.this::onPlaceHolderClick);

        if(offsetListener == null){
            offsetListener = TeamDetailActivity::onOffsetChanged;
            mAppBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    /**
     * Tab clicks repeat part of the page listener: position 4 hides the sticky layouts after 100
     * ms, position 0 restores them from stickyMode, and other positions do nothing here.
     */
    private void onTabSelected(int position) {
        if(position == 4){
            new Handler().postDelayed(()->{
                hideStickyViews();
            },100);
        }else if (position == 0){
            switch (stickyMode){
                case 0:
                    mDetailInfoStickData.setVisibility(View.GONE);
                    mDetailInfoStickPlayer.setVisibility(View.GONE);
                    break;
                case 1:
                    mDetailInfoStickData.setVisibility(View.VISIBLE);
                    mDetailInfoStickPlayer.setVisibility(View.GONE);
                    break;
                case 2:
                    mDetailInfoStickData.setVisibility(View.GONE);
                    mDetailInfoStickPlayer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void hideStickyViews() {
        mDetailInfoStickData.setVisibility(View.GONE);
        mDetailInfoStickPlayer.setVisibility(View.GONE);
    }

    private boolean isContentEmpty() {
        return isPresenterRequired();
    }

    /**
     * Tapping the placeholder reloads the header and posts a refresh event for the tab fragments;
     * isSucc is not read.
     */
    private void onPlaceHolderClick(View view,int isSucc) {
        getPresenter().loadTeamDetail(teamId);
        //刷新球队下方子阶段的块
        EventBus.getDefault().post(new EventTeamDetailRefresh());
    }

    /**
     * Any negative offset means the bar is at least partly collapsed and posts false; an offset of
     * 0 means fully expanded and posts true. An event is posted on every offset callback.
     */
    private static void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset < 0) {
            EventBus.getDefault().post(new EventTeamDetailAppBarLayoutOffsetChanged(false));
        } else {
            EventBus.getDefault().post(new EventTeamDetailAppBarLayoutOffsetChanged(true));
        }
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player may resume, then the egg check runs with the shared pendingRefresh flag set,
        // which the next showLoading consumes.
        mFlowMedia.checkCanResume();
        if(eggFinder!=null){
            EggFinder.pendingRefresh = true;
            eggFinder.checkEggChange();
        }
        // The detail is requested only while nothing is loaded, so returning from another screen
        // after a successful load does not reload.
        if (teamInfo == null) {
            hideCareButton(mAppBarLayout, mBtCare);
            getPresenter().loadTeamDetail(teamId);
        }
    }

    protected TeamDetailPresenter newPresenter() {
        return new TeamDetailPresenter();
    }

    @Override
    public boolean isPresenterRequired() {
        return teamInfo == null;
    }

    /**
     * Storing teamInfo stops further loads from onResume and makes isContentEmpty false.
     */
    @Override
    public void showTeamDetail(NewTeamBean teamInfo) {
        showCareButton(mAppBarLayout, mBtCare);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mTopTeamContainer.setVisibility(View.VISIBLE);
        this.teamInfo = teamInfo;
        AdobeCount.sharedInstance().trackDataFilterApply(teamId, this.teamInfo.getBaseInfo().getTeamName());
        EventBus.getDefault().post(new EventGetTeamDetailTeamName(this.teamInfo.getBaseInfo().getTeamName()));
        mTeamLogo.setOptions(4);
        mTeamLogo.loadImage(teamInfo.getBaseInfo().getSimpleTeamLogo());
        mBtnBack.setText(teamInfo.getBaseInfo().getTeamName());
        if (teamInfo.getBaseInfo().getCity() != null) {
            // City and team name are joined with no separator; a null city shows the name alone.
            mTeamTitleName.setText(teamInfo.getBaseInfo().getCity() + teamInfo.getBaseInfo().getTeamName());
        } else {
            mTeamTitleName.setText(teamInfo.getBaseInfo().getTeamName());
        }
        mTeamEnName.setText(teamInfo.getBaseInfo().teamEnName);
        mWin.setText(teamInfo.getRankInfo().getWins());
        mLose.setText(teamInfo.getRankInfo().getLosses());
        mTeamRank.setText(teamInfo.getRankInfo().getConferenceRank());
        mTeamGrade.setText(teamInfo.getRankInfo().getStreak());
        mTeamCoach.setText(teamInfo.getBaseInfo().getCoach());
        // The follow state is set only for a logged-in user and only for "0" or "1"; any other
        // value leaves the previous state.
        if (LoginManager.getInstance(this).isNbaLogin()) {
            String isUserAttend = teamInfo.getIsUserAttend();
            if (TextUtils.equals("0",isUserAttend)) {
                isFollowing = false;
                updateCareButton();
            } else if (TextUtils.equals("1",isUserAttend)){
                isFollowing = true;
                updateCareButton();
            }
        }
        // The egg lookup starts once, after the first successful load.
        if (eggFinder == null) {
            eggFinder = new EggFinder(activity);
            eggFinder.fetchEgg();
        }
    }

    //更改按钮状态
    private void updateCareButton() {
        // The button's background follows isFollowing.
        ThemeUtils.setCareButtonBackground(isFollowing,mBtCare);
    }

    @Override
    public void showFocusTeams(List<FocusTeamRes.FocusTeam> teams) {
        ToastUtils.showShort("已关注");
        isFollowing = true;
        updateCareButton();
        EventBus.getDefault().post(new EventTeamFocusChange(new Items(teams)));
    }

    @Override
    public void showUnfocusedTeams(List<FocusTeamRes.FocusTeam> teams) {
        ToastUtils.showShort("已取消关注");
        isFollowing = false;
        updateCareButton();
        EventBus.getDefault().post(new EventTeamFocusChange(new Items(teams)));
    }

    @Override
    public void showAttendLimitTeams(final List<FocusTeamRes.FocusTeam> teams) {
        final CareToLimitDialog dialog = new CareToLimitDialog(this);
        dialog.show();
        dialog.setOnClickListener(new CareToLimitDialog.OnClickListener() {
            @Override
            public void onEditClick() {
                if (teams != null) {
                    Items itemsUnFocus;
                    itemsUnFocus = new Items();
                    itemsUnFocus.addAll(teams);
                    EditFocusTeamActivity.start(TeamDetailActivity.this, itemsUnFocus);
                } else {
                    EditFocusTeamActivity.start(TeamDetailActivity.this, null);
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showLoading() {
        if(EggFinder.pendingRefresh){
            if(eggFinder!=null){
                eggFinder.cancelFetch();
            }
            EggFinder.pendingRefresh = false;
        }
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING,true);
        // The app bar collapses without animation once loading ends.
        mAppBarLayout.setExpanded(false);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Subscribe
    public void onEventString(final String text) {
        if (TextUtils.equals("VIDEOPORTRAIT", text)) {
            onVideoPortrait();
        } else if (TextUtils.equals("VIDEOLANDSCAPE", text)) {
            onVideoLandscape();
        }
        super.onEvent(text);
    }

    private void onVideoLandscape() {
        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            popupHiddenByVideo = true;
        }
    }

    /**
     * Nothing happens in the background; otherwise a popup hidden by landscape video is shown
     * again 300 ms later through the anchor view.
     */
    private void onVideoPortrait() {
        if (!isForeground) {
            return;
        }
        if (eggPopup != null && popupHiddenByVideo) {
            if (mEggAnchor != null) {
                mEggAnchor.postDelayed(TeamDetailActivity.this::showEggPopup, 300);
            }
        }
    }

    private void showEggPopup() {
        // Both offsets are 20dp converted to pixels and negated before being passed to
        // showOnAnchor.
        int offset = DensityUtil.dp2px(activity, 20);
        eggPopup.showOnAnchor(mEggAnchor, 4, 4, -offset, -offset);
        popupHiddenByVideo = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFound(EventEgg event) {
        if (event == null) {
            return;
        }
        if (event.isFound) {
            int offset = DensityUtil.dp2px(activity, 20);
            if(eggPopup == null){
                eggPopup = new EggPopup(activity,event.data);
            }
            if (!isForeground) {
                return;
            }
            eggPopup.showOnAnchor(mEggAnchor, 4, 4, -offset, -offset);
        }
        EggService.start(activity);
    }

    /**
     * 用戶登錄時接收彩蛋變化情況
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEggDataOnUserLogin(EventEggChange event) {
        if (event == null) return;
        if (event.data == null && !event.isChange){
            EggFinder.pendingRefresh = false;
            return;
        }
        if (eggPopup != null && eggPopup.isShowing() && event.isChange) {
            if(event!=null&&event.data!=null&&event.data.lowerRight!=null&& !TextUtils.isEmpty(event.data.lowerRight.limitDesc)){
                ToastUtils.showShort(event.data.lowerRight.limitDesc);
            }
            EggUpdateService.startEggUpdate(this,event.data);
            eggPopup.dismiss();
        }else if(eggPopup!=null&&eggPopup.isShowing()&&!event.isChange){
            eggPopup.resumeGif();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggSecondClick(EventEggClick2 event) {
        // Acts only when no refresh is pending, the popup is showing, a finder exists and
        // requireLogin returns true.
        if (!EggFinder.pendingRefresh && eggPopup!=null&&eggPopup.isShowing()){
            if(eggFinder !=null){
                if(LoginManager.getInstance((Context) activity).requireLogin(activity)){
                    eggFinder.checkEggChange();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, closes the popup and cancels any egg fetch before the base class
        // tears down.
        mFlowMedia.onDestory();
        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            eggPopup.pauseGif();
        }
        if(eggFinder!=null){
            eggFinder.cancelFetch();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back exits full screen instead of closing the screen, but only when the
        // player has a media controller.
        if(VideoPlayUtils.isFullScreen(Utils.getContext())){
            if(mFlowMedia!=null&&mFlowMedia.getMediaController()!=null){
                mFlowMedia.getMediaController().clickExitFull();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // Gaining focus may resume the player; losing it pauses the player, as onPause does.
        mFlowMedia.setFocus(focus);
        if(focus){
            mFlowMedia.checkCanResume();
        }else {
            mFlowMedia.backGroundPause();
        }
    }
}
