/*
 * Runs a video detail page from the arguments built by newInstance. onFirstVisible asks the
 * presenter for the detail. showVideoDetail then fills listItems with detail rows, a comment label
 * and a loading status, and loads the related videos into the shared player. The VDView callbacks
 * then edit listItems in place and notify adapter. Handlers for player and comment events update
 * currentIndex, relatedItems and the remembered position and target of each comment action; the
 * later result uses these to find its row. In study mode each change of video restarts a delayed
 * detail reload through VDNewHandler.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.event.EventPlayCompleted;
import com.jalmetec.function.flowmedia.event.EventPlayNext;
import com.jalmetec.function.flowmedia.event.EventPlayNextLandOrientation;
import com.jalmetec.function.flowmedia.event.EventScreen;
import com.jalmetec.function.flowmedia.model.BaseVideoItem;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.flowlayout.NetworkReceiver;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.global.ServerConfig;
import com.tencent.nbagametime.impl.RvItemTouchAdapter;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.StudyExtra;
import com.tencent.nbagametime.model.VDExtra;
import com.tencent.nbagametime.model.event.EventActiviyResult;
import com.tencent.nbagametime.model.event.EventCollectChange;
import com.tencent.nbagametime.model.event.EventCommentFavChange;
import com.tencent.nbagametime.model.event.EventCommentMoreClick;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventCommentReload;
import com.tencent.nbagametime.model.event.EventCommentSend;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventLDItemClick;
import com.tencent.nbagametime.model.event.EventLFav;
import com.tencent.nbagametime.model.event.EventReplyAdded;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyOrCommentDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.model.event.EventSetTitle;
import com.tencent.nbagametime.model.event.EventShare;
import com.tencent.nbagametime.model.event.EventTitleClick;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.model.event.EventVideoCollection;
import com.tencent.nbagametime.model.event.EventVideoDetailFav;
import com.tencent.nbagametime.model.event.EventVideoDetailFinish;
import com.tencent.nbagametime.model.event.EventVideoPause;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.HomeActivity;
import com.tencent.nbagametime.component.detail.news.LDAdapter;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentPlaceHolderProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDLabelViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDMultiHeaderBottomViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDMultiHeaderViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDNewsHeaderViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDReplyViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDUtil;
import com.tencent.nbagametime.ui.latest.detail.comments.VDCommentDetailActivity;
import com.tencent.nbagametime.ui.more.login.LoginDialogActivity;
import com.tencent.nbagametime.ui.more.login.LoginOptions;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Video detail page: a header or related-video list plus comments in one RecyclerView, driving the
 * FlowMedia2 player taken from the host activity. Most bus handlers return early unless
 * visible is set, so only the visible instance acts on a posted event.
 */
public class VDNewFragment extends BaseFragment implements VDView {

