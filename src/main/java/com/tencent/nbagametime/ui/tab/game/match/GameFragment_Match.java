/*
 * Hosts a ViewPager of per-day match lists under a header that shows the selected day's title and
 * match count. The presenter delivers a GameBean to showNavBar, which refills dateList and jumps
 * to the anchor day. The pager adapter shares dateList by reference, and each page is a
 * GameFragment_Match_Child built for one date. Page swipes, the previous/next arrows and the
 * header all read or write currentPosition. A date picked in CalendarActivity returns as a
 * CalenderDate event that reloads the bar, and pendingRefresh tracks that reload until a result
 * callback arrives.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.model.MatchCDRes;
import com.tencent.nbagametime.model.beans.CalenderDate;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.model.beans.MatchLoopEvent;
import com.tencent.nbagametime.ui.activity.CalendarActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 比赛子碎片主界面，显示比赛子碎片的滑块
 */
public class GameFragment_Match extends BaseFragment<MatchPresenter, MatchModel> implements MatchContract.View {

    @BindView(R.id.mainGameHeaderLayout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.mainGameDateTitle)
    TextView mDateTitleTv;
    @BindView(R.id.mainGameMatchNum)
    TextView mMatchNumTv;
    @BindView(R.id.mainGameCalendar)
    ImageView mCalenderBtn;
    @BindView(R.id.mainGameNextTag)
    ImageView mNextBtn;
    @BindView(R.id.mainGamePreTag)
    ImageView mPreviousBtn;

    /**
     * Built in onCreate around dateList itself, so whatever dateList holds becomes the adapter's
     * data once notifyDataSetChanged runs.
     */
    private MatchPagerAdapter pagerAdapter;
    /**
     * Entries are epoch milliseconds stored as strings and parsed with Long.parseLong wherever
     * they are used.
     */
    private List<String> dateList = new ArrayList<>(); //日期

    /**
     * Index of the page on screen; onPageSelected and the arrow handlers keep it in step with the
     * pager.
     */
    private int currentPosition;     //当前位置
    private GameBean gameBean;       //基础数据对象
    /**
     * Set by a calendar pick and cleared by hideLoading, showError, showEmpty or showNavBar; while
     * it is set, onResume shows the progress view.
     */
    private boolean pendingRefresh = false;

