/*
 * Shows the games screen as a ViewPager of date tabs, with one FragmentGame_List page per date,
 * built by GamePagerAdapter over the shared dateList. GamePresenter loads a GameBean whose list
 * holds numeric timestamp strings and whose anchor indexes the page to select. showGame copies
 * that list into dateList, refreshes the tabs and pages, and jumps to the anchor. The static
 * pendingDate and CalendarActivity.needRefresh together send reloads to a calendar-chosen date.
 * onResume compares GameReceiver.lastNotifyDate with today and reloads after the day changes, and
 * list pages drive the progress view through string events handled in onEvent.
 */
package com.tencent.nbagametime.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.presenter.GamePresenter;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.receiver.GameReceiver;
import com.tencent.nbagametime.ui.activity.CalendarActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.GameView;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStripGame;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentGame extends BaseFragment implements GameView {

    private PagerSlidingTabStripGame tabStrip;
    private ViewPager viewPager;
    private ProgressView progressView;
    private RelativeLayout contentLayout;
    private RelativeLayout listLayout;
    private GamePresenter presenter;
    private GamePagerAdapter pagerAdapter;
    private Activity activity;

    /**
     * Static and public, so it can be set from outside this instance. A non-blank value together
     * with CalendarActivity.needRefresh makes onResume and onViewClick load this date with false
     * instead of selectedDate with true. showGame clears it after a response.
     */
    public static String pendingDate = "";
    /**
     * The same list object is handed to GamePagerAdapter, so filling it in showGame directly
     * changes the adapter's page count and keys.
     */
    List<String> dateList = null;
    /**
     * "0" is the request value for the initial and day-change loads. GamePagerAdapter.getItem also
     * overwrites it with the yyyy-MM-dd date of each page it creates, so a later retry in
     * onViewClick uses the last created page's date.
     */
    String selectedDate = "0";
    /**
     * Read by GamePagerAdapter.getPageTitle to label today's tab.
     */
    String todayDate = "";
    /**
     * Reset to true in onCreate. FragmentGame_List sets it false once it has games and reads it to
     * choose between its own progress view and this one; onResume hides the progress view while it
     * is false.
     */
    public static boolean emptyAllowed = true;
    /**
     * Date string of the selected page, set in onPageSelected and from the anchor in showGame;
     * showGame skips rebuilding when the response's anchor date equals it.
     */
    String anchorDate = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyAllowed = true;
        presenter = new GamePresenter(this);
        dateList = new ArrayList<>();
        pagerAdapter = new GamePagerAdapter(this, getChildFragmentManager(), dateList);
        todayDate = DateUtil.formatNow("yyyy-MM-dd");
        // Records today as already seen, so onResume reloads only once the day differs from this
        // value.
        GameReceiver.lastNotifyDate = todayDate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The whole view setup runs only while no dates have been loaded; once dateList has
        // entries it is skipped.
        if (ListUtil.isEmpty(dateList)) {
            // Registered here, only once, and unregistered in onDestroy.
            if (timeReceiver == null) {
                registerTimeReceiver();
            }
            tabStrip = (PagerSlidingTabStripGame) view
                    .findViewById(R.id.fragment_game_tabs);
            progressView = (ProgressView) view
                    .findViewById(R.id.progress_view);
            RelativeLayout calendarLayout = (RelativeLayout) view.findViewById(R.id.view_calendar_iv);
            viewPager = (ViewPager) view.findViewById(R.id.pager);
            viewPager.setOffscreenPageLimit(1);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_result);
            listLayout = (RelativeLayout) view.findViewById(R.id.rl_list);

            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageMargin(DensityUtil.dpToPx(activity, 15));
            tabStrip.setViewPager(viewPager);
            calendarLayout.setVisibility(View.VISIBLE);
            calendarLayout.setOnClickListener(this::onCalendarClick);
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            // First load with "0" and true; the progress view stays visible until showGame or a
            // list page event hides it.
            presenter.loadGames(selectedDate, true);
            setClickListeners(emptyImage, errorImage);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The dateList index matches the pager position because the adapter counts and
                    // keys its pages from the same list.
                    anchorDate = dateList.get(position);
                    MTAPropty.getInstance().reportEvent
                            (MTAConstantPool.category, MTAConstantPool.statName, MTAConstantPool
                                    .eventName);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    private void onCalendarClick(View view) {
        // Needs a current page with a non-blank timestamp, which is formatted to yyyy-MM-dd and
        // passed as the calendar's starting date. As a side effect, selectedDate is updated to
        // that date.
        if (!ListUtil.isEmpty(dateList) && !(StrUtil.isBlank(dateList.get(viewPager.getCurrentItem())))) {
            //有日期的情况下
            selectedDate = DateUtil.formatTimestamp(Long.parseLong(dateList.get(viewPager.getCurrentItem())), "yyyy-MM-dd");
            CalendarActivity.launch(activity, selectedDate, "", "");
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showGame(GameBean resp) {
        // Resolves the date at the response's anchor index, or "" when resp is null or its list is
        // empty; short-circuit evaluation keeps resp.getData() from being called on a null resp.
        String anchorDateString = resp == null || ListUtil.isEmpty(resp.getData().getList()) ? ""
                : resp.getData().getList().get(Integer.valueOf(resp.getData().getAnchor()));
        // Rebuilds unless both dates are non-blank and equal. For example, if the user is already
        // on the page the new anchor points to, the else branch only restores visibility.
        if (StrUtil.isBlank(anchorDate) || StrUtil.isBlank(anchorDateString) || !anchorDate.equals(anchorDateString)) {
            if (resp != null) {
                // The progress view is hidden here only in this combined case; otherwise list
                // pages hide it through events.
                if (pendingDate.equals("0") && CalendarActivity.needRefresh) progressView
                        .setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                // The list is replaced only when it is non-empty and different, so an empty
                // response keeps the old tabs and an identical one keeps the list untouched.
                if (!ListUtil.isEmpty(resp.getData().getList()) && !ListUtil.isSameList(dateList, resp.getData()
                        .getList())) {
                    dateList.clear();
                    dateList.addAll(resp.getData()
                            .getList());
                }

                // Order: tabs are redrawn, then every page is re-requested (getItemPosition
                // returns POSITION_NONE), then cached pages get their date rewritten and their old
                // games cleared.
                tabStrip.updateTabsAndScrollToCurrent();
                viewPager.getAdapter().notifyDataSetChanged();
                ((GamePagerAdapter) viewPager.getAdapter()).setDates(dateList);
                ((GamePagerAdapter) viewPager.getAdapter()).refreshLists();
                //刷新过一次后，恢复位置
                CalendarActivity.needRefresh = false;
                // Clearing pendingDate and needRefresh ends the calendar diversion, so the next
                // retry or resume falls back to selectedDate.
                pendingDate = "";
                if (!ListUtil.isEmpty(resp.getData().getList())) {
                    // The anchor is a string index into the list; for example, anchor "3" selects
                    // the fourth date and page.
                    anchorDate = dateList.get(Integer.valueOf(resp.getData().getAnchor()));
                    viewPager.setCurrentItem(Integer.valueOf(resp.getData().getAnchor()).intValue());
                }
            }
        } else {
            //不刷新了
            contentLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            // No page rebuild follows on this path, so the progress view is hidden here directly.
            progressView.setVisibility(View.GONE);
            //刷新过一次后，恢复位置
            CalendarActivity.needRefresh = false;
            pendingDate = "";
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Events are matched by toString(). The first two are posted by FragmentGame_List to hide
        // or show the progress view; the third reloads from "0".
        if (event.toString().equals("KEYGAMEDISSPV")) {
            progressView.setVisibility(View.GONE);
        } else if (event.toString().equals("KEYGAMESHOWPV")) {
            progressView.setVisibility(View.VISIBLE);
        } else if (event.toString().equals("KEYGAMENOTIFY")) {
            //重新加载
            todayDate = DateUtil.formatNow("yyyy-MM-dd");
            selectedDate = "0";
            GameReceiver.lastNotifyDate = todayDate;
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            presenter.loadGames(selectedDate, true);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list page that already showed games has cleared emptyAllowed, so the parent progress
        // view stays hidden.
        if (!emptyAllowed) {
            progressView.setVisibility(View.GONE);
        }
        todayDate = DateUtil.formatNow("yyyy-MM-dd");
        // Calendar diversion: reload the chosen date with false.
        if (!StrUtil.isBlank(pendingDate) && CalendarActivity.needRefresh) {
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            presenter.loadGames(pendingDate, false);
        }

        // The day has changed since the recorded date. The code resets to today, sets pendingDate
        // to today with needRefresh true, and reloads with "0".
        if (!GameReceiver.lastNotifyDate.equals(todayDate)) {
            pendingDate = todayDate = DateUtil.formatNow("yyyy-MM-dd");
            GameReceiver.lastNotifyDate = todayDate;
            selectedDate = "0";
            CalendarActivity.needRefresh = true;
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            presenter.loadGames(selectedDate, true);
        }
    }

    @Override
    public void onViewClick(View v) {
        // Retry when the empty or error image is tapped, as registered with setClickListeners.
        // While a calendar diversion is pending it reloads that date.
        super.onViewClick(v);
        contentLayout.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        if (!StrUtil.isBlank(pendingDate) && CalendarActivity.needRefresh) {
            presenter.loadGames(pendingDate, false);
        } else {
            presenter.loadGames(selectedDate, true);
        }
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // During a calendar diversion this shows the error image, which the pullToRefresh branch
        // below may then override.
        if (!StrUtil.isBlank(pendingDate) && CalendarActivity.needRefresh) {
            emptyImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
        // true shows the error image; false only unsubscribes the presenter, and only while no
        // dates exist.
        if (pullToRefresh) {
            emptyImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else {
            if (ListUtil.isEmpty(dateList)) {
                presenter.unsubscribe();
            }
        }
    }

    @Override
    public void setRefreshing(boolean pullToRefresh) {
        if (!StrUtil.isBlank(pendingDate) && CalendarActivity.needRefresh) {
            emptyImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
        // Same structure as setLoading, but true shows the empty image instead of the error image.
        if (pullToRefresh) {
            //情况1：没有数据就显示empty
            emptyImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            if (ListUtil.isEmpty(dateList)) {
                presenter.unsubscribe();
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * ACTION_TIME_TICK is delivered once per minute and only to receivers registered in code, so
     * it is registered on the activity here.
     */
    private void registerTimeReceiver() {
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new GameReceiver();
        activity.registerReceiver(timeReceiver, timeFilter);
    }

    /**
     * Non-null once registered; the null check in onViewCreated prevents a second registration.
     */
    GameReceiver timeReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterTimeReceiver();
    }

    /**
     * Unregisters from the activity captured in onViewCreated, the one it was registered on. Any
     * exception, such as for a receiver that is not registered, is swallowed so onDestroy
     * completes.
     */
    private void unregisterTimeReceiver() {
        try {
            if (timeReceiver != null) {
                activity.unregisterReceiver(timeReceiver);
            }
        } catch (Exception e) {

        }
    }
}
