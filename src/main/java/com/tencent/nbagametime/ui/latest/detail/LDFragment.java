/*
 * Shows one article and its comments in a RecyclerView whose rows are chosen from the item class
 * through the registered view providers. The article loads through LDPresenter on first
 * visibility, and the presenter answers through the LDView callbacks (showItem, onCommentsLoaded,
 * onCommentAdded, onCommentDeleted, onCollectResult and others). User actions arrive as EventBus
 * events from the row providers. Each handler stores its target row position and data in fields
 * before calling the presenter, and the matching callback later reads those fields, so the event
 * must come before its callback. The host activity is assumed to be an LDetailActivity, which owns
 * the comment keyboard and the shared FlowMedia2 player.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.global.ServerConfig;
import com.tencent.nbagametime.impl.RvItemTouchAdapter;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCollect;
import com.tencent.nbagametime.model.event.EventCollectChange;
import com.tencent.nbagametime.model.event.EventCommentFavChange;
import com.tencent.nbagametime.model.event.EventCommentMoreClick;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventCommentReload;
import com.tencent.nbagametime.model.event.EventCommentSend;
import com.tencent.nbagametime.model.event.EventCommentSwitcherClick;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventLDItemClick;
import com.tencent.nbagametime.model.event.EventLFav;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.model.event.EventRefreshText;
import com.tencent.nbagametime.model.event.EventReplyAdded;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyOrCommentDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.model.event.EventShowHalf;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.component.detail.news.LDAdapter;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentPlaceHolderProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDImageViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDLabelViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDLinkViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDNewsHeaderViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDRelatedNewsViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDReplyViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDTextViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDVideoViewProvider;
import com.tencent.nbagametime.ui.latest.detail.comments.LCommentDetailActivity;
import com.tencent.nbagametime.ui.more.login.LoginDialogActivity;
import com.tencent.nbagametime.ui.more.login.LoginOptions;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.Objects;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Article detail page. The list holds the article items first, then a comment section label and a
 * status placeholder, which loaded or posted comments replace. Most bus handlers return early
 * unless visible, so a fragment that is not on screen ignores events shared on the default
 * bus.
 */
public class LDFragment extends BaseFragment implements LDView {

    /**
     * Argument keys that newInstance writes and onCreate reads back; the two sides must use the
     * same keys.
     */
    private static final String KEY_COLUMN = "column";
    private static final String KEY_NEWS_ID = "articleId";
    private static final String KEY_NEED_POPUP = "ld_needpop";
    private static final String KEY_PAGE = "ld_page";
    private static final String KEY_SEEK_TIME = "ld_skiptime";
    private static final String KEY_VID = "ld_vid";

    /**
     * Request code for the login started from showLinks; onActivityResult matches it to replay
     * pendingLinks.
     */
    private static final int REQ_LINK_LOGIN = 1234;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    FlowLayout mFlowLayout;
    @BindView
    SwipeToLoadLayout mSwipeLayout;

    /**
     * Latest collect response. onDestroy broadcasts it and passes collectRes != null to tell
     * whether any response arrived.
     */
    public CollectRes collectRes;
    private HorizontalDividerItemDecoration dividerDecoration;
    FlowMedia2 flowMedia;
    private LItem articleItem;
    LDAdapter adapter;
    /**
     * First visible row, and that row's top offset, saved when jumping to the comments, so the
     * switcher can come back to the same spot by using the offset as snap padding.
     */
    int savedPosition;
    int savedOffset;
    int collectIconRes = 0;
    private LItem.Header collectHeader;
    /**
     * Comment targets remembered by the bus handlers (reply, like, delete, more) and read when the
     * presenter reports back.
     */
    private LComment.Comment replyData;
    private LComment.Comment upData;
    private LComment.Comment deleteData;
    private LComment.Comment moreItem;
    /**
     * Row list shared with adapter, which was built on this same instance; every change here needs
     * a matching notify call on adapter.
     */
    private Items items;
    private String articleId;
    private SnappyLinearLayoutManager layoutManager;
    /**
     * save position to scroll to
     */
    private int commentStartPosition;
    private int page;
    private int needPop;
    /**
     * The position fields use -1 to mean that no row has been picked yet; the handlers that read
     * morePosition or collectPosition return early on -1.
     */
    private int replyPosition = -1;
    private int upPosition = -1;
    private int deletePosition = -1;
    private int morePosition = -1;
    /**
     * Tells LDUtil whether the target row is a top-level comment or a reply, which changes how
     * rows are inserted or removed.
     */
    private boolean isCommentItem;
    private ImageView upTargetView;
    private View collectView;
    private String collectState;
    private int collectPosition = -1;
    /**
     * Link held while the login screen is open, so onActivityResult can show it afterwards.
     */
    private LItem.Links pendingLinks;
    /**
     * Collected state applied to the button background during the bounce in onCollectResult.
     */
    private boolean collectFlag;
    protected LItem currentItem;
    private String column;
    private String videoId;
    private long skipTime;
    private String articleTitle;

