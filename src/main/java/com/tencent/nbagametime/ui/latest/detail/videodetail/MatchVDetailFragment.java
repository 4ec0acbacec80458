/*
 * Drives a match long-video detail screen: a player and cover image above a RecyclerView that
 * holds banners or a head item, a comment section label, a status placeholder, and comments with
 * their replies. MatchVDPresenter does the loading and answers through the MatchVDView callbacks,
 * such as showBill, showHeadAndComments, showComments, onCommentReplied and onCommentDeleted.
 * Those callbacks edit the shared items list and then notify the adapter. Comment actions arrive
 * as EventBus events that first store a position and a comment in fields, then call the presenter,
 * and the matching callback reads those fields later. Playback depends on matchInfo.matchPeriod:
 * "1" plays liveId, and "2" plays the bill's vid. isFirstPage, kept current by the scroll
 * listener, decides whether loaded results replace the list or are appended to it.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.event.EventEnterFull;
import com.jalmetec.function.flowmedia.event.EventFinishFullWithoutLand;
import com.jalmetec.function.flowmedia.model.BaseVideoItem;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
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
import com.tencent.nbagametime.impl.RvItemTouchAdapter;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.model.MatchVDBillBean;
import com.tencent.nbagametime.model.MatchVDHeadBean;
import com.tencent.nbagametime.model.VDExtra;
import com.tencent.nbagametime.model.event.EventActiviyResult;
import com.tencent.nbagametime.model.event.EventCommentFavChange;
import com.tencent.nbagametime.model.event.EventCommentMoreClick;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventCommentReload;
import com.tencent.nbagametime.model.event.EventCommentSend;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.model.event.EventEggController;
import com.tencent.nbagametime.model.event.EventReplyAdded;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyOrCommentDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.model.event.EventVideoDetailFinish;
import com.tencent.nbagametime.model.event.EventVideoPause;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.EggService;
import com.tencent.nbagametime.service.EggUpdateService;
import com.tencent.nbagametime.ui.activity.HomeActivity;
import com.tencent.nbagametime.component.detail.news.LDAdapter;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentPlaceHolderProvider;
import com.tencent.nbagametime.ui.adapter.provider.MatchVDTitleProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDLabelViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDMultiHeaderBottomViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDNewsHeaderViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDReplyViewProvider;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.latest.detail.EggFinder;
import com.tencent.nbagametime.ui.latest.detail.LDUtil;
import com.tencent.nbagametime.ui.latest.detail.comments.VDCommentDetailActivity;
import com.tencent.nbagametime.ui.match.detail.MatchWindowFocus;
import com.tencent.nbagametime.ui.match.event.MatchLooperEvent;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.ui.widget.EggPopup;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import java.util.Objects;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * 长视频详情页
 */
public class MatchVDetailFragment extends BaseFragment implements MatchVDView, MatchWindowFocus {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_MATCH_DETAIL_FRAGMENT_INFO = "mdfargs";
    private static final String ARG_MATCH_INFO = "mdfargs_mid";
    /**
     * Each instance holds its own values. onCreate or setMatchInfo sets them.
     */
    private String matchId;
    private MDHeadInfo matchInfo;
    /**
     * True only while the list is idle at position 0, or right after a new view is created; loads
     * received in that state rebuild the list instead of appending to it.
     */
    private boolean isFirstPage;
    /**
     * Read from the "ld_go_gomment" intent extra in initFromIntent.
     */
    public boolean goToComment;

    /**
     * String resource for the back label, resolved in initFromIntent; -1 when the extra is absent,
     * then replaced by title_back.
     */
    public int backTextRes;
    /**
     * Set while the fragment is visible and not hidden; gates egg popup display and the finish
     * event.
     */
    boolean isActive;

    /**
     * Kept in a field so that a first-page comment reload can dismiss its action popup.
     */
    VDCommentViewProvider commentProvider;
    @BindView(R.id.layout_sl)
    SwipeToLoadLayout mSwipeLayout;

    @BindView(R.id.single_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.player)
    FlowMedia2 mFlowMedia;
    @BindView(R.id.img_thumb)
    NBAImageView mImageView;

    @BindView(R.id.iv_title_back)
    ImageView mBack;

    @BindView(R.id.ld_fl_tab_content)
    TextView mTvBack;
    @BindView(R.id.ld_bottom_editor)
    public CommentKeyboard mKeyboard; //评论框

    /**
     * videoId is what the player gets: liveId for period "1", the bill vid for period "2".
     * coverUrl starts from the intent and is replaced by the bill image in updateBeginImage.
     */
    private String videoId, coverUrl;
    /**
     * Copied from matchInfo.targetId in initFromIntent; passed to the keyboard for comment counts
     * and tracking data.
     */
    private String targetId;

    private SnappyLinearLayoutManager layoutManager;
    private Items items;
    private LDAdapter adapter;
    /**
     * When true, handleCommentOpen clicks the comment text to open input once the first comment
     * page arrives.
     */
    public boolean openKeyboardOnLoad = false;

    @BindView(R.id.title_back)
    public RelativeLayout rootLayout;

    @BindView(R.id.titles)
    View titles;

    @BindView(R.id.btn_ve_share)
    ImageView tvShare;

    @BindView(R.id.iv_video_begin)
    ImageView videoPlay;
    @BindView(R.id.iv_ads)
    ImageView videoRecord;

    private EggFinder eggFinder;
    private EggPopup eggPopup;
    /**
     * Set only when dismissEggPopup actually hides a showing popup, so showEggPopupDelayed brings
     * back only a popup that was hidden that way.
     */
    private boolean eggPending;
    /**
     * Period used by the last loadVideoData that got past the empty-id check; starting at "" lets
     * the first call with a non-empty period set the player data.
     */
    private String lastMatchPeriod = "";

