/*
 * Shows a list of related videos under a shared player found in the host activity's layout, and
 * keeps that player's playlist, the list adapter and each item's shadow flag in step. A presenter
 * delivers results through the view callbacks (showRelatedVideos, showError, showCollectResult).
 * The fragment hands its single items list to the player with setData and redraws the adapter
 * whenever the player reports which position started playing. Row actions arrive as EventBus
 * events, and most handlers drop them while the fragment is not visible. The first load starts in
 * onFirstVisible, so the player, recycler and swipe layout must already be wired in onViewCreated.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail.videorelated;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventActiviyResult;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventFinishVideoRelated;
import com.tencent.nbagametime.model.event.EventHomeVideoDetail;
import com.tencent.nbagametime.model.event.EventRelatedShare;
import com.tencent.nbagametime.model.event.EventRelatedUpdateData;
import com.tencent.nbagametime.model.event.EventVideoRelatedCollection;
import com.tencent.nbagametime.model.event.EventVideoRelatedFav;
import com.tencent.nbagametime.model.event.EventVideoRelatedToDetail;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.HomeActivity;
import com.tencent.nbagametime.ui.adapter.VideoMyTabAdapter;
import com.tencent.nbagametime.ui.adapter.provider.VideoRelatedViewProvider;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRelatedFragment extends BaseFragment implements VideoRelatedView {

    @BindView(R.id.data_flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.back_btn)
    TextView mBack;
    @BindView(R.id.video_title)
    TextView mTitle;
    @BindView(R.id.layout_ld_error)
    View loadErrorView;
    @BindView(R.id.layout_no_more)
    View emptyView;
    @BindView(R.id.layout_ld_comment_progress)
    View loadView;
    @BindView(R.id.titles)
    View mToolbar;
    @BindView(R.id.space_image)
    NBAImageView spaceView;
    @BindView(R.id.spaceImage)
    View spaceBtn;
    @BindView(R.id.video_play_rl)
    View videoPlay;

    private FlowMedia2 flowMedia;
    private VideoMyTabAdapter adapter;
    /**
     * Holds the requested state from the collect event, "1" or "0"; showCollectResult reads it to
     * decide which state to apply on success.
     */
    private String collectState;

    private String column;
    private String articleId;
    private String vid;
    private long skipTime;
    /**
     * Defaults to -1 when the argument is missing; forwarded unchanged to collectVideo and to the
     * detail event in postDetailEvent.
     */
    private int page;
    private String spaceUrl;

    /**
     * Stays 0 unless a collect request fails, when it is set to the off-star icon.
     */
    int starIcon = 0;
    /**
     * The one list shared by the adapter and, through setData, by the player, so it is cleared and
     * refilled in place rather than replaced; updateShadowState mutates its elements directly.
     */
    private Items items = new Items();
    /**
     * 是否发送首页视频详情点击事件
     */
    public boolean sendDetailEvent = true;
    /**
     * 数据加载后是否自动播放
     */
    public boolean loadPending = true;

    private IWXAPI wxApi;
    private Tencent tencentApi;
    private ShareManager shareManager;

    private String videoTitle;
    // 当前显示文章的Id
    public String currentArticleId = "20180607024459";

    private View targetView;
    private VideoDetailBean selectedItem;
    /**
     * -1 means no row has been acted on yet; showCollectResult does nothing while it is -1.
     */
    private int position = -1;
    public CollectRes collectRes;
    private boolean isCollected;

    /**
     * Each key written here must match the key read back in onCreate.
     */
    public static VideoRelatedFragment newInstance(String column, String articleId, String vid, long skipTime, int page, String title, String spaceUrl) {
        Bundle args = new Bundle();
        VideoRelatedFragment fragment = new VideoRelatedFragment();

        args.putString("column", column);
        args.putString("articleId", articleId);
        args.putString("ld_vid", vid);
        args.putLong("ld_skiptime", skipTime);
        args.putInt("ld_page", page);
        args.putString("videoTitle", title);
        args.putString("key_space_url", spaceUrl);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return createRelatedPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is dereferenced without a null check, so the fragment must be built through
        // newInstance; missing strings fall back to "", except spaceUrl, which can be null and is
        // guarded at the image load.
        column = getArguments().getString("column", "");

        articleId = getArguments().getString("articleId", "");
        currentArticleId = articleId;

        vid = getArguments().getString("ld_vid", "");
        skipTime = getArguments().getLong("ld_skiptime", 0);
        page = getArguments().getInt("ld_page", -1);
        spaceUrl = getArguments().getString("key_space_url");

        // The adapter wraps the same items list, so in-place changes show once a notify call runs.
        adapter = new VideoMyTabAdapter(items);
        adapter.register(VideoDetailBean.class, new VideoRelatedViewProvider());

        // The WeChat and QQ handles are created up front because shareVideo and both
        // activity-result paths read them.
        initSdks();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setBackgroundColor(ColorUtil.getColor(getActivity(), R.color.related_bg_color));


        // The player lives outside this fragment's view, so it is found through the activity;
        // every later flowMedia call assumes this lookup returned a view.
        flowMedia = ((Activity) context).findViewById(R.id.video_play_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(context, R.color.related_bg_color));
        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(context, 10));
        mRecyclerView.setClipToPadding(false);
        // With no item animator, the many notifyDataSetChanged and notifyItemChanged calls redraw
        // rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mFlowLayout.setContentEmptyListener(this::isItemsEmpty);

        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);

        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        mSwipeToLoadLayout.setBackgroundColor(ColorUtil.getColor(getActivity(), R.color.related_bg_color));

        mSwipeToLoadLayout.setOnRefreshListener(this::refreshData);  // 刷新
        // A pull pauses playback; on release playback resumes only if the fragment is visible, so
        // a hidden page does not start sound.
        mSwipeToLoadLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                // 开始滚动
                flowMedia.backGroundPause();
            }

            @Override
            public void onPulling() {
            }

            @Override
            public void onPullComplete() {
                // 开始释放
                if (visible) {
                    flowMedia.scrollPlay();
                }
            }

            @Override
            public void onPullCancel() {
            }
        });  // 滚动监听

        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        mBack.setOnClickListener(VideoRelatedFragment::onBackClick);
        spaceBtn.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {

            }
        });
        videoPlay.setOnClickListener(this::onVideoPlayClick);
        loadErrorView.setOnClickListener(this::onRetryClick);


        // Sizes the cover before its image is requested below.
        setupSpaceView();


        if (!TextUtils.isEmpty(spaceUrl)) {
            spaceView.loadImage(spaceUrl);
        }
    }

    /**
     * Used by the FlowLayout to ask whether there is content to show.
     */
    private boolean isItemsEmpty() {
        return ListUtil.isEmpty(items);
    }

    // 加载更多
    private void loadMore() {
        ((VideoRelatedPresenter) getPresenter()).loadMoreVideos(column);
    }

    // 刷新
    private void refreshData() {
        ((VideoRelatedPresenter) getPresenter()).loadRelatedVideos(column, currentArticleId);
    }

    private void onPlaceholderClick(View v, int position) {
        // Only the error placeholder reloads the list; other placeholder clicks are ignored.
        if (position == FlowLayout.MODE_ERROR) {
            ((VideoRelatedPresenter) getPresenter()).loadRelatedVideos(column, currentArticleId);
        }
    }

    /**
     * Only posts an event; whoever subscribes decides how to close the page.
     */
    private static void onBackClick(View v) {
        EventBus.getDefault().post(new EventFinishVideoRelated());
    }

    /**
     * Plays the cover view as playlist position 0.
     */
    private void onVideoPlayClick(View v) {
        flowMedia.onVideoItemClick(spaceView, 0, false);
    }

    /**
     * Swaps the error view for the progress view and sets loadPending so playFlow auto-plays once
     * the reload succeeds.
     */
    private void onRetryClick(View v) {
        loadErrorView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadPending = true;

        ((VideoRelatedPresenter) getPresenter()).loadRelatedVideos(column, currentArticleId);
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        loadView.setVisibility(View.GONE);
    }

    /**
     * Shows the no-more footer and turns off load-more; it does not hide the progress view.
     */
    @Override
    public void hideLoading() {
        emptyView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Gives the player a one-item playlist built from the launch arguments, ends any load-more
     * spinner and shows the retry view.
     */
    @Override
    public void showError() {
        showPlaceholderItem(); // 加载失败时仍播放封面的视频
        mSwipeToLoadLayout.finishLoad();
        loadErrorView.setVisibility(View.VISIBLE);
    }

    protected VideoRelatedPresenter createRelatedPresenter() {
        return new VideoRelatedPresenter();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // 记录已进入过该文章的相关视频
        Prefs.with(context).put(articleId, true);

        // 从第一条开始播放
        flowMedia.setMCurrentPosition(0);
        // Each time the player starts a position, shadows are recomputed and every row redrawn.
        flowMedia.setFlowScrollListener(new FlowMedia2.FlowScrollListener() {
            @Override
            public void startPlayPosition(int position) {
                updateShadowState(position);
                if (adapter != null && !ListUtil.isEmpty(items)) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        // Posted to the player's queue so it runs after this callback returns rather than inside
        // it.
        flowMedia.post(() -> playSpaceVideo());

        ((VideoRelatedPresenter) getPresenter()).loadRelatedVideos(column, currentArticleId);

        flowMedia.postDelayed(VideoRelatedFragment::resetHomeFlag, 200);
    }

    private void playSpaceVideo() {
        if (flowMedia != null && spaceView != null) {
            flowMedia.coverToTargetView(spaceView);
        }
    }

    private static void resetHomeFlag() {
        HomeActivity.videoDetailShowing = false;
    }

    /**
     * Refills the shared list in place, unshadows the first item because playback begins there,
     * passes the list to the player before notifying the adapter, then posts playFlow so rows
     * exist when playback starts.
     */
    @Override
    public void showRelatedVideos(List<VideoDetailBean> data, String title, boolean alreadyScrolled) {
        videoPlay.setVisibility(View.GONE);

        items.clear();

        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.finishLoad();
        items.addAll(data);

        // The instanceof test already rejects null, so the separate null check changes nothing.
        if (!items.isEmpty() && items.get(0) != null && items.get(0) instanceof VideoDetailBean) {
            ((VideoDetailBean) items.get(0)).isShadow = false;
        }

        flowMedia.setData(items);
        adapter.notifyDataSetChanged();

        mRecyclerView.post(this::playFlow);

        // A single item means only the current video came back, so the no-more footer is shown.
        if (items.size() == 1) {
            hideLoading(); // 显示没有更多
        }
        // For example 10 items with totalCount 10 marks the list finished and stops further
        // load-more.
        mSwipeToLoadLayout.setNoMore(items.size() >= ((VideoRelatedPresenter) getPresenter()).totalCount);

        // When the list has not been scrolled yet, the cover is moved onto the first row's image.
        if (!alreadyScrolled) {
            animateFirstItemImage();
        }

        // 相关视频不多于一条时，延时发送视频详情事件
        if (items.size() <= 1) {
            // With one item or none, the detail event is posted 400 ms later through a Handler on
            // the calling thread.
            new Handler().postDelayed(this::postDetailEvent, 400);
        }

        videoTitle = title;
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            // 统计相关视频标题
            AdobeCount.getInstance().trackRelatedTitle(title);
        } else {
            mTitle.setText(getActivity().getString(R.string.related_videos));
        }
    }

    /**
     * Auto-play happens only while loadPending is true; the retry button sets it back to true.
     */
    private void playFlow() {
        if (loadPending) {
            flowMedia.scrollPlay();
        }
    }

    /**
     * Built from the launch arguments, not from the item now playing, and skipped when
     * sendDetailEvent is false.
     */
    private void postDetailEvent() {
        if (sendDetailEvent) {
            EventBus.getDefault().post(
                    new EventHomeVideoDetail(column, articleId, page, vid, skipTime, spaceUrl)
            );
        }
    }

    @Override
    protected String getPageName() {
        return "subVideo";
    }

    /**
     * Records the row, then image taps play in place and stop there, while other taps start
     * playback and open the detail page 400 ms later.
     */
    @Subscribe
    public void onItemClick(EventVideoRelatedToDetail event) {
        if (!visible) {
            return;
        }

        position = event.position;
        selectedItem = event.item;

        if (event.isImg) {
            flowMedia.onVideoItemClick(event.container, event.position, true);
            return;
        }

        if (event.isCommentIcon) {  // 此处打点
            AdobeCount.getInstance().trackCommentClick(event.item.getNewsId(), event.item.getTitle());
        }
        flowMedia.onVideoItemClick(event.container, event.position, false);
        mFlowLayout.postDelayed(() -> openDetail(event), 400);
    }

    /**
     * Page and skip time are sent as 0, unlike postDetailEvent, which forwards the launch values.
     */
    private static void openDetail(EventVideoRelatedToDetail event) {
        EventBus.getDefault().post(new EventHomeVideoDetail(event.item.getColumn(), event.item.getNewsId()
                , 0, event.item.getVid(), 0, event.item.imgurl));
    }

    /**
     * Redraws rows so a like made elsewhere shows; nothing happens while the list is empty.
     */
    @Subscribe
    public void processFavEvt(EventFavPost favPost) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same redraw as for likes, triggered by a posted comment.
     */
    @Subscribe
    public void processCommentEvt(EventCommentPost commentPost) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_related;
    }

    /**
     * Maps the column to a page id, for example "depth" gives "topPV"; any other column, including
     * "", gives "".
     */
    @Override
    protected String getPageId() {
        return TextUtils.equals(column, "videos") ? "highlightPV"
                : (TextUtils.equals(column, "depth") ? "topPV"
                : (TextUtils.equals(column, "highlight") ? "sidelightPV"
                : ""));
    }

    /**
     * Because the player is shared, returning to this page points it back at this fragment's list,
     * swipe view and recycler; this is skipped before the view exists and in landscape.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (mRecyclerView == null) {
            return;
        }

        //如果后台没有播放视频，就根据数据重新设定播放列表
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            return;
        }

        flowMedia.setData(items);
        flowMedia.setRelatedSwipeView(mSwipeToLoadLayout);
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();

        //重新开启自动播放效果
        Prefs.with(context).putBoolean("auto_play", true);

        // Tracks the title again on each resume, but only once a title has been loaded.
        if (!TextUtils.isEmpty(videoTitle)) {
            AdobeCount.getInstance().trackRelatedTitle(videoTitle);
        }
    }

    /**
     * True only while no items have been loaded.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }


    /**
     * 更新遮罩状态
     */
    private void updateShadowState(int position) {
        // Shadows every video, then clears the shadow on the playing one; for position 2 of 5,
        // items 0, 1, 3 and 4 stay shadowed, and an out-of-range position leaves all shadowed.
        if (items.isEmpty()) {
            return;
        }

        for (Object item : items) {
            if (item instanceof VideoDetailBean) {
                ((VideoDetailBean) item).isShadow = true;
            }
        }

        if (position >= 0 && position < items.size()) {
            if (items.get(position) == null) {
                return;
            }

            if (items.get(position) instanceof VideoDetailBean) {
                ((VideoDetailBean) items.get(position)).isShadow = false;
            }
        }
    }
    //关注 收藏 start
    @Subscribe
    public void onCollectItemClick(EventVideoRelatedCollection event) {
        if (!visible) {
            return;
        }
        this.targetView = event.targetView;
        position = event.position;
        selectedItem = event.data;
        collectState = event.isCollect;
        targetView = event.targetView;

        ((VideoRelatedPresenter) getPresenter()).collectVideo("3", "3", selectedItem.getNewsId(), event.isCollect, page);
    }

    /**
     * A status of "-1" counts as failure; on success the item takes the requested state and the
     * shared switch is updated by news id. The star view then bounces from 1.0 to 1.5, and only on
     * success is its background changed and the row written back and redrawn.
     */
    @Override
    public void showCollectResult(CollectRes data) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        collectRes = data;
        boolean isError = TextUtils.equals(collectRes.status, "-1");
        if (position != -1 && selectedItem != null) {
            if (isError) {
                starIcon = R.drawable.ic_focus_star_off;
            } else {
                //成功，更改状态， 刷新列表数据
                if (TextUtils.equals(collectState, "1")) {
                    selectedItem.setIsCollect("1");
                    isCollected = true;
                } else if (TextUtils.equals(collectState, "0")) {
                    selectedItem.setIsCollect("0");
                    isCollected = false;
                }
                AppCount.getShared().setSwitch(isCollected, selectedItem.getNewsId());
            }

            BounceAnimator b = new BounceAnimator(1.0f, 1.5f) {
                @Override
                public void onUpdate(ValueAnimator animation) {
                    if (targetView == null) {
                        return;
                    }

                    targetView.setScaleX((float) animation.getAnimatedValue());
                    targetView.setScaleY((float) animation.getAnimatedValue());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (targetView == null || isError) {
                        return;
                    }

                    ThemeUtils.setRelatedCollectionBackground(isCollected, targetView);
                }

                @Override
                public void onComplete() {
                    if (targetView == null || isError) {
                        return;
                    }

                    items.set(position, selectedItem);
                    adapter.notifyItemChanged(position);
                }
            };
            mFlowLayout.post(() -> startBounce(b));
        }
    }

    /**
     * Static so the posted lambda starts the animator without other work.
     */
    private static void startBounce(BounceAnimator animator) {
        animator.start();
    }
    //关注 收藏 end

    //分享开始
    @Subscribe
    public void shareClick(EventRelatedShare event) {
        if (!visible) {
            return;
        }
        shareVideo();
    }

    /**
     * Any failure is only printed, leaving the handles null; both activity-result paths then skip
     * forwarding.
     */
    private void initSdks() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // TencentOpenAPI
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a result forwarded by event; it needs a shareManager, which exists only after
     * shareVideo has run.
     */
    @Subscribe
    public void onEventActivityResult(EventActiviyResult event) {
        //判断页面是否可以使用
        if (!visible) {
            return;
        }

        if (tencentApi == null || shareManager == null) {
            return;
        }
        Tencent.onActivityResultData(event.getRequestCode(), event.getResultCode(), event.getData(), shareManager);
    }

    /**
     * Forwards a direct result to the QQ SDK under the same conditions before normal handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencentApi != null && shareManager != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shares the item now playing, found by the player's current position, which assumes that
     * position indexes a VideoDetailBean; an empty list falls back to the launch article id.
     */
    private void shareVideo() {
        if (!ListUtil.isEmpty(items)) {
            VideoDetailBean item = (VideoDetailBean) items.get(flowMedia.getMCurrentPosition());
            shareManager = new ShareManager(getActivity(), wxApi, tencentApi, column, item.getNewsId());
        } else {
            shareManager = new ShareManager(getActivity(), wxApi, tencentApi, column, articleId);
        }
        shareManager.showShareDialog();
    }

    /**
     * Playback is stopped before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        flowMedia.stopMedia();
        super.onDestroy();
    }

    /**
     * Takes the full screen width and derives the height, for example a width of 1080 gives 1080 /
     * 1.9393... = 556 after truncation.
     */
    private void setupSpaceView() {
        final ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        int w = ScreenUtil.getScreenWidth(getActivity());
        // 宽高比 64:33
        int h = (int) (w / 1.9393939393939394);
        layoutParams.height = h;
        layoutParams.width = w;
        spaceView.setLayoutParams(layoutParams);

        spaceView.setOptions(1);
    }

    /**
     * After 400 ms it finds row 0 and moves the cover onto that row's image; every null check
     * returns quietly because the view may be gone by then.
     */
    private void animateFirstItemImage() {
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView == null) return;

                    if (mRecyclerView.getLayoutManager() == null)
                        return;

                    View view = mRecyclerView.getLayoutManager().findViewByPosition(0);
                    if (view == null) {
                        return;
                    }
                    View target = view.findViewById(R.id.layout_latest_news_image);

                    if (target != null) {
                        flowMedia.coverToTargetView(target);
                    }
                }
            }, 400);
        }
    }

    /**
     * Re-syncs the player with the current list on the main thread and installs the same shadow
     * listener as onFirstVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChanged(EventRelatedUpdateData event) {
        flowMedia.setData(items);
        flowMedia.setFlowScrollListener(new FlowMedia2.FlowScrollListener() {
            @Override
            public void startPlayPosition(int position) {
                updateShadowState(position);
                if (adapter != null && !ListUtil.isEmpty(items)) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The local items list shadows the field, so the fragment's own list and adapter stay
     * untouched; the player gets one bean carrying the launch vid and cover.
     */
    private void showPlaceholderItem() {
        Items items = new Items();
        VideoDetailBean videoDetailBean = new VideoDetailBean();
        videoDetailBean.vid = vid;
        videoDetailBean.imgurl = spaceUrl;
        items.add(videoDetailBean);

        flowMedia.setData(items);
        flowMedia.onVideoItemClick(spaceView, 0, false);//相关视频播放失败需要播放封面的视频
    }

    // 相关视频点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favEvent(EventVideoRelatedFav event) {
        if (!visible) {
            return;
        }
        this.position = event.position;
        this.selectedItem = event.item;
        selectedItem.upNum += 1;
        selectedItem.hasFav = true;

        AppCount.getShared().setFloor(selectedItem.upNum, selectedItem.getNewsId());
        AppCount.getShared().setFlag(selectedItem.hasFav, selectedItem.getNewsId());
        ((VideoRelatedPresenter) getPresenter()).requestFav(this.selectedItem.getNewsId());
        // 相关视频点赞
        AdobeCount.getInstance().trackFav(event.item.getNewsId(), event.item.getTitle());
    }

}
