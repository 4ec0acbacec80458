/*
 * Shows the news feed for the user's followed teams as a paged RecyclerView. A FlowLayout switches
 * between loading, error, empty and content states, and SwipeToLoadLayout drives refresh and
 * load-more through GPresenter. Content is only loaded for a logged-in user; otherwise hideLoading
 * shows the empty state and publishes an empty team list. showItems replaces the list on page 1
 * and appends on later pages, tracking the next page to request. EventBus events update like
 * counts, open detail screens or rebind rows. A team-focus change that arrives while the fragment
 * is hidden is deferred until onVisible.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventLItemClick_new;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TouTiaoAdapter;
import com.tencent.nbagametime.ui.adapter.provider.GZLImageViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.GZNewsItemProvider;
import com.tencent.nbagametime.ui.attention.vm.AttentionAppBarScrollVModel;
import com.tencent.nbagametime.ui.attention.vm.NewsAttentionVModel;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

/**
 * 资讯页 fragment
 */
public class AttentionZiXunFragment extends BaseFragment implements GView {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_toload_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Page that load-more requests next; showItems sets it to 2 after page 1 and adds one after
     * each later page.
     */
    private int nextPage = 1;
    private LItem currentItem;
    private int clickedPosition = -1;
    private TouTiaoAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees every
     * change.
     */
    private Items itemList;
    /**
     * Set by a team-focus change and cleared by refreshFocusedTeams, so a change made while hidden
     * is applied on the next onVisible.
     */
    private boolean pendingFocusRefresh;
    private Items focusedTeamItems;
    /**
     * Created and added on the first onViewCreated only; the null check stops the divider from
     * being added twice.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * Returns a new presenter from createPresenter on each call.
     */
    protected AbsPresenter reportPageView() {
        return createPresenter();

    }

    protected GPresenter createPresenter() {
        return new GPresenter();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Only a logged-in user gets cached content; otherwise the loading state is dropped
        // straight away.
        if (LoginManager.getInstance(context).isNbaLogin()) {
            // 加载本地缓存文件
            ((GPresenter) getPresenter()).loadCache();
        } else {
            // 如果没有登录，直接隐藏加载动画
            hideLoading();
        }
    }