    /**
     * Latest head; showComments puts it back at index 0 on first-page loads, and share shows no
     * dialog while it is null.
     */
    MatchVDHeadBean headBean;
    /**
     * Null until the first showBill; the full-screen handlers dereference it when the period is
     * "2".
     */
    private MatchVDBillBean matchBill;

    /**
     * Created and added once per instance; the null check keeps a second decoration from being
     * added.
     */
    private HorizontalDividerItemDecoration commentDivider;
    /**
     * Index of the comment label, which equals the banner count; the scroll listener compares
     * visible positions against it.
     */
    private int commentStartIndex;

    /**
     * -1 means nothing recorded. Each event handler sets its position, and the presenter callback
     * that follows reads it.
     */
    private int replyPosition = -1;
    private int upPosition = -1;
    private int deletePosition = -1;
    private int morePosition = -1;

    /**
     * Comment being replied to; onReplySend does nothing while it is null.
     */
    private LComment.Comment replyComment;
    /**
     * Tells LDUtil whether the reply or delete target is a top-level comment row; reply, delete
     * and detail-screen delete events all overwrite it.
     */
    private boolean isCommentItem;
    private LComment.Comment upComment;
    private LComment.Comment moreComment;
    private ImageView upTargetView;
    private LComment.Comment deletedReply;
    private String matchTitle;

    /**
     * Registered on the context in onCreate and unregistered in onDestroy.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Created lazily by share(); it is also the listener handed to Tencent.onActivityResultData.
     */
    private ShareManager shareManager;
    private IWXAPI wxApi;
    private Tencent tencentApi;

    /**
     * Every getPresenter() cast to MatchVDPresenter in this class depends on reportPageView
     * returning that type.
     */
    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * The info is stored before the visible check, so a later show uses it even when no reload
     * happens now. Comments are refreshed only while the list sits at the top.
     */
    public void setMatchInfo(MDHeadInfo info) {
        this.matchInfo = info;
        if (!visible) return;
        ((MatchVDPresenter) getPresenter()).loadBillDetail(this.matchId, this.matchInfo.targetId, this.matchInfo.title, isFirstPage);
        if (isFirstPage) {
            ((MatchVDPresenter) getPresenter()).refreshComments(this.matchInfo.targetId);
        }
    }

