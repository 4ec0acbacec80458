/*
 * Shows a list of playoff matchup teams and a button that opens a playoff picture page. initData
 * builds the list view around the `teams` list and asks PlayOffVsPresenter to load. The presenter
 * then drives the screen through the PlayOffVsView callbacks showLoading, showPlayOffVs,
 * hideLoading and showError. showPlayOffVs refills `teams` in place and stores `playoffUrl`, which
 * the button later hands to PlayoffPictureActivity. The empty and error icons act as retry buttons
 * that reload through the same presenter, and onDestroy unsubscribes it.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.presenter.PlayOffVsPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.PlayoffRankAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.PlayOffVsView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayoffVsActivity extends BaseActivity implements PlayOffVsView {
    /**
     * Launches this screen with a plain intent; it reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PlayoffVsActivity.class));
    }

    private TextView backText;
    private ImageView rightIcon;
    private TextView titleText;
    private PtrRecyclerView refreshList;
    private ImageView emptyIcon, errorIcon;
    private ProgressView progressView;


    private TextView playoffButton;
    private PlayOffVsPresenter presenter;
    private PlayoffRankAdapter adapter;
    /**
     * The same list instance the adapter was built with, so it is only cleared and refilled, never
     * reassigned, or the adapter would stop seeing updates.
     */
    private List<PlayOffVsRes.Data.Team> teams;

    /**
     * Null until the first showPlayOffVs; until then the button that reads it is hidden by
     * showLoading.
     */
    private String playoffUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playoff_vs);
    }

    @Override
    public void initViews() {
        backText = (TextView) findViewById(R.id.backText);
        rightIcon = (ImageView) findViewById(R.id.rightIcon);
        titleText = (TextView) findViewById(R.id.titleText);
        refreshList = (PtrRecyclerView) findViewById(R.id.refreshList);
        errorIcon = (ImageView) findViewById(R.id.errorIcon);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        progressView = (ProgressView) findViewById(R.id.progressView);
        playoffButton = (TextView) findViewById(R.id.playoffButton);
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // teams must exist before the adapter is created two lines below, since the adapter is
        // handed this list.
        teams = new ArrayList<>();
        presenter = new PlayOffVsPresenter(this);
        adapter = new PlayoffRankAdapter(context, teams);
        titleText.setText(R.string.vs_playoff);
        backText.setText(R.string.football);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Pulling is turned off, so reloads come only from tapping the empty or error icon.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshList.getRefreshableView().setLayoutManager(layoutManager);
        refreshList.getRefreshableView().addItemDecoration(DividerUtils.createDivider(this, adapter));
        refreshList.getRefreshableView().setAdapter(adapter);
        // Taps on these four views are routed to onViewClick.
        setClickListeners(errorIcon,emptyIcon,backText,playoffButton);

        presenter.loadData();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == backText) {
            onBackPressed();
        } else if(view==playoffButton){
            // The click is reported before the picture page opens with the URL stored by
            // showPlayOffVs.
            MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.PAGE_CATEGORY, MTAConstantPool.PLAYOFF_PICTURE);
            PlayoffPictureActivity.start(this,playoffUrl);
        }else {
            // Of the registered views only errorIcon and emptyIcon reach this branch; the tapped
            // icon is hidden and the list shown again before reloading.
            view.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            presenter.loadData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        refreshList.setVisibility(View.GONE);
        errorIcon.setVisibility(View.GONE);
        emptyIcon.setVisibility(View.GONE);
        playoffButton.setVisibility(View.GONE);

    }

    @Override
    public void showPlayOffVs(PlayOffVsRes.Data list) {
        refreshList.setVisibility(View.VISIBLE);
        playoffButton.setVisibility(View.VISIBLE);
        teams.clear();
        playoffButton.setEnabled(true);
        playoffUrl=list.getPlayoffUrl();
        teams.addAll(list.getList());
        adapter.notifyDataSetChanged();
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
        if (ListUtil.isEmpty(teams)) {
            refreshList.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.GONE);
            playoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (ListUtil.isEmpty(teams)) {
            refreshList.setVisibility(View.GONE);
            errorIcon.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
            playoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work once the screen is destroyed.
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking runs on every resume, not only the first.
        AdobeCount.getInstance().trackPlayoffVs();
    }
}
