/*
 * Abstract base for schedule tabs: a header showing the selected day, its match count and season
 * type, previous and next arrows, and a pager with one data page per date. Subclasses supply the
 * layout, data type and loadData. MsPresenter_new delivers onMatchCalendarLoaded with dates as
 * second-based strings and an anchor index. That call refills the list shared with the pager
 * adapter, jumps to the anchor, redraws the header and, after a delay, posts
 * EventCalendarFinished. Tapping the header opens the calendar activity; a CalenderDate event
 * coming back sets the presenter date and reloads. FlowLayout switches between loading, content
 * and placeholder modes.
 */
package com.tencent.nbagametime.ui.match;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.MatchCDRes;
import com.tencent.nbagametime.model.event.CalenderDate;
import com.tencent.nbagametime.model.event.EventCalendarFinished;
import com.tencent.nbagametime.ui.match.calendar.MatchCalenderActivity;
import com.tencent.nbagametime.ui.match.schedule.MsPresenter_new;
import com.tencent.nbagametime.ui.match.schedule.MsView_new;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新的赛程抽象类
 */
public abstract class MatchTabBaseFragment_new extends BaseFragment implements MsView_new {
    /**
     * Static, so one value is shared by every instance; it is passed to the calendar activity as
     * its mode.
     */
    public static int calendarMode = 0;
    /**
     * Index of the selected page, set by the page listener and by onMatchCalendarLoaded, and read
     * by the arrows and the header click.
     */
    public int currentPosition;

    @BindView
    public FlowLayout mFlowLayout;

    @Nullable
    @BindView
    public RecyclerView mFocusTeamRv;

    @BindView
    public RelativeLayout mLayoutHeader;
    @BindView
    public ImageView mIvDate;
    @BindView
    public TextView mTvMatchHeaderInfo;
    @BindView
    public ImageView mIvMatchHistory;
    @BindView
    public ImageView mIvMatchFuture;
    @BindView
    public ViewPager mViewPager;

    private MatchPagerAdapter pagerAdapter;
    /**
     * The same list object is handed to the pager adapter, so clearing or filling it here changes
     * the adapter's data; notifyDataSetChanged must follow.
     */
    private List<String> dateList;
    private MatchCDRes matchInfo;

