/*
 * Shows one article as a vertical list of content items, with videos playing inline, inside a
 * pull-to-refresh RecyclerView. The column and article id come from an nbaappchina deep link or
 * from intent extras, and they are handed to a detail presenter and a share presenter. The detail
 * presenter drives the screen through the LatestDetailView callbacks, which switch between the
 * spinner, the list and two error images. A PlayerManager bound to the inner RecyclerView gets
 * scroll offsets, pull states, lifecycle pauses and event-bus messages. initViews must run before
 * initData, because initData writes to the views it looks up.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.presenter.LatestDetailPresenter;
import com.tencent.nbagametime.presenter.LatestSharePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.LatestDetailAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.LatestDetailView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.IOffSetListener;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LatestDetailActivity extends BaseActivity implements LatestDetailView {

    /**
     * Class-wide flag shared by every instance; showContents sets it to true after a successful
     * load, and this class never clears it.
     */
    public static boolean isLoaded = false;
    private ProgressView loadingView;
    private ImageView networkErrorView;
    private ImageView shareButton;
    private PtrRecyclerView recyclerView;
    private LatestDetailAdapter adapter;
    private ImageView loadFailedView;
    private LatestDetailPresenter detailPresenter;
    private LatestSharePresenter sharePresenter;
    private View headerView;
    private TextView columnNameView;
    private TextView backText;
    /**
     * Created once in initData. Every caller below checks it for null before use.
     */
    private PlayerManager playerManager;

    /**
     * Always stores frompush as false, so initData labels the back text with
     * OneActivity.currentTab rather than the generic back string.
     */
    public static void start(Context context, String column, String articleId) {
        Intent intent = new Intent(context, LatestDetailActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("articleId", articleId);
        intent.putExtra("frompush",false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.pageName = MTAConstantPool.SHARE_LATEST_DETAIL;
        setContentView(R.layout.activity_latest_detail);
    }

    @Override
    public void initViews() {
        loadingView =(ProgressView) this.findViewById(R.id.circle);
        headerView = this.findViewById(R.id.headerView);
        columnNameView = (TextView) this.findViewById(R.id.column_title);
        backText = (TextView) this.findViewById(R.id.back_text);
        shareButton = (ImageView) this.findViewById(R.id.share);
        recyclerView = (PtrRecyclerView) this.findViewById(R.id.detail_recycler_view);
        loadFailedView = (ImageView) this.findViewById(R.id.loading_failed);
        networkErrorView = (ImageView) this.findViewById(R.id.no_internet);
    }

    /**
     * Depends on initViews having run, since it sets text on backText and columnNameView and
     * configures recyclerView.
     */
    @Override
    public void initData() {
        // read column and article id from a deep link or from the intent extras
        final String column;
        final String articleId;
        String scheme = getIntent().getScheme();
        // A deep link carries column and articleId as query parameters. A link with no data URI
        // leaves both as empty strings, and a missing parameter yields null; either value is
        // passed to both presenters unchanged.
        if(!TextUtils.isEmpty(scheme) && scheme.equals("nbaappchina")) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                column = uri.getQueryParameter("column");
                articleId = uri.getQueryParameter("articleId");
            } else {
                column = "";
                articleId = "";
            }
            backText.setText(R.string.back);

        } else {
            column = getIntent().getStringExtra("column");
            articleId = getIntent().getStringExtra("articleId");
            // Extras without frompush default to false, so only launches that set it to true get
            // the generic back label.
            boolean frompush = getIntent().getBooleanExtra("frompush", false);
            if (frompush) {
                backText.setText(R.string.back);
            } else {
                backText.setText(OneActivity.currentTab);
            }
        }
        // header titles
        columnNameView.setText(ColumnType.getName(column));

        detailPresenter = new LatestDetailPresenter(this, column, articleId);
        sharePresenter = new LatestSharePresenter(this, column, articleId);
        setClickListeners(backText, shareButton, loadFailedView, networkErrorView);

        adapter = new LatestDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(DividerUtils.createItemDecoration(this, adapter));
        recyclerView.getRefreshableView().setAdapter(adapter);
        if(playerManager == null) {
            // The player is given the inner RecyclerView rather than the pull wrapper. The null
            // check keeps a single player if initData runs again.
            playerManager = new PlayerManager(this, null, recyclerView.getRefreshableView());
        }

        recyclerView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                LatestDetailActivity.this.handlePullEvent(refreshView, state, direction);
            }
        });
        recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.pulled_end), R.drawable.end_reached);
        recyclerView.setOffSetListener(new IOffSetListener() {
            @Override
            public void onOffset(int dx, int dy) {
                LatestDetailActivity.this.onOffsetChanged(dx, dy);
            }
        });
    }

    /**
     * Both forwarding methods pass pull states and scroll deltas straight to the player, so it
     * sees every list movement.
     */
    private void handlePullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(refreshView, state, direction);
    }

    private void onOffsetChanged(int dx, int dy) {
        playerManager.onOffsetChanged(dx, dy);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == backText) {
            onBackPressed();
        } else if (view == shareButton) {
            // Sharing is ignored while the spinner or either error image is visible, that is,
            // until showContents has put content on screen.
            if(loadingView.getVisibility() == View.VISIBLE || networkErrorView.getVisibility() == View.VISIBLE
                    || loadFailedView.getVisibility() == View.VISIBLE) {
                return;
            }
            sharePresenter.share();
        } else if (view == loadFailedView || view == networkErrorView){
            // Each error image doubles as a retry button that asks the presenter to load again.
            detailPresenter.reload();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

        // The loading state takes over the screen only when the list is empty. While items are
        // showing, a reload leaves them visible.
        if(adapter.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContents(List<LatestDetailData.Content> list) {
        loadingView.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The new list replaces the old one rather than being appended to it.
        adapter.clearItems();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
        isLoaded = true;
    }

    @Override
    public void hideLoading() {
        // With an empty list this shows the no-internet image. With items present, nothing
        // changes.
        if(adapter.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            loadFailedView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if(adapter.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            loadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Only the spinner is hidden; the list and the error images keep their current visibility.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        AdobeCount.getInstance().trackPageView();

        // An empty adapter means nothing has loaded yet or the last load failed, so every resume
        // retries until content arrives.
        if(adapter.isEmpty()) {

            detailPresenter.reload();
        }
        if(playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(playerManager != null) {
            // Paired with resumeOnScroll in onResume, so playback stops whenever the activity
            // leaves the foreground.
            playerManager.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        detailPresenter.onDestroy();
        sharePresenter.release();
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // hand QQ share results back to the Tencent SDK
        if (sharePresenter != null && sharePresenter.getTencent() != null && sharePresenter.getListener() != null) {
            sharePresenter.getTencent();
            // Request code, result code and data go to the Tencent SDK unchanged, together with
            // the share presenter's listener. Nothing happens before sharePresenter exists.
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePresenter.getListener());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In landscape, back becomes a PORTRAITCALLBACK bus event, which onEventMainThread
            // answers with switchToPortrait; the activity closes only from portrait. The back key
            // counts as consumed either way.
            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                EventBus.getDefault().post("PORTRAITCALLBACK");
            } else {
                onBackPressed();
            }

        } else {
            // Keys other than back get default handling, and its result is returned.
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    /**
     * Called on the main thread with bus events. String events are matched by their toString value
     * and typed events by instanceof. For EventVideoPause, isNeedPause true pauses playback and
     * false resumes it through resumeOnScroll. Each branch does nothing if the player has not been
     * created.
     */
    public void onEventMainThread(Object object) {
        if (object.toString().equals("PORTRAITCALLBACK") ) {
            if(playerManager != null) {
                playerManager.switchToPortrait();
            }
        } else if (object instanceof EventVideoItemClick) {
            if(playerManager != null) {
                EventVideoItemClick itemClick = (EventVideoItemClick) object;
                playerManager.playVideo(itemClick.view, itemClick.videoId);
            }
        } else if (object instanceof EventVideoPause) {
            boolean needPause = ((EventVideoPause) object).isNeedPause;
            if(needPause) {
                if(playerManager != null) {
                    playerManager.pausePlayback();
                }
            } else {
                if(playerManager != null) {
                    playerManager.resumeOnScroll();
                }
            }
        } else if (object.toString().equals("EVENT_NETCHANGED")) {
            if(playerManager != null) {
                playerManager.onNetworkChanged();
            }
        }
    }


    @Override
    protected String getStatName() {
        return MTAConstantPool.STAT_LATEST;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_LATEST_DETAIL;
    }
}
