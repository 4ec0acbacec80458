/*
 * Shows a user's month and season ranks in three categories (activity index, match watching,
 * quiz), plus a per-month history list that radio tabs switch between. onResume asks
 * MyLeaderboardPresenter to load while no detail is held. The presenter answers through
 * showLoading, showError, hideLoading or showDetail, which set the FlowLayout's mode. showDetail
 * stores the detail, fills the rank texts and checks a tab. Each tab change then refills the one
 * items list that the adapter shares by reference.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.MyLbDetailRes;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeadBoarderUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLeadBoardActivity extends BaseActivity implements MyLeaderboardView{

    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.my_leaderbord_rv)
    RecyclerView mLeadbordRv;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.my_active_month_num_tv)
    TextView myActiveMonth;
    @BindView(R.id.my_active_season_tv)
    TextView myActiveSeason;
    @BindView(R.id.popularity_this_month_num_tv)
    TextView mWatchMonth;
    @BindView(R.id.popularity_this_season_tv)
    TextView mWatchSeason;
    @BindView(R.id.quiz_this_month_num_tv)
    TextView mQuizMonth;
    @BindView(R.id.quiz_this_season_tv)
    TextView mQuizSeason;
    @BindView(R.id.leaderboard_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.active_index)
    RadioButton mActiveIndex;
    @BindView(R.id.watch_match)
    RadioButton mWatchMatch;
    @BindView(R.id.quiz)
    RadioButton mQuiz;
    /**
     * This is the same list object the adapter renders, and tabs and showDetail only clear and
     * refill it, so reassigning this field would leave the adapter drawing a list nobody updates.
     */
    private List<LeaderboardRes.CustomerItem> items;
    /**
     * The caller requests this tab through start(); initViews reads it and showDetail uses it only
     * to pick which tab to check.
     */
    private int currentTab = 0;

    private MyLeaderbordAdapter leaderboardAdapter;
    /**
     * Set only after showDetail receives a non-null detail; while it is null, onResume keeps
     * reloading and tab changes have no lists to copy in.
     */
    private MyLbDetailRes detail;

    protected MyLeaderboardPresenter newPresenter() {
        return new MyLeaderboardPresenter();
    }

    @Override
    protected AbsPresenter createPresenter() {
       return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leaderboard);
        initViews();
    }

    private void initViews() {
        mBack.setText("返回");
        mTitle.setText(getString(R.string.my_leaderboard));
        items = new ArrayList<>();
        // A missing extra falls back to 0, which showDetail maps to the watch tab.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        leaderboardAdapter = new MyLeaderbordAdapter(this,items);
        mLeadbordRv.setAdapter(leaderboardAdapter);
        mLeadbordRv.setLayoutManager(new LinearLayoutManager(this));
        setOnClickListeners(mBack);
        // This fires from user taps and also from the setChecked calls in showDetail, whenever the
        // checked button actually changes.
        mRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
            onTabChecked(group,checkedId);
        });
        // The FlowLayout asks this callback whether the shared list is empty, so it always
        // reflects the list's current contents.
        mFlowLayout.setContentEmptyListener(()->{
                    return isListEmpty();
                }
        );
        mFlowLayout.setPlaceHolderClickListener( (View view,int action)->{
            onPlaceHolderClick(view,action);
        });
    }

    /**
     * Each tab clears the shared list and enlarges its own label; once a detail exists, it copies
     * in that category's history and renames the score column before notifying the adapter.
     * Unknown ids only clear the list.
     */
    private void onTabChecked(RadioGroup group, int checkedId){
        switch (checkedId) {
            case R.id.active_index:
                items.clear();
                updateTabStyle(mActiveIndex);
                if (detail != null) {
                    items.addAll(detail.activityList);
                    leaderboardAdapter.setScoreLabel("活跃指数");
                    leaderboardAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.watch_match:
                items.clear();
                updateTabStyle(mWatchMatch);
                if (detail != null) {
                    items.addAll(detail.watchList);
                    leaderboardAdapter.setScoreLabel("观赛");
                    leaderboardAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.quiz:
                items.clear();
                updateTabStyle(mQuiz);
                if (detail != null) {
                    items.addAll(detail.quizList);
                    leaderboardAdapter.setScoreLabel("竞猜活动");
                    leaderboardAdapter.notifyDataSetChanged();
                }
                break;
            default:
                items.clear();
                break;
        }
    }

    private boolean isListEmpty(){
        return ListUtil.isEmpty(items);
    }

    /**
     * The error placeholder reloads with the same request that onResume makes.
     */
    private void onPlaceHolderClick(View view, int action){
        switch (action){
            // Only the error mode triggers a reload; other placeholder actions are ignored.
            case FlowLayout.MODE_ERROR:
                // 重新加载排行榜
                ((MyLeaderboardPresenter) getPresenter()).loadLeaderboard("0");
                break;
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mBack) {
            finish();
        }
    }

    /**
     * currentTab 1 opens on the quiz tab; 0 or any other value opens on the watch tab.
     */
    public static void start(Context context, int currentTab) {
        Intent starter = new Intent(context, MyLeadBoardActivity.class);
        starter.putExtra("currentTab", currentTab);
        context.startActivity(starter);
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // detail is assigned only through showDetail, so a failed or incomplete load is retried
        // each time the screen resumes, while a loaded screen is not fetched again.
        if(detail == null) {
            ((MyLeaderboardPresenter) getPresenter()).loadLeaderboard("0");
        }
    }

    @Override
    public void showDetail(MyLbDetailRes detail) {
        // Starts from the activity history; checking a tab below may replace it, because a change
        // in the checked button runs onTabChecked.
        items.clear();
        if (detail != null) {
            bindRankTexts(detail);
            items.addAll(detail.activityList);
        }
        leaderboardAdapter.notifyDataSetChanged();

        // Example: currentTab 0 and 2 both check the watch tab and 1 checks the quiz tab; no value
        // checks the activity tab here.
        switch (currentTab) {
            case 0:
                updateTabStyle(mWatchMatch);
                mWatchMatch.setChecked(true);
                break;
            case 1:
                updateTabStyle(mQuiz);
                mQuiz.setChecked(true);
                break;
            default:
                updateTabStyle(mWatchMatch);
                mWatchMatch.setChecked(true);
                break;
        }
        // Set once items are filled, so the content-empty check sees the loaded list.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    }

    /**
     * Also stores the detail on the activity, which is the field onTabChecked and onResume look
     * at. Every rank passes through toIntegerString; the presenter has already put "-" where it
     * found no rank.
     */
    private void bindRankTexts(MyLbDetailRes detail) {
        this.detail = detail;
        myActiveMonth.setText(LeadBoarderUtils.toIntegerString(detail.activity.monthRank));
        myActiveSeason.setText(LeadBoarderUtils.toIntegerString(detail.activity.seasonRank));
        mWatchMonth.setText(LeadBoarderUtils.toIntegerString(detail.watch.monthRank));
        mWatchSeason.setText(LeadBoarderUtils.toIntegerString(detail.watch.seasonRank));
        mQuizMonth.setText(LeadBoarderUtils.toIntegerString(detail.quiz.monthRank));
        mQuizSeason.setText(LeadBoarderUtils.toIntegerString(detail.quiz.seasonRank));
    }

    /**
     * The selected tab gets 12sp text and the other two get 10sp; a button that matches none of
     * the three changes nothing.
     */
    private void updateTabStyle( RadioButton checkedTab) {
        if (checkedTab == mActiveIndex) {
            mActiveIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mWatchMatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mQuiz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (checkedTab == mWatchMatch) {
            mActiveIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mWatchMatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mQuiz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (checkedTab == mQuiz) {
            mActiveIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mWatchMatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mQuiz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }
}
