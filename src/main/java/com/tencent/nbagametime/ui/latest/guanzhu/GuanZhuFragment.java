/*
 * Shows a paged news feed for the followed teams, under a five-column grid of those teams, inside
 * a FlowLayout that switches between loading, error, placeholder and content states. GPresenter
 * does the loading: the fragment calls loadCache, loadFocusTeams, loadPage and markFavorite, and
 * the presenter answers through showItems, showLoading, hideLoading and showError. mPage holds the
 * next page to request, and a full reload resets it. Event bus handlers react to item taps, likes,
 * comments and changes to the followed teams. A team change is held back until the fragment is
 * visible. Users who are not logged in see only the placeholder.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.TouTiaoAdapter;
import com.tencent.nbagametime.ui.adapter.provider.FocusTeamViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.GZLImageViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.GZNewsItemProvider;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class GuanZhuFragment extends BaseFragment implements GView {

    @BindView(2131296560)
    FlowLayout mFlowLayout;
    @BindView(R.id.rv_latest_focus_header_teams)
    RecyclerView mFocusTeamRv;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Backs mNewsAdapter; whether it is empty feeds the FlowLayout callback, isPresenterRequired
     * and the like and comment handlers.
     */
    private Items mNewsItems;
    private Items mFocusTeamItems;
    private TouTiaoAdapter mNewsAdapter;
    private FocusTeamAdapter mFocusTeamAdapter;
    private HorizontalDividerItemDecoration mDividerDecoration;
    /**
     * Set when the followed teams change while the fragment is hidden; onVisible consumes it
     * through refreshFocusedTeams.
     */
    private boolean mNeedFocusRefresh;
    private Items mFocusedTeams;
    /* 分页 */
    private int mPage = 1;

    /**
     * Delegates to createPresenter, so a subclass can override that method to supply its own
     * GPresenter.
     */
    protected AbsPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_focus;
    }


    /**
     * The tab string is read back in onCreate, so a fragment built without this method has no
     * arguments and getString is called on null.
     */
    public static GuanZhuFragment newInstance(String tab) {

        Bundle args = new Bundle();
        args.putString("tab", tab);
        GuanZhuFragment fragment = new GuanZhuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items and adapters are built in onCreate rather than onViewCreated, so they outlive the
        // view and get attached to each new RecyclerView.
        mNewsItems = new Items();

        mNewsAdapter = new TouTiaoAdapter(mNewsItems);

        // Every LItem goes through getProviderClass, which picks one of the two registered
        // providers.
        mNewsAdapter.register(LItem.class)
                .to(new GZNewsItemProvider(),
                        new GZLImageViewProvider())
                .withClassLinker((position, item) -> getProviderClass(position, ((LItem) item)));

        mFocusTeamItems = new Items();
        mFocusTeamAdapter = new FocusTeamAdapter(mFocusTeamItems);
        mFocusTeamAdapter.register(FocusTeamRes.FocusTeam.class, new FocusTeamViewProvider(getArguments().getString("tab"), 2));
    }

    @SuppressWarnings("unchecked")
    private static Class getProviderClass(int position, LItem item) {
        Class tClass;
        if (item.typeClass == LItem.Image.class) {
            tClass = GZLImageViewProvider.class;
        } else {
            tClass = GZNewsItemProvider.class;
        }
        return tClass;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mFocusTeamRv.setLayoutManager(gridLayoutManager);
        mFocusTeamRv.setAdapter(mFocusTeamAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mNewsAdapter);
        // A zero change duration lets the notifyDataSetChanged calls after likes and comments
        // redraw rows without a crossfade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        //顶部padding
        mRecyclerView.setPadding(0, DensityUtil.dp2px(context, 15), 0, 0);
        // With clipping off, rows scroll into the 15dp top padding instead of being cut at it.
        mRecyclerView.setClipToPadding(false);

        /* 自定义分割线*/
        if (mDividerDecoration == null) {
            mDividerDecoration = DividerUtil.createDivider(context, mNewsAdapter);
            mRecyclerView.addItemDecoration(mDividerDecoration);
        }

        // The FlowLayout asks isNewsEmpty through this listener whether the news list is empty.
        mFlowLayout.setContentEmptyListener(this::isNewsEmpty);


        // The swipe layout is registered with the FlowLayout, which consults isNotRefreshing
        // through the swiping listener.
        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setChildInSwipingListener(this::isNotRefreshing);
        // ThemeUtils chooses one of the two no-followed-team layouts for the empty placeholder.
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_match_no_focused_team_cny, R.layout.layout_match_no_focused_team);

        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        // Pull-to-refresh reloads everything through loadFocusTeams, while load-more requests page
        // mPage.
        mSwipeToLoadLayout.setOnRefreshListener(this::reloadOnRefresh);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        applyFocusTeamTheme();
    }

    private boolean isNewsEmpty() {
        return ListUtil.isEmpty(mNewsItems);
    }

    private boolean isNotRefreshing() {
        return !mSwipeToLoadLayout.isRefreshing();
    }

    /**
     * In error mode a tap retries loadFocusTeams; in the hidden-loading mode that hideLoading
     * sets, a tap opens the team editor. Taps in any other mode are ignored.
     */
    private void onPlaceholderClick(View child, int mode) {
        if (mode == FlowLayout.MODE_ERROR) {
            ((GPresenter) getPresenter()).loadFocusTeams();
        } else if (mode == FlowLayout.MODE_HIDE_LOADING) {
            // The editor opens only when requireLogin returns true.
            if (LoginManager.getInstance(context).requireLogin(context)) {
                EditFocusTeamActivity.start(context, null);
            }
        }
    }

    private void reloadOnRefresh() {
        ((GPresenter) getPresenter()).loadFocusTeams();
    }

    /**
     * mPage has already been advanced by showItems, so this asks for the page after the last one
     * shown.
     */
    private void loadMore() {
        ((GPresenter) getPresenter()).loadPage(mPage);
    }

    private void applyFocusTeamTheme() {
        ThemeUtils.setHomeBarBackground(mFocusTeamRv, 3);
    }

    protected GPresenter createPresenter() {
        return new GPresenter();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Logged-in users get cached content first; anyone else gets the placeholder straight
        // away.
        if (LoginManager.getInstance(context).isNbaLogin()) {
            ((GPresenter) getPresenter()).loadCache();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!LoginManager.getInstance(context).isNbaLogin()) {
            hideLoading();
        } else {
            // A base-class refresh request or an error state forces a full reload; only when
            // neither holds does a pending team change start its own reload.
            if (isNeedRefresh() || mFlowLayout.isError()) {
                setNeedRefresh(false);
                ((GPresenter) getPresenter()).loadFocusTeams();
            } else if (mNeedFocusRefresh) {
                refreshFocusedTeams();
            }
            // Logged-in users get their rows redrawn on every return to view, guarded on the list
            // still being bound.
            if (mRecyclerView != null) {
                mNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        // The click handler treats this mode as the way into team editing.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Reports the presenter as needed only while no news items are held.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(mNewsItems);
    }

    @Override
    public void showItems(int operation, Items newItems, List<FocusTeamRes.FocusTeam> focusTeams) {
        // Switching to content first hides any placeholder before the lists change.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        //点击加载或者下拉刷新
        if (operation == 1) {
            mNewsItems.clear();
            mPage = 2;
        } else {
            mPage += 1;
        }
        /* 记录原先列表长度 */
        int originItemSize = mNewsItems.size();
        mNewsItems.addAll(newItems);

        if (operation == 1) {
            mFocusTeamItems.clear();
            mFocusTeamItems.addAll(focusTeams);
            mFocusTeamAdapter.notifyDataSetChanged();
            mNewsAdapter.notifyDataSetChanged();
        } else {
            mNewsAdapter.notifyItemRangeInserted(originItemSize, newItems.size());
        }

        // Paging stops once the loaded total reaches the presenter's itemCount; for example, with
        // itemCount 25, a third page of 10 brings the list to 30 and sets no-more.
        mSwipeToLoadLayout.setNoMore(mNewsItems.size() >= ((GPresenter) getPresenter()).itemCount);
    }


    private int mSelectedPosition = -1; //存储选中的position
    private LItem mSelectedItem;

    @Subscribe
    public void onItemClick(EventLItemClick evt) {
        // Taps are ignored while the fragment is hidden, so a hidden fragment does not act on the
        // event.
        if (!visible) {
            return;
        }
        mSelectedPosition = evt.position;
        mSelectedItem = evt.item;
        // A like updates the item in place, mirrors its count and flag into AppCount under newsId,
        // then asks the presenter to record it.
        if (evt.isFavIcon) { //点赞
            mSelectedItem.hasFav = true;
            mSelectedItem.thumb += 1;
            AppCount.getShared().setFloor(mSelectedItem.thumb, mSelectedItem.newsId);
            AppCount.getShared().setFlag(mSelectedItem.hasFav, mSelectedItem.newsId);
            ((GPresenter) getPresenter()).markFavorite(evt.item);
            AdobeCount.getInstance().countFavClick();
        } else {//跳转详情
            if (evt.isCommentIcon) {
                AdobeCount.getInstance().countCommentClick();
            }
            /* start detail page
             * */

            if(evt.isImg){
                // Image items open the image detail screen and all others open LDetailActivity;
                // both get the current like count, comment count and like state.
                LImgDetailActivity.start(context,evt.item.column,evt.item.newsId,evt.isCommentIcon
                        ,R.string.footer_tab_latest
                        ,evt.item.thumb
                        ,evt.item.commentsNum
                        ,1,mSelectedItem.hasFav);
            }else{
                LDetailActivity.startWithFav(context,evt.item.column,evt.item.newsId,evt.isCommentIcon
                        ,R.string.footer_tab_latest
                        ,evt.item.thumb
                        ,evt.item.commentsNum
                        ,1,mSelectedItem.hasFav);
            }

        }
    }

    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange evt) {
        if (evt == null) return;
        // The flag is set first, and refreshFocusedTeams clears it. A visible fragment reloads at
        // once; a hidden one leaves the flag for onVisible.
        mNeedFocusRefresh = true;
        mFocusedTeams = evt.focusedTeams;
        if (visible) {
            refreshFocusedTeams();
        }
    }

    private void refreshFocusedTeams() {
        // Clearing the flag before loading stops onVisible from reloading a second time.
        mNeedFocusRefresh = false;
        ((GPresenter) getPresenter()).loadFocusTeams();
    }

    @Override
    protected void onUserReturn() {
        super.onUserReturn();
        // A non-null swipe layout shows the view is still bound before reloading.
        if (mSwipeToLoadLayout != null) {
            ((GPresenter) getPresenter()).loadFocusTeams();
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.getInstance().countFocusPage();
    }

    @Subscribe
    public void processFavEvt(EventFavPost evt) {
        if (mNewsAdapter == null || ListUtil.isEmpty(mNewsItems)) {
            return;
        }
        mNewsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost evt) {
        if (mNewsAdapter == null || ListUtil.isEmpty(mNewsItems)) {
            return;
        }
        mNewsAdapter.notifyDataSetChanged();
    }

}
