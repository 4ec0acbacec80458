/*
 * Shows a mixed news list of headers, videos, image sets and special banners in a RecyclerView
 * inside a swipe layout, with a FlowLayout for the loading, error and empty states. InfoPresent,
 * built with the refreshDisabled flag, loads the data and calls showItems, which replaces the
 * whole list. When refresh is disabled, pull-to-refresh and load-more are off and a placeholder
 * click calls loadThemes instead of refresh. Click events from the row providers open detail,
 * image or special screens, or register a like, only while the fragment is visible.
 */
package com.tencent.nbagametime.ui.latest.info;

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
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.InfoHeadBean;
import com.tencent.nbagametime.model.InfoImgBean;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.ZTBannerInfo;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventImgClick;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.ZTBannerClickEvent;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.InfoFragmentAdapter;
import com.tencent.nbagametime.ui.adapter.provider.InfoHeadViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.InfoImgViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.InfoViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.ZhuanTiBannerProvider;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class InfoFragment extends BaseFragment implements InfoView {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private InfoFragmentAdapter adapter;
    /**
     * One list shared with the adapter; showItems changes it in place so the adapter sees each
     * update.
     */
    private Items items;
    /**
     * Created once per fragment instance; the null check stops it being added again on later
     * onViewCreated calls.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * Set to "1" when an image detail opens and to "0" for an article detail.
     */
    private String detailType;

    private VideoDetailBean selectedVideo;
    private InfoImgBean selectedImg;

    /**
     * Stays -1 until a row is tapped.
     */
    private int selectedPosition = -1;

    /**
     * Set by newInstance for this instance only and kept in the arguments, so newDefault ones keep
     * refresh on and the value survives process restore.
     */
    private boolean refreshDisabled = false;
    private static final String ARG_REFRESH_DISABLED = "refreshDisabled";

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Empty arguments make onCreate read false, so refresh and load-more stay on.
     */
    public static InfoFragment newDefault() {
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 不能刷新的情况
     */
    public static InfoFragment newInstance(boolean refreshable) {
        Bundle args = new Bundle();
        // The argument is stored as the disabled flag itself, so passing true turns refresh off.
        args.putBoolean(ARG_REFRESH_DISABLED, refreshable);
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is set before the base class's onCreate runs.
        if (getArguments() != null) {
            refreshDisabled = getArguments().getBoolean(ARG_REFRESH_DISABLED, false);
        }
        super.onCreate(savedInstanceState);

        items = new Items();
        adapter = new InfoFragmentAdapter(items);
        // Each item class is mapped to its row provider; items of other classes have no provider.
        adapter.register(InfoHeadBean.class, new InfoHeadViewProvider());
        adapter.register(VideoDetailBean.class, new InfoViewProvider());
        adapter.register(InfoImgBean.class, new InfoImgViewProvider());
        adapter.register(ZTBannerInfo.class, new ZhuanTiBannerProvider(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        // Lets the FlowLayout ask whether the list is empty.
        mFlowLayout.setContentEmptyListener(this::isListEmpty);

        // Only the refreshable variant gets the swipe listeners, and its placeholder triggers a
        // full refresh.
        if (!refreshDisabled) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
            mSwipeToLoadLayout.setRefreshEnabled(true);
            mSwipeToLoadLayout.setOnLoadMoreListener(this::onLoadMore);
            mSwipeToLoadLayout.setOnRefreshListener(this::onRefresh);
            mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderReload);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
            mSwipeToLoadLayout.setRefreshEnabled(false);
            mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        }
    }

    @Override
    public boolean isPresenterRequired() {
        // The presenter is needed only while no items are shown.
        return ListUtil.isEmpty(items);
    }

    private boolean isListEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void onLoadMore() {
        ((InfoPresent) getPresenter()).loadMore();
    }

    private void onRefresh() {
        ((InfoPresent) getPresenter()).refresh();
    }

    private void onPlaceholderReload(View view, int position) {
        ((InfoPresent) getPresenter()).refresh();
    }

    private void onPlaceholderClick(View view, int mode) {
        ((InfoPresent) getPresenter()).loadThemes();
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
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    protected InfoPresent newPresenter() {
        return new InfoPresent(refreshDisabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The presenter's skipLoad chooses loadThemes over a full refresh on first show.
        if (((InfoPresent) getPresenter()).skipLoad) {
            ((InfoPresent) getPresenter()).loadThemes();
        } else {
            ((InfoPresent) getPresenter()).refresh();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible can run before the view is bound; rebinding shows like and comment counts
        // changed on other screens.
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showItems(Items newItems) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.completeLoad();

        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

        // Load-more stops once the shown count reaches the presenter's itemCount; for example, 20
        // of 45 keeps it on and 45 of 45 stops it.
        mSwipeToLoadLayout.setNoMore(items.size() >= ((InfoPresent) getPresenter()).itemCount);
    }

    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // EventBus delivers to every registered subscriber, so only the visible fragment acts on
        // the tap.
        if (!visible) {
            return;
        }
        selectedPosition = event.position;
        selectedVideo = event.item;

        // A like tap marks the row locally, bumps its count, records it in AppCount, sends it and
        // tracks it, and no screen opens.
        if (event.isFavIcon) {
            selectedVideo.hasFav = true;
            selectedVideo.upNum++;
            AppCount.getShared().setFloor(selectedVideo.upNum, selectedVideo.getNewsId()); // 数记
            AppCount.getShared().setFlag(selectedVideo.hasFav, selectedVideo.getNewsId());
            ((InfoPresent) getPresenter()).sendFav(selectedVideo.getNewsId());
            AdobeCount.sharedInstance().trackOtherLink(selectedVideo.getNewsId(), selectedVideo.getTitle());
        } else {
            if (event.isCommentIcon) {
                AdobeCount.sharedInstance().trackOtherShare(selectedVideo.getNewsId(), selectedVideo.getTitle());
            }
            // Checked in order: image rows first, then special rows, and otherwise the article
            // detail.
            if (event.isImg) {
                detailType = "1";
                LImgDetailActivity.start(context, event.item.getColumn(), event.item.getNewsId(), event.isCommentIcon,
                        R.string.footer_tab_latest, event.item.upNum, event.item.commentNum, 1, selectedVideo.hasFav);
            } else if (event.isSpecial) {
                SpecialActivity.start(getActivity(), R.string.match_detail_tab_news, selectedVideo.getColumn(), selectedVideo.getNewsId());
            } else {
                detailType = "0";
                LDetailActivity.startWithFav(context, "news", event.item.getNewsId(), event.isCommentIcon,
                        R.string.footer_tab_latest, event.item.upNum, event.item.commentNum, 1, selectedVideo.hasFav);
            }
        }
    }

    @Subscribe
    public void onItemClick(EventImgClick event) {
        if (!visible) {
            return;
        }
        selectedPosition = event.position;
        selectedImg = event.item;

        // Image rows record a like the same way as video rows; any other tap always opens the
        // image detail.
        if (event.isFavIcon) {
            selectedImg.hasFav = true;
            selectedImg.upNum++;
            AppCount.getShared().setFloor(selectedImg.upNum, selectedImg.getNewId()); // 数记
            AppCount.getShared().setFlag(selectedImg.hasFav, selectedImg.getNewId());
            ((InfoPresent) getPresenter()).sendFav(selectedImg.getNewId());
            AdobeCount.sharedInstance().trackOtherLink(selectedImg.getNewId(), selectedImg.getTitle());
        } else {
            if (event.isCommentIcon) {
                AdobeCount.sharedInstance().trackOtherShare(selectedImg.getNewId(), selectedImg.getTitle());
            }
            detailType = "1";
            LImgDetailActivity.start(getActivity(), "news", selectedImg.getNewId(), event.isCommentIcon,
                    selectedImg.getFrom(), selectedImg.upNum, selectedImg.commentNum, 1, selectedImg.hasFav);
        }
    }

    @Subscribe
    public void processFavEvt(EventFavPost event) {
        // Redraws after a like or comment posted elsewhere, unless nothing is listed.
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost event) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processZTEvt(ZTBannerClickEvent event) {
        // Ignored unless this fragment is the one shown.
        if (!visible) {
            return;
        }
        ZTBannerInfo.ZTBannerBean bean = event.getData();
        SpecialActivity.start(getActivity(), R.string.match_detail_tab_news, bean.getColumn(), bean.getId());
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Reports a news exit each time the fragment resumes.
        AdobeCount.sharedInstance().trackNewsExit();
    }
}
