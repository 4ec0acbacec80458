/*
 * Shows the comment list of an image detail screen and reacts to EventBus events from its rows and
 * from the comment detail screen. Hot comments arrive first through a sticky EventImgComment and
 * are held until the fragment is first visible. Further batches passed to showComments are merged
 * under a single original-comments label. Row actions store the clicked position and item in
 * fields, call LICPresenter, and the view callbacks read those fields back to edit the shared
 * items list in place through LDUtil. The host must be LImgDetailActivity, whose keyboard and
 * presenter are cast to and used directly.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.impl.RvItemTouchAdapter;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCommentFavChange;
import com.tencent.nbagametime.model.event.EventCommentMoreClick;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.model.event.EventImgComment;
import com.tencent.nbagametime.model.event.EventReplyAdded;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyOrCommentDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.component.detail.news.LDAdapter;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentPlaceHolderProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDImgHeaderViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDLabelViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDReplyViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDUtil;
import com.tencent.nbagametime.ui.latest.detail.comments.LCommentDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LIPresenter;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.BitSet;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class LICommentFragment extends BaseFragment implements LICView {
    @BindView(R.id.swipe_load)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * Package-visible so LICommentAnimationAdapter can refresh it; its data is the items list.
     */
    LDAdapter adapter;

    private LItem.Header header;
    private LItem item;
    /**
     * The adapter's backing list; every insert and removal below edits it in place before
     * notifying the adapter.
     */
    private Items items;
    /**
     * Together with parentComment, caches the hot comments from the sticky event until they can be
     * shown.
     */
    private Items parentItems;
    private String targetId;
    private boolean parentPending;
    /**
     * Set from the sticky event. When true, showParentComments shows the error placeholder
     * whatever items are passed.
     */
    private boolean parentHasError;
    private LComment.Comment replyTarget;
    /**
     * Whether the row being acted on is a top-level comment rather than a reply. It is set by the
     * reply, delete and detail-screen delete events and read when the list is edited.
     */
    private boolean isCommentItem;
    private SnappyLinearLayoutManager layoutManager;
    private LComment.Comment upData;
    /**
     * -1 means no row is remembered. Each holds the adapter position of the row whose event last
     * arrived.
     */
    private int replyPosition = -1, upPosition = -1, deletePosition = -1, morePosition = -1;

    private LComment.Comment deleteReply;
    /**
     * The row whose detail screen was last opened, paired with morePosition. It is cleared in
     * onResume, so detail-screen events only touch this row until the user returns.
     */
    private LComment.Comment moreItem;
    private LComment parentComment;
    private HorizontalDividerItemDecoration dividerDecoration;
    private ImageView targetView;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static LICommentFragment newInstance(LItem item) {

        Bundle args = new Bundle();
        args.putParcelable("ld_item", item);
        LICommentFragment fragment = new LICommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no item is passed, no header or target id is set and the list starts without a
        // header.
        item = getArguments().getParcelable("ld_item");
        items = new Items();
        adapter = new LDAdapter(items);
        adapter.register(LComment.Comment.class)
                .to(new LDCommentViewProvider(), new LDReplyViewProvider())
                .withClassLinker((position, comment) -> {
                    if (comment.classType == LComment.Comment.REPLY.class) {
                        return LDReplyViewProvider.class;
                    }
                    return LDCommentViewProvider.class;
                });
        adapter.register(LItem.Header.class, new LDImgHeaderViewProvider());
        adapter.register(LItem.SectionLabel.class, new LDLabelViewProvider());
        adapter.register(LComment.Status.class, new LDCommentPlaceHolderProvider());
        if (item != null) {
            targetId = item.targetId;
            header = new LItem.Header();
            header.title = item.title;
            header.date = item.publishTime;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh is never used, and load-more stays off until showParentComments has real content
        // to page from.
        mSwipeLayout.setRefreshEnabled(false);
        mSwipeLayout.setLoadMoreEnabled(false);
        // Snaps the row scrolled to onto the centre, taking 300 ms for both snapping and seeking.
        layoutManager = new SnappyLinearLayoutManager(context);
        layoutManager.setSnapType(SnapType.CENTER);
        layoutManager.setSnapDuration(300);
        layoutManager.setSeekDuration(300);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Built from the adapter and added only on the first call for this fragment instance.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createDivider(context, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        // With no item animator, inserts, removals and count changes redraw at once without
        // animation.
        mRecyclerView.setItemAnimator(null);
        mFlowLayout.setSyncView(mSwipeLayout);
        // The flow layout calls these to learn whether a swipe is in progress and whether the list
        // has no items.
        mFlowLayout.setChildInSwipingListener(this::isNotSwiping);
        mFlowLayout.setContentEmptyListener(this::isListEmpty);
        // Any touch the list intercepts first hides the host's keyboard input, then returns the
        // base adapter's answer.
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                FragmentActivity act = getActivity();
                if(act != null && act instanceof LImgDetailActivity){
                    ((LImgDetailActivity)act).mKeyboard.hideInput(false);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_comment_empty_cny, R.layout.layout_comment_empty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        mSwipeLayout.setOnLoadMoreListener(this::loadMore);
        ((LImgDetailActivity) getActivity()).mKeyboard.setSwipeToLoadLayout(mSwipeLayout);
    }

    private boolean isNotSwiping() {
        return !mSwipeLayout.isSwiping();
    }

    private boolean isListEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void onPlaceholderClick(View v, int mode) {
        // error placeholder: retry loading
        if (mode == FlowLayout.MODE_ERROR) {
            // Loading replaces the error placeholder before the request starts.
            showLoading();
            ((LIPresenter) ((LImgDetailActivity) getActivity()).getPresenter())
                    .loadNextComments();
        }
    }

    private void loadMore() {
        ((LIPresenter) ((LImgDetailActivity) getActivity()).getPresenter()).loadReplies();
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
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }

    protected LICPresenter newPresenter() {
        return new LICPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_img_comment;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        showLoading();
        // A sticky event that came before the fragment was first visible is shown now. It is
        // queued on the flow layout, so it runs after this callback returns.
        if (parentPending) {
            mFlowLayout.post(this::postShowParentComments);
        }
    }

    private void postShowParentComments() {
        showParentComments(parentComment, parentItems);
    }

    public void showParentComments(LComment hotComment, Items hotItems) {
        // Three outcomes: the stored error flag shows the error placeholder, no hot items just
        // hides the loader, and otherwise the items are appended. The error check reads the field,
        // not an argument.
        if (parentHasError) {
            showError();
        } else if (ListUtil.isEmpty(hotItems)) {
            hideLoading();
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
            mSwipeLayout.setLoadMoreEnabled(true);
            // hotComment is dereferenced only in this branch, so it may be null in the other two
            // cases.
            mSwipeLayout.setNoMore(!hotComment.hasnext);
            // The header is added only when nothing is listed yet, which keeps a single header at
            // index 0.
            if (ListUtil.isEmpty(items) && header != null) {
                items.add(header);
            }
            items.addAll(hotItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticky, so hot comments posted before this fragment subscribed are still delivered when it
     * registers.
     */
    @Subscribe(sticky = true)
    public void onParentCommentsGot(EventImgComment event) {
        parentComment = event.commentRes;
        parentItems = event.commentItems;
        parentHasError = event.hasError;
        // If the fragment is not yet visible, the data waits in the fields and onFirstVisible
        // shows it.
        if (visible) {
            showParentComments(parentComment, parentItems);
        } else {
            parentPending = true;
        }
    }

    /**
     * Merges a batch of loaded comments under the original-comments label and scrolls to where it
     * went in. When no label exists, networkItems gains one at index 0, which changes the caller's
     * list.
     */
    public void showComments(int anchor, Items networkItems) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        if (ListUtil.isEmpty(items) && header != null) {
            items.add(header);
        }

        // Defaults to the end of the list when no label exists.
        int insertPosition = items.size();
        BitSet oriFlag = new BitSet();
        // Scans every item from the end. Each original-comments label has its num raised by one
        // and moves insertPosition just after it, so the earliest matching label wins. Bit 0 of
        // oriFlag records that a label was found.
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof LItem.SectionLabel) {
                if (((LItem.SectionLabel) item).name == R.string.ori_comments) {
                    ((LItem.SectionLabel) item).num++;
                    insertPosition = i + 1;
                    oriFlag.set(0);
                }
            }
        }
        if (!oriFlag.get(0)) {
            LItem.SectionLabel label = new LItem.SectionLabel(R.string.ori_comments, true);
            label.num = 1;
            networkItems.add(0, label);
        }
        // Example: for [header, hot label, h1, h2, ori label, o1], insertPosition is 5, so the
        // batch lands above o1. For [header, hot label, h1, h2], insertPosition is 4 and a new
        // label with num 1 goes first, so scrolling to 4 shows the label.
        items.addAll(insertPosition, networkItems);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(insertPosition);
    }

    @Subscribe
    public void onReplyItemClick(EventReplyClick event) {
        // Row events are ignored while this fragment is not visible.
        if (!visible) return;
        // Remembered for onReplySend and onReplyAdded, which need the target and the row to insert
        // under.
        replyPosition = event.position;
        replyTarget = event.replyData;
        isCommentItem = event.isCommentItem;
        // The reply input is shown after a 100 ms delay posted on the swipe layout.
        mSwipeLayout.postDelayed(() -> showReplyHint(event), 100);
    }

    /**
     * Uses a fixed prefix followed by the target user's nick as the input hint; it assumes
     * userInfo is set.
     */
    private void showReplyHint(EventReplyClick event) {
        ((LImgDetailActivity) getActivity()).mKeyboard.showReplyInput("回复" + event.replyData.userInfo.nick);
    }

    @Subscribe
    public void onReplySend(EventReplySend event) {
        // Sends only while visible and after a reply target was chosen. The target stays set after
        // sending, so a later send without a new click answers the same comment.
        if (visible && replyTarget != null) {
            ((LICPresenter) getPresenter()).replyComment(event.content, replyTarget.targetid,
                    replyTarget.id, replyTarget);
            // The keyboard closes as soon as the request is made, before any result arrives.
            EmoticonsKeyboardUtils.closeSoftKeyboard(context);
        }
    }

    @Override
    public void onReplyAdded(LComment.Comment comment) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        ((LImgDetailActivity) getActivity()).mKeyboard.clearInput();
        // Inserts at the position saved when the reply was clicked; isCommentItem tells LDUtil
        // whether that row was a comment or a reply.
        LDUtil.insertComment(comment, replyPosition, items, isCommentItem, adapter,
                false);
    }

    @Subscribe
    public void onCommentUpClick(EventCommentUp event) {
        if (!visible) return;
        // Position, item and image view are stored, but the request itself carries only the target
        // and comment ids.
        upPosition = event.position;
        upData = event.data;
        targetView = event.targetView;
        ((LICPresenter) getPresenter()).upComment(upData.targetid, upData.id);
    }

    @Override
    public void onRetry() {
        // Called by the presenter after a report succeeds and after reply, report or delete
        // failures; it only clears the loading or error overlay.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    }

    @Subscribe
    public void onCommentOrReplyDelete(EventReplyDelete event) {
        if (!visible) return;
        // Read back by onCommentDeleted once the server confirms.
        deletePosition = event.position;
        deleteReply = event.replyData;
        isCommentItem = event.isCommentItem;
        ((LICPresenter) getPresenter()).deleteComment(deleteReply.targetid, deleteReply.id);
    }

    @Override
    public void onCommentDeleted(CommentDelete commentDeleted) {
        // The argument is not read, so onCommentOrRePlyDelete can call this with null to reuse the
        // removal. Only removing a top-level comment updates the host's comment count.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        LDUtil.removeComment(deletePosition, items, isCommentItem,
                adapter, true, mFlowLayout);
        if (isCommentItem) {
            ((LImgDetailActivity) getActivity()).mKeyboard.updateCommentCount(true, targetId);
        }
    }

    @Subscribe
    public void onCommentReport(EventReplyReport event) {
        // Reporting needs no saved state, since success and failure only reset the view.
        if (!visible) return;
        ((LICPresenter) getPresenter()).reportComment(event.replyData.targetid,
                event.replyData.id);
    }

    @Subscribe
    public void onMoreItemClick(EventCommentMoreClick event) {
        if (!visible) return;
        // Remembered so counts and deletions reported by the detail screen can be applied to this
        // row.
        morePosition = event.clickPosition;
        moreItem = event.moreItem;

        LCommentDetailActivity.start(context, event.moreItem.id, event.moreItem.targetid);
    }

    @Subscribe
    public void onNewReplyAdded(EventReplyAdded event) {
        // Acts only while a detail row is remembered: it adds the number of new replies to that
        // row's total and redraws it.
        if (morePosition != -1 && moreItem != null) {
            moreItem.allNum += event.addNum;
            adapter.notifyItemChanged(morePosition);
        }
    }

    @Subscribe
    public void onCommentItemFavChange(EventCommentFavChange event) {
        // Walks up from the remembered row to the nearest top-level comment, which takes the
        // event's up count. Example: with a comment at 3 and replies at 4 and 5, morePosition 5
        // updates row 3.
        if (morePosition != -1) {
            Object item;
            for (int i = morePosition; i >= 0; i--) {
                item = items.get(i);
                if (item instanceof LComment.Comment) {
                    LComment.Comment comment = (LComment.Comment) item;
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
        if (moreItem != null && morePosition != -1) {
            BitSet flag = new BitSet();
            // This local holds the deleted comment's id and hides the field of the same name.
            String targetId = event.item.commentid;
            isCommentItem = event.isCommentType;
            if (!isCommentItem) {
                // search upwards for the deleted reply, stopping at its parent comment
                for (int i = morePosition; i >= 0; i--) {
                    Object item = items.get(i);
                    if (item instanceof LComment.Comment) {
                        LComment.Comment comment = (LComment.Comment) item;
                        if (TextUtils.equals(targetId, comment.id)) {
                            flag.set(0);
                            deletePosition = i;
                            break;
                        } else if (comment.classType == LComment.Comment.class) {
                            break;
                        }
                    }
                }
                // If the reply was not found before its parent, it is not listed here, so only the
                // total on the remembered row drops by one.
                if (!flag.get(0)) {
                    moreItem.allNum--;
                    adapter.notifyItemChanged(morePosition);
                }
            } else {
                flag.set(0);
                // A deleted top-level comment is removed at its own rootPosition.
                deletePosition = moreItem.rootPosition;
            }
            if (flag.get(0)) {
                // Reuses the regular removal path with the position chosen above.
                onCommentDeleted(null);
                // A reply removed at or above the remembered row shifts that row up by one. For
                // example, a reply at 4 with morePosition 6 leaves morePosition 5.
                if (!isCommentItem && deletePosition <= morePosition) {
                    morePosition--;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from any detail screen: later detail events no longer belong to the last clicked
        // row.
        morePosition = -1;
        moreItem = null;
    }

    @Override
    protected void onLoggedIn() {
        // Rebinds every row after login; the null check covers a call before onCreate built the
        // adapter.
        super.onLoggedIn();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