    /**
     * True only while items is empty, so once showItem has filled the list this reports false.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }

    @Override
    protected AbsPresenter createPresenter() {
        // Delegates to the protected newPresenter hook, which a subclass can override to supply
        // its own presenter.
        return newPresenter();
    }

    /**
     * Packs every launch parameter into the arguments Bundle so that onCreate can read them back.
     */
    public static LDFragment newInstance(String column, String articleId, String videoId, long skipTime, int page,
                                         int needPop) {
        Bundle bundle = new Bundle();
        LDFragment fragment = new LDFragment();
        bundle.putString(KEY_COLUMN, column);
        bundle.putString(KEY_NEWS_ID, articleId);
        bundle.putString(KEY_VID, videoId);
        bundle.putLong(KEY_SEEK_TIME, skipTime);
        bundle.putInt(KEY_PAGE, page);
        bundle.putInt(KEY_NEED_POPUP, needPop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the list and adapter before any view exists, so callbacks that arrive later
        // always find both objects.
        items = new Items();
        adapter = new LDAdapter(items);
        // Missing arguments fall back to "" for strings, 0 for skipTime and needPop, and -1 for
        // page.
        column = getArguments().getString(KEY_COLUMN, "");
        articleId = getArguments().getString(KEY_NEWS_ID, "");
        videoId = getArguments().getString(KEY_VID, "");
        skipTime = getArguments().getLong(KEY_SEEK_TIME, 0);
        page = getArguments().getInt(KEY_PAGE, -1);
        needPop = getArguments().getInt(KEY_NEED_POPUP, 0);

        // Each time a guest opens an article, consumeRemaining is called. When remainingCount is
        // zero or less and ServerConfig is not initialized, the login dialog opens with click_from
        // set to LoginOptions.P_VALUE.
        if (!LoginManager.getInstance(getContext()).isNbaLogin()) {
            ServerConfig.consumeRemaining();
        }
        if (!LoginManager.getInstance(getContext()).isNbaLogin()
                && ServerConfig.remainingCount <= 0
                && !ServerConfig.getInitialized()) {
            Intent intent = new Intent().putExtra("click_from", LoginOptions.P_VALUE);
            LoginDialogActivity.startWithIntent(getContext(), intent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Content row picks its image, text or video provider from its typeClass through
        // getContentProviderClass; comments and replies are split in the same way by
        // getCommentProviderClass.
        adapter.register(LItem.Content.class)
                .to(new LDImageViewProvider(), new LDTextViewProvider(), new LDVideoViewProvider())
                .withClassLinker(LDFragment::getContentProviderClass);
        adapter.register(LComment.Comment.class)
                .to(new LDCommentViewProvider(), new LDReplyViewProvider())
                .withClassLinker(LDFragment::getCommentProviderClass);
        adapter.register(LItem.class)
                .to(new LDRelatedNewsViewProvider())
                .withClassLinker(LDFragment::getItemProviderClass);
        adapter.register(LItem.Header.class, new LDNewsHeaderViewProvider());
        adapter.register(LItem.SectionLabel.class, new LDLabelViewProvider());
        adapter.register(LItem.Links.class, new LDLinkViewProvider());
        adapter.register(LComment.Status.class, new LDCommentPlaceHolderProvider());

        // Snaps rows to the top edge, taking 300 ms for both the snap and the seek;
        // scrollToCommentStart and the comment switcher rely on this.
        layoutManager = new SnappyLinearLayoutManager(context);
        layoutManager.setSnapType(SnapType.START);
        layoutManager.setSnapDuration(300);
        layoutManager.setSeekDuration(300);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The 10 dp bottom padding, together with clipToPadding false, lets the last row scroll
        // clear of the edge while the padding area still draws content.
        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dpToPx(context, 10));
        mRecyclerView.setClipToPadding(false);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw at once instead
        // of cross-fading rows.
        mRecyclerView.setItemAnimator(null);
        // The decoration is created and added only the first time a view is created for this
        // fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.horizontalDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));

        // Load-more stays off until onCommentsLoaded turns it on; pull-to-refresh stays off in all
        // the code shown.
        mSwipeLayout.setRefreshEnabled(false);
        mSwipeLayout.setLoadMoreEnabled(false);
        mFlowLayout.setContentEmptyListener(this::isItemsEmpty);
        mFlowLayout.setChildInSwipingListener(this::isChildInSwiping);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        mSwipeLayout.setOnLoadMoreListener(this::onLoadMore);
        // Pauses the shared player when a pull starts, and resumes it at the end only if this
        // fragment is still visible.
        mSwipeLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
            @Override
            public void onPullStart() {
                flowMedia.backGroundPause();
            }

            @Override
            public void onPulling() {

            }

            @Override
            public void onPullCancel() {

            }

            @Override
            public void onPullComplete() {
                if (visible) {
                    flowMedia.checkCanResume();
                }
            }
        });
        // Any touch the list intercepts turns the activity keyboard off; the event itself still
        // goes through the default handling.
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                ((LDetailActivity) getActivity()).setKeyboardEnabled(false);
                return super.onInterceptTouchEvent(rv, event);
            }
        });

        // Clearing first ensures that only the listener added below reacts to scrolls on this
        // list.
        mRecyclerView.clearOnScrollListeners();
        ((LDetailActivity) getActivity()).mKeyboard.setSwipeToLoadLayout(mSwipeLayout);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                CommentKeyboard mKeyboard = ((LDetailActivity) getActivity()).mKeyboard;
                if (mKeyboard != null && !mKeyboard.isSoftKeyboardPop()) {
                    // switch the keyboard bar once the comment section is fully reached
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= commentStartPosition) {
                        mKeyboard.switchWithAnimation(true);
                    } else {
                        mKeyboard.switchWithAnimation(false);
                    }
                }
            }
        });

        // The player lives in the activity layout, not in this fragment's view, and is tied to
        // this list and swipe layout so it can follow their scrolling.
        flowMedia = getActivity().findViewById(R.id.flowmedia);
        flowMedia.setFocus(true);
        flowMedia.setRelatedRecyclerView(mRecyclerView);
        flowMedia.setRelatedSwipeView(mSwipeLayout);
    }

    /**
     * Any unknown typeClass falls back to the text provider.
     */
    private static Class getContentProviderClass(int position, LItem.Content content) {
        if (content.typeClass == LItem.Content.Img.class) {
            return LDImageViewProvider.class;
        } else if (content.typeClass == LItem.Content.Text.class) {
            return LDTextViewProvider.class;
        } else if (content.typeClass == LItem.Content.Video.class) {
            return LDVideoViewProvider.class;
        }
        return LDTextViewProvider.class;
    }

    private static Class getCommentProviderClass(int position, LComment.Comment comment) {
        if (comment.classType == LComment.Comment.REPLY.class) {
            return LDReplyViewProvider.class;
        } else {
            return LDCommentViewProvider.class;
        }
    }

    private static Class getItemProviderClass(int position, LItem item) {
        return LDRelatedNewsViewProvider.class;
    }

    private boolean isItemsEmpty() {
        return ListUtil.isEmpty(items);
    }

    private boolean isChildInSwiping() {
        return !mSwipeLayout.isIdle();
    }

    /**
     * Tapping the error placeholder reloads the article.
     */
    private void onPlaceHolderClick(View view, int mode) {
        switch (mode) {
            case FlowLayout.MODE_ERROR:
                ((LDPresenter) getPresenter()).loadArticle(column, articleId);
                break;
        }
    }

    private void onLoadMore() {
        ((LDPresenter) getPresenter()).loadMoreReplies();
    }

    protected LDPresenter newPresenter() {
        return new LDPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_detail;
    }

    /**
     * Loads the article and records a READ_NEWS page value the first time the page becomes
     * visible.
     */
    @Override
    protected void onFirstVisible() {
        ((LDPresenter) getPresenter()).loadArticle(column, articleId);
        ((LDPresenter) getPresenter()).recordPValue("READ_NEWS", articleId);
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

    @Override
    public void showNoNetwork() {
        // 3 is the no-network placeholder, whose tap reloads.
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Marks the article as read in Prefs under its id, then rebuilds the list. For example, 10
     * article rows put the comment label at index 10 and the status row at 11, and
     * commentStartPosition becomes 10.
     */
    @Override
    public void showItem(LItem item, Items items) {
        Prefs.with(context).put(articleId, true);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        articleItem = item;
        articleTitle = item.title;
        this.items.clear();
        this.items.addAll(items);
        commentStartPosition = this.items.size();
        LItem.SectionLabel phLabel = new LItem.SectionLabel(R.string.label_comment, true);
        // Label count -1 marks this label as a placeholder.
        phLabel.num = -1;
        this.items.add(phLabel);
        LComment.Status phStatus = new LComment.Status(false, false, true);
        this.items.add(phStatus);
        adapter.notifyDataSetChanged();

        if (getActivity() instanceof LDetailActivity) {
            ((LDetailActivity) getActivity()).showEggFinder(item.commentsNum, item.upNum, item.newsId);
        }

        // Called here because tracking needs articleTitle, which is only known once the article
        // has loaded.
        onAfterResume();
    }

    /**
     * Turns load-more on and marks the end of the list when comments.hasnext is false.
     */
    @Override
    public void onCommentsLoaded(LComment comments, Items newItems, String commentID) {
        mSwipeLayout.finishLoadMore();
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setNoMore(!comments.hasnext);

        // Drops the trailing status row and, if the row before it is a SectionLabel, that label
        // too, so the loaded comments (which bring their own rows) take their place.
        if (items.get(items.size() - 1) instanceof LComment.Status) {
            items.remove(items.size() - 1);
            if (items.get(items.size() - 1) instanceof LItem.SectionLabel) {
                items.remove(items.size() - 1);
            }
        }
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        // The keyboard state is applied only when commentID equals "0".
        if (TextUtils.equals(commentID, "0")) {
            updateKeyboardState();
        }
    }

    /**
     * When the activity asked to open on the comments, it clicks the comment field to open input
     * and turns keyboard tracking off; otherwise it only turns tracking on.
     */
    private void updateKeyboardState() {
        if (((LDetailActivity) getActivity()).goToComment) {
            ((LDetailActivity) getActivity()).mKeyboard.adobeTracking = false;
            ((LDetailActivity) getActivity()).mKeyboard.commentText.performClick();
        } else {
            ((LDetailActivity) getActivity()).mKeyboard.adobeTracking = true;
        }

    }

    @Subscribe
    public void onArticleCommentSwitchClick(EventCommentSwitcherClick event) {
        // Does nothing while hidden or before the article has loaded, since there are no rows to
        // scroll to.
        if (!visible || ListUtil.isEmpty(items)) {
            return;
        }
        if (event.isGoComment) {
            // Saves where the reader is, then posts the scroll to the comments so it runs after
            // the current frame, with no snap padding.
            savedPosition = layoutManager.findFirstVisibleItemPosition();
            savedOffset = layoutManager.findViewByPosition(savedPosition).getTop();
            layoutManager.setSnapPadding(0);
            mRecyclerView.post(this::scrollToCommentStart);
        } else {
            // Going back, the saved top offset becomes the snap padding, so the saved row lands at
            // its old offset; savedPosition is then reset to 0.
            layoutManager.setSnapPadding(savedOffset);
            mRecyclerView.smoothScrollToPosition(savedPosition);
            savedPosition = 0;
        }

    }

    private void scrollToCommentStart() {
        mRecyclerView.smoothScrollToPosition(commentStartPosition);
    }

    @Subscribe
    public void onCommentReload(EventCommentReload event) {
        if (!visible) {
            return;
        }
        ((LDPresenter) getPresenter()).loadMoreComments();
    }

    /**
     * Ignored until an article has loaded, so a comment is never posted for an empty page.
     */
    @Subscribe
    public void onCommentSend(EventCommentSend event) {
        if (articleItem == null) {
            return;
        }
        if (!visible) {
            return;
        }
        ((LDPresenter) getPresenter()).publishComment(event.content);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    /**
     * The status row is only rewritten when items exist and no pull is in progress. The three
     * updateStatus flags are, in order: progress, empty, error.
     */
    @Override
    public void showEmpty() {
        if (!ListUtil.isEmpty(items) && mSwipeLayout.isIdle()) {
            LDUtil.updateStatus(items, adapter, true, false, false);
        }
    }

    /**
     * finishLoadMore runs whether or not the status row was rewritten, so a load-more spinner
     * always stops.
     */
    @Override
    public void showEmptyComments() {
        if (!ListUtil.isEmpty(items) && mSwipeLayout.isIdle()) {
            LDUtil.updateStatus(items, adapter, false, true, false);
            updateKeyboardState();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showCommentsError() {
        if (!ListUtil.isEmpty(items) && mSwipeLayout.isIdle()) {
            LDUtil.updateStatus(items, adapter, false, false, true);
            updateKeyboardState();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onRetry() {
        mFlowLayout.retry();
    }

    /**
     * Inserts the user's newly posted comment rows. The backward scan does not stop at the first
     * match, so every ori_comments label gets its count raised, and insertPo ends just after the
     * one nearest the top, making the new comment the first in that section.
     */
    @Override
    public void showItems(int firstVisibleItem, Items newItems) {
        if (!visible) {
            return;
        }
        ((LDetailActivity) getActivity()).mKeyboard.hideInput(false);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        int insertPo = firstVisibleItem;
        boolean hasHotComment = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            Object obj = items.get(i);
            if (obj instanceof LItem.SectionLabel && ((LItem.SectionLabel) obj).name == R.string.ori_comments) {
                LItem.SectionLabel sectionLabel = ((LItem.SectionLabel) obj);
                sectionLabel.num++;
                insertPo = i + 1;
                hasHotComment = true;
            }
        }
        // With no such section yet, the status row and the row before it (the placeholder label
        // added by showItem) are removed, and a new label with count 1 leads the new rows. For
        // example, a size of 12 drops to 10, and the rows go in at index 10.
        if (!hasHotComment) {
            if (items.get(items.size() - 1) instanceof LComment.Status) {
                items.remove(items.size() - 1);
                items.remove(items.size() - 1);
            }
            LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.ori_comments, true);
            sectionLabel.num = 1;
            newItems.add(0, sectionLabel);
            insertPo = items.size();
        }
        items.addAll(insertPo, newItems);
        adapter.notifyDataSetChanged();
        ((LDetailActivity) getActivity()).setInputHint(false, articleId);
        // Stores the current first visible row before scrolling to the insert point, so the
        // comment switcher can return to it.
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(insertPo);
        ((LDPresenter) getPresenter()).recordPValue("COMMENT", articleId);
    }

    /**
     * Stores the reply target for onReplySend and onCommentAdded, then opens the reply input 100
     * ms later.
     */
    @Subscribe
    public void onReplyItemClick(EventReplyClick data) {
        if (!visible)
            return;
        replyPosition = data.position;
        replyData = data.replyData;
        isCommentItem = data.isCommentItem;
        mSwipeLayout.postDelayed(() -> showReplyKeyboard(data), 100);
    }

    /**
     * The input hint is a fixed reply prefix followed by the nickname of the comment's author.
     */
    private void showReplyKeyboard(EventReplyClick data) {
        ((LDetailActivity) getActivity()).mKeyboard.showReplyInput("回复" + data.replyData.userInfo.nick);
    }

    /**
     * A reply is sent only after a reply target was chosen in onReplyItemClick.
     */
    @Subscribe
    public void onReplySend(EventReplySend event) {
        if (!visible || replyData == null) {
            return;
        }
        ((LDPresenter) getPresenter()).replyComment(event.content, replyData.targetid, replyData.id, replyData);
        EmoticonsKeyboardUtils.closeSoftKeyboard(context);
    }

    /**
     * Uses replyPosition and isCommentItem from the last reply click to place the new row, then
     * scrolls to the position LDUtil returns.
     */
    @Override
    public void onCommentAdded(LComment.Comment comment) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        ((LDetailActivity) getActivity()).mKeyboard.hideInput(false);
        int position = LDUtil.insertComment(comment, replyPosition, items, isCommentItem, adapter, false);
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Keeps the liked row's position, data and icon view, then asks the presenter to like the
     * comment.
     */
    @Subscribe
    public void onCommentUpClick(EventCommentUp event) {
        if (!visible) {
            return;
        }
        upPosition = event.position;
        upData = event.data;
        upTargetView = event.targetView;
        ((LDPresenter) getPresenter()).likeComment(upData.targetid, upData.id);
    }

    /**
     * Stores the position and kind of the row being deleted; onCommentDeleted reads them when the
     * presenter confirms.
     */
    @Subscribe
    public void onCommentOrReplyDelete(EventReplyDelete data) {
        if (!visible) {
            return;
        }
        isCommentItem = data.isCommentItem;
        deletePosition = data.position;
        deleteData = data.replyData;
        ((LDPresenter) getPresenter()).deleteComment(deleteData.targetid, deleteData.id);
    }

    /**
     * The data argument is not read, which lets onCommentOrRePlyDelete call this with null.
     * Deleting a top-level comment also resets the input hint.
     */
    @Override
    public void onCommentDeleted(CommentDelete data) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        LDUtil.removeComment(deletePosition, items, isCommentItem, adapter, false, null);
        if (isCommentItem) {
            ((LDetailActivity) getActivity()).setInputHint(true, articleId);
        }
    }

    @Subscribe
    public void onCommentReport(EventReplyReport data) {
        if (!visible) {
            return;
        }
        ((LDPresenter) getPresenter()).reportComment(data.replyData.targetid, data.replyData.id);
    }

    /**
     * Remembers the row that opened the comment detail screen; the reply, like and delete events
     * that come back from that screen update rows relative to morePosition.
     */
    @Subscribe
    public void onMoreItemClick(EventCommentMoreClick data) {
        if (!visible) {
            return;
        }
        morePosition = data.clickPosition;
        moreItem = data.moreItem;
        LCommentDetailActivity.start(context, data.moreItem.id, data.moreItem.targetid);
    }

    /**
     * Sends type "3" for articles opened from the video tab and "2" for all others.
     */
    @Subscribe
    public void onCollectItemClick(EventCollect data) {
        if (!visible) {
            return;
        }
        if (articleItem == null) {
            return;
        }
        collectPosition = data.position;
        collectHeader = data.data;
        collectState = data.isCollect;
        collectView = data.targetView;
        boolean isVideo = ColumnType.isFromVideoTab(column);
        String type = isVideo ? "3" : "2";
        ((LDPresenter) getPresenter()).collectArticle(type, column, articleId, data.isCollect, page);
    }

    /**
     * Stores the response even when no collect click is pending; status "-1" counts as a failure.
     */
    @Override
    public void onCollectResult(CollectRes result) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        collectRes = result;
        final boolean failed = TextUtils.equals(result.status, "-1");
        // Needs the position and header recorded by onCollectItemClick; without them there is no
        // button to animate.
        if (collectPosition == -1 || collectHeader == null) {
            return;
        }
        if (failed) {
            collectIconRes = R.drawable.ic_focus_star_off;
        } else {
            // Only "1" and "0" change the header; any other collectState leaves it unchanged.
            if (TextUtils.equals(collectState, "1")) {
                collectHeader.isCollect = "1";
                collectFlag = true;
            } else if (TextUtils.equals(collectState, "0")) {
                collectHeader.isCollect = "0";
                collectFlag = false;
            }
        }
        // Scales the button from 1.0 to 1.5 and back. On success, onBounce restyles it from
        // collectFlag, and onFinish writes the header back into collectPosition, which therefore
        // must still point at the header row.
        final BounceAnimator animator = new BounceAnimator(1.0f, 1.5f) {
            @Override
            public void onUpdate(ValueAnimator valueAnimator) {
                if (collectView == null) {
                    return;
                }
                collectView.setScaleX((Float) valueAnimator.getAnimatedValue());
                collectView.setScaleY((Float) valueAnimator.getAnimatedValue());
            }

            @Override
            public void onBounce(Animator animator) {
                if (collectView == null) {
                    return;
                }
                if (!failed) {
                    ThemeUtils.setCareButtonBackground(collectFlag, collectView);
                }
            }

            @Override
            public void onFinish() {
                if (collectView == null) {
                    return;
                }
                if (!failed) {
                    items.set(collectPosition, collectHeader);
                    adapter.notifyItemChanged(collectPosition);
                }
            }
        };
        // Posted to the layout so the animation starts on a later frame instead of inside this
        // callback.
        mFlowLayout.post(() -> startBounce(animator));

    }

    private static void startBounce(BounceAnimator animator) {
        animator.start();
    }

    /**
     * Adds the number of replies posted on the detail screen to the stored row's allNum and
     * redraws that row.
     */
    @Subscribe
    public void onNewReplyAdded(EventReplyAdded data) {
        if (!visible) {
            return;
        }
        if (morePosition == -1 || moreItem == null)
            return;
        moreItem.allNum += data.addNum;
        adapter.notifyItemChanged(morePosition);
    }

    /**
     * Walks up from morePosition to the nearest top-level comment (classType Comment.class) and
     * sets its like count. For example, if the more row is at 15 with replies at 13 and 14, row 12
     * is updated.
     */
    @Subscribe
    public void onCommentItemFavChange(EventCommentFavChange data) {
        if (!visible || morePosition == -1)
            return;
        for (int i = morePosition; i >= 0; i--) {
            Object obj = items.get(i);
            if (obj instanceof LComment.Comment && ((LComment.Comment) obj).classType == LComment.Comment.class) {
                ((LComment.Comment) obj).up = data.upNum;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe
    public void onCommentOrRePlyDelete(EventReplyOrCommentDelete data) {
        if (!visible) {
            return;
        }
        if (moreItem == null || morePosition == -1)
            return;
        boolean isFound = false;
        boolean needDelete = true;
        String commentId = data.item.commentid;
        isCommentItem = data.isCommentType;
        // For a reply, it searches upward for the row with the same id, stopping after checking
        // the nearest top-level comment. For example, with the more row at 15 and its replies at
        // 13 and 14, a deleted reply not among those rows only lowers allNum on row 15.
        if (!data.isCommentType) {
            for (int i = morePosition; i >= 0; i--) {
                Object obj = items.get(i);
                if (obj instanceof LComment.Comment) {
                    LComment.Comment comment = (LComment.Comment) obj;
                    if (TextUtils.equals(commentId, comment.id)) {
                        deletePosition = i;
                        isFound = true;
                        break;
                    }
                    if (comment.classType == LComment.Comment.class) {
                        break;
                    }
                }
            }
            if (!isFound) {
                moreItem.allNum -= 1;
                adapter.notifyItemChanged(morePosition);
                needDelete = false;
            }
        } else {
            // A deleted top-level comment uses the root position stored on the more item.
            deletePosition = moreItem.rootPosition;
            needDelete = true;
        }
        if (needDelete) {
            // Reuses the deletion path, which reads deletePosition and isCommentItem set just
            // above.
            onCommentDeleted(null);
        }
    }

    /**
     * Records the like in AppCount, tracks the title of the first header row if it has one, and
     * broadcasts EventFavPost, which processFavEvt picks up in every registered fragment.
     */
    @Subscribe
    public void onItemFav(EventLFav data) {
        if (!visible) {
            return;
        }
        ((LDPresenter) getPresenter()).favoriteArticle();
        AppCount.getShared().setFloor(data.favNum, articleId);
        AppCount.getShared().setFlag(true, articleId);
        for (Object obj : items) {
            if (obj instanceof LItem.Header) {
                final String title = ((LItem.Header) obj).title;
                if (!TextUtils.isEmpty(title)) {
                    AdobeCount.sharedInstance().trackOtherLink(articleId, title);
                }
                break;
            }
        }
        EventBus.getDefault().post(new EventFavPost(articleId, data.favNum, true, true));
    }

    @Override
    public void onDestroy() {
        if (collectView != null) {
            collectView.clearAnimation();
        }
        // Broadcasts the final collect state only if the user tapped collect on this page, so
        // other screens can update their header rows.
        if (collectHeader != null)
            EventBus.getDefault().post(new EventCollectChange(collectRes, collectHeader.isCollect,
                    collectRes != null, articleId));
        super.onDestroy();
    }

    @Subscribe
    public void onVideoItemClick(EventLDItemClick data) {
        if (!visible) {
            return;
        }
        // With no connection, a toast is shown instead of playback.
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            ToastUtils.show("暂无网络，视频无法播放！");
            return;
        }

        if (flowMedia != null) {
            // Hands the player a one-item list, after copying the 640-width image url into imgurl,
            // then plays index 0.
            Items dataList = new Items();
            dataList.add(data.data);
            data.data.imgurl = data.data.img.imgurl640.imgurl;
            flowMedia.setData(dataList);
            flowMedia.onVideoItemClick(data.itemView, 0, false);
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Video-tab articles are tracked as video plays and others as news; nothing is tracked
        // before articleTitle is known.
        if (ColumnType.isFromVideoTab(column)) {
            if (!TextUtils.isEmpty(articleTitle)) {
                AdobeCount.sharedInstance().trackVideoPlay(articleId, articleTitle);
            }
        } else {
            if (!TextUtils.isEmpty(articleTitle)) {
                AdobeCount.sharedInstance().trackNewsCategory(articleId, articleTitle);
            }
        }
        if (!TextUtils.isEmpty(articleTitle)) {
            ((LDetailActivity) Objects.requireNonNull(getActivity())).mKeyboard.setCommentAdobeData(articleId, articleTitle);
        }

    }

    /**
     * Redraws all rows and reloads the header, since the header can change once the user is logged
     * in.
     */
    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((LDPresenter) getPresenter()).loadArticleHeader(column, articleId);
    }

    /**
     * Assumes the header is the first row; it is skipped while the list is empty.
     */
    @Override
    public void showHeader(LItem.Header header) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            items.set(0, header);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showLinks(LItem.Links links) {
        // Links are shown only when the fragment was opened with needPop 1.
        if (needPop != 1) {
            return;
        }
        String fromStr = "from_latest_banner";
        // Maps h5Type to a "from" tag; any other type keeps the banner tag.
        if (TextUtils.equals(links.h5Type, "ttnba")) {
            fromStr = "from_day_day_nba";
        } else if (TextUtils.equals(links.h5Type, "qmq")) {
            fromStr = "from_qiumiquan";
        } else if (TextUtils.equals(links.h5Type, "nbastore")) {
            fromStr = "from_nba_store";
        }
        // A link that needs login is held in pendingLinks while login runs; onActivityResult then
        // calls this method again.
        if (TextUtils.equals(links.needLogin, "1") && !LoginManager.getInstance().isNbaLogin()) {
            pendingLinks = links;
            LoginManager.getInstance().requireLogin(this, REQ_LINK_LOGIN);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("web_url", links.linkUrl);
        intent.putExtra("web_back", getString(R.string.title_back));
        intent.putExtra("web_title", links.h5Title);
        intent.putExtra("from", fromStr);
        intent.putExtra("web_needtoken", false);
        intent.putExtra("web_needshare", true);
        intent.putExtra("web_showtitle", false);
        // Posts the web page request as an EventShowHalf event rather than starting it here.
        EventBus.getDefault().post(new EventShowHalf(intent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays the held link only if login actually succeeded.
        if (requestCode == REQ_LINK_LOGIN && LoginManager.getInstance().isNbaLogin()) {
            showLinks(pendingLinks);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skips the refresh if the view is not bound yet.
        if (mRecyclerView == null)
            return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectivityChanged(boolean visible) {

    }

    @Override
    protected void onUserReturn() {
        super.onUserReturn();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles a tap on a related-news row. The like icon updates the count locally, stores it in
     * AppCount, calls the presenter and broadcasts the change; any other tap opens that article in
     * a new detail screen.
     */
    @Subscribe
    public void onItemClick(EventLItemClick data) {
        if (!visible) {
            return;
        }

        currentItem = data.item;
        if (data.isFavIcon) {
            currentItem.hasFav = true;
            // For example, upNum 7 becomes 8, and the broadcast EventFavPost carries 8.
            currentItem.upNum++;
            AppCount.getShared().setFloor(currentItem.upNum, currentItem.newsId);
            AppCount.getShared().setFlag(currentItem.hasFav, currentItem.newsId);
            ((LDPresenter) getPresenter()).favoriteItem(data.item);
            EventBus.getDefault().post(new EventFavPost(currentItem.newsId, currentItem.upNum, true, true));
            AdobeCount.sharedInstance().trackOtherLink(data.item.newsId, data.item.title);
        } else {
            if (data.isCommentIcon) {
                AdobeCount.sharedInstance().trackOtherShare(data.item.newsId, data.item.title);
            }
            final int backText = ((LDetailActivity) getActivity()).backTextRes;
            LDetailActivity.startWithFav(context, column, data.item.newsId, data.isCommentIcon, backText, data.item.upNum,
                    data.item.commentNum, 1, currentItem.hasFav);
        }
    }

    /**
     * Not limited to the visible fragment: every instance redraws its rows, but only the one
     * showing the same article updates the activity's reply target.
     */
    @Subscribe
    public void processFavEvt(EventFavPost favEvt) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
        if (TextUtils.equals(favEvt.newsId, articleId)) {
            ((LDetailActivity) getActivity()).setReplyTarget(favEvt.favnum, articleId,
                    favEvt.hasFav, favEvt.needUpdateFavState);
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost commentEvt) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the collect state on the first header row, but only for an event about this article.
     */
    @Subscribe
    public void collectChanged(EventCollectChange changeEvent) {
        if (!TextUtils.equals(changeEvent.articleId, articleId) || ListUtil.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof LItem.Header) {
                ((LItem.Header) items.get(i)).isCollect = changeEvent.collectionRes;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can redraw all rows for the new text size
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTextSize(EventRefreshText event) {
        adapter.notifyDataSetChanged();
    }
}
