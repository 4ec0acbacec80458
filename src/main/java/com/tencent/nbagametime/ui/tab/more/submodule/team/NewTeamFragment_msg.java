/*
 * Displays a team's news list with pull-to-refresh paging. A TeamMsgPresenter, created once in
 * onCreate, reports back through the NewTeamMsg_View callbacks. It is asked for page 1 when the
 * adapter is empty, for a fresh first page on pull-down and for the next page on pull-up. Each
 * showLatestItems call replaces the whole adapter list, and allLoaded, compared with the
 * presenter's total, stops further pull-up requests. EventBus handlers share selectedPosition: a
 * click records it, onStart recolors that row's title, and like or comment events bump its counts.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.TeamInfoAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.views.NewTeamMsg_View;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewTeamFragment_msg extends BaseFragment
        implements NewTeamMsg_View, PullToRefreshBase.OnRefreshListener2<RecyclerView> {


    /**
     * Keeps the team id in the arguments bundle, which the framework restores along with the
     * fragment; getTeamId reads it back under the same "teamId" key.
     */
    public static NewTeamFragment_msg newInstance(String teamId) {
        NewTeamFragment_msg fragment = new NewTeamFragment_msg();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTeamId() {
        Bundle bundle = getArguments();
        return bundle.getString("teamId");
    }

    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    private TeamInfoAdapter adapter;
    private TeamMsgPresenter presenter;
    private LinearLayoutManager layoutManager;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * True once the adapter holds as many items as the presenter's total count; while true,
     * pull-up ends at once without a request.
     */
    private boolean allLoaded;
    /**
     * Adapter position of the last clicked item, or -1 when none has been clicked; only
     * onItemClick sets it.
     */
    int selectedPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and presenter live as long as the fragment, not its view, so a rebuilt view
        // still finds the loaded items.
        adapter = new TeamInfoAdapter(getActivity());
        presenter = new TeamMsgPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_msg;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        // Only pull-down works until the first items arrive. showLatestItems switches to BOTH, and
        // showEmpty switches to DISABLED.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        RecyclerView refreshableView = mPtrRecyclerView.getRefreshableView();
        // Built and added only while the field is null, so the decoration is added at most once
        // per fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createInfoDivider(getActivity(), adapter);
            refreshableView.addItemDecoration(dividerDecoration);
        }
        setClickListeners(mNoDataView, mNetErrorView);
        mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());
        mPtrRecyclerView.setOnRefreshListener(this);
        // Requests page 1 only when there is nothing to show, so a rebuilt view keeps the items
        // already loaded.
        if (adapter.isEmpty()) {
            presenter.requestPage(1);
        }
        // Set last so that initData does nothing before the views and the listener are set
        // up.
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Does work only once the view exists and the page is visible to the user. An empty list gets
     * a fresh page 1 with both placeholders hidden. A list with items starts the refresh animation
     * after DURATION only if needRefresh was set. needRefresh is cleared either way.
     */
    @Override
    protected void initData() {
        if (isViewCreated && isVisibleToUser) {
            if (adapter.isEmpty()) {
                mNoDataView.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                presenter.requestPage(1);
            } else if (needRefresh) {
                mPtrRecyclerView.postDelayed(
                        () -> showRefreshing()
                        , DURATION);
            }
            needRefresh = false;
        }
    }

    final void showRefreshing() {
        mPtrRecyclerView.setRefreshing(true);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mNoDataView || v == mNetErrorView) {
            presenter.retryPage();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refreshFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // With everything loaded, the footer is closed straight away and no request goes out.
        if (allLoaded) {
            refreshView.onRefreshComplete();
            return;
        }
        presenter.loadNextPage();
    }

    /**
     * Expects the full list loaded so far, since the adapter is cleared before the items are
     * added. Example: with a total of 45, calls with 20 and 40 items leave allLoaded false and
     * restore the footer labels. A call with 45 sets it and, 200 ms later, shows the arrive-bottom
     * text. The non-zero check keeps an empty list with a total of 0 from counting as fully
     * loaded.
     */
    @Override
    public void showLatestItems(List<LatestBean.Item> items) {
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.onRefreshComplete();
        adapter.getItems().clear();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() != 0 && adapter.getItemCount() == presenter.getTotalCount()) {
            allLoaded = true;
            mPtrRecyclerView.postDelayed(
                    () -> showArriveBottomLabel()
                    , 200);
        } else {
            allLoaded = false;
            mPtrRecyclerView.getLoadingLayoutProxy().restoreLabels();
        }
    }

    final void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy()
                .setOnlyOneLabel(getString(R.string.msg_arrive_bottom)
                        , R.color.hint_txt_cl);
    }

    /**
     * The error view replaces the list only when there is nothing to show; with items on screen,
     * only the running refresh is ended.
     */
    @Override
    public void showError() {
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * Pull in both directions is turned off even when earlier items stay on screen.
     */
    @Override
    public void showEmpty() {
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * The progress view covers only an empty list; refreshes over existing items leave the list in
     * place.
     */
    @Override
    public void showLoading() {
        if (adapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // The binding's unbind sets this field to null, so the check covers calls that arrive
        // after the view is gone.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isCurrentPage() {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back from a detail screen: show the opened item's title in the "read" color
        if (MultiImgPreviewActivity.sContentLoaded || LatestDetailActivity.sIsDetailShown) {
            Log.d("LATEST_INFO", "onStart: update the item view had read state");
            if (layoutManager != null) {
                if (selectedPosition != -1) {
                    View view = layoutManager.findViewByPosition(selectedPosition);
                    if (view != null) {
                        TextView itemTitle = (TextView) view.findViewById(R.id.tv_item_info_title);
                        itemTitle.setTextColor(ContextCompat.getColor(getContext()
                                , R.color.headline_item_info_desc_color));
                    }
                    LatestDetailActivity.sIsDetailShown = false;
                    MultiImgPreviewActivity.sContentLoaded = false;
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a running animation on the tip view and hides it. The listener is detached before
        // clearAnimation so it is not told the cleared animation ended.
        if (rootView != null) {
            View v = rootView.findViewById(R.id.tv_tip_animate);
            if (v != null) {
                Animation anim = v.getAnimation();
                if (anim != null) {
                    v.setVisibility(View.GONE);
                    anim.setAnimationListener(null);
                    v.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return MTAConstantPool.TEAM_INFORMATION;
    }

    @Override
    protected String getPageId() {
        return MTAConstantPool.TEAM_INFORMATION_PAGEID;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        AdobeCount.getInstance().trackTeamInfo();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * The visibility checks keep a fragment that is not on screen from recording a click meant for
     * another list.
     */
    @Subscribe
    public void onItemClick(EventItemClickPos event) {
        if (isVisible() && isVisibleToUser) {
            selectedPosition = event.position;
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus event) {
        // Applies the event only when the recorded row carries the same newsId, so events about
        // another item are dropped. A favorite adds one to thumb and sets hasFav, a comment adds
        // one to commentsNum, and the whole list is then redrawn.
        if (selectedPosition != -1 && TextUtils.equals(adapter.getItems().get(selectedPosition).newsId, event.newsId)) {
            if (event.type == EventFCPlus.TYPE_FAV) {
                ++adapter.getItems().get(selectedPosition).thumb;
                adapter.getItems().get(selectedPosition).hasFav = true;
            } else if (event.type == EventFCPlus.TYPE_COMMENT) {
                ++adapter.getItems().get(selectedPosition).commentsNum;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the fragment the user is looking at passes the like to its presenter.
     */
    @Subscribe
    public void onFavClick(EventFavClick event) {
        if (isVisible() && isVisibleToUser) {
            presenter.likeNews(event.value);
        }
    }
}