    /**
     * The id is stored with putSerializable; onCreate reads it with getString, which returns it
     * because the stored value is a String.
     */
    public static MatchVDetailFragment newInstance(MDHeadInfo info, String matchID) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_MATCH_DETAIL_FRAGMENT_INFO, info);
        bundle.putSerializable(ARG_MATCH_INFO, matchID);
        MatchVDetailFragment fragment = new MatchVDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments matchInfo becomes an empty MDHeadInfo and matchId "". An exception
        // here is only printed, and the previous values stay.
        try {
            matchInfo = (MDHeadInfo) (getArguments() != null ? getArguments().getSerializable(ARG_MATCH_DETAIL_FRAGMENT_INFO) : new MDHeadInfo());
            matchId = getArguments() != null ? getArguments().getString(ARG_MATCH_INFO) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Items and adapter are created once per instance, before any view exists; onViewCreated
        // registers providers and attaches them to its RecyclerView.
        items = new Items();
        adapter = new LDAdapter(items);
        // The null check means a recreated onCreate on the same instance does not register a
        // second receiver.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            getContext().registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // 初始化wx, qq
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A new view starts at the top, so the first head and comment loads rebuild the list.
        isFirstPage = true;
        // Must run before loadImage below, because it sets coverUrl from the intent. It relies on
        // matchInfo having been read in onCreate.
        initFromIntent();
        applyTheme();

        mFlowMedia.setMargin(0, 0, 0, 0);

        setOnClickListeners(mImageView);
        titles.setBackgroundColor(ColorUtil.getColor(context, R.color.colorBlack));
        // Sizes the cover before its image loads.
        adjustImageSize();
        mImageView.loadImage(coverUrl);
        adapter.register(MatchVDHeadBean.class, new MatchVDTitleProvider());
        commentProvider = new VDCommentViewProvider();
        // One item class, two providers. The linker sends REPLY-typed comments to the reply
        // provider and all others to the comment provider.
        adapter.register(LComment.Comment.class)
                .to(commentProvider, new VDReplyViewProvider(false))
                .withClassLinker((position, item) -> resolveCommentProvider(position, ((LComment.Comment) item)));
        setOnClickListeners(mFlowLayout);

        // A header with no sub items uses the news header provider; one with sub items uses the
        // multi-header bottom provider.
        adapter.register(LItem.VideoHeader.class)
                .to(new VDNewsHeaderViewProvider(), new VDMultiHeaderBottomViewProvider())
                .withClassLinker((position, item) -> resolveHeaderProvider(position, ((LItem.VideoHeader) item)));
        adapter.register(VDExtra.VDBanner.class, new VDBannerProvider());
        adapter.register(LItem.SectionLabel.class, new VDLabelViewProvider());
        adapter.register(LComment.Status.class, new LDCommentPlaceHolderProvider());
        // Snaps the start of the target item to the top within 300 ms; the smoothScrollToPosition
        // calls after new comments and replies use this.
        layoutManager = new SnappyLinearLayoutManager(this.context);
        layoutManager.setSnapType(SnapType.START);
        layoutManager.setSnapDuration(300);
        layoutManager.setSeekDuration(300);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(this.context, 10));
        mRecyclerView.setClipToPadding(false);

        // Without an item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        if (commentDivider == null) {
            commentDivider = DividerUtil.createCommentDivider(this.context, adapter);
            mRecyclerView.addItemDecoration(commentDivider);
        }
        // Refresh stays off. Load-more starts off, and showComments enables it once a comment page
        // arrives.
        mSwipeLayout.setRefreshEnabled(false);
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(() -> loadMoreComments());
        // The flow layout asks isNotSwiping, which is false while a load-more is running.
        mFlowLayout.setChildInSwipingListener(() -> isNotSwiping());
        // The second argument carries a flow layout mode; see onPlaceHolderClick.
        mFlowLayout.setPlaceHolderClickListener((view1, position) -> onPlaceHolderClick(view1, position));

        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        // Clears listeners before adding scrollListener, so the list has exactly one scroll
        // listener.
        mRecyclerView.clearOnScrollListeners();
        if (mKeyboard != null) {
            mKeyboard.setSwipeToLoadLayout(mSwipeLayout);
        }
        mRecyclerView.addOnScrollListener(scrollListener);

        // Rebinds mFlowMedia to the view with id player found in the activity, replacing the bound
        // one; all later player calls use this view.
        mFlowMedia = getActivity().findViewById(R.id.player);
        mFlowMedia.setRelatedRecyclerView(null);

        // Any touch the list intercepts first collapses the keyboard to its non-arrow state, then
        // normal handling continues.
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                toggleKeyboard(false);
                return super.onInterceptTouchEvent(rv, e);
            }
        });


    }

    /**
     * Only classType decides. REPLY.class selects the reply provider; any other value, including
     * null, selects the comment provider.
     */
    private static Class resolveCommentProvider(int position, LComment.Comment comment) {
        if (comment.classType == LComment.Comment.REPLY.class) {
            return VDReplyViewProvider.class;
        } else {
            return VDCommentViewProvider.class;
        }
    }

    /**
     * An empty mLItems list selects the news header provider; a non-empty one selects the
     * multi-header bottom provider.
     */
    private static Class resolveHeaderProvider(int position, LItem.VideoHeader header) {
        if (ListUtil.isEmpty(header.mLItems)) {
            return VDNewsHeaderViewProvider.class;
        } else {
            return VDMultiHeaderBottomViewProvider.class;
        }
    }

    private void loadMoreComments() {
        ((MatchVDPresenter) getPresenter()).loadMoreComments(this.matchInfo.targetId);
    }

    private boolean isNotSwiping() {
        return !mSwipeLayout.isLoadingMore();
    }

    /**
     * Only the error and hidden-loading modes refresh comments; a click in any other mode does
     * nothing.
     */
    private void onPlaceHolderClick(View view, int position) {
        if (position == FlowLayout.MODE_ERROR || position == FlowLayout.MODE_HIDE_LOADING) {
            ((MatchVDPresenter) getPresenter()).refreshComments(matchInfo.targetId);
        }
    }

    private void applyTheme() {
        ThemeUtils.setPrimaryBackground(titles);
    }

    /**
     * Keyboard styling runs outside the try. The rest runs inside it, so an exception skips the
     * remaining steps and only prints the stack trace. requireNonNull throws when the fragment has
     * no activity.
     */
    private void initFromIntent() {

        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Intent intent = activity.getIntent();
        mKeyboard.setKeybordColor(Color.parseColor("#2A2929"));
        mKeyboard.setEditTextBackground(R.drawable.bg_gray_match_talk_edit);
        mKeyboard.setLongEditText(true);
        mKeyboard.setEditTextColor(ColorUtil.getColor(getContext(), R.color.related_text_color));
        try {
            reportPushClick();
            setOnClickListeners(mTvBack, tvShare, mBack, mImageView);
            initTitleBar();
            targetId = matchInfo.targetId;
            goToComment = intent.getBooleanExtra("ld_go_gomment", false);
            // 直播
            if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
                videoId = matchInfo.liveId;
            }
            if (!TextUtils.isEmpty(videoId)) {
                loadVideoData();
            }
            boolean hasFav = intent.getBooleanExtra("ld_has_fav", false);
            coverUrl = intent.getStringExtra("key_space_url");

            mKeyboard.setHasFav(hasFav);

            // For the latest tab, a current tab description of two characters or fewer becomes the
            // label, and a longer one is replaced by title_back. Otherwise, a missing extra or a
            // resource longer than two characters becomes title_back, and a short resource is used
            // as it is.
            backTextRes = intent.getIntExtra("backtxt", -1);
            if (backTextRes == R.string.footer_tab_latest) {
                String longText = LatestFragment.currentTabDesc;
                if (longText.length() > 2) {
                    mTvBack.setText(getString(R.string.title_back));
                } else {
                    mTvBack.setText(longText);
                }
            } else if (backTextRes == -1 || getString(backTextRes).length() > 2) {
                backTextRes = R.string.title_back;
                mTvBack.setText(backTextRes);
            } else {
                mTvBack.setText(backTextRes);
            }
            // Runs after every branch above, so the label ends up empty; backTextRes keeps the
            // resolved resource.
            mTvBack.setText("");

            // Both counts default to 0 when the extras are missing.
            long initFav = intent.getLongExtra("ld_fav", 0);
            long initComment = intent.getLongExtra("ld_comment", 0);
            mKeyboard.setOldFavAndCommentNum(initFav, initComment);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the back arrow and hides the titles bar.
     */
    private void initTitleBar() {
        mBack.setVisibility(View.VISIBLE);
        titles.setVisibility(View.GONE);
    }

    /**
     * Acts only for push launches, tracking the article id and the push id.
     */
    private void reportPushClick() {
        Intent intent = getActivity().getIntent();
        if (intent.getBooleanExtra("frompush", false)) {
            String id = intent.getStringExtra("articleId");
            String pushId = intent.getStringExtra("push_id");
            AdobeCount.sharedInstance().trackOtherAction(id, "", pushId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Counterpart to the MatchLooperEvent with the match id that showHeadAndComments posts; this
     * one carries false and an empty id.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().post(new MatchLooperEvent(false, ""));
        super.onStop();
    }

    /**
     * Any click collapses the keyboard first. A cover click starts playback only for period "1" or
     * "2"; in other periods it does nothing.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        toggleKeyboard(false);
        if (v == mTvBack) {
            getActivity().onBackPressed();
        } else if (v == mBack) {
            getActivity().onBackPressed();
        }else if(v == mImageView){
            if (TextUtils.equals(matchInfo.matchPeriod, "2") || TextUtils.equals(matchInfo.matchPeriod, "1")) {
                mFlowMedia.onVideoItemClick(mImageView, mFlowMedia.getMCurrentPosition(), false);
            }
        }else if(v == tvShare) {
            share();
        }
    }


    /**
     * The flag goes straight to switchWithAnimation; the scroll listener passes true once the
     * comment area is in view.
     */
    public void toggleKeyboard(boolean isShowArrow) {
        if (mKeyboard != null) {
            mKeyboard.switchWithAnimation(isShowArrow);
        }
    }

    /**
     * Sets the shared pendingRefresh flag before checking; onEggSecondClick is skipped while it is
     * set, and receiveEggDataOnUserLogin clears it when it gets neither data nor a change.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (eggFinder != null) {
            EggFinder.pendingRefresh = true;
            eggFinder.checkEggChange();
        }
    }

    /**
     * Closes the share dialog and the soft keyboard whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shareManager != null) {
            shareManager.dismissShareDialog();
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-posts the result on EventBus, so onEventActivityResult in a visible instance also
        // sees it.
        EventBus.getDefault().post(new EventActiviyResult(requestCode, resultCode, data));
        if (tencentApi != null && shareManager != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }
    }

    /**
     * Ignored while hidden. A cancelled result, or one without data, becomes RESULT_OK with
     * share-complete extras, so the share listener receives a completion.
     */
    @Subscribe
    public void onEventActivityResult(EventActiviyResult result) {
        if (!visible) return;
        if (tencentApi != null && shareManager != null) {
            if (result.getResultCode() == Activity.RESULT_CANCELED || result.getData() == null) {
                Intent data = new Intent();
                data.putExtra("key_action", "action_share");
                data.putExtra("result", "complete");
                Tencent.onActivityResultData(result.getRequestCode(), Activity.RESULT_OK, data, shareManager);
            } else {
                Tencent.onActivityResultData(result.getRequestCode(), result.getResultCode(), result.getData(), shareManager);
            }
        }
    }

    /**
     * The popup is built once, from the first found event's data, and reused afterwards. It shows
     * only while active, with rootLayout present and the keyboard down. Offsets are -3 × 20 dp, so
     * -60 dp on each axis. A found event while inactive returns before EggService.start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFound(EventEgg eggEvent) {
        if (eggEvent == null) return;
        if (eggEvent.isFound) {
            int margin = DensityUtil.dp2px(context, 20);
            if (eggPopup == null) {
                eggPopup = new EggPopup(context, eggEvent.data);
            }
            if (!isActive) return;
            if (rootLayout != null && !mKeyboard.isSoftKeyboardPop()) {
                eggPopup.showOnAnchor(rootLayout, 4, 4, -margin * 3, -margin * 3);
            }
        }
        EggService.start(context);
    }

    /**
     * No data and no change clears pendingRefresh and stops. A showing popup with a change shows
     * limitDesc as a toast when present, starts the update service and dismisses itself. A showing
     * popup without a change resumes its GIF. Without a showing popup nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEggDataOnUserLogin(EventEggChange eggChange) {
        if (eggChange == null) return;
        if (eggChange.data == null && !eggChange.isChange) {
            EggFinder.pendingRefresh = false;
            return;
        }
        if (eggPopup != null && eggPopup.isShowing() && eggChange.isChange) {
            if (eggChange != null
                    && eggChange.data != null
                    && eggChange.data.lowerRight != null
                    && !TextUtils.isEmpty(eggChange.data.lowerRight.limitDesc)) {
                ToastUtils.show(eggChange.data.lowerRight.limitDesc);
            }
            EggUpdateService.startEggUpdate(getContext(), eggChange.data);
            eggPopup.dismiss();
        } else if (eggPopup != null && eggPopup.isShowing() && !eggChange.isChange) {
            eggPopup.resumeGif();
        }
    }

    /**
     * Acts only when no refresh is pending, the popup is showing, a finder exists and requireLogin
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggSecondClick(EventEggClick2 egg2) {
        if (!EggFinder.pendingRefresh) {
            if (eggPopup != null && eggPopup.isShowing() && eggFinder != null) {
                if (LoginManager.getInstance(context).requireLogin(context)) {
                    eggFinder.checkEggChange();
                }
            }
        }
    }

    /**
     * "VIDEOLANDSCAPE" triggers showEggPopupDelayed; every string then goes on to the base class
     * handler.
     */
    @Subscribe
    public void onEventString(String content) {
        if (TextUtils.equals(content, "VIDEOLANDSCAPE")) {
            showEggPopupDelayed();
        } else if (TextUtils.equals(content, "VIDEOLANDSCAPE")) {
            dismissEggPopup();
        }
        super.onEvent(content);
    }

    /**
     * shouldShowEgg true schedules a delayed show; false dismisses the popup and marks it pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggControllerDispatch(EventEggController eggControllerEvt) {
        if (eggControllerEvt == null) return;
        if (eggControllerEvt.shouldShowEgg) {
            showEggPopupDelayed();
        } else {
            dismissEggPopup();
        }
    }

    /**
     * Hides share in full screen only for a replay that has a bill vid; matchBill must already be
     * set when the period is "2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEnterFull(EventEnterFull layChange) {
        if (TextUtils.equals(matchInfo.matchPeriod, "2") && !TextUtils.isEmpty(matchBill.vid)) {
            tvShare.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinishFullWithoutLand(EventFinishFullWithoutLand layChange) {
        if (TextUtils.equals(matchInfo.matchPeriod, "2") && !TextUtils.isEmpty(matchBill.vid)) {
            tvShare.setVisibility(View.VISIBLE);
        }
    }

    private void dismissEggPopup() {
        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            eggPending = true;
        }
    }

    /**
     * Posts on the keyboard view with a 300 ms delay. Nothing happens without a popup, without a
     * pending flag, or while the keyboard is up.
     */
    private void showEggPopupDelayed() {
        if (eggPopup != null && eggPending && !mKeyboard.isSoftKeyboardPop()) {
            mKeyboard.postDelayed(this::showEggPopup, 300);
        }
    }

    /**
     * Clears eggPending even when rootLayout is null and nothing is shown.
     */
    private void showEggPopup() {
        int margin = DensityUtil.dp2px(context, 20);
        if (rootLayout != null) {
            eggPopup.showOnAnchor(rootLayout, 4, 4, -margin * 3, -margin * 3);
        }
        eggPending = false;
    }

    protected MatchVDPresenter reportPageView() {
        return new MatchVDPresenter();
    }

    /**
     * Stops playback when the view goes; onDestroy stops it again and also unregisters the
     * receiver, which needs the fragment still attached for getContext.
     */
    @Override
    public void onDestroyView() {
        if (mFlowMedia != null) {
            mFlowMedia.stopMedia();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mFlowMedia != null) {
            mFlowMedia.stopMedia();
        }
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Runs on first visibility: marks the fragment active, resets the home flag after 400 ms and
     * loads the bill. It tracks "on" when the auto_play preference is true or missing, and "off"
     * when it is false.
     */
    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        isActive = true;
        mFlowMedia.postDelayed(() -> resetHomeFlag(), 400);
        ((MatchVDPresenter) getPresenter()).loadBill(matchId, matchInfo.targetId, matchInfo.title);
        String playState = "on";
        if (Prefs.get(context).getBoolean("auto_play", true)) {
            playState = "on";
        } else {
            playState = "off";
        }
        AdobeCount.sharedInstance().trackMatchOdds(playState, matchInfo.title + matchId, "", matchInfo.title);
    }

    private static void resetHomeFlag() {
        HomeActivity.videoDetailShowing = false;
    }

    /**
     * Reloads bill detail on every visibility. The adapter is refreshed only in portrait and once
     * the list exists.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        isActive = true;
        ((MatchVDPresenter) getPresenter()).loadBillDetail(matchId, matchInfo.targetId, matchInfo.title, isFirstPage);

        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            return;
        }
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isActive = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isActive = !hidden;
    }

    /**
     * The back arrow is hidden in landscape, where the player is full screen, and shown in
     * portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            mBack.setVisibility(View.GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while active, so hidden instances ignore the finish event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishDetailVideo(EventVideoDetailFinish event) {
        if (isActive) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Height is width / 1.9393…, truncated: a width of 1080 px gives 556.875, so 556 px.
     */
    private void adjustImageSize() {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        params.height = (int) (screenWidth / 1.9393939393939394);
        params.width = screenWidth;
        mImageView.setLayoutParams(params);
        mImageView.setOptions(1);
    }

    // 返回 true 表示按键已被处理
    public boolean onBackKeyEvent(KeyEvent event) {
        // In landscape, exits full screen and consumes the key. With the soft keyboard up it
        // consumes the key without closing anything here. Otherwise it returns false.
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            if (mFlowMedia != null) {
                mFlowMedia.getMediaController().clickExitFull();
            }
            return true;
        }
        if (mKeyboard != null && mKeyboard.isSoftKeyboardPop()) {
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        // Both branches set MODE_LOADING. An existing MODE_LOADING returns early.
        if (mFlowLayout.getMode() == FlowLayout.MODE_LOADING) {
            return;
        }
        if (items != null && !items.isEmpty()) { //有内容的时候
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Only an empty list shows the hidden-loading placeholder; existing content stays as it
        // is.
        if (items == null || items.isEmpty()) {
            mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        }
    }

    @Override
    public void showError() {
        // Errors replace the view only when there is no content yet.
        if (items == null || items.isEmpty()) {
            mFlowLayout.setMode(FlowLayout.MODE_ERROR);
        }
    }

    @Override
    public void onRetry() {
        mFlowLayout.reset();
    }

    @Override
    public boolean isPresenterRequired() {
        // True while items is empty; with content present the base class is told no presenter work
        // is needed.
        return ListUtil.isEmpty(this.items);
    }

    @Override
    public void showHeadAndComments(MatchVDHeadBean head, Items bannerList) {
        // Head data switches the flow layout to MODE_CONTENT. On the first page the list becomes
        // banners, a comment label with num -1 and a loading Status placeholder. Example: three
        // banners put the label at 3 and the status at 4, and commentStartIndex becomes 3.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        this.headBean = head;
        matchTitle = head.mainTitle;
        // On later pages the list is left as it is, but the keyboard, live play, looper event and
        // tracking still run.
        if (isFirstPage) {
            if (bannerList == null) {
                // Null banners on the first page return before the keyboard is shown, live
                // playback starts and the looper event is posted.
                return;
            }
            items.clear();
            items.addAll(bannerList);
            commentStartIndex = items.size();
            LItem.SectionLabel section = new LItem.SectionLabel(R.string.label_comment, true);
            section.num = -1;
            items.add(section);
            LComment.Status commentStatus = new LComment.Status(true, false, false);
            items.add(commentStatus);
            adapter.notifyDataSetChanged();
        }
        if (mKeyboard != null) {
            mKeyboard.setVisibility(View.VISIBLE);
        }
        // 直播
        if (matchInfo.matchPeriod.equals("1")) {
            mFlowMedia.postDelayed(() -> playFromStart(), 100);
        }
        EventBus.getDefault().post(new MatchLooperEvent(true, matchId));
        onAfterResume();
    }

    private void playFromStart() {
        mFlowMedia.onVideoItemClick(mImageView, 0, false);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Keyboard tracking data is set only once showHeadAndComments has supplied a title.
        if (!TextUtils.isEmpty(matchTitle) && mKeyboard != null) {
            mKeyboard.setCommentAdobeData(targetId, matchTitle);
        }
    }

    @Override
    public void showBill(MatchVDBillBean bill) {
        if (bill == null) return;
        this.matchBill = bill;
        String billVideoId = "";
        if (!TextUtils.isEmpty(bill.vid) && !TextUtils.equals("", bill.vid)) {
            billVideoId = bill.vid;
        }
        // Replay means period "2" with a non-empty vid, which makes the play and record icons
        // visible; otherwise both are hidden. Example: period "2" with an empty vid hides both,
        // sets videoId to "" and stops the media below.
        boolean isReplay = TextUtils.equals(matchInfo.matchPeriod, "2") && !TextUtils.isEmpty(billVideoId);
        videoPlay.setVisibility(isReplay ? View.VISIBLE : View.GONE);
        videoRecord.setVisibility(!isReplay ? View.GONE : View.VISIBLE);
        // Only period "2" takes videoId from the bill. Period "1" keeps liveId, and other periods
        // keep whatever was set before.
        if (TextUtils.equals(matchInfo.matchPeriod, "2")) {
            videoId = billVideoId;
        }
        updateBeginImage();
        if (TextUtils.isEmpty(videoId) || TextUtils.equals("", videoId)) {
            stopMedia();
        } else {
            loadVideoData();
        }
    }

    /**
     * The intent extra is the fallback period, and a non-null matchInfo overrides it. Period "0"
     * uses beginImg, "2" uses endImg, and any other value keeps beginImg. It returns before
     * loading when no bill has arrived yet. The chosen period must be non-null.
     */
    private void updateBeginImage() {

        Intent intent = getActivity().getIntent();
        String matchPeriod = intent.getStringExtra("match_detail_match_period");
        if (matchInfo != null) {
            matchPeriod = matchInfo.matchPeriod;
        }
        if (matchBill == null) return;
        String beginImg = matchBill.beginImg;
        if (matchPeriod.equals("0")) {
            beginImg = matchBill.beginImg;
        } else if (matchPeriod.equals("2")) {
            beginImg = matchBill.endImg;
        }
        coverUrl = beginImg;
        mImageView.loadImage(beginImg);

    }

    /**
     * Returns on an empty videoId before touching lastMatchPeriod. After that it proceeds only
     * when the period differs from the last one, so with the same period a later call skips even
     * if videoId changed. Example: the first live call compares "1" with "" and proceeds;
     * showBill's later call with "1" returns.
     */
    private void loadVideoData() {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        boolean updated = !TextUtils.equals(matchInfo.matchPeriod, lastMatchPeriod);
        lastMatchPeriod = matchInfo.matchPeriod;
        if (!updated) {
            return;
        }

        BaseVideoItem item = new BaseVideoItem();
        item.title = matchInfo.title;
        item.vid = videoId;
        item.imgurl = matchBill == null ? "" : matchBill.beginImg;
        // The player item gets 1 for live and 0 for every other period, including "2".
        item.matchPeriod = 0;
        if (matchInfo.matchPeriod.equals("1")) {
            item.matchPeriod = 1;
        }
        Items videoList = new Items();
        videoList.add(item);
        mFlowMedia.setData(videoList);

        // 直播
        if (matchInfo.matchPeriod.equals("1")) {
            mFlowMedia.postDelayed(() -> playStartVideo(), 300);
        } else if (matchInfo.matchPeriod.equals("2")) {
            if (matchBill != null && !TextUtils.isEmpty(matchBill.vid)) {
                mFlowMedia.postDelayed(() -> playEndVideo(), 300);
            } else {
                stopMedia();
            }
        }
    }

    private void playStartVideo() {
        if (mFlowMedia != null) {
            mFlowMedia.onVideoItemClick(mImageView, 0, false);
        }
    }

    private void playEndVideo() {
        if (mFlowMedia != null) {
            mFlowMedia.onVideoItemClick(mImageView, 0, false);
        }
    }


    // 没有直播视频的时候需要停止
    private void stopMedia() {
        // The player is hidden only when it has a media controller.
        if (mFlowMedia != null) {
            mFlowMedia.stopMedia();
            if (mFlowMedia.getMediaController() != null) {
                mFlowMedia.getMediaController().clickExitFull();
                mFlowMedia.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showComments(LComment mLComment, Items items, String lastId) {
        // Ends the load-more spinner, turns load-more on and marks no more pages when hasnext is
        // false.
        mSwipeLayout.finishLoadMore();
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setNoMore(!mLComment.hasnext);
        // Drops the trailing status placeholder and the label before it. Example: [3 banners,
        // label, status] becomes [3 banners] before the new rows are added.
        if (!ListUtil.isEmpty(this.items) && this.items.get(this.items.size() - 1) instanceof LComment.Status) {
            this.items.remove(this.items.size() - 1);
            if (this.items.get(this.items.size() - 1) instanceof LItem.SectionLabel) {
                this.items.remove(this.items.size() - 1);
            }
        }
        // A first page replaces everything, banners included, with the head followed by the
        // comment rows.
        if (isFirstPage) {
            this.items.clear();
            if (headBean != null) {
                this.items.add(headBean);
            }
            commentProvider.dismissActionPop();
            toggleKeyboard(false);//刷新清除键盘
        }
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // lastId "0" marks the first comment page, which is when input may open automatically.
        if (TextUtils.equals(lastId, "0")) {
            handleCommentOpen();
        }
    }

    /**
     * Opens input, with tracking off, when requested; otherwise only turns tracking on.
     */
    private void handleCommentOpen() {
        if (openKeyboardOnLoad && mKeyboard != null) {
            mKeyboard.adobeTracking = false;
            mKeyboard.commentText.performClick();
        } else if (mKeyboard != null) {
            mKeyboard.adobeTracking = true;
        }
    }

    @Subscribe
    public void onCommentReload(EventCommentReload event) {
        // Hidden instances ignore reload and send events, so only the visible page acts.
        if (!visible) return;
        ((MatchVDPresenter) getPresenter()).refreshComments(matchInfo.targetId);
    }

    @Subscribe
    public void onCommentSend(EventCommentSend sendEvent) {
        if (!visible) return;
        ((MatchVDPresenter) getPresenter()).publishComment(matchInfo.targetId, sendEvent.content);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    @Override
    public void showLoadingState() {
        // Acts only with content present and while load-more runs; then the status placeholder
        // shows loading.
        if (ListUtil.isEmpty(items) || !mSwipeLayout.isLoadingMore()) {
            return;
        }
        LDUtil.updateStatus(items, adapter, true, false, false);
    }

    @Override
    public void showEmptyComments() {
        // The empty or error status is set only during a load-more; the spinner is finished either
        // way.
        if (!ListUtil.isEmpty(items) && mSwipeLayout.isLoadingMore()) {
            LDUtil.updateStatus(items, adapter, false, true, false);
            handleCommentOpen();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showCommentsError() {
        if (!ListUtil.isEmpty(items) && mSwipeLayout.isLoadingMore()) {
            LDUtil.updateStatus(items, adapter, false, false, true);
            handleCommentOpen();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showNewComments(int position, Items items) {
        // The incoming position is overwritten in both branches below.
        if (!visible) return;
        if (mKeyboard != null) {
            mKeyboard.clearInput();
        }
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        boolean contain = false;
        int index = this.items.size() - 1;
        // Scans downward from the end. Each ori_comments label gets num + 1 and sets position just
        // after itself, so the lowest-indexed match decides. Example: a label at 5 with num 3
        // becomes 4, and insertion happens at 6.
        while (index >= 0) {
            Object item = this.items.get(index);
            if (item instanceof LItem.SectionLabel) {
                if (((LItem.SectionLabel) item).name == R.string.ori_comments) {
                    ((LItem.SectionLabel) item).num += 1;
                    position = index + 1;
                    contain = true;
                }
            }
            index--;
        }
        // Without that label, a trailing status is removed together with the row before it, a
        // label with num 1 is put in front of the new rows, and the whole group is appended at the
        // end.
        if (!contain) { // 没有条目, 需要新增
            // 先去掉上次刷新评论的占位状态
            if (this.items.get(this.items.size() - 1) instanceof LComment.Status) {
                this.items.remove(this.items.size() - 1);
                this.items.remove(this.items.size() - 1);
            }
            LItem.SectionLabel allComment = new LItem.SectionLabel(R.string.ori_comments, true);
            allComment.num = 1;
            items.add(0, allComment);
            position = this.items.size();
        }
        this.items.addAll(position, items);
        adapter.notifyDataSetChanged();
        // false is passed for an added comment; onCommentDeleted passes true.
        mKeyboard.updateCommentCount(false, targetId);
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Subscribe
    public void onReplyItemClick(EventReplyClick replyEvent) {
        if (!visible) {
            return;
        }
        this.replyPosition = replyEvent.position;
        this.replyComment = replyEvent.replyData;
        this.isCommentItem = replyEvent.isCommentItem;
        // Shows the reply input after 100 ms, prefixed with the target user's nick.
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyboard != null) {
                    mKeyboard.showReplyInput("回复" + replyEvent.replyData.userInfo.nick);
                }
            }
        }, 100);
    }

    @Subscribe
    public void onReplySend(EventReplySend replyEvent) {
        if (!visible || replyComment == null) return;
        ((MatchVDPresenter) getPresenter()).replyComment(replyEvent.content, replyComment.targetid, replyComment.id, replyComment);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    int firstVisiblePosition;

    @Override
    public void onCommentReplied(LComment.Comment reply) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        if (mKeyboard != null) {
            mKeyboard.clearInput();
        }
        // LDUtil returns the index of the inserted reply, which the list then scrolls to.
        int position = LDUtil.insertComment(
                reply, replyPosition, items, isCommentItem, adapter, false);
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Subscribe
    public void onCommentUpClick(EventCommentUp upEvent) {
        if (!visible) {
            return;
        }
        // Target data is stored before the like request is sent.
        upPosition = upEvent.position;
        upComment = upEvent.data;
        upTargetView = upEvent.targetView;
        ((MatchVDPresenter) getPresenter()).likeComment(upComment.targetid, upComment.id);
    }

    @Subscribe
    public void onCommentOrReplyDelete(EventReplyDelete deleteEvent) {
        if (!visible) return;
        // onCommentDeleted reads these stored values when the presenter answers.
        this.deletePosition = deleteEvent.position;
        this.deletedReply = deleteEvent.replyData;
        this.isCommentItem = deleteEvent.isCommentItem;
        ((MatchVDPresenter) getPresenter()).deleteComment(deletedReply.targetid, deletedReply.id);
    }

    @Override
    public void onCommentDeleted(CommentDelete delete) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // The argument is not read, so onCommentOrRePlyDelete can pass null.
        LDUtil.removeComment(
                deletePosition, items, isCommentItem, adapter, false, null);
        mKeyboard.updateCommentCount(true, targetId);
    }

    @Subscribe
    public void onCommentReport(EventReplyReport reportEvent) {
        if (!visible) return;
        ((MatchVDPresenter) getPresenter()).reportComment(reportEvent.replyData.targetid, reportEvent.replyData.id);
    }

    @Subscribe
    public void onMoreItemClick(EventCommentMoreClick commentMoreEvent) {
        if (!visible) return;
        // Stored so that events coming back from the detail screen can update this row.
        morePosition = commentMoreEvent.clickPosition;
        moreComment = commentMoreEvent.moreItem;
        VDCommentDetailActivity.start(context, commentMoreEvent.moreItem.id, commentMoreEvent.moreItem.targetid);
    }

    @Subscribe
    public void onNewReplyAdded(EventReplyAdded replyAdded) {
        if (!visible) return;
        if (morePosition != -1 && moreComment != null) {
            // Adds the reported number of new replies to the comment's total and redraws its row.
            moreComment.allNum += replyAdded.addNum;
            adapter.notifyItemChanged(morePosition);
        }
    }

    @Subscribe
    public void onCommentItemFavChange(EventCommentFavChange commentFavChange) {
        // Walks back from morePosition to the nearest top-level comment and sets its like count.
        // Example: with a comment at 6, a reply at 7 and morePosition 8, row 6 is updated.
        if (morePosition != -1) {
            for (int i = morePosition; i >= 0; i--) {
                Object item = items.get(i);
                if (item instanceof LComment.Comment) {
                    LComment.Comment comment = (LComment.Comment) item;
                    if (comment.classType == LComment.Comment.class) {
                        comment.up = commentFavChange.upNum;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onCommentOrRePlyDelete(EventReplyOrCommentDelete deleteEvent) {
        if (!visible) return;
        if (moreComment == null || morePosition == -1) {
            return;
        }
        // Local variable that shadows the field; it holds the deleted item's comment id.
        String targetId = deleteEvent.item.commentid;
        isCommentItem = deleteEvent.isCommentType;
        boolean exist = false;
        if (!deleteEvent.isCommentType) {
            // For a reply, searches back from morePosition for a row with that id, stopping at the
            // owning top-level comment. If no row matches, only the reply total of moreComment
            // drops by one.
            for (int i = morePosition; i >= 0; i--) {
                Object item = items.get(i);
                if (item instanceof LComment.Comment) {
                    LComment.Comment comment = (LComment.Comment) item;
                    if (TextUtils.equals(targetId, comment.id)) {
                        deletePosition = i;
                        exist = true;
                        break;
                    }
                    if (comment.classType == LComment.Comment.class) {
                        break;
                    }
                }
            }
            if (!exist) {
                moreComment.allNum -= 1;
                adapter.notifyItemChanged(morePosition);
            }
        } else {
            // For a top-level comment, deletes at its stored rootPosition.
            deletePosition = moreComment.rootPosition;
            exist = true;
        }
        if (exist) {
            onCommentDeleted(null);
        }
    }

    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        // Redraws every row after login.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onPauseVideo(EventVideoPause pauseEvt) {
        if (!visible) {
            return;
        }
        if (CommentActionPop.dismissGuard) {
            return;
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost commentPostEvt) {
        // Redraws rows after a comment post, but only when the list has content.
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }


    private void share() {
        // The manager is created on first use even when the head is still missing; the dialog
        // opens only once headBean exists.
        if (shareManager == null) {
            shareManager = new ShareManager(getContext(), wxApi, tencentApi, "live", matchId);
        }
        if (headBean == null) {
            return;
        }
        shareManager.showLiveShareDialog();
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindow) {
        // Entering multi-window gives the player focus and checks whether it can resume; leaving
        // it pauses the player as if backgrounded.
        super.onMultiWindowModeChanged(inMultiWindow);
        mFlowMedia.setFocus(inMultiWindow);
        if (inMultiWindow) {
            mFlowMedia.checkCanResume();
        } else {
            mFlowMedia.backGroundPause();
        }
    }

    public void setMediaFocus(boolean focus) {
        // Skipped while CommentActionPop.dismissGuard is set or when there is no player.
        if (CommentActionPop.dismissGuard) {
            return;
        }
        if (mFlowMedia == null) {
            return;
        }
        mFlowMedia.setFocus(focus);
        if (focus) {
            mFlowMedia.checkCanResume();
        } else {
            mFlowMedia.backGroundPause();
        }

    }

    @Override
    public void onConnectivityChanged(boolean hasFocus) {

    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With the keyboard down, arrow mode turns on once the last completely visible row
            // reaches the comment label. Example: commentStartIndex 3 and a last visible row of 4
            // give true.
            if (mKeyboard != null && !mKeyboard.isSoftKeyboardPop()) {
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= commentStartIndex) {
                    mKeyboard.switchWithAnimation(true);
                } else {
                    mKeyboard.switchWithAnimation(false);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int shownPos = layoutManager.findFirstVisibleItemPosition();
            // Any state other than idle, or idle away from the top, clears isFirstPage, so loads
            // that arrive then are appended instead of rebuilding the list.
            isFirstPage = newState == RecyclerView.SCROLL_STATE_IDLE && shownPos == 0;
        }
    };
}
