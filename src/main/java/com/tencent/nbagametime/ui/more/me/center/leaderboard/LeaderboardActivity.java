/*
 * Hosts the leaderboard screen: a ViewPager of two leaderboard fragments under a sliding tab bar,
 * with a title that opens a drop-down. setupPages builds a new pager adapter for a season flag,
 * "0" for monthly and "1" for season. The drop-down's EventSeasonMonthSwitch calls setupPages
 * again with the other flag. A fragment's EventToMyLeaderboard opens the personal leaderboard for
 * the current tab.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.event.EventSeasonMonthSwitch;
import com.tencent.nbagametime.model.event.EventToMyLeaderboard;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard.MyLeadBoardActivity;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.AnimUtil;
import com.midavel.thrid_functions.utils.ConstantsUrl;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderboardActivity extends BaseActivity{

    @BindView(R.id.tablayout_leaderboard_tabcontainer)
    SlidingTabLayout  mTabLayout;
    @BindView(R.id.leadborder_fragmentcontainer)
    ViewPager         mViewPager;
    @BindView(R.id.right_btn)
    ImageView rightIcon;

    @BindView(R.id.title_text)
    TextView            mTitle;
    @BindView(R.id.iv_drop_dow)
    ImageView           mDropDown;
    @BindView(R.id.left_btn)
    TextView            mBack;

    @BindView(R.id.title_layout)
    View     titleLayout;


    private List<String>              tabTitles;
    private LeaderboardFragmentAdapter pagerAdapter;
    /**
     * Created on the first title or arrow click and reused afterwards. The arrow view and title
     * layout are passed to it.
     */
    private LeaderbordDialog           dropDownDialog;

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    protected LeaderboardPresenter buildPresenter(){
        return new LeaderboardPresenter();
    }

    /**
     * Starts the screen with no extras. The initial mode is always monthly, set in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LeaderboardActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        // Two titles give the pager adapter two pages. Its getCount reads this list's size, so
        // adding a title adds a page.
        tabTitles = new ArrayList<>();
        tabTitles.add("观赛");
        tabTitles.add("竞猜活动");
        setupPages("0");
        setOnClickListeners(mTitle, mBack, mDropDown, rightIcon);
    }

    /**
     * Builds a new adapter each time, so switching mode recreates both pages with the new flag
     * instead of updating the existing ones. The title is always reset to the monthly text here.
     */
    private void setupPages(String season) {
        mTitle.setText("月度排行");
        mBack.setText("我的");
        pagerAdapter = new LeaderboardFragmentAdapter(getSupportFragmentManager(), tabTitles, season);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the two pages, so both fragments stay alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.all_view_pager_margin));
        mTabLayout.setViewPager(mViewPager);
        pagerAdapter.notifyDataSetChanged();
        // Marks the first tab as selected after the new adapter is attached.
        mTabLayout.onPageSelected(0);
        applyTheme();
    }

    private void applyTheme() {
        ThemeUtils.setPrimaryBackground(mTabLayout);
        ThemeUtils.setSlidingTabIndicatorColor(this, mTabLayout);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == mTitle || v == mDropDown) {
            if (dropDownDialog == null) dropDownDialog = new LeaderbordDialog(this, 0, mDropDown, titleLayout);
            // Clicking toggles the dialog. The arrow is rotated here only when the dialog opens.
            if (!dropDownDialog.isShowing()) {
                dropDownDialog.show();
                AnimUtil.rotateArrow(true, mDropDown);
            } else {
                dropDownDialog.dismiss();
            }
        } else if (v == mBack) {
            finish();
        } else if (v == rightIcon) {
            // Opens the rules page in WebActivity with a fixed title and back text.
            WebActivity.start(this, ConstantsUrl.LEADERBOARD_RULES_URL, "规则说明", "返回", "from_others", true, false, false);
        }
    }

    /**
     * The activity shows no loading or error state of its own; each page fragment manages its own
     * FlowLayout.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seasonOrMonthSwitch(EventSeasonMonthSwitch esms) {
        // Position 0 selects monthly ("0") and 1 selects season ("1"); any other position is
        // ignored.
        if (esms.getPosition() == 0) {
            mTitle.setText("月度排行");
            setupPages("0");
        } else if (esms.getPosition() == 1) {
            setupPages("1");
            // The season title must be set after setupPages, because setupPages overwrites the
            // title with the monthly text.
            mTitle.setText("赛季排行");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMyLeaderboard(EventToMyLeaderboard leaderboard) {
        AdobeCount.sharedInstance().trackMyCenterFeedbackOpen();
        MyLeadBoardActivity.start(this, mViewPager.getCurrentItem());
    }
}
