/*
 * Lists playoff matchups fetched by PlayOffVsPresenter and has a button that opens
 * PlayoffPictureActivity with a URL taken from the same response. initData wires up the adapter
 * and presenter and starts the first load. The presenter then drives the screen through the
 * PlayOffVsView callbacks, which switch between a spinner, the list, an error image and an empty
 * image. showLoading, showError and showEmpty change the screen only while the adapter is empty,
 * so rows already shown stay up. Tapping the error or empty image hides it and loads again.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.playoffsvs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class PlayoffVsActivity extends BaseActivity implements PlayOffVsView {
    private TextView playoffButton;
    private ImageView shareButton;
    private TextView titleView;
    private TextView backButton;
    private PtrRecyclerView recyclerView;
    private PlayoffRankAdapter adapter;
    private PlayOffVsPresenter presenter;
    private ProgressView progressView;
    private ImageView noDataImage;
    private ImageView errorImage;
    /**
     * Set only in showPlayOffVs and null until then. The loading, error and empty states all hide
     * the playoff button.
     */
    private String playoffUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, PlayoffVsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playoff_rank);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        titleView = findViewById(R.id.tv_toolbar_title);
        recyclerView = findViewById(R.id.ptr_recyclerview);
        noDataImage = findViewById(R.id.iv_nodata);
        errorImage = findViewById(R.id.iv_error);
        progressView = findViewById(R.id.progress_view);
        playoffButton = findViewById(R.id.tv_playoff);
        // Nothing else in this class shows the share button, so it stays hidden on this screen.
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The presenter gets this view and reports back through the show and hide callbacks below.
        presenter = new PlayOffVsPresenter(this);
        adapter = new PlayoffRankAdapter(context);
        titleView.setText(R.string.title_playoff_rank);
        backButton.setText(R.string.title_more);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Pull to refresh is off, so a reload happens only when the user taps a status image.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(DividerUtils.createDivider(this, adapter));
        recyclerView.getRefreshableView().setAdapter(adapter);
        // All four views go to onViewClick, which treats any view other than back or playoff as a
        // retry.
        setClickListeners(noDataImage, errorImage, backButton, playoffButton);
        presenter.loadData();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == backButton) {
            onBackPressed();
        } else if (v == playoffButton) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.MORE, MTAConstantPool.PLAYOFF_PICTURE);
            PlayoffPictureActivity.start(this, playoffUrl);//调转到detail页
        } else {
            v.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            presenter.loadData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Only a load that starts with no rows replaces the screen with the spinner, so a reload
        // over existing rows leaves them visible.
        if (adapter.isEmpty()) {
            progressView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            playoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlayOffVs(PlayOffVsRes.Data data) {
        progressView.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        playoffButton.setVisibility(View.VISIBLE);
        // Clearing first makes a reload replace the rows rather than append to them.
        adapter.clear();
        playoffButton.setEnabled(true);
        // Stored for the playoff button, which becomes visible and enabled in this same call.
        playoffUrl = data.getPlayoffUrl();
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void showError() {
        // An error after a successful load is ignored and the old rows stay. With an empty list
        // the error image takes over the screen, and tapping it retries.
        if (adapter.isEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            playoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Same rule as showError: the no-data image appears only if nothing has loaded before.
        if (adapter.isEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            playoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was created in initData, so this relies on initData having run.
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground is counted, not only the first opening.
        AdobeCount.getInstance().trackPlayoffVs();
    }
}
