/*
 * Shows one match's detail screen: a header and a ViewPager of period-dependent tabs, driven by
 * MatchDetailPresenter through the MatchDetailView callbacks. onCreate takes the match id from a
 * deep link or the intent extras and asks the presenter for the header. showHeader then creates,
 * swaps or updates the pager adapter according to the period and live flag, and binds the header.
 * An optional page_tab extra selects the opening tab. Video orientation events on EventBus pause
 * or resume the presenter, and a back press in landscape is turned into an EventBus message.
 */
package com.tencent.nbagametime.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.presenter.MatchDetailPresenter;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.views.MatchDetailView.MatchPeriod;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStripGame;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MatchDetailActivity extends BaseActivity implements MatchDetailView {

    private View errorView;
    private View loadingView;
    private MatchDetailActivity$HeaderViewHolder headerHolder = new MatchDetailActivity$HeaderViewHolder(this);
    private ViewPager viewPager;
    private PagerSlidingTabStripGame tabStrip;

    MatchDetailPresenter presenter;
    private Subscription refreshSubscription;
    private String pageTab;

    /**
     * The view named loadingView is wired to this in initViews, so tapping it reloads the header.
     */
    private void onReloadClick(Void o) {
        presenter.loadHeader();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_match_detail_legacy);
        getWindow().setBackgroundDrawable(null);

        // Optional tab name, compared against the page tab constants when the adapter is set up.
        pageTab = getIntent().getStringExtra("page_tab");

        // A deep-link "mid" takes precedence; otherwise the match id comes from the extras, and
        // optional team info passed by start is handed to the presenter.
        if (getSchemeMatchId() == null || getSchemeMatchId() == "") {
            presenter = new MatchDetailPresenter(this, getIntent().getStringExtra("match_id"));
            final MatchTeamInfo info = getIntent().getParcelableExtra("match_info");
            if (info != null) {
                presenter.updateTeamInfo(info);
            }
        } else {
            presenter = new MatchDetailPresenter(this, getSchemeMatchId());
        }
        presenter.loadHeader();
    }

    public static void start(Context context, String matchId) {
        Intent intent = new Intent();
        intent.putExtra("match_id", matchId);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String matchId, MatchTeamInfo info) {
        Intent intent = new Intent();
        intent.putExtra("match_id", matchId);
        intent.putExtra("match_info", info);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Same as the other start overloads, adding the tab name read back as page_tab in onCreate.
     */
    public static void start(Context context, String matchId, MatchTeamInfo info, String pageTab) {
        Intent intent = new Intent();
        intent.putExtra("match_id", matchId);
        intent.putExtra("match_info", info);
        intent.putExtra("page_tab", pageTab);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_av_content);
        // Three offscreen pages on each side keep up to four tabs alive at once, the largest count
        // the adapter reports.
        viewPager.setOffscreenPageLimit(3);
        // 15dp gap between pages, converted to pixels.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        viewPager.setPageMargin(margin);
        tabStrip = (PagerSlidingTabStripGame) findViewById(R.id.pageStrip_video_tab);
        loadingView = findViewById(R.id.progress_match_detail_loading);
        errorView = findViewById(R.id.textView_error_tip);
        headerHolder = new MatchDetailActivity$HeaderViewHolder(this);
        headerHolder.bindViews();

        RxView.clicks(loadingView).subscribe(this::onReloadClick);
    }

    /**
     * EventBus string messages: portrait resumes the presenter and landscape pauses it; other
     * strings are ignored.
     */
    public void onEvent(String str) {
        if (str.equals("VIDEOPORTRAIT")) {
            presenter.resume();
        }
        if (str.equals("VIDEOLANDSCAPE")) {
            presenter.pause();
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }


    /**
     * Maps the team info into a header bean; hasLiveText is set to "1" only when the presenter
     * already reports ONGOING, otherwise it keeps the bean's default.
     */
    private MatchDetailHeaderBean.Data buildHeaderData(final MatchTeamInfo info, final MatchTeamInfo info2) {
        final MatchDetailHeaderBean.Data header = new MatchDetailHeaderBean.Data();
        header.setRightName(info.getRightName());
        header.setRightGoal(info.getRightGoal());
        header.setRightBadge(info.getRightBadge());
        header.setRightId(info.getRightId());
        header.setLeftName(info.getLeftName());
        header.setLeftGoal(info.getLeftGoal());
        header.setLeftBadge(info.getLeftBadge());
        header.setLeftId(info.getLeftId());
        header.setQuarterDesc(info.getQuarterDesc());
        header.setMatchPeriod(info.getMatchPeriod());

        header.setLeftUrl(info.getLeftUrl());
        header.setRightUrl(info.getRightUrl());

        if (presenter.getMatchPeriod() == MatchDetailView.MatchPeriod.ONGOING) {
            header.setHasLiveText("1");
        }

        return header;
    }

    private void updateHeader(MatchDetailHeaderBean.Data header) {
        showHeader(header, MatchDetailPresenter.parsePeriod(header.getMatchPeriod()));
    }

    @Override
    public void showTeamInfo(final MatchTeamInfo info) {
        // Builds the header from team info and passes it to showHeader with the period parsed from
        // its match period string.
        Observable.just(info)
                .map(teamInfo -> buildHeaderData(info, teamInfo))
                .subscribe(header -> updateHeader(header));
    }

    /**
     * Chooses one of three paths. With no adapter yet, one is created and the page_tab tab is
     * selected if known. A period change to AFTER keeps the adapter and refreshes its pages; any
     * other period change replaces the adapter. With the same period, only a flip of the live flag
     * updates the tab set and reselects the tab. In every case the period is then pushed to the
     * cached fragments and the header is bound.
     */
    @Override
    public void showHeader(MatchDetailHeaderBean.Data header,
                           MatchDetailView.MatchPeriod period) {
        loadingView.setVisibility(View.GONE);
        hideProgress();
        viewPager.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
        if (viewPager.getAdapter() == null) {
            MatchDetailActivity$DetailPagerAdapter adapter = new MatchDetailActivity$DetailPagerAdapter(MatchDetailActivity.this,
                    getSupportFragmentManager(), period, header.getHasLiveText());
            viewPager.setAdapter(adapter);
            tabStrip.setViewPager(viewPager);
            tabStrip.updateTabs();
            if (adapter.getTabIndex(pageTab) >= 0) {
                viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
            }
        } else if (((MatchDetailActivity$DetailPagerAdapter) viewPager.getAdapter()).getPeriod() != period) {
            if (period == MatchDetailView.MatchPeriod.AFTER) {
                if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
                    refreshSubscription.unsubscribe();
                }
                // Refreshes the pages three times, 10, 20 and 30 seconds later on the main thread,
                // after cancelling any earlier timer.
                refreshSubscription = Observable.interval(10L, TimeUnit.SECONDS)
                        .take(3)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::refreshPages);
            } else {
                MatchDetailActivity$DetailPagerAdapter adapter = new MatchDetailActivity$DetailPagerAdapter(MatchDetailActivity.this,
                        getSupportFragmentManager(), period, header.getHasLiveText());
                viewPager.setAdapter(adapter);
                tabStrip.setViewPager(viewPager);
                tabStrip.updateTabs();
            }
        } else {
            MatchDetailActivity$DetailPagerAdapter adapter = (MatchDetailActivity$DetailPagerAdapter) viewPager.getAdapter();
            if (!adapter.hasLive() && "1".equals(header.getHasLiveText())) {
                adapter.setHasLiveText(header.getHasLiveText());
                adapter.notifyDataSetChanged();
                tabStrip.updateTabs();
                if (adapter.getTabIndex(pageTab) >= 0) {
                    viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
                }
            } else if (adapter.hasLive() && "0".equals(header.getHasLiveText())) {
                adapter.setHasLiveText(header.getHasLiveText());
                adapter.notifyDataSetChanged();
                tabStrip.updateTabs();
                if (adapter.getTabIndex(pageTab) >= 0) {
                    viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
                }
            }
        }
        ((MatchDetailActivity$DetailPagerAdapter) viewPager.getAdapter()).setPeriod(period);
        headerHolder.bindData(header);
    }

    /**
     * Timer callback; the tick count is ignored.
     */
    private void refreshPages(Long sec) {
        ((MatchDetailActivity$DetailPagerAdapter) viewPager.getAdapter()).refreshFragments();
    }

    /**
     * Broadcasts "key_refresh" on EventBus to whatever subscribers listen for it.
     */
    @Override
    public void refreshPages() {
        EventBus.getDefault().post("key_refresh");
    }

    /**
     * Shows the view named loadingView, whose tap reloads the header, and hides the pager and
     * tabs.
     */
    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        tabStrip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showDetailEmpty() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideProgress() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows errorView and hides loadingView only while the pager has no visible content: hidden,
     * without an adapter, or with zero pages.
     */
    @Override
    public void showProgress() {
        if (viewPager.getVisibility() != View.VISIBLE
                || viewPager.getAdapter() == null
                || viewPager.getAdapter().getCount() == 0) {

            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    /**
     * The stat value follows the presenter's period; null or anything other than BEFORE and
     * ONGOING counts as AFTER.
     */
    @Override
    protected String getStatValue() {
        String value;
        if (presenter.getMatchPeriod() != null) {
            switch (presenter.getMatchPeriod()) {
                case BEFORE:
                    value = MTAConstantPool.MATCH_DETAIL_BEFORE;
                    break;
                case ONGOING:
                    value = MTAConstantPool.MATCH_DETAIL_ONGOING;
                    break;
                default:
                    value = MTAConstantPool.MATCH_DETAIL_AFTER;
                    break;
            }
        } else {
            value = MTAConstantPool.MATCH_DETAIL_AFTER;
        }
        return value;
    }

    /**
     * Back in landscape posts "PORTRAITCALLBACK" instead of leaving the screen; the back key is
     * consumed either way, and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                EventBus.getDefault().post("PORTRAITCALLBACK");
            } else {
                onBackPressed();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Stops the presenter's subscriptions and the post-match refresh timer so neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    /**
     * Returns "" unless the intent uses the nbaappchina scheme with a data URI; in that case it
     * returns the "mid" query parameter, which is null when absent.
     */
    public String getSchemeMatchId() {
        String matchId = "";
        Intent intent = getIntent();
        String action = intent.getScheme();

        if (!TextUtils.isEmpty(action) && action.equals("nbaappchina")) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                matchId = uri.getQueryParameter("mid");
            }
        }
        return matchId;
    }
}
