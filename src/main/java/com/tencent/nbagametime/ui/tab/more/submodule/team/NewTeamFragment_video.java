/*
 * Lists a team's videos in a pull-to-refresh RecyclerView with inline playback. The presenter,
 * built in onCreate from the team id, loads pages and answers through the view interface:
 * setVideoAdapter for a full list, notifyRangeChanged for an appended page, and showEmpty,
 * showError or showNoMore for end states. A pull down reloads the first page; a pull up loads the
 * next page unless reachedBottom is set, which showBottomLabel does 200 ms after showNoMore. A
 * PlayerManager bound to the root view and the inner RecyclerView receives scroll offsets, pull
 * events, lifecycle pauses and event-bus messages.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.IOffSetListener;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;

public class NewTeamFragment_video extends BaseFragment implements MatchDetailVideoView{
    @BindView(R.id.view_network_error)
    View mViewError;
    @BindView(R.id.view_data_empty)
    View mViewEmpty;
    @BindView(R.id.progress_view)
    View mViewProgress;
    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    /**
     * Created in onCreate, before any view exists, and released in onDestroy.
     */
    private NewTeamVideoPresenter presenter;
    /**
     * Kept so the previous decoration can be removed when a new adapter is set; without that,
     * dividers would stack.
     */
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * True once the bottom label is shown; pull-ups then finish at once without loading, and a
     * pull down clears it.
     */
    private boolean reachedBottom;

    /**
     * Created lazily in onViewCreated, only while still null; every later use outside that path
     * checks for null.
     */
    private PlayerManager playerManager;

    /**
     * The team id goes into the arguments under "teamId", which onCreate reads to build the
     * presenter.
     */
    public static NewTeamFragment_video newInstance(String teamId) {
        NewTeamFragment_video fragment = new NewTeamFragment_video();
        Bundle arguments = new Bundle();
        arguments.putString("teamId", teamId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_video;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the presenter here guarantees it exists when onViewCreated calls initAdapter
        // and loadFirstPage.
        presenter = new NewTeamVideoPresenter(this,getArguments().getString("teamId"),1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners(new View[]{mViewError});
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());

        mPtrRecyclerView.setLayoutManager(layoutManager);
        // BOTH enables pull down for reload and pull up for paging.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The end-of-list flag and the loading layout are reset before reloading, so a
                // later pull up can fetch pages again.
                reachedBottom = false;
                mPtrRecyclerView.getLoadingLayoutProxy().setNoMoreData();
                presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // When the end was already reached, the refresh is completed at once so the
                // pull-up indicator does not stay open.
                if (reachedBottom) {
                    mPtrRecyclerView.onRefreshComplete();
                } else {
                    presenter.loadNextPage();
                }
            }
        });
        // The adapter is prepared before the first page is requested.
        presenter.initAdapter();
        presenter.loadFirstPage();

        if (playerManager == null) {
            playerManager = new PlayerManager(getActivity(), rootView,
                    mPtrRecyclerView.getRefreshableView());
        }

        // Offsets and pull events are forwarded to playerManager, which exists by now because it
        // was created just above.
        mPtrRecyclerView.setOffSetListener(new IOffSetListener() {
            @Override
            public void onOffset(int i, int i1) {
                onOffsetChanged(i, i1);
            }
        });

        mPtrRecyclerView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                NewTeamFragment_video.this.onPullEvent(base, state, direction);
            }
        });
        // This marks the views as bound; onUserVisible checks it before reading mViewError and
        // mViewEmpty.
        isPendingLoad = true;
    }

    private void onOffsetChanged(int hidden, int offset) {
        playerManager.onOffsetChanged(hidden, offset);
    }

    private void onPullEvent(PullToRefreshBase base, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        playerManager.onPullEvent(base, state, direction);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Runs the reload only after the views are bound and the page is visible; a list already
        // showing data is left alone, while a visible error or empty view rebuilds the adapter and
        // loads the first page.
        if (isPendingLoad && isVisibleToUser) {
            boolean isError = mViewError.getVisibility() == View.VISIBLE;
            boolean isEmpty = mViewEmpty.getVisibility() == View.VISIBLE;

            if (isError || isEmpty) {
                presenter.initAdapter();
                presenter.loadFirstPage();
            }
        }
    }
    @Override
    public void onViewClick(View view) {
        if (view == mViewError) {
            // Status views are hidden before retrying, so a repeated failure shows the error view
            // afresh through showError.
            hideStatusViews();
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
    @Override
    public void hideLoading() {
        mViewProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // While the pull-to-refresh indicator is active, the extra progress view stays hidden so
        // two indicators never show together.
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
        // The error view replaces the list only if an adapter is set and holds no items; with
        // items already shown, such as a failed next page after 20 videos, the list stays, and
        // with no adapter nothing changes.
        if (mPtrRecyclerView.getRefreshableView().getAdapter() != null &&
                mPtrRecyclerView.getRefreshableView().getAdapter().getItemCount() == 0) {
            mViewError.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mPtrRecyclerView.setVisibility(View.GONE);
        // Pulling is disabled while the list is empty; setVideoAdapter switches it back to BOTH.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mViewError.setVisibility(View.GONE);
    }

    @Override
    public void setVideoAdapter(MatchVideoAdapter adapter) {
        // Restores the list and paging after an earlier empty or error state.
        hideStatusViews();
        mPtrRecyclerView.onRefreshComplete();
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

        // A new adapter is installed along with its dividers; the same adapter only gets a full
        // redraw.
        if (mPtrRecyclerView.getRefreshableView().getAdapter() != adapter) {
            setupAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRangeChanged(MatchVideoAdapter adapter, int start, int count)
    {
        mPtrRecyclerView.onRefreshComplete();
        if (mPtrRecyclerView.getRefreshableView().getAdapter() != adapter) {
            setupAdapter(adapter);
        } else {
            // For the same adapter only the new rows are announced, e.g. 20 loaded items plus a
            // page of 10 gives start 20, count 10.
            adapter.notifyItemRangeInserted(start, count);
        }
    }

    private void setupAdapter(MatchVideoAdapter adapter) {
        mPtrRecyclerView.setAdapter(adapter);

        // The decoration is rebuilt for each adapter given and added to the current list. Any
        // adapter passed here must implement all three provider interfaces, or the casts throw.
        if (dividerDecoration != null) {
            mPtrRecyclerView.getRefreshableView().removeItemDecoration(dividerDecoration);
        }
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider((FlexibleDividerDecoration.PaintProvider) adapter)
                .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) adapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();

        mPtrRecyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
    }

    @Override
    public void finishLoading() {
        // Only completes a refresh that is actually running.
        if (mPtrRecyclerView.isRefreshing())
            mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * 延时更新上拉提示
     */
    @Override
    public void showNoMore() {
        // The delayed runnable may fire after the view or fragment is gone, which
        // showBottomLabel's guard handles.
        mPtrRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBottomLabel();
            }
        }, 200);
    }

    /**
     * 显示上拉到底部提示
     */
    final void showBottomLabel() {
        // Returns when the list is unbound, the activity is gone or the fragment is detached,
        // since getString needs an attached fragment.
        if (mPtrRecyclerView == null || getActivity() == null || !isAdded())
            return;

        mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
        // From now on pull-ups end immediately instead of asking for another page.
        reachedBottom = true;
    }

    @Override
    public void showVideo(View videoView, String action) {
        playerManager.playVideo(videoView, action);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks in these lifecycle methods cover the time before onViewCreated has
        // created playerManager.
        if (playerManager != null) {
            playerManager.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerManager != null) {
            playerManager.resumeOnScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerManager != null) {
            playerManager.stopPlayback();
        }
    }

    @Subscribe
    public void onEvent(String key) {
        // Switches playback to portrait only while this page is visible to the user; a network
        // change is passed on regardless of visibility.
        if (TextUtils.equals(key, "PORTRAITCALLBACK")) {
            if (isVisibleToUser && playerManager != null) {
                playerManager.switchToPortrait();
            }
        } else if (TextUtils.equals(key, "key_refresh")) {
        } else if (TextUtils.equals(key, "EVENT_NETCHANGED")) {
            if (playerManager != null) {
                playerManager.onNetworkChanged();
            }
        }
    }
    @Override
    protected String getPageName() {
        return MTAConstantPool.TEAM_VIDEO_PAGE;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