    public static AttentionZiXunFragment newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        AttentionZiXunFragment fragment = new AttentionZiXunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建items
        itemList = new Items();
        // The list and adapter are built in onCreate, so they outlive view recreation and keep
        // their items.
        adapter = new TouTiaoAdapter(itemList);
        // 注册item
        adapter.register(LItem.class)
                .to(new GZNewsItemProvider(),
                        new GZLImageViewProvider())
                .withClassLinker((position, item) -> {
                    if (item.typeClass == LItem.Image.class) {
                        return GZLImageViewProvider.class;
                    } else {
                        return GZNewsItemProvider.class;
                    }
                });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //创建LinearLayoutManager管理视图
        LinearLayoutManager manager = new LinearLayoutManager(context);
        //添加到RecyclerView
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // A zero change duration turns off the cross-fade when rows are rebound by the notify
        // calls.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        // Top padding of 15dp with clipToPadding off lets rows scroll through the padded area.
        mRecyclerView.setPadding(0, DensityUtil.dp2px(context,15),0,0);
        mRecyclerView.setClipToPadding(false);


        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context,adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        // flowlayout
        mFlowLayout.setContentEmptyListener(() -> ListUtil.isEmpty(itemList));
        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setChildInSwipingListener(() -> !mSwipeToLoadLayout.isIdle());

        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout,
                R.layout.layout_match_no_focused_team_cny_nodata,
                R.layout.layout_match_no_focused_team_nodata);
        //setPlaceHolderClickListener
        mFlowLayout.setPlaceHolderClickListener((view1, mode) -> {
            // Reloads only from MODE_ERROR (set by showError) or MODE_HIDE_LOADING (set by
            // hideLoading).
            if (mode == FlowLayout.MODE_ERROR || mode == FlowLayout.MODE_HIDE_LOADING) {
                ((GPresenter) getPresenter()).loadFocusTeams();
            }
        });

        // 添加刷新和加载更多
        mSwipeToLoadLayout.setOnRefreshListener(this::refreshData);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMoreData);

        // AppBar offset change listen
        AttentionAppBarScrollVModel.getInstance().getChangeLiveData().observe(this, bean -> {
            // Pull-to-refresh is enabled only while the app bar offset is zero or more.
            if (bean.getOffset() >= 0) {
                mSwipeToLoadLayout.setRefreshEnabled(true);
            } else {
                mSwipeToLoadLayout.setRefreshEnabled(false);
            }
        });
    }

    /**
     * A refresh reloads the followed teams from the presenter, while load-more asks for nextPage.
     */
    private void refreshData() {
        ((GPresenter) getPresenter()).loadFocusTeams();
    }

    private void loadMoreData() {
        ((GPresenter) getPresenter()).loadPage(nextPage);
    }


    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);

    }

    @Override
    public void hideLoading() {
        // Besides hiding the loader, it publishes an empty team list so observers of the teams
        // LiveData clear.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
        //初始化空数据
        NewsAttentionVModel.getInstance().getTeamsLiveData().setValue(new ArrayList<>());
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public void showItems(int page, Items items, List<FocusTeamRes.FocusTeam> focusedTeamEntities) {
        // switch flow layout mode
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);

        if (page == 1) {
            itemList.clear();
            nextPage = 2;
        } else {
            nextPage++;
        }

        // Taken before addAll so the inserted range starts at the old end.
        int previousSize = itemList.size();

        itemList.addAll(items);

        if (page == 1) {
            NewsAttentionVModel.getInstance().getTeamsLiveData().setValue(focusedTeamEntities);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(previousSize, items.size());
        }

        mSwipeToLoadLayout.setNoMore(itemList.size() >= ((GPresenter) getPresenter()).itemCount);

    }

    @Subscribe
    public void onItemClick(EventLItemClick_new event) {
        // 没有激活的Frament，不去处理消息
        if (!visible) {
            return;
        }
        clickedPosition = event.position;
        currentItem = event.item;

        // Like is applied locally first: hasFav is set and thumb goes up by one, both are recorded
        // in AppCount under the news ID, and then the presenter is told.
        if (event.isFavIcon) {
            currentItem.hasFav = true;
            currentItem.thumb = currentItem.thumb + 1;
            AppCount.getShared().setFloor(currentItem.thumb, currentItem.newsId);
            AppCount.getShared().setFlag(currentItem.hasFav, currentItem.newsId);
            ((GPresenter) getPresenter()).markFavorite(event.item);
            
            AdobeCount.getInstance().trackFavClick(currentItem.newsId, currentItem.title);
        } else {
            if (event.isCommentIcon) {
                AdobeCount.getInstance().trackCommentClick(currentItem.newsId, currentItem.title);
            }
            // Image items open the image detail screen and all others open LDetailActivity; both
            // get the current like state and counts.
            if (event.isImg) {
                LImgDetailActivity.start(context,
                        event.item.column,
                        event.item.newsId,
                        event.isCommentIcon,
                        R.string.footer_tab_latest,
                        event.item.thumb,
                        event.item.commentsNum,
                        1,
                        currentItem.hasFav);
            } else {
                LDetailActivity.startWithFav(context,
                        event.item.column,
                        event.item.newsId,
                        event.isCommentIcon,
                        R.string.footer_tab_latest,
                        event.item.thumb,
                        event.item.commentsNum,
                        1,
                        currentItem.hasFav);
            }
        }
    }

    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange event) {
        if (event == null) {
            return;
        }
        // The flag is set before the visibility check so a hidden fragment still refreshes on its
        // next onVisible.
        pendingFocusRefresh = true;
        focusedTeamItems = event.focusedTeams;
        // 如果当前fragment处于非激活状态，不去处理此消息，延迟到激活状态的时候刷新
        if (visible) {
            // update focused teams and refresh the ont focus layout
            refreshFocusedTeams();
        }
    }

    private void refreshFocusedTeams() {
        pendingFocusRefresh = false;
        ((GPresenter) getPresenter()).loadFocusTeams();
    }

    @Override
    public boolean isPresenterRequired() {
        // True only while no items are held.
        return ListUtil.isEmpty(itemList);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A logged-out user gets the empty state and no load.
        if (!LoginManager.getInstance(context).isNbaLogin()) {
            hideLoading();
            return;
        }
        // With data not loaded and no placeholder showing, only a deferred focus refresh runs;
        // otherwise the loaded flag is cleared and teams are reloaded. All rows are rebound either
        // way.
        if (!isDataLoaded() && !mFlowLayout.isShowingPlaceHolder()) {
            if (pendingFocusRefresh) {
                refreshFocusedTeams();
            }
        } else {
            setDataLoaded(false);
            ((GPresenter) getPresenter()).loadFocusTeams();
        }
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onUserReturn() {
        super.onUserReturn();
        // A non-null swipe layout means the view is bound, so the reload can update it.
        if (mSwipeToLoadLayout != null) {
            ((GPresenter) getPresenter()).loadFocusTeams();
        }

    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.getInstance().trackPage("news");
    }

    /**
     * A like or comment posted elsewhere rebinds every row when there are items.
     */
    @Subscribe
    public void processFavEvt(EventFavPost favPost) {
        if (adapter != null && !ListUtil.isEmpty(itemList)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost commentPost) {
        if (adapter != null && !ListUtil.isEmpty(itemList)) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_focus;
    }


}
