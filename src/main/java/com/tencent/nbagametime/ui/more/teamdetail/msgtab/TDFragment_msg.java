/*
 * Shows a team's news in a refreshable, paginated list, inside a FlowLayout that switches between
 * loading, error and content modes. Pull-to-refresh, parent refresh events and placeholder clicks
 * ask TDMsgPresenter to reload, and load-more asks it for the next page. The presenter hands back
 * its whole accumulated list through showList, which replaces the adapter's items each time. Item
 * clicks arrive as bus events: a favourite tap updates the item in place and sends a thumb-up, and
 * any other tap opens a detail screen. The clicked position and item are kept so that later
 * favourite and comment sync events can patch that one row.
 */
package com.tencent.nbagametime.ui.more.teamdetail.msgtab;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.model.event.EventSyncCommentNum;
import com.tencent.nbagametime.model.event.EventSyncFav;
import com.tencent.nbagametime.model.event.EventTeamDetailAppBarLayoutOffsetChanged;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TDMsgAdapter;
import com.tencent.nbagametime.ui.adapter.provider.TDMsgNormalViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TDFragment_msg extends BaseFragment implements TDMsgView {

  @BindView(R.id.fl_td_msg)
  FlowLayout mFlowLayout;
  @BindView(R.id.swipe_target)
  RecyclerView mRecyclerView;
  @BindView(R.id.sw_td_msg_swipe_load_layout)
  SwipeToLoadLayout mSwipeToLoadLayout;

  /**
   * Team key read from the arguments in initViews and passed to every presenter call.
   */
  private String mid;
  /**
   * Backing list shared with the adapter, so it is mutated in place and never reassigned.
   */
  private Items items = new Items();
  private TDMsgAdapter adapter;
  private LinearLayoutManager layoutManager;
  private HorizontalDividerItemDecoration dividerDecoration;

  /**
   * Number of ids in the news index, set by the presenter before the first page arrives and used
   * to decide when load-more stops.
   */
  private int total;
  /**
   * Row last clicked, or -1 before any click, so the sync handlers know nothing is selected.
   */
  private int selectedPosition = -1;
  private LItem selectedItem;

  protected AbsPresenter reportPageView() {
    return createPresenter();
  }

  protected TDMsgPresenter createPresenter() {
    return new TDMsgPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_team_detail_msg;
  }

  /**
   * The id is stored under "mid" and read back with the same key in initViews.
   */
  public static TDFragment_msg newInstance(String mid) {
    TDFragment_msg fragment = new TDFragment_msg();
    Bundle args = new Bundle();
    args.putString("mid", mid);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built once per fragment instance, so it and its items outlive a recreated
    // view.
    adapter = new TDMsgAdapter(items);
    adapter.register(LItem.class, new TDMsgNormalViewProvider());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    setListeners();
  }

  private void initViews() {
    mid = getArguments().getString("mid", "");

    mSwipeToLoadLayout.setRefreshEnabled(true);
    mSwipeToLoadLayout.setLoadMoreEnabled(true);

    layoutManager = new LinearLayoutManager(context);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    // The divider is created and added on the first call only.
    if (dividerDecoration == null) {
      dividerDecoration = DividerUtil.createDivider(context, adapter);
      mRecyclerView.addItemDecoration(dividerDecoration);
    }

    // The FlowLayout asks this callback whether the list has no rows.
    mFlowLayout.setContentEmptyListener(this::isListEmpty);
    mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
  }

  private boolean isListEmpty() {
    return ListUtil.isEmpty(items);
  }

  /**
   * Reloads directly, reusing the Context the presenter kept from the last refresh call.
   */
  private void onPlaceHolderClick(View v, int id) {
    ((TDMsgPresenter) getPresenter()).loadMessages(mid);
  }

  private void setListeners() {
    mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadData();
      }
    });
    mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        ((TDMsgPresenter) getPresenter()).loadMore(mid);
      }
    });
  }

  /**
   * Delivered on the main thread, so the swipe layout can be changed directly; refresh is allowed
   * only when the event says so.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventTeamDetailAppBarLayoutOffsetChanged e) {
    mSwipeToLoadLayout.setRefreshEnabled(e.isAllowRefresh());
  }

  @Override
  protected void loadData() {
    super.loadData();
    ((TDMsgPresenter) getPresenter()).refresh(mid, getContext());
  }

  @Override
  public boolean isPresenterRequired() {
    // Reports true only while no rows are held.
    return ListUtil.isEmpty(items);
  }

  @Override
  public void showList(List<LItem> items, boolean isFirstPage) {
    // The parameter shadows the field, so the field is named explicitly; the presenter sends every
    // item loaded so far, so clearing and re-adding all of them keeps pages in order without
    // duplicates.
    TDFragment_msg.this.items.clear();

    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    mRecyclerView.setVisibility(View.VISIBLE);
    mSwipeToLoadLayout.stopLoading();
    // Load-more is turned off once the row count equals the index size; with 45 ids, the pages
    // bring 20, 40 and then 45 rows, and only the last sets no-more.
    mSwipeToLoadLayout.setNoMore(items.size() == this.total);

    TDFragment_msg.this.items.addAll(items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setTotal(int total) {
    this.total = total;
  }

  @Subscribe
  public void onEventParentRefresh(EventTeamDetailRefresh e) {
    loadData();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // The view may not exist yet when the fragment becomes visible.
    if (mRecyclerView != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Subscribe
  public void onItemClick(EventLItemClick e) {
    // Clicks are ignored while this fragment is not visible.
    if (!visible) {
      return;
    }

    // Kept so that syncFav and syncComment can update this row after returning from a detail
    // screen.
    selectedPosition = e.position;
    selectedItem = e.item;

    if (e.isFavIcon) {
      // The item is marked and its thumb count raised locally before the request is sent, and
      // App.favStates records the state by newsId.
      selectedItem.hasFav = true;
      selectedItem.thumb = selectedItem.thumb + 1;
      App.favStates.put(selectedItem.newsId, selectedItem.hasFav);

      ((TDMsgPresenter) getPresenter()).sendFav(e.item);

      AdobeCount.sharedInstance().trackOtherLink(selectedItem.newsId, selectedItem.title);

    } else {

      // 假如点评论
      if (e.isCommentIcon) {
        // 数数Count
        AdobeCount.sharedInstance().trackOtherShare(selectedItem.newsId, selectedItem.title);
      }

      // 点击跳转到详情
      if (e.isImg) {
        // Image items open the picture detail screen, special items open SpecialActivity, and all
        // others open the article detail screen; the flag shows whether the comment icon was
        // tapped.
        LImgDetailActivity.start(context, "nbapic", e.item.newsId,
            e.isCommentIcon,
            R.string.match_detail_tab_news, e.item.thumb, e.item.commentsNum, 1,
            selectedItem.hasFav);
      } else {
        if (e.isSpecial()) {
          SpecialActivity
              .start(getActivity(), R.string.special, "news", selectedItem.newsId);
        } else {
          LDetailActivity.startWithFav(context, "news", e.item.newsId,
              e.isCommentIcon, R.string.match_detail_tab_news, e.item.thumb,
              e.item.commentsNum, 1, selectedItem.hasFav);
        }
      }
    }

  }

  @Subscribe
  public void syncFav(EventSyncFav e) {
    // Ignored while paused or when no row has been clicked.
    if (paused || selectedPosition == -1 || selectedItem == null) {
      return;
    }

    if (!e.isOnlySyncNum) {
      selectedItem.hasFav = true;
      App.favStates.put(selectedItem.newsId, selectedItem.hasFav);
      // A full sync marks the item as a favourite and adds one to the reported count, so a favNum
      // of 10 becomes 11; a number-only sync copies favNum unchanged.
      selectedItem.upNum = e.favNum + 1;
    } else {
      selectedItem.upNum = e.favNum;
    }

    items.set(selectedPosition, selectedItem);
    // Only the selected row is rebound, not the whole list.
    adapter.notifyItemChanged(selectedPosition);
  }

  @Subscribe
  public void syncComment(EventSyncCommentNum e) {
    if (paused || selectedPosition == -1 || selectedItem == null) {
      return;
    }

    selectedItem.commentsNum = e.commentNum;
    items.set(selectedPosition, selectedItem);
    adapter.notifyItemChanged(selectedPosition);
  }

  @Override
  public void showLoading() {
    mFlowLayout.setMode(FlowLayout.MODE_LOADING);
  }

  @Override
  public void hideLoading() {
    mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
  }

  @Override
  public void showError() {
    // Swipe indicators are stopped so a failed refresh or load-more does not keep spinning.
    mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    mSwipeToLoadLayout.stopLoading();
  }

  @Override
  protected void onAfterResume() {
    super.onAfterResume();
    AdobeCount.sharedInstance().trackPageExit();
  }
}