    @NonNull
    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateList = new ArrayList<>();
        pagerAdapter = new MatchPagerAdapter(getChildFragmentManager(), dateList, getDataType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder decides whether content is empty by asking whether the date list is
        // empty.
        mFlowLayout.setContentEmptyListener(() -> isDateListEmpty());
        mViewPager.setAdapter(pagerAdapter);
        // Any listener already registered is removed first, so onPageSelected runs only once per
        // page change.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // updateHeader indexes the dates and reads matchInfo, so it is skipped until data
                // has arrived.
                if (!ListUtil.isEmpty(pagerAdapter.getDates())) {
                    updateHeader(matchInfo, position);
                }
            }
        });
        setupHeaderListeners();
        mFlowLayout.setPlaceHolderClickListener((view1, type) -> onPlaceHolderClick(view1, type));
        applyThemes();
    }


    boolean isDateListEmpty() {
        return ListUtil.isEmpty(dateList);
    }

    /**
     * Any placeholder click retries the load, whatever its state.
     */
    void onPlaceHolderClick(View view, int state) {
        loadData();
    }

    private void applyThemes() {
        ThemeUtils.applyHeaderTheme(mLayoutHeader);
        ThemeUtils.applyTheme(mFocusTeamRv);
        ThemeUtils.applyTheme(mIvMatchHistory, mIvMatchFuture, mIvDate);
    }

    private void setupHeaderListeners() {
        mIvMatchHistory.setVisibility(View.VISIBLE);
        mIvMatchFuture.setVisibility(View.VISIBLE);
        mIvMatchHistory.setOnClickListener(view -> showPreviousDate(view));
        mIvMatchFuture.setOnClickListener(view -> showNextDate(view));
        setOnClickListeners(new View[]{mTvMatchHeaderInfo});
    }

    void showPreviousDate(View view) {
        // At the first page this asks for -1; ViewPager clamps out-of-range items, and
        // updateHeader also makes the arrow unclickable at either end.
        mViewPager.setCurrentItem(this.currentPosition - 1);
    }

    void showNextDate(View view) {
        mViewPager.setCurrentItem(currentPosition + 1);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract String getDataType();

    protected abstract void loadData();

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // The date strings are in seconds, so "1600000000" becomes 1600000000000 ms before being
        // formatted as yyyy-MM-dd for the calendar.
        if (v == mTvMatchHeaderInfo && !ListUtil.isEmpty(pagerAdapter.getDates())) {
            String date = TimeUtil.format(
                    Long.parseLong(pagerAdapter.getDates().get(currentPosition)) * 1000, "yyyy-MM-dd");
            // The cast holds because initPresenter returns createPresenter, which is typed
            // MsPresenter_new.
            MatchCalenderActivity.start(context, date, "", ((MsPresenter_new) getPresenter()).teamIds, "1", calendarMode);
        }
    }

    @Subscribe
    public void onCalendarSelectedBack(CalenderDate calenderDate) {
        // The event is ignored while this fragment is hidden from the user.
        if (isHiddenToUser) {
            return;
        }
        // An empty date is ignored; setDate must come before loadMatchCountdown so that the reload
        // uses the new date.
        if (!StrUtil.isEmpty((CharSequence) calenderDate.date)) {
            ((MsPresenter_new) getPresenter()).setDate(calenderDate.date);
            ((MsPresenter_new) getPresenter()).loadMatchCountdown();
        }
    }

    @Override
    protected int provideLayoutId() {
        return getLayoutId();
    }

    @NonNull
    protected MsPresenter_new createPresenter() {
        return new MsPresenter_new();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showEmpty() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR, true);
    }

    @Override
    public boolean isDataEmpty() {
        return ListUtil.isEmpty(dateList);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData();
    }

    @Override
    public void onMatchCalendarLoaded(MatchCDRes count, List<FocusTeamRes.FocusTeam> flist) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        matchInfo = count;
        dateList.clear();
        // The anchor is the page index of today; it is parsed before the empty check, so a
        // non-numeric anchor throws even when the list is empty.
        int today = Integer.parseInt(count.getAnchor());
        if (!ListUtil.isEmpty(count.getList())) {
            matchInfo.updateDateIndexMap();
            dateList.addAll(matchInfo.getList());
            pagerAdapter.notifyDataSetChanged();
            // Both are set directly because onPageSelected fires only when the page actually
            // changes, which it does not if the pager is already on the anchor.
            currentPosition = today;
            mViewPager.setCurrentItem(today);
            // After 300 ms it posts the date string found at the anchor index in the list at that
            // moment.
            mViewPager.postDelayed(() -> postCalendarFinished(today), 300L);
            updateHeader(matchInfo, today);
        } else {
            // The adapter is still notified, so pages from an earlier load are dropped before the
            // empty state is shown.
            pagerAdapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    void postCalendarFinished(int position) {
        EventBus.getDefault().post(new EventCalendarFinished(dateList.get(position)));
    }

    private void updateHeader(MatchCDRes count, int position) {
        // Both days are formatted at day precision, so any time on today's date gets the "今天"
        // prefix.
        long curDate = Long.parseLong(pagerAdapter.getDates().get(position)) * 1000L;
        String curDateTxt = TimeUtil.format(curDate, "yyyy年MM月dd日");
        String todayTxt = TimeUtil.format(
                Long.parseLong(count.getToday()) * 1000L, "yyyy年MM月dd日");
        String realDate = TimeUtil.format(TimeUtil.toDate(curDate), "MM/dd E");
        if (TextUtils.equals(curDateTxt, todayTxt)) {
            realDate = "今天 " + realDate;
        }
        // The info map is keyed by the raw date string, giving that day's match count and season
        // type.
        String sche = String.format(getContext().getString(R.string.match_schedule_sticky_header_args), realDate, count.getInfo().get(pagerAdapter.getDates().get(position)).num
                , count.getInfo().get(pagerAdapter.getDates().get(position)).seasonType);
        mTvMatchHeaderInfo.setText(sche);
        mIvMatchFuture.setClickable(true);
        mIvMatchHistory.setClickable(true);
        // Both arrows are first made clickable, then the ends are dimmed and disabled. With 5
        // dates, position 0 fades the history arrow to 0.3 and position 4 the future arrow; with a
        // single date both are faded.
        ViewCompat.setAlpha(mIvMatchHistory, position == 0 ? 0.3f : 1f);
        ViewCompat.setAlpha(mIvMatchFuture, position == dateList.size() - 1 ? 0.3f : 1f);
        if (position == dateList.size() - 1) {
            mIvMatchFuture.setClickable(false);
        }
        if (position == 0) {
            mIvMatchHistory.setClickable(false);
        }
    }

    class MatchPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> dates;
        private String dataType;

        public MatchPagerAdapter(FragmentManager fm, List<String> dates, String dataType) {
            super(fm);
            this.dates = dates;
            this.dataType = dataType;
        }

        public List<String> getDates() {
            return dates;
        }

        @Override
        public Fragment getItem(int position) {
            // If parsing fails, the error is printed and the page is still built, with isToday
            // left true and theDate left empty or already set.
            String theDate = "";
            boolean isToday = true;
            try {
                String rawDate = dates.get(position);
                // formatSeconds takes the raw seconds, while the other conversions multiply by
                // 1000 first.
                theDate = TimeUtil.formatSeconds(Long.parseLong(rawDate), "yyyy-MM-dd");
                isToday = TextUtils.equals(
                        TimeUtil.format(Long.parseLong(rawDate) * 1000L, "yyyy年MM月dd日"),
                        TimeUtil.format(Long.parseLong(matchInfo.getToday()) * 1000L, "yyyy年MM月dd日"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return MatchTabBaseDataFragment.newInstance(((MsPresenter_new) getPresenter()).teamIds, theDate, isToday);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so they pick up
            // the new dates.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return dates.size();
        }
    }
}
