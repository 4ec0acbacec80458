/*
 * Shows a two-column grid of videos for one chosen category, plus a panel that slides down to let
 * the user pick another category. On first visibility it asks the presenter for the category list.
 * The first category is then selected and its videos are requested, and after that first page
 * arrives the panel is shown with a delay. A tab-switch event toggles the panel, and a pick in the
 * panel hides it and loads that category. selectedIndex and currentType are the shared state that
 * decides whether a load or retry refetches categories or videos, and the presenter reports back
 * through the DaPianView callbacks, shown as FlowLayout modes.
 */
package com.tencent.nbagametime.ui.video;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.DaPianTypeRes;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventDPPopClick;
import com.tencent.nbagametime.model.event.EventSwitchTab;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.EventVideoCoverPop;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.VideoMyTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.DaPianBannerProvider;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewDPProvider;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaPianFragment extends BaseFragment implements DaPianView {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_video)
    SwipeToLoadLayout mSwipeVideo;
    @BindView(R.id.videoFrameLayout)
    FrameLayout mVideoFrameLayout;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    /**
     * Category chips inside the panel; its adapter is replaced on every showTypes call that is not
     * the first load.
     */
    @BindView(R.id.dpFlow)
    DaPianFlow mDpFlow;
    /**
     * The sliding panel; whether it is up is tracked by isPopShown, not read back from the view's
     * visibility.
     */
    @BindView(R.id.layout_pop)
    FrameLayout mLayoutPop;
    /**
     * Loading/error/content layer for the panel's category list; its error placeholder click is
     * handled by onPopPlaceholderClick.
     */
    @BindView(R.id.pop_flow)
    FlowLayout mPopFlow;
    /**
     * Loading/error/content layer for the main video grid; its error placeholder click is handled
     * by onFlowPlaceholderClick.
     */
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;

    private DaPianAdpater typeAdapter;
    private VideoMyTabAdapter videoAdapter;
    private DaPianTypeRes currentType;
    private VideoDetailBean currentVideo;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * -1 means no category has been chosen yet, which makes loadInitial and the grid retry refetch
     * categories instead of videos; set to 0 by the first category load and to the picked position
     * by onEventDPClick.
     */
    private int selectedIndex = -1;
    /**
     * Guards schedulePopShow and hidePop so a repeated show or hide is ignored.
     */
    private boolean isPopShown;
    /**
     * Backing list of videoAdapter; results are copied into it rather than replacing the
     * reference, because the adapter holds this same instance.
     */
    private Items items = new Items();
    /**
     * Cleared after the first showVideos call that runs while visible, so the panel is auto-shown
     * only once per fragment instance.
     */
    private boolean firstLoad = true;
    private int clickedPosition = -1;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static DaPianFragment newInstance(Bundle data) {
        DaPianFragment fragment = new DaPianFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPopFlow.setPlaceHolderClickListener((v, i) -> onPopPlaceholderClick(v, i));
        mFlowLayout.setPlaceHolderClickListener((v, i) -> onFlowPlaceholderClick(v, i));

        // Load-more asks the presenter for the next 20-id slice; refresh is switched off, so the
        // refresh listener only fires if something re-enables it.
        mSwipeVideo.setOnLoadMoreListener(this::loadMore);
        mSwipeVideo.setRefreshEnabled(false);
        mSwipeVideo.setOnRefreshListener(this::reloadCurrentType);

        videoAdapter = new VideoMyTabAdapter(items);
        // Each VideoDetailBean can render with either provider; providerFor picks one per item
        // from its typeClass.
        videoAdapter.register(VideoDetailBean.class)
                .to(new VideoTabViewDPProvider(), new DaPianBannerProvider())
                .withClassLinker(DaPianFragment::providerFor);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        // The first item spans both columns.
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        mSwipeTarget.setLayoutManager(layoutManager);
        mSwipeTarget.setAdapter(videoAdapter);
        // The null check keeps a repeated call from stacking a second divider on the grid.
        if (itemDecoration == null) {
            itemDecoration = DividerUtil.create(context, null);
            mSwipeTarget.addItemDecoration(itemDecoration);
        }
    }

    private void onPopPlaceholderClick(View v, int mode) {
        // Only the error placeholder reacts here; it refetches the list for the pop, not the
        // first-load path.
        if (mode == FlowLayout.MODE_ERROR) {
            ((DaPianPresenter) getPresenter()).loadTypes("nbavideo", false);
        }
    }

    private void onFlowPlaceholderClick(View v, int mode) {
        // Only the error placeholder retries. With no type chosen it refetches the type list,
        // otherwise the current type's videos.
        if (mode == FlowLayout.MODE_ERROR) {
            if (selectedIndex == -1) {
                ((DaPianPresenter) getPresenter()).loadTypes("nbavideo", true);
            } else {
                if (currentType != null)
                    ((DaPianPresenter) getPresenter()).loadVideos(currentType);
            }
        }
    }

    /**
     * The presenter keeps the page counter, so this needs no state from the fragment.
     */
    private void loadMore() {
        ((DaPianPresenter) getPresenter()).loadNextPage();
    }

    /**
     * Restarts the current category from page 1; the presenter bumps its request counter, so older
     * next-page replies are dropped.
     */
    private void reloadCurrentType() {
        ((DaPianPresenter) getPresenter()).loadVideos(currentType);
    }

    /**
     * The presenter sets typeClass to String.class for items whose atype is "11"; those render as
     * banners, and every other item renders as a normal tile.
     */
    private static Class providerFor(int position, VideoDetailBean data) {
        if (data.typeClass == String.class) {
            return DaPianBannerProvider.class;
        }
        return VideoTabViewDPProvider.class;
    }

    /**
     * loadInitial fetches nothing when a category is chosen and items is non-empty, so coming back
     * to the tab keeps the loaded list and only redraws it; the redraw is skipped when the views
     * are not bound.
     */
    @Override
    protected void onVisible() {
        loadInitial();
        if (mSwipeTarget == null)
            return;
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFirstVisible() {
        loadInitial();
    }

    /**
     * With selectedIndex -1, categories are loaded with firstTypes true so showTypes auto-selects
     * the first one. Otherwise videos are reloaded only if the list is empty, for example after
     * showError cleared it.
     */
    private void loadInitial() {
        if (selectedIndex == -1) {
            ((DaPianPresenter) getPresenter()).loadTypes("nbavideo", true);
        } else {
            if (currentType != null && ListUtil.isEmpty(items)) {
                ((DaPianPresenter) getPresenter()).loadVideos(currentType);
                AdobeCount.getInstance().trackMyCenterTabSwitch(currentType.title);
            }
        }
    }

    /**
     * Hides the panel at once, without animation or delay, so it is not left open on a hidden tab.
     */
    @Override
    protected void onInvisible() {
        hidePop(false);
    }

    /**
     * Waits 300 ms before sliding in; a call while the panel is already up does nothing.
     */
    private void schedulePopShow() {
        if (isPopShown)
            return;
        mLayoutPop.postDelayed(DaPianFragment.this::showPop, 300);
    }

    /**
     * Slides the panel from 1500 px above to its place over 250 ms, then asks for categories with
     * firstTypes false so showTypes fills mDpFlow. EventVideoCoverPop(true) tells other
     * subscribers that the panel now covers the video area.
     */
    private void showPop() {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -1500f,
                Animation.ABSOLUTE, 0f);
        animation.reset();
        animation.setDuration(250);
        mLayoutPop.setAnimation(animation);
        mLayoutPop.setVisibility(View.VISIBLE);
        isPopShown = true;
        ((DaPianPresenter) getPresenter()).loadTypes("nbavideo", false);
        EventBus.getDefault().post(new EventVideoCoverPop(isPopShown));
        animation.startNow();
    }

    /**
     * withDelay true hands off to hidePopAnimated after 300 ms; false hides at once. Both paths
     * clear isPopShown and post EventVideoCoverPop(false).
     */
    private void hidePop(boolean withDelay) {
        if (!isPopShown) return;
        if (withDelay) {
            mLayoutPop.postDelayed(DaPianFragment.this::hidePopAnimated, 300);
        } else {
            mLayoutPop.setVisibility(View.GONE);
            isPopShown = false;
            EventBus.getDefault().post(new EventVideoCoverPop(isPopShown));
        }
    }

    /**
     * Sets the upward slide of 1500 px over 250 ms, marks the panel hidden and posts
     * EventVideoCoverPop(false).
     */
    private void hidePopAnimated() {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -1500
        );
        animation.reset();
        animation.setDuration(250);
        mLayoutPop.setAnimation(animation);
        mLayoutPop.setVisibility(View.GONE);
        isPopShown = false;
        EventBus.getDefault().post(new EventVideoCoverPop(isPopShown));
        animation.startNow();
    }

    /**
     * Runs on the main thread; each tab switch toggles the panel, hiding it if up and otherwise
     * showing it, both after a 300 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchTab(final EventSwitchTab event) {
        if (isPopShown) {
            hidePop(true);
        } else {
            schedulePopShow();
        }
    }

    /**
     * Called by createPresenter; an override must still return a DaPianPresenter, since every
     * presenter call in this class casts to it.
     */
    protected DaPianPresenter newPresenter() {
        return new DaPianPresenter();
    }

    /**
     * An empty grid gets the full loading placeholder; a non-empty one keeps its content with a
     * loading overlay.
     */
    @Override
    public void showLoading() {
        if (ListUtil.isEmpty(items)) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true);
        }
    }

    /**
     * Empties the grid and drops the loading state; the presenter calls it when the first category
     * load fails.
     */
    @Override
    public void hideLoading() {
        items.clear();
        videoAdapter.notifyDataSetChanged();
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    /**
     * Empties the grid and shows the error placeholder; tapping it goes through
     * onFlowPlaceholderClick to retry.
     */
    @Override
    public void showError() {
        items.clear();
        videoAdapter.notifyDataSetChanged();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * firstTypes true selects the first category, so the list must be non-empty or get(0) throws.
     * Otherwise the list fills the panel and the entry at selectedIndex is flagged: with
     * selectedIndex 1 and types [A, B, C], only B gets isSeleted true, and with -1 none does.
     */
    @Override
    public void showTypes(List<DaPianTypeRes> types, boolean firstTypes) {
        if (firstTypes) {
            selectedIndex = 0;
            currentType = types.get(0);
            // Stores true in the preferences under the chosen category's md5Str key.
            Prefs.get(Utils.getContext()).putBoolean(currentType.md5Str, true);
            ((DaPianPresenter) getPresenter()).loadVideos(currentType);
            AdobeCount.getInstance().trackMyCenterTabSwitch(currentType.title);
            return;
        }
        mPopFlow.setMode(FlowLayout.MODE_CONTENT);
        typeAdapter = new DaPianAdpater(types);
        for (int i = 0; i < types.size(); i++) {
            if (i == selectedIndex)
                types.get(i).isSeleted = true;
        }
        mDpFlow.setAdapter(typeAdapter);
    }

    /**
     * Fired by a pick in the panel; records the index and type before loadVideos reads
     * currentType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDPClick(EventDPPopClick event) {
        selectedIndex = event.position;
        currentType = event.mDaPianTypeRes;
        hidePop(true);
        ((DaPianPresenter) getPresenter()).loadVideos(currentType);
        AdobeCount.getInstance().trackMyCenterTabSwitch(currentType.title);
    }

    @Override
    public void showPopEmpty() {
        // Shows the panel's loading placeholder while categories are fetched.
        mPopFlow.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void showPopError() {
        // A failed category request only removes the loading state and leaves the panel list as it
        // was.
        mPopFlow.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showPopOffline() {
        // Offline shows the panel's error placeholder, whose tap refetches categories through
        // onPopPlaceholderClick.
        mPopFlow.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Results that arrive while the fragment is hidden are dropped. A refresh clears the grid and
     * scrolls to the top before appending. Load-more stops once the shown count reaches the
     * presenter's totalVideos: with 45 ids, pages of 20, 20 and 5 reach 45.
     */
    @Override
    public void showVideos(Items items, boolean refresh) {
        if (!visible)
            return;
        if (refresh) {
            this.items.clear();
            mSwipeTarget.scrollToPosition(0);
        }
        this.items.addAll(items);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        mSwipeVideo.finishLoading();
        videoAdapter.notifyDataSetChanged();
        mSwipeVideo.setNoMore(this.items.size() >= ((DaPianPresenter) getPresenter()).totalVideos);

        // Only the first successful load while visible schedules the panel.
        if (firstLoad) {
            schedulePopShow();
            firstLoad = false;
        }
    }

    /**
     * Handled on the posting thread, and only while this fragment is visible.
     */
    @Subscribe
    public void onItemClick(EventVideoClick event) {
        if (!visible)
            return;
        clickedPosition = event.position;
        currentVideo = event.item;
        // The favorite tap raises the count and marks the item locally first, records both against
        // its news id in AppCount, then sends the thumb-up request.
        if (event.isFavIcon) {
            currentVideo.upNum += 1;
            currentVideo.hasFav = true;
            AppCount.getShared().setFloor(currentVideo.upNum, currentVideo.getNewsId());
            AppCount.getShared().setFlag(currentVideo.hasFav, currentVideo.getNewsId());
            ((DaPianPresenter) getPresenter()).favorite(currentVideo.getNewsId());
            AdobeCount.getInstance().trackOtherLink(currentVideo.getNewsId(), currentVideo.getTitle());

        } else {

            // A comment-icon tap is tracked as a share and then opens the same detail screen with
            // the comment flag set.
            if (event.isCommentIcon) {
                AdobeCount.getInstance().trackOtherShare(currentVideo.getNewsId(), currentVideo.getTitle());
            }

            VDetailActivity.start(getActivity(), "nbavideo", currentVideo.getNewsId(),
                    event.isCommentIcon,
                    currentVideo.vid, currentVideo.time,
                    R.string.dp, currentVideo.upNum, currentVideo.commentNum, 1, currentVideo.hasFav, currentVideo.imgurl, false, false);

            MTAPropty.obtain().reportProperties("clickEvent", "subVideo", "dp");
        }
    }


    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // The auto-play setting defaults to on when the preference is absent.
        String autoPlay = Prefs.get(context).getBoolean("auto_play", true) ? "on" : "off";
        AdobeCount.getInstance().trackVideoPause("dapian", autoPlay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dapian;
    }
}