    public static GameFragment_Match newInstance() {
        Bundle args = new Bundle();
        GameFragment_Match fragment = new GameFragment_Match();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_match;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new MatchPagerAdapter(getChildFragmentManager(), dateList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager.setPageMargin(DensityUtil.dp2px(mContext, 15));
        mViewPager.setAdapter(pagerAdapter);

        // Clearing first keeps a recreated view from stacking a second listener on the pager.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // With no dates, updateHeader would index an empty list.
                if (!ListUtil.isEmpty(pagerAdapter.getDates())) {
                    updateHeader(gameBean, position);
                }
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick(v);
            }
        });
        mPreviousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousClick(v);
            }
        });
        // Header taps open the calendar; taps on the no-data and error views retry through
        // onViewClick.
        setClickListeners(mHeaderLayout,mNoDataView,mNetErrorView);
        mPresenter.setDate("");
    }

    final void onNextClick(View v) {
        // Stops at the last page: with 5 dates and currentPosition 4, nothing happens.
        if (currentPosition < pagerAdapter.getCount() - 1) {
            if (pagerAdapter != null) {
                currentPosition++;
                mViewPager.setCurrentItem(currentPosition);
            }
        }
    }

    final void onPreviousClick(View v) {
        if (currentPosition > 0) {
            if (pagerAdapter != null) {
                currentPosition--;
                mViewPager.setCurrentItem(currentPosition);
            }
        }
    }

    @Override
    protected void initData() {

        if (!isViewCreated || isVisibleToUser || mPresenter == null || pagerAdapter == null) {
            return;
        }

        // The nav bar is fetched only while the pager has no pages, so returning to a filled pager
        // does not refetch it.
        if (pagerAdapter.getCount() <= 0) {
            mPresenter.loadNavBar();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        if (pendingRefresh && mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mHeaderLayout) {
            //跳转日历
            if (pagerAdapter != null && !ListUtil.isEmpty(pagerAdapter.getDates())) {
                // The current page's millisecond string is formatted as yyyy-MM-dd and passed to
                // the calendar as the preselected day.
                String date = TimeUtil.format(Long.parseLong(pagerAdapter.getDates().get(currentPosition)), "yyyy-MM-dd");
                CalendarActivity.start(mContext, date, "", "", "1");
            }
        } else {
            mPresenter.loadNavBar();
        }

    }

    /**
     * Every child subscribes to MatchLoopEvent and pauses or resumes its polling based on the
     * hidden flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        //通知子Fragment事件
        EventBus.getDefault().post(new MatchLoopEvent(hidden));
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        pendingRefresh = false;
    }

    @Override
    public void showLoading() {
        // The progress, error and empty states replace the pager only when it has no pages; with
        // pages loaded, a reload leaves them on screen.
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            mProgressView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            mProgressView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
        pendingRefresh = false;
    }

    @Override
    public void showEmpty() {
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            mProgressView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        pendingRefresh = false;
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showNavBar(GameBean gameBean) {
        //recover all visible
        pendingRefresh = false;
        // Visibility is restored before the null check, so even a null bean clears the progress
        // and error views.
        mViewPager.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        if (gameBean == null || gameBean.getData() == null)
            return;

        this.gameBean = gameBean;
        dateList.clear();

        // anchor is the index of the day to open first and must parse as an int; for example,
        // anchor "3" with 7 dates opens the fourth page and shows its header.
        int anchor = Integer.parseInt(gameBean.getData().getAnchor());
        if (!ListUtil.isEmpty(gameBean.getData().getList())) {
            this.gameBean.getData().updateDateIndexMap();
            dateList.addAll(gameBean.getData().getList());
            // Because getItemPosition returns POSITION_NONE, this call rebuilds every page for the
            // new dates.
            pagerAdapter.notifyDataSetChanged();
            currentPosition = anchor;
            mViewPager.setCurrentItem(anchor);
            updateHeader(gameBean, anchor);
        } else {
            // dateList is already cleared, so getCount is 0 and showEmpty switches to the no-data
            // view.
            showEmpty();
        }

    }

    /**
     * A calendar pick sets pendingRefresh before loading, so onResume keeps showing progress until
     * a load callback clears it.
     */
    @Subscribe
    public void onCalenderChooseBack(CalenderDate date) {
        if (!TextUtils.isEmpty(date.date) && mPresenter != null) {
            pendingRefresh = true;
            mPresenter.setDate(date.date);
            mPresenter.loadNavBar();
        }
    }

    /**
     * 更新Header部分UI
     *
     * @param gameBean  数据对象
     * @param position  当前位置
     */
    private void updateHeader(GameBean gameBean, int position) {

        String date = pagerAdapter.getDates().get(position);
        // The title shows the "today" string when the date is today, and the formatted date
        // otherwise.
        String dateTag = DateUtil.formatDateTitle(Long.parseLong(date));
        if (DateUtil.isToday(TimeUtil.format(Long.parseLong(date), "yyyy-MM-dd"))) {
            mDateTitleTv.setText(R.string.match_date_today);
        } else {
            mDateTitleTv.setText(dateTag);
        }

        // The raw date string is also the key of the info map; a day with no entry leaves the
        // match-count text as it was.
        MatchCDRes.Num num = (MatchCDRes.Num) gameBean.getData().getInfo().get(date);

        if (num != null) {
            mMatchNumTv.setText(String.format(mContext.getString(R.string.args_match_nums), num.num));
        }
    }

    /**
     * Creates one child fragment per date; FragmentStatePagerAdapter saves and drops the state of
     * pages that go off screen.
     */
    static class MatchPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> dates;

        public MatchPagerAdapter(FragmentManager fm, List<String> dates) {
            super(fm);
            this.dates = dates;
        }

        public List<String> getDates() {
            return dates;
        }

        @Override
        public Fragment getItem(int position) {
            // Each child receives its day as a yyyy-MM-dd string, which it reads back from the
            // key_date argument.
            return GameFragment_Match_Child.newInstance(TimeUtil.format(Long.parseLong(dates.get(position)), "yyyy-MM-dd"));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild all pages rather than
            // keep old ones showing stale dates.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return dates.size();
        }
    }

}
