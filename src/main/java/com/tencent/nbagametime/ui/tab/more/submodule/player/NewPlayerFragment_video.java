/*
 * Shows a player's videos in a pull-to-refresh list and acts as the view for a presenter that
 * loads pages for the "playerId" argument. The presenter calls back into the view methods to move
 * among progress, empty, error and list states. It either hands over an adapter for a first page
 * or reports a range of appended items. Pull-down reloads the first page, and pull-up loads the
 * next one until noMoreData is set. Scroll offsets, pull events, lifecycle changes and string bus
 * events go to a PlayerManager built on the list.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.presenter.MatchDetailVideoPresenter;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.Subscribe;

public class NewPlayerFragment_video extends BaseFragment implements MatchDetailVideoView {
    private MatchDetailVideoPresenter presenter;
    private PlayerManager playerManager;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * True only after the bottom label has been shown; pull-down clears it, and while it is true
     * pull-up just ends the refresh without asking for a page.
     */
    private boolean noMoreData;

    @BindView(R.id.view_data_empty)
    View mViewEmpty;
    @BindView(R.id.view_network_error)
    View mViewError;
    @BindView(R.id.progress_view)
    View mViewProgress;
    @BindView(R.id.ptr_recyclerview)
    com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView mPtrRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newplayer_video;
    }

    @Override
    protected String getPageName() {
        return MTAConstantPool.PAGE_PLAYER_VIDEO;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments holding a "playerId" string must be set before the fragment is created, since
        // getArguments() returns null otherwise and this line throws.
        presenter = new MatchDetailVideoPresenter(this, getArguments().getString("playerId"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewEmpty = view.findViewById(R.id.view_data_empty);
        mViewError = view.findViewById(R.id.view_network_error);
        mViewProgress = view.findViewById(R.id.progress_view);
        setClickListeners(mViewError);
        mPtrRecyclerView = (com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView) view.findViewById(R.id.ptr_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPtrRecyclerView.setLayoutManager(layoutManager);
        // BOTH enables pull-down to reload and pull-up to load more.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Clearing the flag and resetting the loading labels first removes the bottom
                // label, so a fresh first page can page onward again.
                noMoreData = false;
                mPtrRecyclerView.getLoadingLayoutProxy().reset();
                presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (noMoreData) {
                    // The refresh must still be completed here, or the pull-up indicator would
                    // stay showing with no load to end it.
                    mPtrRecyclerView.onRefreshComplete();
                } else {
                    presenter.loadNextPage();
                }
            }
        });
        presenter.setupAdapter();
        presenter.loadFirstPage();
        // Built only once per fragment instance, so if the view is created again the manager keeps
        // the rootView and list it was first given.
        if (null == playerManager) {
            playerManager = new PlayerManager(this.getActivity(), rootView, (RecyclerView) mPtrRecyclerView.getRefreshableView());
        }
        mPtrRecyclerView.setOffSetListener((verticalOffset, scrollRange) -> onOffsetChanged(verticalOffset, scrollRange));
        mPtrRecyclerView.setOnPullEventListener((refreshView, state, direction) -> onPullEvent(refreshView, state, direction));
        // Until this is set, onUserVisible does not reload.
        isViewCreated = true;
    }

    private void onOffsetChanged(int verticalOffset, int scrollRange) {
        playerManager.onOffsetChanged(verticalOffset, scrollRange);
    }

    private void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(refreshView, state, direction);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads only when an error or empty view is on screen; a list already shown is left as
        // is.
        if (isViewCreated && isVisibleToUser && (mViewError.getVisibility() == View.VISIBLE || mViewEmpty.getVisibility() == View.VISIBLE)) {
            presenter.setupAdapter();
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v == mViewError) {
            // Status views are hidden before the retry so the error view does not stay up while
            // showLoading shows progress.
            hideStatusViews();
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void hideLoading() {
        mViewProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // 刷新过程中不需要显示进度
        if (!mPtrRecyclerView.isRefreshing()) {
            mViewProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideStatusViews() {
        mViewEmpty.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // A full-screen error replaces the list only when an adapter is set and holds no items.
        // With a null adapter, or with, say, 10 items already loaded, only a short toast is shown
        // and the list stays.
        if ((mPtrRecyclerView.getRefreshableView()).getAdapter() != null && ((mPtrRecyclerView.getRefreshableView()).getAdapter().getItemCount()) == 0) {
            mViewError.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.GONE);
        } else {
            Toastor.showShort(R.string.err_msg_data_request_error);
        }
    }

    @Override
    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mPtrRecyclerView.setVisibility(View.GONE);
        // The empty state turns pulling off. setVideoAdapter turns both directions back on.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mViewError.setVisibility(View.GONE);
    }

    @Override
    public void setVideoAdapter(MatchVideoAdapter adapter) {
        hideStatusViews();
        // Ends any running refresh, then restores the list and both pull directions that showEmpty
        // or showError may have hidden or turned off.
        mPtrRecyclerView.onRefreshComplete();
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // The same adapter instance only needs a full change notice; a new instance is installed
        // along with a new divider.
        if ((mPtrRecyclerView.getRefreshableView()).getAdapter() != adapter) {
            setupAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRangeChanged(MatchVideoAdapter adapter, int index, int size) {
        // Used for appended pages: with index 20 and size 10, positions 20 to 29 are announced as
        // inserted. Unlike setVideoAdapter, it leaves status views, visibility and pull mode
        // unchanged.
        mPtrRecyclerView.onRefreshComplete();
        if ((mPtrRecyclerView.getRefreshableView()).getAdapter() != adapter) {
            setupAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(index, size);
        }
    }

    private void setupAdapter(MatchVideoAdapter adapter) {
        mPtrRecyclerView.setAdapter(adapter);
        // The divider is rebuilt for each adapter passed here and added to the current list.
        if (dividerDecoration != null) {
            mPtrRecyclerView.getRefreshableView().removeItemDecoration(dividerDecoration);
        }
        // The adapter itself supplies paint, visibility and margin for each divider, so any
        // adapter passed here must serve all three roles.
        dividerDecoration =
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .setPaintProvider(adapter)
                        .setVisibilityProvider(adapter)
                        .setMarginProvider(adapter)
                        .build();
        mPtrRecyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
    }

    @Override
    public void finishLoading() {
        if (mPtrRecyclerView.isRefreshing()) {
            mPtrRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showNoMore() {
        // The label is set after 200 ms rather than at once, and noMoreData stays false until
        // then.
        mPtrRecyclerView.postDelayed(() -> showArriveBottomLabel(), 200);
    }

    final void showArriveBottomLabel() {
        // By the time the delayed call runs, the fragment may be detached or its view gone; in
        // that case nothing changes and the flag stays false.
        if (null != mPtrRecyclerView && null != rootView && isAdded()) {
            mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
            noMoreData = true;
        }
    }

    @Override
    public void showVideo(View v, String action) {
        playerManager.playVideo(v, action);
    }

    @Override
    public void onPause() {
        super.onPause();
        // playerManager is only created in onViewCreated, so these lifecycle hooks skip it when no
        // view has been made.
        if (null != playerManager) {
            playerManager.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != playerManager) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (null != playerManager) {
            playerManager.stopPlayback();
        }
    }

    @Subscribe
    public void onEvent(String key) {
        // Events are plain string keys. The portrait switch applies only while this page is
        // visible to the user, and the network change is forwarded whatever the visibility.
        if (TextUtils.equals(key, "PORTRAITCALLBACK")) {
            if (isVisibleToUser) {
                if (null != playerManager) {
                    playerManager.switchToPortrait();
                }
            }
        } else if (TextUtils.equals(key, "key_refresh")) {
            // nothing to do on refresh
        } else if (TextUtils.equals(key, "EVENT_NETCHANGED")) {
            if (null != playerManager) {
                playerManager.onNetworkChanged();
            }
        }
    }
}
