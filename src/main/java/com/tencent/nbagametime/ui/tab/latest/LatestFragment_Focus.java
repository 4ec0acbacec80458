/*
 * Shows the latest news for the teams the user follows, under a header row of team logos that ends
 * with an add button, with pull-to-refresh at both ends of the list. On resume, initData either
 * shows the no-team panel or asks the presenter to refresh. The presenter answers through
 * showTeams, which rebuilds the header, keeps a copy of the teams, sends their ids to the
 * presenter and loads page 1; showItems then fills the adapter. Event-bus subscribers react to
 * login changes, team list changes, item clicks and like or comment counts. selectedPosition is
 * shared by onItemClick, onFavPlus and onStart, and each show* method switches between panels that
 * otherwise overlap.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.activity.TeamActivity_New;
import com.tencent.nbagametime.ui.adapter.LatestFocusInfoAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestFragment_Focus extends BaseFragment<FocusPresenter, FocusModel>
        implements LatestContract.FocusView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Passes the arguments through setArguments, so the framework can restore them when it
     * recreates the fragment.
     */
    public static LatestFragment_Focus newInstance(Bundle args) {
        LatestFragment_Focus fragment = new LatestFragment_Focus();
        fragment.setArguments(args);
        return fragment;
    }

  @BindView(R.id.iv_add_focus)
  ImageView mIvAddFocus;
  @BindView(R.id.ly_no_team)
  LinearLayout mLyNoTeam;
  @BindView(R.id.ptr_recyclerview)
  PtrRecyclerView mPtrRecyclerView;
  @BindView(R.id.progress_view)
  ProgressView mProgressView;
  @BindView(R.id.iv_nodata_half)
  ImageView mNoDataHalfView;
  @BindView(R.id.iv_error_half)
  ImageView mErrorHalfView;

  private LinearLayout focusContainer;
    private View teamLogoHeader;
    /**
     * Copy of the teams last shown. It is null after logout or an empty team list, it is passed to
     * the edit screen, and initData refreshes only while it is null or empty.
     */
    private ArrayList<FocusTeam> focusTeams;

  private LatestFocusInfoAdapter adapter;
  private HorizontalDividerItemDecoration dividerDecoration;
  /**
   * Set by showItems from the loaded row count and read by onPullUpToRefresh to choose between
   * completing the pull and asking the presenter for the next page.
   */
  private boolean hasMore;
  private LinearLayoutManager layoutManager;
  /**
   * Data index of the item last clicked while this tab was visible, or -1 for none; onFavPlus and
   * onStart index into it.
   */
  int selectedPosition = -1;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is created here, not with the view, so the field and its loaded items stay the
    // same object when onViewCreated runs again.
    adapter = new LatestFocusInfoAdapter(getActivity());
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_latest_focus_info;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // setup recyclerview
    layoutManager = new LinearLayoutManager(getActivity());
    mPtrRecyclerView.setLayoutManager(layoutManager);
    mPtrRecyclerView.setAdapter(adapter);
    // showError and showEmpty switch the mode to DISABLED, and showItems sets it back to BOTH.
    mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    mPtrRecyclerView.setScrollingWhileRefreshingEnabled(true);

    RecyclerView rv = mPtrRecyclerView.getRefreshableView();
    // The field outlives the view, so this check adds the decoration only the first time.
    if (dividerDecoration == null) {

      dividerDecoration =
          DividerUtils.createDivider(getActivity(), adapter);
      rv.addItemDecoration(dividerDecoration);
    }

    setClickListeners(mNoDataView, mNetErrorView, mIvAddFocus, mErrorHalfView, mNoDataHalfView);
    // The last-refresh time is stored under this class's simple name.
    mPtrRecyclerView.getLoadingLayoutProxy().setUpdateTimeKey(getClass().getSimpleName());

    mPtrRecyclerView.setOnRefreshListener(this);
  }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mIvAddFocus) {
            // The edit screen opens only when requireLogin returns true, and it receives
            // focusTeams as it is, which may be null.
            if (LoginManager.getInstance(mContext).requireLogin(mContext)){
                EditFocusTeamActivity.start(mContext, focusTeams);
            }
        }else if (v == mNoDataView || v == mNetErrorView) {
            // The full-screen no-data and error views start over with refresh, while the
            // half-height images inside the list use reload.
            mPresenter.refresh();
        } else if (v == mNoDataHalfView || v == mErrorHalfView) {
            mPresenter.reload();
        } 
    }

    @Override
  public void onResume() {
    super.onResume();
    initData();
  }

    @Override
    protected void initData() {
        super.initData();
        // Does nothing until the view exists and the tab is visible. A logged-out user gets the
        // no-team panel; a logged-in user with no cached teams triggers a refresh.
        if (isViewCreated && isVisibleToUser) {
            if (!LoginManager.getInstance(getContext()).isNbaLogin()){
                showNoTeam();
            }else if (ListUtil.isEmpty(focusTeams)){
                mPresenter.refresh();
            }
        }
    }

    @Override public Fragment getFragment() {
    return this;
  }

  @Override public boolean isEmpty() {
    // A missing adapter counts as empty.
    return adapter == null || adapter.isEmpty();
  }

  @Override public void showTeams(List<FocusTeam> teams) {
    // Clearing focusTeams here lets the next initData refresh again.
    if (ListUtil.isEmpty(teams)) {
        this.focusTeams = null;
        showNoTeam();
    } else {
        mPtrRecyclerView.setVisibility(View.VISIBLE);

        // 添加顶部球队列表
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The header view is built once and reused: it is taken off the adapter, its logos are
        // rebuilt, and it is set back at the end.
        if (teamLogoHeader != null) {
            adapter.removeHeaderView(teamLogoHeader);
        } else {
            teamLogoHeader = inflater.inflate(R.layout.item_my_team_logo, null);
            focusContainer = (LinearLayout) teamLogoHeader.findViewById(R.id.hs_focus_container);

            // The header row is full width and 58 dp high, converted to pixels for this screen.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mContext, 58));
            teamLogoHeader.setLayoutParams(lp);
        }

        if (focusContainer != null) {
            focusContainer.removeAllViews();

            // The loop runs one step past the last team. With 3 teams, indices 0 to 2 get logos
            // and index 3 becomes the add button.
            for (int i = 0; i <= teams.size(); i++) {
                ImageView teamViewItem = (ImageView) inflater.inflate(R.layout.child_focus_team_logo, focusContainer, false);
                if (i < teams.size()) {
                    ViewUtil.loadImage(teamViewItem, teams.get(i).getTeamLogo(), R.drawable.match_team_logo_loading_50px);
                    final int pos = i;
                    teamViewItem.setOnClickListener(v -> opendTeamDetail(teams, pos, v));
                } else {
                    // 最后一个 添加按钮
                    teamViewItem.setImageResource(R.drawable.match_add_team_btn01);
                    teamViewItem.setOnClickListener(v -> clickAddFocus(v));
                }
                focusContainer.addView(teamViewItem);
            }
            adapter.setHeaderView(teamLogoHeader);
            adapter.notifyDataSetChanged();
            // A copy is stored so onFocusTeamChange compares later lists against what was shown.
            // Page 1 then loads, and its result arrives in showItems.
            this.focusTeams = new ArrayList<>();
            this.focusTeams.addAll(teams);
            mPresenter.updateTeamIds(this.focusTeams);
            mPresenter.loadPage(1);
        }
    }
  }

  private void opendTeamDetail(List<FocusTeam> teams, int position, View view) {
      // 打开球队频道
      FocusTeam team = teams.get(position);
      TeamActivity_New.startWithTab(getContext(), team.getTeamId(), 1);
  }

  private void clickAddFocus(View view) {
    // Routes through the header button's own click handler, so the same login check applies.
    mIvAddFocus.performClick();
  }

  @Override public void showItems(List<LatestBean.Item> items, int pageIndex) {
    showContent();
    // Restores pulling after showError or showEmpty disabled it.
    mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

    mPtrRecyclerView.onRefreshComplete();
    // Page 1 replaces the list and later pages are appended.
    if (pageIndex == 1) {
      adapter.clear();
    }

    adapter.addAll(items);
    adapter.notifyDataSetChanged();

    // getItemCount includes the header row. If the presenter reports 20 and the adapter holds 21
    // rows, hasMore becomes true and the bottom label appears after 200 ms. With 15 rows, hasMore
    // is false and the footer shows no more data.
    if (adapter.getItemCount() != 0 && adapter.getItemCount() >= mPresenter.getItemCount()) {
      hasMore = true;

      mPtrRecyclerView.postDelayed(() -> {
          showArriveBottomLabel();
      }, 200);
    } else {
      hasMore = false;
      mPtrRecyclerView.getLoadingLayoutProxy().setNoMoreData();
    }
  }

  final void showArriveBottomLabel() {
    String label = getString(R.string.msg_arrive_bottom);
    mPtrRecyclerView.getLoadingLayoutProxy().setOnlyOneLabel(label, R.color.hint_txt_cl);
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    // Pulling down reloads from the first page.
    mPresenter.refreshFirst();
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    if (hasMore) {
      refreshView.onRefreshComplete();
    } else {
      mPresenter.loadNextPage();
    }
  }

  /**
   * Left empty; the progress view is hidden by showContent, showError and showEmpty instead.
   */
  @Override public void hideLoading() {
  }

  @Override public void showLoading() {
      // The progress view only replaces the list when nothing but the header is loaded, so a pull
      // over existing items leaves them in view.
      if (adapter.getItemCount() <= 1) { // 因为添加了header。所以itemCount至少会有1个起
          mLyNoTeam.setVisibility(View.GONE);
          mProgressView.setVisibility(View.VISIBLE);
          mNoDataView.setVisibility(View.GONE);
          mNetErrorView.setVisibility(View.GONE);
          mNoDataHalfView.setVisibility(View.GONE);
          mErrorHalfView.setVisibility(View.GONE);
      }
  }

  @Override public void showError() {
    // 刷新相关提示
    if (adapter.isEmpty()) {
      mNoDataView.setVisibility(View.GONE);
      mNetErrorView.setVisibility(View.VISIBLE);
      mPtrRecyclerView.setVisibility(View.GONE);
      mNoDataHalfView.setVisibility(View.GONE);
      mErrorHalfView.setVisibility(View.GONE);
      } else if (adapter.getItemCount() <= 1) { // 因为添加了header。所以itemCount至少会有1个起
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNoDataHalfView.setVisibility(View.GONE);
        mErrorHalfView.setVisibility(View.VISIBLE);

          // In this class the mode is set back to BOTH in onViewCreated and showItems.
          mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
      }

    // Whichever branch ran, the refresh animation stops and the progress view hides.
    mPtrRecyclerView.onRefreshComplete();

    mProgressView.setVisibility(View.GONE);
  }

  @Override public void showEmpty() {
    // An empty adapter shows the no-team panel and a header-only list shows the half-height
    // no-data image; a fuller list only ends its refresh.
    if (adapter.isEmpty()) {
      mNoDataView.setVisibility(View.GONE);
      mNetErrorView.setVisibility(View.GONE);
      mPtrRecyclerView.setVisibility(View.GONE);
      mNoDataHalfView.setVisibility(View.GONE);
      mErrorHalfView.setVisibility(View.GONE);
      mLyNoTeam.setVisibility(View.VISIBLE);
    } else if (adapter.getItemCount() <= 1) { // 因为添加了header。所以itemCount至少会有1个起
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNoDataHalfView.setVisibility(View.VISIBLE);
        mErrorHalfView.setVisibility(View.GONE);
        mLyNoTeam.setVisibility(View.GONE);

        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    mProgressView.setVisibility(View.GONE);
    mPtrRecyclerView.onRefreshComplete();
  }

  /**
   * Hides every state panel except the list itself.
   */
  private void  showContent() {
    mPtrRecyclerView.setVisibility(View.VISIBLE);
    mNoDataView.setVisibility(View.GONE);
    mNetErrorView.setVisibility(View.GONE);
    mLyNoTeam.setVisibility(View.GONE);
    mProgressView.setVisibility(View.GONE);
    mNoDataHalfView.setVisibility(View.GONE);
    mErrorHalfView.setVisibility(View.GONE);
  }

  /**
   * 没有展示球队
   */
  private void showNoTeam() {
    mPtrRecyclerView.setVisibility(View.GONE);
    mNoDataView.setVisibility(View.GONE);
    mNetErrorView.setVisibility(View.GONE);
    mNoDataHalfView.setVisibility(View.GONE);
    mErrorHalfView.setVisibility(View.GONE);
    mLyNoTeam.setVisibility(View.VISIBLE);
    mProgressView.setVisibility(View.GONE);
  }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatue(EventLoginState event) {
        // On logout the cached teams and items are dropped, so the initData call below shows the
        // no-team panel. After a login, the empty cache triggers a refresh instead.
        if (!event.isLoggedIn()){
            this.focusTeams = null;
            if (adapter != null) {
                adapter.clear();
            }
        }
        initData();
    }

    @Subscribe
    public void onFocusTeamChange(List<FocusTeam> teams) {
      // 过滤掉team id为空的数据
      Iterator<FocusTeam> fix = teams.iterator();
      while (fix.hasNext()) {
        FocusTeam teamFix = fix.next();
        if (TextUtils.isEmpty(teamFix.getTeamId())) {
          fix.remove();
        }
      }
    if (ListUtil.isEmpty(teams)){
    // 无关注球队
      mPtrRecyclerView.setVisibility(View.GONE);
      mLyNoTeam.setVisibility(View.VISIBLE);
      // Unlike showTeams, this clears the existing list rather than nulling it, so initData will
      // still refresh when it finds it empty.
      if (focusTeams!=null)  focusTeams.clear();
    } else {
      // List.equals compares element by element, so showTeams runs only when the filtered list
      // differs from the one shown.
      if (!teams.equals(focusTeams)) {
        showTeams(teams);
      }
    }
  }

    @Subscribe
    public void onItemClick(EventItemClickPos event) {
        // Every instance of the fragment receives bus events, so only the instance that is visible
        // to the user, inside a visible parent, records the position.
        if (isVisible()) {
            if (!isVisibleToUser) {
                return;
            }

            if (getParentFragment().isVisible())
                selectedPosition = event.position;
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus plus) {
        // Applies the change only if the stored index is in range and points at the same newsId. A
        // thumb event on an item with thumb 5 makes it 6 and marks it liked; a comment event with
        // count 2 turns commentNum 10 into 12.
        if (selectedPosition != -1 && selectedPosition < adapter.getData().size() && TextUtils.equals(adapter.getData().get(selectedPosition).newsId, plus.newsId)) {
            if (plus.type == EventFCPlus.TYPE_THUMB) {
                adapter.getData().get(selectedPosition).thumb += 1;
                adapter.getData().get(selectedPosition).hasFav = true;
            } else if (plus.type == EventFCPlus.TYPE_COMMENT) {
                long commentNum = adapter.getData().get(selectedPosition).commentNum;
                adapter.getData().get(selectedPosition).commentNum = commentNum + plus.count;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFavClick(EventFavClick event) {
        if (isVisible()) {
            if (!isVisibleToUser) {
                return;
            }

            // Likes are also gated on isResumed, so a stopped fragment ignores the event.
            if (getParentFragment().isVisible() && isResumed())
                mPresenter.likeNews(event.value);
        }
    }

    @Override public void onStart() {
        super.onStart();

        // && binds tighter than ||, so isVisibleToUser guards only the detail flag. Both flags are
        // reset below, so the recolouring runs once per return.
        if ((MultiImgPreviewActivity.sContentLoaded || LatestDetailActivity.sIsDetailShown && isVisibleToUser) && layoutManager != null && selectedPosition != -1) {
            // Position is shifted by one because the logo header occupies the first row of the
            // list.
            View v = layoutManager.findViewByPosition(selectedPosition + 1);

            // The view is null when the row has scrolled off screen, and then only the flags are
            // reset.
            if (v != null) {
                TextView tv = (TextView) v.findViewById(R.id.tv_item_info_title);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color));
            }

            // 重置FLAG
            LatestDetailActivity.sIsDetailShown = false;
            MultiImgPreviewActivity.sContentLoaded = false;
        }
    }

    @Override
    public void onStop() {
        // 停止 tv_message 上未结束的动画
        if (rootView != null) {
            // If tv_message still has an animation at stop, the view is hidden, its listener
            // detached and the animation cleared before super.onStop() runs.
            View tv = rootView.findViewById(R.id.tv_message);
            if (tv != null) {
                if (tv.getAnimation() != null) {
                    tv.setVisibility(View.GONE);
                    tv.getAnimation().setAnimationListener(null);
                    tv.clearAnimation();
                }
            }
        }

        super.onStop();
    }

}
