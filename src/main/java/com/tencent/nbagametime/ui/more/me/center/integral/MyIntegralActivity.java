/*
 * Points screen that shows the user's tier, name, spendable points and lifetime points from a
 * profile passed in at launch, then fetches season point totals and a fresh profile through the
 * presenter. The presenter calls back into showSeasonFlow and showCustomInfo, while showLoading,
 * hideLoading and showError switch the FlowLayout between its states. The profile in showRes feeds
 * refreshBadges both at start and after each profile refresh. The seasonFlow field also stops
 * onResume from fetching again once data has arrived.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.SeasonFlowRes;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.midavel.thrid_functions.utils.ConstantsUrl;

/**
 * 我的积分页
 */
public class MyIntegralActivity extends BaseActivity implements MyIntegralView {
    @BindView(R.id.integral_timeline_rc)
    RecyclerView mIntegralRv;
    @BindView(R.id.badge_nba_store)
    TextView mShop;
    @BindView(R.id.badge_nba_shop)
    TextView mStore;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_btn)
    ImageView mRightBtn;

    @BindView(R.id.badge_icon)
    ImageView mBadgeImg;
    @BindView(R.id.badge_level)
    TextView mBadgeLevel;
    @BindView(R.id.my_name)
    TextView mName;
    @BindView(R.id.badge_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.prompt)
    TextView mPrompt;
    @BindView(R.id.can_use_badge_tv)
    TextView mCanUseBadge;
    @BindView(R.id.can_all_badge_tv)
    TextView mAllBadge;

    @BindView(R.id.season_get_tv)
    TextView mSeasonGet;
    @BindView(R.id.quiz_get_tv)
    TextView mQuizGet;
    @BindView(R.id.watch_match_get_tv)
    TextView mWatchGet;
    @BindView(R.id.article_get_tv)
    TextView mArticalGet;
    @BindView(R.id.integral_buy_tv)
    TextView mBuyGet;
    @BindView(R.id.integral_other_tv)
    TextView mOtherGet;
    @BindView(R.id.season_buy_tv)
    TextView mConsume;

    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;

    @BindView(R.id.integral_prompt_ll)
    View mPromptUpdate;

    private MyIntegralAdapter adapter;
    /**
     * Null until the first season response is shown; onResume keeps reloading while it stays null.
     */
    private SeasonFlowRes seasonFlow;
    /**
     * Starts as the profile from the launch intent and is replaced when the presenter's profile
     * request succeeds.
     */
    private CustomShowRes showRes;


    @Override
    protected AbsPresenter createPresenter() {
        // Delegates to the protected newPresenter. getPresenter() is cast to MyIntegralPresenter
        // elsewhere in this class, so any override must still return that type or a subclass.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Must run after setContentView because it reads the views of this layout.
        initViews();
    }

    /**
     * Starts the screen with the profile stored as a Parcelable in a nested Bundle under the data
     * extra, plus the back button text. initViews reads both keys back, so the key strings here
     * and there must match.
     */
    public static void start(Context context, CustomShowRes showRes, String backtxt) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        Bundle data = new Bundle();
        data.putParcelable("MY_INTERGRAL",showRes);
        intent.putExtra("backtxt", backtxt);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private void initViews() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        // There is no null check on data, so the screen must be opened through start; without the
        // data extra this line throws.
        showRes = data.getParcelable("MY_INTERGRAL");
        mTitle.setText("我的积分");
        mBack.setText(intent.getStringExtra("backtxt"));
        mRightBtn.setImageResource(R.drawable.icon_prompt);
        mRightBtn.setVisibility(View.VISIBLE);
        mStore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mShop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        adapter = new MyIntegralAdapter(this);
        mIntegralRv.setLayoutManager(new LinearLayoutManager(this));
        mIntegralRv.setAdapter(adapter);


        // These four views send their taps to onViewClick.
        setOnClickListeners(mBack,mStore,mShop,mRightBtn);

        // Fills the header from the launch profile at once, before any network data arrives.
        refreshBadges();
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
    }

    /**
     * Retry entry point: a tap in error mode re-runs the whole load, profile request included, and
     * taps in other modes do nothing.
     */
    private void onPlaceHolderClick(View v, int mode) {
        // the error placeholder is the one shown without network
        if (mode == FlowLayout.MODE_ERROR) {
            ((MyIntegralPresenter) getPresenter()).loadIntegral();
        }
    }

    protected MyIntegralPresenter newPresenter() {
        return new MyIntegralPresenter();
    }

    @Override
    public void showLoading() {
        // Each of the three non-content states hides the prompt row; only showSeasonFlow shows it
        // again.
        mPromptUpdate.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mPromptUpdate.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mPromptUpdate.setVisibility(View.GONE);
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on the first resume and on later resumes until a season response has been shown.
        // After that, coming back to the screen keeps the existing numbers.
        if (seasonFlow == null) {
            ((MyIntegralPresenter) getPresenter()).loadIntegral();
        }
    }

    @Override
    public void showSeasonFlow(SeasonFlowRes seasonFlow) {
        // The presenter passes its own cached season object here, which is non-null once any
        // response has arrived.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mPromptUpdate.setVisibility(View.VISIBLE);
        this.seasonFlow = seasonFlow;
        if (showRes != null) {
            // If season data is null, the season field shows the spendable balance; otherwise the
            // block below overwrites it.
            mSeasonGet.setText(""+showRes.balance);
        }
        if (seasonFlow != null) {
            // The season total adds the five earning categories and leaves redeem out. For
            // example, 40 quiz + 30 watch + 20 news + 0 purchase + 10 other gives 100, and redeem
            // is shown on its own.
            int seasonBadge = seasonFlow.guess +seasonFlow.watch_game+ seasonFlow.read_news+seasonFlow.purchase+seasonFlow.others;
            mSeasonGet.setText(""+seasonBadge);
            mQuizGet.setText(""+seasonFlow.guess);
            mWatchGet.setText(""+seasonFlow.watch_game);
            mArticalGet.setText(""+seasonFlow.read_news);
            mBuyGet.setText(""+seasonFlow.purchase);
            mOtherGet.setText(""+seasonFlow.others);
            mConsume.setText(""+seasonFlow.redeem);
        }
    }

    @Override
    public void showCustomInfo(CustomShowRes showRes) {
        this.showRes = showRes;
        // Re-renders the header so the level, progress and balances follow the newer profile.
        refreshBadges();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack) {
            finish();
        } else if (v == mStore) {
            // Only this button reports an analytics event before its page opens.
            AdobeCount.sharedInstance().trackMyCenterOpen("nba store");
            //去NBA STORE
            WebActivity.start(this, "https://store.example/member/ssoLogin/index.htm?cid=chinaec:chinaapp:ecmarketing:more::mobile",
                    getString(R.string.title_shop), "返回", "from_nba_store",
                    true, true, false);
        } else if (v == mShop) {
            //积分商城
            WebActivity.start(this, "https://pointmall.example/app/homepage.aspx",
                    "积分商城", "返回", "from_point_store",
                    true, false, false);
        } else if (v == mRightBtn) {
            //规则
            WebActivity.start(this, ConstantsUrl.INTEGRAL_RULE_URL,
                    getString(R.string.integral_rule), "返回", "from_others",
                    true, false, false);
        }
    }



    private void refreshBadges() {
        if (showRes != null) {
            // The icon, name, hint and bar max all come from lifetime_balance. For example, 12000
            // picks the second tier, a hint of 13000 more points, a max of 25000 and a progress of
            // 12000. Above 50000 the max stays 50000 and ProgressBar clamps the progress, so the
            // bar shows full.
            mBadgeImg.setImageResource(IntegralLevelUtils.getLevelIconRes(showRes.lifetime_balance));
            mBadgeLevel.setText(IntegralLevelUtils.getLevelName(showRes.lifetime_balance));
            mName.setText(showRes.nickname);
            mPrompt.setText(IntegralLevelUtils.getNextLevelHint(showRes.lifetime_balance));
            mProgressBar.setMax((int) IntegralLevelUtils.getNextLevelThreshold(showRes.lifetime_balance) );
            mProgressBar.setProgress((int)showRes.lifetime_balance);
            mAllBadge.setText(""+showRes.lifetime_balance);
            // The spendable balance is displayed but plays no part in choosing the tier.
            mCanUseBadge.setText(""+showRes.balance);
        }

    }
}
