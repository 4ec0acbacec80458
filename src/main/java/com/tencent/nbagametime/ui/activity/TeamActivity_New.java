/*
 * Shows one team's page: a header (logo, name, wins, losses, conference rank, streak, coach)
 * filled by NewTeamPresenter through showTeam, a five-tab ViewPager of team fragments, and a
 * follow/unfollow button driven by FocusPresenter. start and startWithTab put the teamId and an
 * optional tab index into the intent. initViews builds the adapter and reads the tab, and initData
 * attaches the adapter, so initViews must run first. onResume reads teamId, creates the presenters
 * and loads the team. showTeam then fills the header, the teamStats list and the button label.
 * FocusPresenter reports a finished follow through showFocusTeams and a finished unfollow through
 * showSearchResults.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventFocusList;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.presenter.NewTeamPresenter;
import com.tencent.nbagametime.ui.addfocus.FocusPresenter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.more.submodule.team.NewTeamFragment_match;
import com.tencent.nbagametime.ui.tab.more.submodule.team.NewTeamFragment_msg;
import com.tencent.nbagametime.ui.tab.more.submodule.team.NewTeamFragment_player;
import com.tencent.nbagametime.ui.tab.more.submodule.team.NewTeamFragment_store;
import com.tencent.nbagametime.ui.tab.more.submodule.team.NewTeamFragment_video;
import com.tencent.nbagametime.ui.views.EditFocusTeamView;
import com.tencent.nbagametime.ui.views.NewTeamView;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.Toastor;
import com.tencent.oma.log.writer.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamActivity_New extends BaseActivity implements EditFocusTeamView,NewTeamView {
    private static final String logTag = TeamActivity_New.class.getSimpleName();
    /**
     * Read from the "teamId" extra in onResume. It becomes the first entry of teamStats, the team
     * given to FocusPresenter and the argument for every tab fragment, which read it when getItem
     * first builds them.
     */
    private String teamId;
    private Dialog loadingDialog;
    private NewTeamPresenter teamPresenter;
    /**
     * Stays null or empty until showTeam stores the team's shop URL, and onResume keeps reloading
     * the team while it is empty.
     */
    private String shopUrl;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the tab to open. It is -1 when the intent has no "tabPostion" extra, which leaves
     * the pager on its first page.
     */
    private int tabPosition;
    private FocusPresenter focusPresenter;
    private String canUserAttend;
    /**
     * Null until showTeam runs. It then holds nine strings: teamId, then value/rank pairs for
     * points, assists, rebounds and opponent points, in that order. It is handed to
     * NewTeamDetailActivity.
     */
    private ArrayList<String> teamStats;
    /**
     * The annotated view fields below are assigned by TeamActivity_New_ViewBinding and nulled
     * again by its unbind.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout mPagerSlidingTab;
    @BindView(R.id.pager_game_detail)
    ViewPager mViewPager;
    @BindView(R.id.view_network_error)
    View mViewNetworkError;
    @BindView(R.id.progress_view)
    View mViewProgress;
    @BindView(R.id.btn_back)
    TextView mBtBack;
    @BindView(R.id.new_team_logo)
    ImageView mTeamLogo;
    @BindView(R.id.new_team_name)
    TextView mTeamName;
    @BindView(R.id.tv_match_detail_toolbar_title)
    TextView mTeamTitleName;
    @BindView(R.id.new_team_win)
    TextView mWin;
    @BindView(R.id.new_team_lose)
    TextView mLose;
    @BindView(R.id.new_team_rank)
    TextView mTeamRank;
    @BindView(R.id.new_team_grade)
    TextView mTeamGrade;
    @BindView(R.id.new_team_coach)
    TextView mTeamCoach;
    @BindView(R.id.new_team_detail)
    FrameLayout mTeamDetail;
    @BindView(R.id.new_player_care)
    Button mBtCare;
    @BindView(R.id.appbar)
    AppBarLayout layout;
    /**
     * Resolves through getHostActivity, which returns this activity.
     */
    @Override
    public Context getActivityContext() {
        return this.getHostActivity();
    }


    /**
     * Without a "tabPostion" extra, initViews falls back to -1 and the pager opens on its first
     * tab.
     */
    public static void start(Context context,String teamId) {
        Intent intent = new Intent(context, TeamActivity_New.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);

    }

    /**
     * The extra key "tabPostion" must match the one initViews reads. For example, tab 3 opens the
     * player page built at position 3 in getItem.
     */
    public static void startWithTab(Context context, String teamId, int tab) {
        Intent intent = new Intent(context, TeamActivity_New.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("tabPostion", tab);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_new);
    }
    @Override
    public void initViews() {
        // The adapter is built here but attached in initData, which would pass null if called
        // before this.
        pagerAdapter=new PagerAdaper(getSupportFragmentManager());
        // The default of -1 means no tab was requested; initData only selects a tab for values of
        // 0 or more.
        tabPosition = getIntent().getIntExtra("tabPostion", -1);
        setClickListeners(mViewNetworkError);
        setClickListeners(mTeamDetail);
        setClickListeners(mBtBack);
        setClickListeners(mBtCare);
    }

    @Override
    public void onViewClick(View view) {
        // Retry path: hide the error overlay, then reload. showError makes the overlay visible
        // again if loading fails.
        if (view == mViewNetworkError) {
            hideNetworkError();
            teamPresenter.load();
        } else if (view == mTeamDetail) {
            // teamStats is still null if the team has not been loaded yet.
            NewTeamDetailActivity.start(this, teamStats);
        } else if (view == mBtBack) {
            finish();
        } else if (view == mBtCare) {
            // The action is chosen from the button's current label, which showTeam, showFocusTeams
            // and showSearchResults keep up to date. A label that is neither "关注" nor "取消关注" does
            // nothing.
            String type = mBtCare.getText().toString();
            // Following and unfollowing proceed only when requireLogin returns true.
            if (LoginManager.getInstance(this).requireLogin(this)) {
                if ("关注".equals(type)) {
                    Log.d(logTag, "mCanUserAttend=" + canUserAttend);
                    // When App.focusTeamCount is exactly 5, no follow request is sent. The team is
                    // reloaded instead, which resets the label from the server's isUserAttend, and
                    // a limit toast is shown.
                    if (App.focusTeamCount == 5) {
                        teamPresenter.load();
                        Toastor.showShort("已达到关注上限");
                    } else {
                        Log.d(logTag, "还是发送了关注的网络请求");
                        // Action type "1" follows and "2" unfollows the team set on focusPresenter
                        // in onResume.
                        focusPresenter.setActionType("1");
                        focusPresenter.load();
                    }
                } else if ("取消关注".equals(type)) {
                    focusPresenter.setActionType("2");
                    focusPresenter.load();
                }
            }
        }

    }

    private void hideNetworkError() {
        mViewNetworkError.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // A limit of 4 with five pages keeps every tab's fragment alive once it is built, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(4);
        // Converts a 15dp gap between pages to pixels for the current screen density.
        mViewPager.setPageMargin(DensityUtil.dpToPx(this, 15));
        mViewPager.setAdapter(pagerAdapter);
        // Clearing first means repeated calls never stack listeners.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 4 is the store tab in getItem. Selecting it collapses the app bar with
                // animation, and other tabs leave it as it is.
                if (position == 4) {
                    layout.setExpanded(false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPagerSlidingTab.setViewPager(mViewPager);
        // Runs after setViewPager so the tab strip follows the selected page. For example,
        // startWithTab(..., 2) lands on the match tab.
        if (tabPosition >= 0) {
            mViewPager.setCurrentItem(tabPosition);
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Re-posts the list carried by the EventFocusList on the default bus, so subscribers to the
     * list itself receive it.
     */
    @Subscribe
    public void updateFocusList(EventFocusList focusTeams) {
        EventBus.getDefault().post(focusTeams.list);
    }

    /**
     * Called after a follow succeeds. The list is ignored; only the toast and the label change, so
     * the next tap unfollows.
     */
    @Override
    public void showFocusTeams(List<FocusTeam> focusTeamList) {
        Toastor.showShort("关注成功");
        mBtCare.setText("取消关注");
    }

    /**
     * Called after an unfollow succeeds. It switches the label back so the next tap follows.
     */
    @Override
    public void showSearchResults(List<FocusTeam> searchTeamList) {
        Toastor.showShort("取消关注成功");
        mBtCare.setText("关注");

    }

    @Override
    public void showTeam(NewTeamBean bean) {
        // A null bean leaves the page as it is. Otherwise getData and its nested base, rank, stats
        // and statsRank objects are dereferenced without checks.
        if (bean == null) {
            return;
        }
        else {
            NewTeamBean.DataBean dataBean=bean.getData();
            Ion.with(mTeamLogo).load(dataBean.getBaseInfo().getTeamLogo());
            mTeamName.setText(dataBean.getBaseInfo().getTeamName());
            mTeamTitleName.setText(dataBean.getBaseInfo().getTeamName());
            mWin.setText(dataBean.getRankInfo().getWins());
            mLose.setText(dataBean.getRankInfo().getLosses());
            mTeamRank.setText(dataBean.getRankInfo().getConferenceRank());
            mTeamGrade.setText(dataBean.getRankInfo().getStreak());
            mTeamCoach.setText(dataBean.getBaseInfo().getCoach());
            shopUrl=dataBean.getBaseInfo().getShopUrl();
            //构造集合
            teamStats=new ArrayList<>();
            // The order of the entries below is the layout NewTeamDetailActivity receives: the
            // team id, then each stat followed by its rank.
            teamStats.add(teamId);
            teamStats.add(dataBean.getStats().getPoint());
            teamStats.add(dataBean.getStatsRank().getPoint());
            teamStats.add(dataBean.getStats().getAssist());
            teamStats.add(dataBean.getStatsRank().getAssist());
            teamStats.add(dataBean.getStats().getRebound());
            teamStats.add(dataBean.getStatsRank().getRebound());
            teamStats.add(dataBean.getStats().getOppPoint());
            teamStats.add(dataBean.getStatsRank().getOppPoint());
            canUserAttend=dataBean.getCanUserAttend();
            // The label is set only for a logged-in user. isUserAttend "0" gives "关注", "1" gives
            // "取消关注", and any other value keeps the current label.
            if (LoginManager.getInstance(this).isNbaLogin()) {
               String isatted= dataBean.getIsUserAttend();
               if("0".equals(isatted)){
                   mBtCare.setText("关注");
               }else if("1".equals(isatted)){
                   mBtCare.setText("取消关注");
               }
            }
        }

    }

    @Override
    public void hideLoading() {
        // Safe to call before showLoading has ever run, because the dialog is created lazily.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused. The isShowing check keeps repeated calls from
        // showing it twice.
        if(loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, "请稍等...");
        }
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showError() {
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * An empty result changes nothing on screen.
     */
    @Override
    public void showEmpty() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is built on the first resume and reused afterwards.
        teamId=getIntent().getStringExtra("teamId");
        if (teamPresenter == null) {
            teamPresenter=new NewTeamPresenter(this,teamId);
        }
        // Until showTeam has stored a non-empty shopUrl, every resume reloads the team and
        // replaces focusPresenter. After that, resumes load nothing. The presenter keeps the
        // teamId it was first built with.
        if(TextUtil.isEmpty(shopUrl)){
        teamPresenter.load();
        // The team handed to focusPresenter carries only the teamId, which is all the follow and
        // unfollow requests here set.
        focusPresenter=new FocusPresenter(this);
        FocusTeam focusTeam=new FocusTeam();
        focusTeam.setTeamId(teamId);
        focusPresenter.setActionTeam(focusTeam);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog that is still showing before the activity goes.
        hideLoading();
        // Tells the team presenter to stop its work, since it would otherwise report back to a
        // destroyed view.
        teamPresenter.unsubscribe();
    }


    /**
     * Page count comes from the team_new_tabs array, but getItem builds only positions 0–4. The
     * array must not hold more than five entries.
     */
    private class PagerAdaper extends FragmentPagerAdapter {
        private String[] titles;
        public PagerAdaper(FragmentManager fm) {
            super(fm);
            // The string array fixes both the number of tabs and their titles.
            titles = getResources().getStringArray(R.array.team_new_tabs);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 fall through and return null.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = NewTeamFragment_video.newInstance(teamId);
            } else if (position == 1) {

                fragment = NewTeamFragment_msg.newInstance(teamId);

            }else if(position==2){
                // The match tab is given today's date as yyyy-MM-dd, the teamId and "0".
                fragment= NewTeamFragment_match.newInstance(DateUtil.formatNow("yyyy-MM-dd"),teamId,"0");
            }else if(position==3) {
                fragment=NewTeamFragment_player.newInstance(teamId);
            }else if(position==4) {
                if(shopUrl!=null){
                    fragment = NewTeamFragment_store.newInstance(teamId);
                }else {
                    fragment = NewTeamFragment_store.newInstance(teamId);
                }
            }

            return fragment;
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back asks the player to return to portrait instead of leaving
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Posts the string "PORTRAITCALLBACK" on the default bus and returns true so the
            // activity stays open. Other keys, or back in other orientations, go to the default
            // handling.
            EventBus.getDefault().post("PORTRAITCALLBACK");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