    /**
     * Completing a pull posts EventVideoDetailFinish instead of refreshing. Load-more pages
     * comments and is only switched on by showComments.
     */
    @BindView(R.id.flow_layout_swiperefresh)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.space_layout)
    View spaceLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.flow_space_img)
    NBAImageView mSpaceView;
    @BindView(R.id.video_play)
    ImageView videoPlay;

    /**
     * Injected through setCommentKeyboard. Most uses check for null, but showVideoDetail,
     * insertComments and showDeleteResult call it directly, so it must be set before those results
     * arrive.
     */
    private CommentKeyboard mCommentKeyboard;
    /**
     * Read by syncKeyboardState after the first comment page or an empty/error status, to reopen
     * the comment input automatically.
     */
    public boolean isKeyboardOpen = false;

    // 评论回复区域响应的item position
    private int replyPosition = -1;
    // 点击对象评论
    private LComment.Comment replyTarget;
    /**
     * onCreate always sets this to "videos", whatever "column" argument was passed to newInstance.
     */
    private String contentType;
    /**
     * The article the page was opened with. It is used for Prefs, tracking and comment counts,
     * while currentArticleId follows the selected related or study video.
     */
    private String articleId;
    /**
     * Starts equal to articleId. updateWatchState moves it to the newsId of
     * relatedItems[currentIndex] in study mode or when related news exist.
     */
    private String currentArticleId;

    /**
     * The same Items object is handed to LDAdapter, so every edit here must be followed by a
     * notify call on adapter. After showVideoDetail it holds the detail rows, then comment rows or
     * a label plus status placeholder.
     */
    private volatile Items listItems;
    LDAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;

    private String currentNewsId;
    private String videoTitle;

    private SnappyLinearLayoutManager layoutManager;
    /**
     * Number of detail rows, set in showVideoDetail. The scroll listener shows the comment bar
     * once the last fully visible position reaches this index.
     */
    private int commentStartIndex;
    /**
     * The player view lives in the host activity's layout and is looked up by id. Several
     * fragments feed it, which is why onVisible reloads its data.
     */
    private FlowMedia2 flowMedia;

    /**
     * Read from "ld_page" with a default of -1 and passed unchanged to collectVideo.
     */
    private int pageIndex;
    /**
     * Index into relatedItems of the video being played. It is also copied into
     * flowMedia.getMCurrentPosition() and saved by saveJujiPosition.
     */
    int currentIndex = 0;

    protected LItem.VideoHeader currentHeader;

    // 记录是否为现在的评论子项
    private boolean isCommentItem;

    // 点赞
    private int upPosition = -1;
    private LComment.Comment upTarget;
    // 点赞动画view
    private ImageView upTargetView;

    // 删除
    private int deletePosition = -1;
    private LComment.Comment deleteTarget;

    // 查看更多
    private int morePosition = -1;
    private LComment.Comment moreTarget;

    /**
     * -1 means no collect request is pending. showCollectResult only updates and animates when
     * both collectPosition and collectTarget are set.
     */
    private int collectPosition = -1;
    private LItem.VideoHeader collectTarget;
    /**
     * Set to the off-star drawable when a collect request fails.
     */
    int collectIconRes = 0;

    // 收藏
    private boolean collectState;
    /**
     * The flag sent with the collect request. On success "1" marks collected and "0" uncollected;
     * any other value leaves collectState as it was.
     */
    private String collectFlag;
    private View collectView;
    private LItem videoItem;
    private String vid;

    /**
     * Start offset from "ld_skiptime", default 0. prepareVideoPlayback copies it into a
     * BaseVideoItem.
     */
    private long skipTime;
    private boolean isStudy;
    private boolean isStudySecond;
    /**
     * Set from arguments and by setCoverMode. With related news it makes onEventScreenChange
     * restart scroll playback, and it stops onFirstVisible from clearing
     * HomeActivity.videoDetailShowing.
     */
    private boolean isDapianCover;
    private String fromSource;
    /**
     * Set only in showVideoDetail, and only when the first detail row is a VideoHeaderRv with a
     * non-empty list; it is then true exactly when not in study mode.
     */
    private boolean hasRelatedNews;
    /**
     * Set by every instance on EventPlayCompleted. onEventScreenChange clears it after restarting
     * playback from the last related video.
     */
    private boolean playCompleted = false;
    private NetworkReceiver networkReceiver;
    /**
     * One-shot gate, so postPlayNextOnce posts the study start index only for the first study
     * detail loaded.
     */
    private boolean autoPlayNext = true;
    private String activityId;
    private ShareManager shareManager;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    private VDMultiHeaderViewProvider multiHeaderProvider;
    /**
     * Set when the player reports a scroll to another position and cleared on screen type 2. While
     * set, a type-1 screen event re-syncs the title strip and watch state.
     */
    private boolean titleUserTouch;

    /**
     * Creates the WeChat and QQ clients that ShareManager needs. If creation throws, the exception
     * is printed and the clients stay null; onActivityResult then skips the QQ callback.
     */
    private void initSdks() {
        try {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createPresenter goes through this method, so every cast of getPresenter() to VDPresenter in
     * this class relies on it returning a VDPresenter.
     */
    protected VDPresenter reportPageView() {
        return new VDPresenter();
    }

    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    /**
     * Shorter factory: cover mode off, and empty activity id and source.
     */
    public static VDNewFragment newInstance(String contentType, String aid, String vid, long skipTime, int pageIndex,
                                            String cover, boolean isStudy, boolean isStudySecond) {
        return newInstance(contentType, aid, vid, skipTime, pageIndex, cover, isStudy, isStudySecond, false, "", "");
    }

    /**
     * Every key written here is read back in onCreate under the same string, so renaming a key
     * here means renaming it there too.
     */
    public static VDNewFragment newInstance(String contentType, String articleId, String vid, long skipTime, int pageIndex,
                                            String cover, boolean isStudy, boolean isStudySecond, boolean isDapianCover,
                                            String activityId, String fromSource) {
        Bundle bundle = new Bundle();
        VDNewFragment fragment = new VDNewFragment();
        bundle.putString("column", contentType);
        bundle.putString("articleId", articleId);
        bundle.putString("ld_vid", vid);
        bundle.putLong("ld_skiptime", skipTime);
        bundle.putInt("ld_page", pageIndex);
        bundle.putString("key_space_url", cover);
        bundle.putBoolean("ld_isstudy", isStudy);
        bundle.putBoolean("ld_isdapian_cover", isDapianCover);
        bundle.putBoolean("ld_isstudy_second", isStudySecond);
        bundle.putString("activitedID", activityId);
        bundle.putString("ld_from", fromSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is created before anything can call updateWatchState, which posts message
        // 101 to it.
        handler = new VDNewHandler(this);
        listItems = new Items();
        adapter = new LDAdapter(listItems);
        contentType = "videos";
        // getArguments() is assumed non-null, so the fragment must be created through newInstance.
        articleId = getArguments().getString("articleId", "");
        isStudy = getArguments().getBoolean("ld_isstudy", false);
        isStudySecond = getArguments().getBoolean("ld_isstudy_second", false);
        fromSource = getArguments().getString("ld_from", "");
        activityId = getArguments().getString("activitedID", "");
        isDapianCover = getArguments().getBoolean("ld_isdapian_cover", false);
        currentArticleId = articleId;
        currentNewsId = currentArticleId;
        vid = getArguments().getString("ld_vid", "");
        skipTime = getArguments().getLong("ld_skiptime", 0L);
        // -1 marks a missing page index.
        pageIndex = getArguments().getInt("ld_page", -1);
        spaceUrl = getArguments().getString("key_space_url");
        // Registered only once per instance and unregistered in onDestroy, so the two must stay
        // paired.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            getContext().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        initSdks();
        // A logged-out user consumes one remaining count on each open. The login dialog appears
        // only when the count is at or below zero and ServerConfig is not initialized.
        if (!LoginManager.getInstance(getContext()).isNbaLogin())
            ServerConfig.consumeRemaining();
        if (!LoginManager.getInstance(getContext()).isNbaLogin()
                && ServerConfig.remainingCount <= 0
                && !ServerConfig.getInitialized()) {
            Intent intent = new Intent();
            intent.putExtra("click_from", LoginOptions.P_VALUE);
            LoginDialogActivity.startWithIntent(getContext(), intent);
        }

    }

    /**
     * Cover image URL from the arguments. It fills mSpaceView before the detail arrives and is the
     * imgurl of the placeholder player item.
     */
    private String spaceUrl;

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Comment rows use one class but two layouts: the linker picks the reply provider when
        // classType is REPLY and the comment provider otherwise.
        adapter.register(LComment.Comment.class)
                .to(new VDCommentViewProvider(), new VDReplyViewProvider(false))
                .withClassLinker((position, item) -> {
                    if (item.classType == LComment.Comment.REPLY.class)
                        return VDReplyViewProvider.class;

                    return VDCommentViewProvider.class;
                });

        setOnClickListeners(spaceLayout, mFlowLayout);
        adjustSpaceViewSize();
        mSpaceView.loadImage(spaceUrl);
        multiHeaderProvider = new VDMultiHeaderViewProvider(isStudy);
        // A VideoHeader with a non-empty mLItems list uses the bottom provider; an empty or null
        // list uses the plain news header.
        adapter.register(LItem.VideoHeader.class)
                .to(new VDNewsHeaderViewProvider(), new VDMultiHeaderBottomViewProvider())
                .withClassLinker((position, item) -> {

                    if (!ListUtil.isEmpty(item.mLItems)) {
                        return VDMultiHeaderBottomViewProvider.class;
                    }

                    return VDNewsHeaderViewProvider.class;
                });

        adapter.register(VDExtra.VDBanner.class, new VDBannerProvider());
        adapter.register(LItem.VideoHeaderRv.class, multiHeaderProvider);
        adapter.register(LItem.SectionLabel.class, new VDLabelViewProvider());
        adapter.register(LComment.Status.class, new LDCommentPlaceHolderProvider());

        // Snaps rows to their start, with 300 ms for both the snap and the seek.
        layoutManager = new SnappyLinearLayoutManager(context);
        layoutManager.setSnapType(SnapType.START);
        layoutManager.setSnapDuration(300);
        layoutManager.setSeekDuration(300);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // A 10 dp bottom padding with clipToPadding off lets the last row scroll past the padding
        // instead of being cut off.
        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(context, 10));
        mRecyclerView.setClipToPadding(false);
        // With no item animator, the notifyItemChanged calls below rebind rows in place without
        // change animations.
        mRecyclerView.setItemAnimator(null);

        // The divider is created and added only on the first call, because the field keeps the
        // decoration.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        mRecyclerView.setBackgroundColor(ColorUtil.getColor(context, R.color.related_bg_color));

        mSwipeLayout.setRefreshEnabled(true);
        // Hides the pull indicator, since a completed pull closes the page rather than refreshing
        // it.
        mSwipeLayout.findViewById(R.id.iv_ptr_loading).setVisibility(View.GONE);
        // 下拉到底时关闭详情页
        mSwipeLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {

            }

            @Override
            public void onPulling() {

            }

            @Override
            public void onPullCancel() {

            }

            @Override
            public void onPullComplete() {
                EventBus.getDefault().post(new EventVideoDetailFinish());
            }
        });
        mSwipeLayout.setLoadMoreEnabled(false);
        // FlowLayout treats the page as empty while listItems is empty, and as swiping while the
        // swipe layout is not idle.
        mFlowLayout.setContentEmptyListener(this::isCommentListEmpty);
        mFlowLayout.setChildInSwipingListener(() -> isNotRefreshing());
        mFlowLayout.setPlaceHolderClickListener((view, mode) -> onPlaceHolderClick(view, mode));
        mSwipeLayout.setOnLoadMoreListener(() -> loadMoreComments());
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return super.onInterceptTouchEvent(rv, e);
            }
        });

        // Clearing first means repeated calls leave exactly one scroll listener.
        mRecyclerView.clearOnScrollListeners();
        if (mCommentKeyboard != null) mCommentKeyboard.setSwipeToLoadLayout(mSwipeLayout);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs only while the soft keyboard is down. Example: with 3 detail rows
                // commentStartIndex is 3, so the bar switches to true as soon as the comment label
                // at index 3 is fully visible, and back to false when it is not.
                if (mCommentKeyboard != null && !mCommentKeyboard.isSoftKeyboardPop()) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= commentStartIndex) {
                        mCommentKeyboard.switchWithAnimation(true);
                    } else mCommentKeyboard.switchWithAnimation(false);
                }
            }
        });

        // The host activity must contain R.id.flowmedia. Until the detail arrives the player gets
        // a single placeholder item.
        flowMedia = getActivity().findViewById(R.id.flowmedia);
        flowMedia.setRelatedRecyclerView(null);
        flowMedia.setFlowScrollListener(this::onFlowPositionChanged);
        showPlaceholderVideo();

        // Every touch on the list calls setKeyboardEnabled(false), which passes false to hideInput
        // on the comment keyboard.
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                setKeyboardEnabled(false);
                return super.onInterceptTouchEvent(rv, e);
            }
        });
    }

    /**
     * Checks the whole listItems, not only comments, so it is true only before showVideoDetail has
     * filled the list.
     */
    private boolean isCommentListEmpty() {
        return ListUtil.isEmpty(listItems);
    }

    /**
     * Returns true while the swipe layout is not idle; FlowLayout uses it as its child-in-swiping
     * check.
     */
    private boolean isNotRefreshing() {
        return !mSwipeLayout.isIdle();
    }

    private void onPlaceHolderClick(View view, int mode) {
        // Tapping the error placeholder repeats the same load as loadData.
        if (mode == FlowLayout.MODE_ERROR) {
            if (isStudy)
                ((VDPresenter) getPresenter()).loadStudyExtra(contentType, currentArticleId, isStudySecond);
            else ((VDPresenter) getPresenter()).loadVideoExtra(contentType, articleId);
        }
    }

    private void loadMoreComments() {
        ((VDPresenter) getPresenter()).loadMoreReplies();
    }

    /**
     * Captured just before smoothScrollToPosition after a comment or reply is inserted.
     */
    int firstVisiblePosition;

    /**
     * multiHeaderProvider is set in onViewCreated, so a scroll report before the views exist is
     * ignored. Otherwise the title strip, currentIndex and watch state all follow the player's
     * position.
     */
    private void onFlowPositionChanged(int position) {
        if (multiHeaderProvider != null) {
            titleUserTouch = true;
            multiHeaderProvider.scrollToTitle(position);
            currentIndex = position;
            refreshCurrentVideo();
        }
    }

    /**
     * No visible check: every instance reacts to screen changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScreenChange(EventScreen event) {
        if (event.screenType == 1) {
            // && binds before ||, so playback restarts either in cover mode or when the last
            // related video finished. Example: 5 related items, currentIndex 4 and playCompleted
            // true restarts playback and sets the player position back to 4.
            if (hasRelatedNews && (isDapianCover || currentIndex == relatedItems.size() - 1 && playCompleted)) {
                playCompleted = false;
                flowMedia.scrollPlay();
                flowMedia.setMCurrentPosition(currentIndex);
            }
            if (hasRelatedNews && multiHeaderProvider != null) {
                multiHeaderProvider.scrollToTitle(currentIndex);
            }
            if (multiHeaderProvider != null && titleUserTouch) {
                multiHeaderProvider.scrollToTitle(currentIndex);
                refreshCurrentVideo();
            }

        } else if (event.screenType == 2) {
            // Screen type 2 ends title tracking until the player next reports a scroll.
            titleUserTouch = false;
        }
    }

    /**
     * Every instance records the completion, but only the visible one moves currentIndex to the
     * last related video (index 4 of 5) before pushing it to the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayCompleted(EventPlayCompleted playCompleted) {

        this.playCompleted = true;

        if (!ListUtil.isEmpty(relatedItems)) {
            if (visible)
                currentIndex = relatedItems.size() - 1;
            flowMedia.setMCurrentPosition(currentIndex);
        }
    }

    /**
     * mSpaceView is null until the views are bound, so the event is ignored before then. Invisible
     * instances keep their own currentIndex and re-apply it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayNext(EventPlayNext next) {
        if (mSpaceView != null) {
            if (visible) {
                currentIndex = next.position;
            }
            // With no related list loaded there is no item to mark or bind.
            LItem latestItem = ListUtil.isEmpty(relatedItems) ? null : relatedItems.get(currentIndex);
            if (latestItem != null) latestItem.selectPosition = currentIndex;
            // With related news the host activity shows the selected item. Without them the player
            // is told to play currentIndex on the cover view.
            if (hasRelatedNews && latestItem != null && getActivity() instanceof VDetailActivity) {
                ((VDetailActivity) getActivity()).bindLatestItem(latestItem);
            }
            if (!hasRelatedNews) {
                flowMedia.onVideoItemClick(mSpaceView, currentIndex, false);
            }
            refreshCurrentVideo();
        }
    }

    /**
     * Same steps as the portrait EventPlayNext handler; the two need to change together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayNext(EventPlayNextLandOrientation next) {
        if (mSpaceView != null) {
            if (visible) {
                currentIndex = next.position;
            }
            LItem latestItem = ListUtil.isEmpty(relatedItems) ? null : relatedItems.get(currentIndex);
            if (latestItem != null) latestItem.selectPosition = currentIndex;
            if (hasRelatedNews && latestItem != null && getActivity() instanceof VDetailActivity) {
                ((VDetailActivity) getActivity()).bindLatestItem(latestItem);
            }

            if (!hasRelatedNews) {
                flowMedia.onVideoItemClick(mSpaceView, currentIndex, false);
            }
            refreshCurrentVideo();
        }
    }

    /**
     * Without related news only the flag is stored. With them the current video is re-selected on
     * the cover view, and cover mode also starts playback: through the controller in landscape,
     * otherwise by scroll play.
     */
    public void setCoverMode(boolean dianCover) {
        this.isDapianCover = dianCover;
        if (hasRelatedNews) {
            flowMedia.onVideoItemClick(this.mSpaceView, currentIndex, false);
            if (dianCover) {
                if (VideoPlayUtils.isLandscape(Utils.getApp())) {
                    flowMedia.getMediaController().clickStart();
                } else {
                    flowMedia.scrollPlay();
                }
            }
        }

    }

    /**
     * Only checks whether playback can start: an empty vid shows the retry toast, but only when
     * setFlowPlayer is true; otherwise it shows a no-network toast when offline.
     */
    private void prepareVideoPlayback(boolean setFlowPlayer) {
        final BaseVideoItem data = new BaseVideoItem();
        data.time = skipTime;
        data.vid = vid;
        if (TextUtils.isEmpty(vid)) {
            if (setFlowPlayer) {
                ToastUtils.showTextRes(R.string.cannotplayretry);
            }
            return;
        } else if (!NetworkUtil.isConnected(Utils.getApp())) {
            ToastUtils.showText("暂无网络，视频无法播放！");
            return;
        }
    }

    /**
     * Issues the same load as the error placeholder's retry. The home flag is cleared after 400 ms
     * unless related news and cover mode are both already set.
     */
    @Override
    protected void onFirstVisible() {
        if (isStudy)
            ((VDPresenter) getPresenter()).loadStudyExtra(contentType, currentArticleId, isStudySecond);
        else ((VDPresenter) getPresenter()).loadVideoExtra(contentType, articleId);
        if (!(hasRelatedNews && isDapianCover))
            flowMedia.postDelayed(VDNewFragment::clearHomeFlag, 400);
    }

    private static void clearHomeFlag() {
        HomeActivity.videoDetailShowing = false;
    }

    @Override
    public void showLoading() {
        // Skips re-entering loading mode when it is already set.
        if (mFlowLayout.getMode() != FlowLayout.MODE_LOADING) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Once showVideoDetail has filled listItems this returns false.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(listItems);
    }

    @Override
    public void showVideoDetail(LItem item, Items details, VDExtra extra, StudyExtra studyExtra) {
        // All list and related-video state below is replaced while holding this fragment's
        // monitor.
        synchronized (this) {
            if (!ListUtil.isEmpty(details)) {
                // Only a VideoHeaderRv in the first row decides hasRelatedNews, and the host
                // activity is told the result.
                if (details.size() > 0 && details.get(0) instanceof LItem.VideoHeaderRv) {

                    LItem.VideoHeaderRv vDetailHeaderRv = (LItem.VideoHeaderRv) details.get(0);
                    List<LItem> relatedItems = vDetailHeaderRv.mLItems;
                    if (!ListUtil.isEmpty(relatedItems))
                        hasRelatedNews = !isStudy && relatedItems.size() > 0;
                    if (getActivity() instanceof VDetailActivity) {
                        ((VDetailActivity) getActivity()).setFirstLook(hasRelatedNews);
                    }

                }
            }

            // A new detail has arrived, so onVisible no longer needs to replay updateWatchState.
            pendingPlay = false;
            // Stores true in Prefs under articleId.
            Prefs.getInstance(context).put(articleId, true);
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
            videoItem = item;
            videoTitle = item.title;

            if (hasRelatedNews)
                currentNewsId = item.newsId;
            // Without a vid from the arguments the item's vid is used, and playback preconditions
            // are checked with a toast on failure.
            if (TextUtils.isEmpty(vid) && (TextUtils.equals(contentType, "videos"))) {
                vid = item.vid;
                prepareVideoPlayback(true);
            }

            // A study extra needs at least two videos. The list is loaded into the player after
            // 400 ms and the first play-next posted after 750 ms, so the player has the list
            // before the index event arrives.
            if (studyExtra != null && !ListUtil.isEmpty(studyExtra.getDetails())
                    && studyExtra.getDetails().size() >= 2) {
                relatedItems = new ArrayList<>();
                for (LItem vd : studyExtra.getDetails()) {
                    relatedItems.add(vd);
                }
                flowMedia.postDelayed(() -> reloadRelatedItems(), 400);
                flowMedia.postDelayed(this::postPlayNextOnce, 750);
            }
            if (isStudy && studyExtra != null)
                EventBus.getDefault().post(new EventSetTitle(studyExtra.getTitle() == null || studyExtra.getTitle().isEmpty() ? "相关视频" : studyExtra.getTitle()));
            // A video extra with at least one item replaces relatedItems, even if a study list was
            // just set. It is loaded at once, and the start index is posted after 400 ms.
            if (extra != null && !ListUtil.isEmpty(extra.details)
                    && extra.details.size() >= 1) {
                relatedItems = new ArrayList<>();
                for (LItem vd : extra.details) {
                    relatedItems.add(vd);
                }
                loadRelatedList(relatedItems);
                flowMedia.postDelayed(this::postPlayNext, 400);

            }

            mSpaceView.loadImage(item.imgurl);
            // Rebuilds the list in place. Example: 3 detail rows occupy indexes 0–2, so
            // commentStartIndex is 3, the comment label (num -1) sits at 3 and the loading status
            // at 4.
            listItems.clear();
            listItems.addAll(details);
            commentStartIndex = listItems.size();
            LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.label_comment, true);
            sectionLabel.num = -1;
            listItems.add(sectionLabel);
            LComment.Status status = new LComment.Status(true, false, false);
            listItems.add(status);
            adapter.notifyDataSetChanged();
            if (mCommentKeyboard != null)
                mCommentKeyboard.setVisibility(View.VISIBLE);
            if (!StrUtil.isEmpty(item.imgurl)) {
                ColumnType.isFromVideoTab(contentType);
            }
            // Called without a null check, so setCommentKeyboard must have run by now.
            mCommentKeyboard.setArticleData(item.commentsNum, item.upNum, item.newsId);
            // Re-runs page tracking now that videoTitle is known.
            onAfterResume();
        }
    }

    private void reloadRelatedItems() {
        loadRelatedList(relatedItems);
    }

    /**
     * Set by updateWatchState in study mode and cleared when the next detail arrives. While set,
     * onVisible calls updateWatchState again.
     */
    private boolean pendingPlay;

    private void postPlayNextOnce() {
        if (autoPlayNext) {
            // The start index comes from the presenter's study list. autoPlayNext is cleared
            // before posting, so later calls do nothing.
            EventPlayNext playNext = new EventPlayNext(((VDPresenter) getPresenter()).indexOfStudyVideo());
            autoPlayNext = false;
            EventBus.getDefault().post(playNext);
        }
    }

    private void postPlayNext() {
        // A shared link starts at the video matching activityId. Otherwise it starts at the
        // position saved by onInvisible through saveJujiPosition. Unlike postPlayNextOnce, every
        // call posts.
        int index = 0;
        if (TextUtils.equals(fromSource, "share"))
            index = ((VDPresenter) getPresenter()).indexOfVideo(activityId);
        else
            index = ((VDPresenter) getPresenter()).loadJujiPosition();
        EventPlayNext playNext = new EventPlayNext(index);
        EventBus.getDefault().post(playNext);
    }

    @Override
    public void showComments(LComment info, Items comments, String pagenum) {
        mSwipeLayout.stopLoading();
        mSwipeLayout.setLoadMoreEnabled(true);
        // Turns load-more off for good when the server reports no next page.
        mSwipeLayout.setNoMore(info.hasnext ? false : true);
        // Assumes listItems is not empty. On the first page the trailing status row and the label
        // before it are removed, so [d0, d1, label, status] becomes [d0, d1] before the comments
        // are appended. Later pages end in a comment, so nothing is removed.
        if (listItems.get(listItems.size() - 1) instanceof LComment.Status) {
            listItems.remove(listItems.size() - 1);
            if (listItems.get(listItems.size() - 1) instanceof LItem.SectionLabel)
                listItems.remove(listItems.size() - 1);
        }
        listItems.addAll(comments);
        adapter.notifyDataSetChanged();
        // Only page "0" reopens the input, so loading more pages never pops the keyboard.
        if (TextUtils.equals(pagenum, "0")) {
            syncKeyboardState();
        }

    }

    private void syncKeyboardState() {
        // Opens the input by a programmatic click on the comment field, with adobeTracking off for
        // that click. When the keyboard is not to be open, tracking is switched back on.
        if (isKeyboardOpen) {
            if (mCommentKeyboard != null) {
                mCommentKeyboard.adobeTracking = false;
                mCommentKeyboard.commentText.performClick();
            }
        } else {
            if (mCommentKeyboard != null) {
                mCommentKeyboard.adobeTracking = true;
            }
        }
    }

    @Subscribe
    public void onCommentReload(EventCommentReload event) {
        if (!this.visible) return;
        ((VDPresenter) getPresenter()).reloadComments();
    }

    /**
     * Sending needs a loaded detail and a visible page; the soft keyboard is closed after the
     * publish request is made.
     */
    @Subscribe
    public void onCommentSend(EventCommentSend event) {
        if (videoItem == null)
            return;
        if (!this.visible) return;
        ((VDPresenter) getPresenter()).publishComment(event.content);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    @Override
    public void showCommentsLoading() {
        // The status row is changed only when the swipe layout is idle, so a load-more in progress
        // keeps its own indicator. The three flags are loading, empty and error, in that order.
        if (!ListUtil.isEmpty(listItems)) {
            if (mSwipeLayout.isIdle()) {

                LDUtil.updateStatus(listItems, adapter, true, false, false);
            }
        }
    }

    @Override
    public void showEmptyComments() {

        if (!ListUtil.isEmpty(listItems)) {
            if (mSwipeLayout.isIdle()) {
                LDUtil.updateStatus(listItems, adapter, false, true, false);
                syncKeyboardState();
            }
        }
        // Always ends any load-more spinner, even when the list is empty.
        if (mSwipeLayout != null)
            mSwipeLayout.stopLoading();

    }

    @Override
    public void showCommentsError() {

        if (!ListUtil.isEmpty(listItems)) {
            if (mSwipeLayout.isIdle()) {

                LDUtil.updateStatus(listItems, adapter, false, false, true);
                syncKeyboardState();
            }
        }
        if (mSwipeLayout != null)
            mSwipeLayout.stopLoading();

    }

    @Override
    public void onRetry() {
        mFlowLayout.retry();
    }

    @Override
    public void insertComments(int position, Items comments) {
        // Only the visible page inserts, and the position argument is always replaced below.
        if (!this.visible) return;

        if (mCommentKeyboard != null)
            mCommentKeyboard.clearInput();

        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        int oriCommentPos = -1;
        // Scans backward without breaking, so the ori_comments label nearest the top wins: its
        // count is raised by one and the insert point is just below it. Example: label at 1 with
        // num 4 becomes 5, and the new comment goes in at 2.
        for (int i = listItems.size() - 1; i >= 0; i--) {
            Object obj = listItems.get(i);
            if (obj instanceof LItem.SectionLabel) {
                LItem.SectionLabel comment = (LItem.SectionLabel) obj;
                if (comment.name == R.string.ori_comments) {
                    comment.num++;
                    position = i + 1;
                    oriCommentPos = -2;
                }
            }
        }
        // No ori_comments section yet. If the list ends in the placeholder status, that row and
        // the label before it are removed. A new label with num 1 is put at the head of the
        // caller's comments, and everything is appended at the end.
        if (oriCommentPos == -1) {

            if (listItems.get(listItems.size() - 1) instanceof LComment.Status) {
                listItems.remove(listItems.size() - 1);
                listItems.remove(listItems.size() - 1);
            }

            LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.ori_comments, true);
            sectionLabel.num = 1;
            comments.add(0, sectionLabel);
            position = listItems.size();

        }
        listItems.addAll(position, comments);
        adapter.notifyDataSetChanged();
        // Passes false to updateCommentCount after an insert; showDeleteResult passes true.
        mCommentKeyboard.updateCommentCount(false, articleId);

        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(position);
        // Study mode records the comment against the selected video's currentArticleId; otherwise
        // against articleId.
        String aid = articleId;
        if (isStudy)
            aid = currentArticleId;
        if (hasRelatedNews)
            ((VDPresenter) getPresenter()).recordPValue("COMMENT", aid);
        else ((VDPresenter) getPresenter()).recordPValue("COMMENT", aid);

    }

    @Subscribe
    public void onReplyItemClick(EventReplyClick click) {
        if (!this.visible) return;
        // Kept for showReplyResult, which inserts the reply relative to this row and needs to know
        // whether it is a top-level comment.
        replyPosition = click.position;
        replyTarget = click.replyData;
        isCommentItem = click.isCommentItem;
        // The input opens after 100 ms, with a reply prompt built from the target's nickname.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCommentKeyboard != null)
                    mCommentKeyboard.showReplyInput("回复" + click.replyData.userInfo.nick);
            }
        }, 100);
    }

    @Subscribe
    public void onReplySend(EventReplySend send) {
        // Needs a reply target from an earlier EventReplyClick; without one the send is dropped.
        if (!this.visible || replyTarget == null) return;
        ((VDPresenter) getPresenter()).replyComment(send.content, replyTarget.targetid, replyTarget.id, replyTarget);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    @Override
    public void showReplyResult(LComment.Comment comment) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        if (mCommentKeyboard != null)
            mCommentKeyboard.clearInput();
        // LDUtil.insertComment places the reply using replyPosition and isCommentItem and returns
        // the row to scroll to.
        int lastPosition = LDUtil.insertComment(comment, replyPosition, listItems, isCommentItem, adapter, false);
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(lastPosition);
    }

    // 评论点赞操作
    @Subscribe
    public void onCommentUpClick(EventCommentUp event) {
        if (!this.visible) return;
        // Stores the row, target and view taken from the event before the presenter request is
        // made.
        upPosition = event.position;
        upTarget = event.data;
        upTargetView = event.targetView;
        ((VDPresenter) getPresenter()).upComment(upTarget.targetid, upTarget.id);

    }


    @Subscribe
    public void onCommentOrReplyDelete(EventReplyDelete event) {
        if (!this.visible) return;
        // Stores the row and its kind so showDeleteResult can remove it once the presenter
        // answers.
        deletePosition = event.position;
        deleteTarget = event.replyData;
        isCommentItem = event.isCommentItem;
        ((VDPresenter) getPresenter()).deleteComment(deleteTarget.targetid, deleteTarget.id);
    }

    @Override
    public void showDeleteResult(CommentDelete body) {
        // body is not read, so onCommentOrRePlyDelete can reuse this with null. The row at
        // deletePosition is removed and the count is updated with true.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        LDUtil.removeComment(deletePosition, listItems, isCommentItem, adapter, false, null);
        mCommentKeyboard.updateCommentCount(true, articleId);


    }

    //    评论被举报
    @Subscribe
    public void onCommentReport(EventReplyReport event) {
        if (!this.visible) return;
        ((VDPresenter) getPresenter()).reportComment(event.replyData.targetid, event.replyData.id);
    }

    @Subscribe
    public void onMoreItemClick(EventCommentMoreClick click) {
        if (!this.visible) return;
        // Remembered so EventReplyAdded, EventCommentFavChange and EventReplyOrCommentDelete from
        // the comment detail screen can update this thread's row.
        morePosition = click.clickPosition;
        moreTarget = click.moreItem;
        VDCommentDetailActivity.start(context, click.moreItem.id, click.moreItem.targetid);
    }

    @Subscribe
    public void onCollectItemClick(EventVideoCollection click) {
        // Ignored until the detail has loaded. The clicked row, target, flag and view are kept for
        // showCollectResult.
        if (!this.visible) return;
        if (videoItem == null)
            return;
        collectPosition = click.position;
        collectTarget = click.data;
        collectFlag = click.isCollect;
        collectView = click.targetView;
        ((VDPresenter) getPresenter()).collectVideo("3", contentType, currentArticleId, click.isCollect, pageIndex);
    }

    public CollectRes collectRes;

    @Override
    public void showCollectResult(CollectRes res) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        collectRes = res;
        // A status of "-1" is treated as failure. The target and collectState are then left
        // unchanged, but the bounce still plays.
        boolean collectFail = TextUtils.equals(res.status, "-1");
        if (collectPosition != -1 && collectTarget != null) {
            if (collectFail) {
                collectIconRes = R.drawable.ic_focus_star_off;
            } else {
                if (TextUtils.equals(collectFlag, "1")) {
                    collectTarget.isCollect = "1";
                    collectState = true;
                } else if (TextUtils.equals(collectFlag, "0")) {
                    collectTarget.isCollect = "0";
                    collectState = false;
                }
                AppCount.getShared().setSwitch(collectState, currentArticleId);
            }

            // Bounces the clicked view's scale between 1.0 and 1.5. Only on success does the end
            // callback apply the collected or uncollected background. Bounce completion writes the
            // target back into its row and rebinds it.
            BounceAnimator animator = new BounceAnimator(1.0f, 1.5f) {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (collectView == null)
                        return;
                    // 动画变化设置动画值
                    collectView.setScaleX((float) animator.getAnimatedValue());
                    collectView.setScaleY((float) animator.getAnimatedValue());
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (collectView != null && !collectFail) {
                        if (collectState)
                            ThemeUtils.setCareButtonBackground(true, collectView);
                        else
                            ThemeUtils.setCareButtonBackground(false, collectView);
                    }
                }

                @Override
                public void onBounceFinished() {
                    if (collectView != null && !collectFail) {
                        listItems.set(collectPosition, collectTarget);
                        adapter.notifyItemChanged(collectPosition);
                    }
                }
            };
            // Started through the view's message queue rather than directly inside this callback.
            mFlowLayout.post(() -> startBounce(animator));
        }
    }

    private static void startBounce(BounceAnimator animator) {
        animator.start();
    }

    @Subscribe
    public void onNewReplyAdded(EventReplyAdded event) {
        if (!this.visible) return;
        // Raises the remembered thread's reply count by the number the detail screen added.
        if (morePosition != -1 && moreTarget != null) {
            moreTarget.allNum += event.addNum;
            adapter.notifyItemChanged(morePosition);
        }
    }

    @Subscribe
    public void onCommentItemFavChange(EventCommentFavChange event) {
        // No visible check. Walks back from morePosition to the nearest top-level comment and sets
        // its up count. Example: a reply at 7 under a comment at 5 updates row 5.
        if (morePosition != -1) {
            for (int i = morePosition; i >= 0; i--) {
                Object obj = listItems.get(i);
                if (obj instanceof LComment.Comment) {
                    LComment.Comment comment = (LComment.Comment) obj;
                    if (comment.classType == LComment.Comment.class) {
                        comment.up = event.upNum;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onCommentOrRePlyDelete(EventReplyOrCommentDelete event) {
        if (!this.visible) return;
        if (moreTarget != null && morePosition != -1) {
            boolean found = false;
            String id = event.item.commentid;
            isCommentItem = event.isCommentType;
            // For a reply, it searches back from morePosition for the row with the deleted id,
            // stopping at the thread's top-level comment (which is itself checked first). If the
            // row is not shown, only the thread's reply count drops by one.
            if (!event.isCommentType) {
                for (int i = morePosition; i >= 0; i--) {
                    Object obj = listItems.get(i);
                    if (obj instanceof LComment.Comment) {
                        LComment.Comment comment = (LComment.Comment) obj;
                        if (TextUtils.equals(id, comment.id)) {
                            found = true;
                            deletePosition = i;
                            break;
                        }
                        if (comment.classType == LComment.Comment.class)
                            break;
                    }
                }
                if (!found) {
                    moreTarget.allNum--;
                    adapter.notifyItemChanged(morePosition);
                }

            } else {

                // Deleting the whole comment removes the remembered thread's root row.
                deletePosition = moreTarget.rootPosition;
                found = true;
            }
            if (found) {

                // Reuses the normal delete path, which removes deletePosition and lowers the
                // count.
                showDeleteResult(null);
            }
        }
    }

    @Subscribe
    public void onItemFav(EventLFav fav) {
        if (!this.visible) return;

        ((VDPresenter) getPresenter()).favoriteCurrentVideo();

        // Stores the new count and fav flag for currentArticleId before tracking. Tracking uses
        // the first Header row's title, if it is non-empty.
        AppCount.getShared().setFloor(fav.favNum, currentArticleId);

        AppCount.getShared().setFlag(true, currentArticleId);

        // adobe track video fav
        for (Object obj : listItems) {
            if (obj instanceof LItem.Header) {
                String title = ((LItem.Header) obj).title;
                if (!TextUtils.isEmpty(title))
                    AdobeCount.getInstance().trackFav(articleId, title);
                break;
            }
        }
        // Every instance, this one included, receives this post in processFavEvt and rebinds its
        // rows.
        EventBus.getDefault().post(new EventFavPost(currentArticleId, fav.favNum, true, true));
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null)
            getContext().unregisterReceiver(networkReceiver);
        // If a collect happened on this page, its final state is broadcast so other screens can
        // follow.
        if (collectView != null)
            collectView.clearAnimation();
        if (collectTarget != null)
            EventBus.getDefault().post(new EventCollectChange(collectRes, collectTarget.isCollect, collectRes != null, collectTarget.newsId));
        // Drops any pending delayed detail reload so it does not fire after destroy.
        handler.removeMessages(101);
        super.onDestroy();
    }

    @Subscribe
    public void onVideoItemClick(EventLDItemClick click) {
        if (!this.visible)
            return;
        // Only warns when offline; playback itself is not started here.
        if (!NetworkUtil.isConnected(Utils.getApp())) {
            ToastUtils.showText("暂无网络，视频无法播放！");
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // The video tab view is tracked even with an empty title; other sources are tracked only
        // once videoTitle is known.
        if (ColumnType.isFromVideoTab(contentType))
            AdobeCount.getInstance().trackVideoTabView(articleId, videoTitle);
        else if (!TextUtils.isEmpty(videoTitle))
            AdobeCount.getInstance().trackVideoView(articleId, videoTitle);
        if (!TextUtils.isEmpty(videoTitle) && mCommentKeyboard != null)
            mCommentKeyboard.setCommentAdobeData(articleId, videoTitle);
    }

    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        // Rebinds all rows, then reloads the header so showVideoHeader can copy its collect, fav
        // and count fields.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((VDPresenter) getPresenter()).loadVideoHeader(contentType, currentArticleId);

    }

    @Override
    public void showVideoHeader(LItem.VideoHeader header) {
        // Only the first VideoHeader row is updated, and only its isCollect, hasFav, date,
        // commentsNum and upNum fields.
        if (adapter != null && !ListUtil.isEmpty(listItems)) {
            int position = -1;
            for (int i = 0; i < listItems.size(); i++) {
                Object obj = listItems.get(i);
                if (obj instanceof LItem.VideoHeader) {
                    position = i;
                    LItem.VideoHeader vDetailHeader = (LItem.VideoHeader) obj;
                    vDetailHeader.isCollect = header.isCollect;
                    vDetailHeader.hasFav = header.hasFav;
                    vDetailHeader.date = header.date;
                    vDetailHeader.commentsNum = header.commentsNum;
                    vDetailHeader.upNum = header.upNum;
                    break;
                }
            }
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // In landscape the player is left as it is.
        if (VideoPlayUtils.isLandscape(Utils.getApp())) {
            return;
        }
        // The player is shared, so it is re-fed with this page's list, or with the placeholder
        // when no related list exists.
        flowMedia.setRelatedRecyclerView(null);

        if (ListUtil.isEmpty(relatedItems)) {
            showPlaceholderVideo();
        } else {
            loadRelatedList(relatedItems);
        }
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
        // Replays a study video switch that had not yet reloaded its detail.
        if (pendingPlay)
            updateWatchState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        ((VDPresenter) getPresenter()).saveJujiPosition(currentIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VideoPlayUtils.isLandscape(Utils.getApp())) {
            return;
        }
        // Shows the cover area after 800 ms and moves the player over mSpaceView. The watch is
        // recorded against currentArticleId in study mode, otherwise against articleId.
        spaceLayout.postDelayed(this::showSpaceLayout, 800);
        flowMedia.coverToTargetView(mSpaceView);
        String aid = articleId;
        if (isStudy)
            aid = currentArticleId;
        ((VDPresenter) getPresenter()).recordPValue("WATCH_VIDEO", aid);
    }

    private void showSpaceLayout() {
        // mSpaceView is checked because this runs 800 ms later and the views may be gone.
        if (mSpaceView != null)
            spaceLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onPauseVideo(EventVideoPause click) {
        if (!this.visible) return;
        if (CommentActionPop.dismissGuard) {
        }
    }

    @Subscribe
    public void onItemClick(EventVideoClick click) {
        if (!this.visible) return;
        currentHeader = click.mVideoHeader;
        // Only a comment-icon click is tracked, using the first Header row's title if it is
        // non-empty.
        if (click.isCommentIcon) {
            for (Object obj : listItems) {
                if (obj instanceof LItem.Header) {
                    String title = ((LItem.Header) obj).title;
                    if (!TextUtils.isEmpty(title))
                        AdobeCount.getInstance().trackCommentClick(articleId, title);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void detailFav(EventVideoDetailFav event) {
        if (!this.visible) return;
        collectPosition = event.position;
        currentHeader = event.mVideoHeader;
        // Updates the header before the request is made. Example: upNum 12 becomes 13, which is
        // stored in AppCount, sent to the presenter and broadcast with hasFav true.
        boolean hasFav = true;
        currentHeader.hasFav = hasFav;
        Long addedUpNum = currentHeader.upNum;
        currentHeader.upNum = currentHeader.upNum + 1L;

        AppCount.getShared().setFloor(currentHeader.upNum.longValue(), currentHeader.newsId);
        AppCount.getShared().setFlag(currentHeader.hasFav, currentHeader.newsId);
        ((VDPresenter) getPresenter()).favoriteVideo(currentHeader.newsId);
        EventBus.getDefault().post(new EventFavPost(currentHeader.newsId, currentHeader.upNum, hasFav, true));

        // adobe
        AdobeCount.getInstance().trackFav(currentHeader.newsId, currentHeader.title);
    }

    @Subscribe
    public void processFavEvt(EventFavPost post) {
        // No visible or id filter: any fav post rebinds every row of every instance.
        if (adapter != null && !ListUtil.isEmpty(listItems)) {
            adapter.notifyDataSetChanged();
        }

        if (TextUtils.equals(post.newsId, articleId)) {

        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost post) {
        if (adapter != null && !ListUtil.isEmpty(listItems)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void collectChanged(EventCollectChange event) {

        // Only the instance showing that article updates the first Header row's collect state.
        if (TextUtils.equals(event.articleId, currentArticleId)) {
            if (ListUtil.isEmpty(listItems))
                return;
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i) instanceof LItem.Header) {
                    ((LItem.Header) listItems.get(i)).isCollect = event.collectionRes;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void shareContent() {
        // Created once, with the currentArticleId of the first share.
        if (shareManager == null) {
            shareManager = new ShareManager(getActivity(), wxApi, tencentApi, contentType, currentArticleId);
        }
        if (hasRelatedNews) {
            // With related news, the share carries both currentNewsId and the newsId of the
            // related video now selected.
            shareManager.showShareDialogWithTitle("nbavideo", currentNewsId, relatedItems.get(currentIndex).newsId, "", "", null, false, "");
        } else
            shareManager.showShareDialogWithImage(contentType, currentArticleId, "", "", null, false, "");
    }

    @Subscribe
    public void onEventActivityResult(EventActiviyResult event) {
        if (!this.visible) return;
        // Forwards QQ results delivered over the bus, the same way onActivityResult does for
        // direct results.
        if (tencentApi != null && shareManager != null) {
            Tencent.onActivityResultData(event.getRequestCode(), event.getResultCode(), event.getData(), shareManager);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (tencentApi != null && shareManager != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void shareClick(EventShare event) {
        if (!this.visible) return;
        shareContent();
    }

    /**
     * Must be called before showVideoDetail. onViewCreated hands it the swipe layout only if it is
     * already set.
     */
    public void setCommentKeyboard(CommentKeyboard mCommentKeyboard) {
        this.mCommentKeyboard = mCommentKeyboard;
    }

    public void setKeyboardOpen(boolean keyboardOpen) {
        this.isKeyboardOpen = keyboardOpen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vd_new_detail;
    }

    private void adjustSpaceViewSize() {
        // Fills the screen width and divides the width by the fixed ratio for the height. Example:
        // 1080 px wide gives 556 px high after the int cast.
        ViewGroup.LayoutParams layoutParams = mSpaceView.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        layoutParams.height = (int) (screenWidth / 1.9393939393939394);
        layoutParams.width = screenWidth;
        mSpaceView.setLayoutParams(layoutParams);
        mSpaceView.setOptions(1);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        setKeyboardEnabled(false);
        // Tapping the cover area plays the player's current position on the cover view.
        if (v == spaceLayout) {
            flowMedia.onVideoItemClick(mSpaceView, flowMedia.getMCurrentPosition(), false);
        }
    }

    @Override
    public void onConnectivityChanged(boolean visible) {

    }

    /**
     * loadRelatedList also posts this event with currentIndex, so it fires after each related list
     * load as well as after a user tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleClick(EventTitleClick click) {
        if (mSpaceView != null) {
            if (!hasRelatedNews)
                flowMedia.onVideoItemClick(mSpaceView, click.position, false);
            // Only the visible page changes currentIndex. The related item at the clicked position
            // is still marked and bound in every instance with related news.
            if (visible)
                currentIndex = click.position;
            if (hasRelatedNews) {
                LItem latestItem = relatedItems.get(click.position);
                latestItem.selectPosition = click.position;
                if (getActivity() instanceof VDetailActivity) {
                    ((VDetailActivity) getActivity()).bindLatestItem(latestItem);
                }
            }
            refreshCurrentVideo();
        }
    }

    /**
     * Outside study mode it always updates. In study mode it updates only when the selected item
     * differs from currentArticleId. A null relatedItems or an index out of range throws inside
     * the try and is caught, so nothing changes.
     */
    private void refreshCurrentVideo() {
        try {
            if (!TextUtils.equals(currentArticleId, relatedItems.get(currentIndex).newsId)
                    || !isStudy) {
                updateWatchState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWatchState() {
        // Each study switch removes the pending 101 and posts it again 800 ms later. Quick
        // switches within that window therefore cause one detail reload, for the last video
        // chosen.
        if (isStudy) {
            currentArticleId = relatedItems.get(currentIndex).newsId;
            handler.removeMessages(101);

            pendingPlay = true;
            handler.sendEmptyMessageDelayed(101, 800);
        }
        if (hasRelatedNews)
            currentArticleId = relatedItems.get(currentIndex).newsId;

        // The watch is recorded against currentArticleId in study mode, otherwise against
        // articleId.
        String aid = articleId;
        if (isStudy)
            aid = currentArticleId;
        ((VDPresenter) getPresenter()).recordPValue("WATCH_VIDEO", aid);
    }

    private VDNewHandler handler;

    /**
     * Uses currentArticleId, which updateWatchState has already moved to the selected video.
     */
    private void loadVideoDetail() {
        ((VDPresenter) getPresenter()).loadVideoDetail(contentType, currentArticleId);
    }

    /**
     * Holds the fragment weakly, so a pending message does not keep it alive. Message 101 reloads
     * the detail; any other code is ignored.
     */
    static class VDNewHandler extends Handler {
        private WeakReference<VDNewFragment> fragmentRef;


        VDNewHandler(VDNewFragment fragment) {
            fragmentRef = new WeakReference<VDNewFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VDNewFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (msg.what) {
                case 101:
                    fragment.loadVideoDetail();
                    break;
            }
        }
    }

    /**
     * Gives the player a single item built from the argument vid and cover URL.
     */
    private void showPlaceholderVideo() {
        Items relatedData = new Items();
        BaseVideoItem data = new BaseVideoItem();
        data.vid = vid;
        data.imgurl = spaceUrl;
        relatedData.add(data);
        flowMedia.setData(relatedData);
    }

    /**
     * Null until a detail with a study or video extra arrives. Its indexes match the player's
     * positions because loadRelatedList converts it one-to-one, in order.
     */
    List<LItem> relatedItems;

    /**
     * Builds one BaseVideoItem per LItem, keeping the order. It then posts EventTitleClick with
     * currentIndex so the title strip and onTitleClick follow the loaded list.
     */
    private void loadRelatedList(List<LItem> data) {
        Items relatedData = new Items();
        BaseVideoItem video = null;
        for (LItem item : data) {
            video = new BaseVideoItem();
            video.vid = item.vid;
            video.title = item.title;
            video.imgurl = item.imgurl;
            relatedData.add(video);
        }
        flowMedia.setData(relatedData);
        EventBus.getDefault().post(new EventTitleClick(currentIndex));
    }

    /**
     * Passes the flag straight to hideInput when a keyboard has been set.
     */
    public void setKeyboardEnabled(boolean enabled) {
        if (mCommentKeyboard != null) mCommentKeyboard.hideInput(enabled);
    }
}
