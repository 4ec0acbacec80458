/*
 * Shows the comment thread for one news item in a pull-to-load list and keeps it in step with
 * comments, replies, deletions and likes made here or in other screens. The item arrives through
 * the arguments or a bus event, and its commentId drives cursor-paged loads through the presenter.
 * Each page's mixed records become typed rows behind a head row that shows the item. Row clicks
 * arrive over EventBus and either open input dialogs or call the presenter. The view callbacks
 * then edit the shared items list and refresh the adapter, using position fields saved earlier to
 * find the row an action refers to.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.MultiTypeAdapter;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItemFactory;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentDeleteClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentDeleteInList;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentMoreClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReplyClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReportClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentSendClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentUpClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventImgCommentSendClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventReplyDeleteInList;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.LHeadContent;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginState;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.comment.detail.LCommentListActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.InputDialog;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.CommentUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LCommentFragment extends BaseFragment<LCommentPresenter, LCommentModel> implements LDetailContract.CView {
    @BindView(R.id.ptr_recyclerview) PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.progress_view) ProgressView mProgressView;
    private Dialog progressDialog;

    private TypeItemFactory itemFactory;
    private MultiTypeAdapter adapter;
    private List<TypeItem> items;

    private String commentId;
    private LatestBean.Item item;
    /**
     * Cursor returned as data.last by the previous page and passed to the next load; it is empty
     * before the first page.
     */
    private String lastCursor = "";
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * sending makes showLoading show a blocking dialog instead of the full-screen progress view;
     * replyMode tells showPublishResult whether selectedReply or selectedComment was answered.
     */
    boolean replyMode, sending;
    private InputDialog commentInputDialog, replyDialog;
    CommentRes.Comment selectedComment;
    CommentRes.Reply selectedReply;
    /**
     * Adapter position of the row tapped for a reply, handed to CommentUtil when the publish
     * result arrives; it stays -1 until the first tap.
     */
    int commentPosition = -1;
    private int deletePosition = -1;
    /**
     * Position of the "more" row whose reply list was last opened, and of the nearest comment row
     * above it; both stay -1 until onItemMoreClick runs, and the list callbacks ignore events
     * until then.
     */
    private int moreReplyPosition = -1;
    private int parentCommentPosition = -1;
    private boolean noMoreData;
    /**
     * Reply ids already handled by onReplyDeleteInList, so a repeated delete event does not lower
     * the hidden count twice.
     */
    private List<String> deletedReplyIds = new ArrayList<>();

    public static LCommentFragment newInstance(LatestBean.Item item) {
        Bundle args = new Bundle();
        LCommentFragment fragment = new LCommentFragment();
        args.putParcelable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemFactory = new TypeItemFactory.Builder()
            .build();
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        // The item may be null here, in which case commentId stays unset and loading waits for
        // onItemInfoGet.
        item = getArguments().getParcelable("item");
        if (item != null) {
            commentId = item.commentId;
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext);
        mPtrRecyclerView.setLayoutManager(lm);
        mPtrRecyclerView.setAdapter(adapter);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setItemAnimator(null);
        // The field outlives the view, so the decoration is added only on the first view creation.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createHorizontalDivider(getActivity(), adapter);
            recyclerView.addItemDecoration(dividerDecoration);
        }
        if (item != null && TextUtils.equals(item.atype, "1")) {
            // The cast requires the list's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(mContext, 48);
            layoutParams.bottomMargin = DensityUtil.dp2px(mContext, 49);
            mPtrRecyclerView.setLayoutParams(layoutParams);
        }

        // Paging stays off until a page with data arrives; showCommentResult switches to
        // PULL_FROM_END and showEmpty turns it off again.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPtrRecyclerView.setOnRefreshListener(base -> onLoadMore(base));
    }

    /**
     * Once the last page has been seen, this only ends the pull gesture; otherwise it asks for the
     * page after lastCursor.
     */
    private void onLoadMore(PullToRefreshBase base) {
        if (noMoreData) {
            base.onRefreshComplete();
        } else {
            mPresenter.refreshComments(commentId, lastCursor, "", "", "", "", "", "");
        }
    }

    @Override public void onResume() {
        super.onResume();
        // mNeedRefresh is set by onLoginStatusChange when the login state flips while this
        // fragment is in the background, so rows are rebound once here.
        if (mNeedRefresh && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mNeedRefresh = false;

        // An empty list means the first page is still due; otherwise a comment left pending by the
        // image preview screen is added now.
        if (ListUtil.isEmpty(items)) {
            initData();
        } else if (MultiImgPreviewActivity.sCommentSendClick != null) {
            // comment sent on image detail activity
            onCommentSendClick(MultiImgPreviewActivity.sCommentSendClick);
        }
    }

    @Override protected void initData() {
        // Skips the load if rows already exist, the page is hidden, or there is no commentId to
        // load for.
        if (!ListUtil.isEmpty(items) || !isVisibleToUser || TextUtils.isEmpty(commentId)) {
            return;
        }
        mPresenter.loadComments(commentId, lastCursor, "", "", "", "", "", "");
    }

    /**
     * Appends one page: it saves the next cursor, drops any empty placeholder row and shows the
     * list in place of the error view.
     */
    @Override public void showCommentResult(CommentRes res) {
        mPtrRecyclerView.onRefreshComplete();
        lastCursor = res.data.last;
        CommentUtil.removeEmptyItem(items);
        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);

        final List<CommentRes.Comment> data = res.allComments;
        if (ListUtil.isEmpty(data)) {
            showEmpty();
        } else {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            // The head row is added only while the adapter is empty, that is on the first page, so
            // it always sits at index 0, where onFavClick and onFavPlus look for it.
            if (adapter.isEmpty() && !ListUtil.isEmpty(data)) {
                items.add(itemFactory.create(new LHeadContent(item)));
            }
            // The record's type picks the row kind: "comment", "label", "reply" or "more"; a
            // record of any other type is dropped.
            for (CommentRes.Comment comment : data) {
                if (TextUtils.equals(comment.type, "comment")) {
                    items.add(itemFactory.create(comment));
                } else if (TextUtils.equals(comment.type, "label")) {
                    items.add(itemFactory.create(CommentRes.Label.buildFromComment(comment)));
                } else if (TextUtils.equals(comment.type, "reply")) {
                    items.add(itemFactory.create(CommentRes.Reply.buildFromComment(comment)));
                } else  if (TextUtils.equals(comment.type, "more")) {
                    CommentRes.More more = CommentRes.More.buildFromComment(comment);
                    items.add(itemFactory.create(more));
                }
            }

            // With no further page, later pulls only end the gesture, and the "arrived at bottom"
            // label is set 200 ms later.
            if (!res.data.hasnext) {
                noMoreData = true;
                mPtrRecyclerView.postDelayed(() -> {
                    showBottomLabel();
                }, 200);
            } else {
                noMoreData = false;
                mPtrRecyclerView.getLoadingLayoutProxy().resetLabels();
            }

            // comment sent on image detail activity
            if (MultiImgPreviewActivity.sCommentSendClick != null) {
                onCommentSendClick(MultiImgPreviewActivity.sCommentSendClick);
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void showBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy()
            .setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Override public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        sending = false;
    }

    /**
     * While sending, a loading dialog is created once and reused; otherwise the full-screen
     * progress appears only when there are no rows yet, so loading later pages keeps the list
     * visible.
     */
    @Override public void showLoading() {
        if (sending) {
            if (progressDialog == null) {
                progressDialog = DialogUtil.createLoadingDialog(mContext, getString(R.string.msg_hold_on_in_sending));
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else  if (adapter.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showError() {
        // The error view replaces the list only when nothing is loaded and the page is visible; an
        // open send dialog is closed either way.
        if (adapter.isEmpty() && isVisibleToUser) {
            mNetErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.GONE);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        sending = false;
    }

    /**
     * Rebuilds the list as just the head row plus an Empty placeholder and turns paging off.
     */
    @Override public void showEmpty() {
        items.clear();
        items.add(0, itemFactory.create(new LHeadContent(item)));
        items.add(itemFactory.create(new CommentRes.Empty()));
        adapter.notifyDataSetChanged();
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override public void showEmptyComment() {
        showEmpty();
    }

    /**
     * Opens a dialog prefilled with the reply author's name; the confirm button sends through
     * onReplySendButtonClick.
     */
    @Subscribe public void onCommentReplyItemClick(EventCommentReplyClick ev) {
        if (!isResumed() || ev == null) return;
        selectedReply = ev.reply;
        commentPosition = ev.position;
        replyDialog = new InputDialog(getContext(), selectedReply.fromName + ":");
        replyDialog.show();
        replyDialog.setConfirmListener(view -> onReplySendButtonClick(view));
    }

    /**
     * Publishes against the selected reply's id and targetid; replyMode makes showPublishResult
     * read selectedReply.
     */
    final void onReplySendButtonClick(View view) {
        sending = true;
        replyMode = true;
        mPresenter.publishComment(selectedReply.id, selectedReply.targetid, replyDialog.getInputText());
    }

    /**
     * Ignored unless this fragment is resumed, so a tap in a background instance opens no dialog.
     */
    @Subscribe public void onCommentItemClick(EventCommentClick ev) {
        if (!isResumed() || ev == null) return;
        selectedComment = ev.comment;
        commentPosition = ev.position;
        commentInputDialog = new InputDialog(getContext(), selectedComment.userInfo.nick + ":");
        commentInputDialog.show();
        commentInputDialog.setConfirmListener(view -> onCommentSendButtonClick(view));
    }

    final void onCommentSendButtonClick(View view) {
        sending = true;
        replyMode = false;
        mPresenter.publishComment(selectedComment.id, selectedComment.targetid, commentInputDialog.getInputText());
    }

    /**
     * Copies targetid and the parent author from the selected comment or reply into the result, so
     * the inserted row shows whom it answers. CommentUtil then inserts it relative to
     * commentPosition.
     */
    @Override public void showPublishResult(PublishCommentRes res) {
        sending = false;
        if (replyMode) {
            res.data.targetid = selectedReply.targetid;
            res.data.puserinfo = selectedReply.userInfo;
            CommentUtil.postReply(replyDialog, items, res, commentPosition, adapter, itemFactory);
        } else {
            res.data.targetid = selectedComment.targetid;
            res.data.puserinfo = selectedComment.userInfo;
            CommentUtil.postFirstReply(commentInputDialog, items, res, commentPosition, adapter, itemFactory);
        }
    }

    @Subscribe public void onCommentUpClick(EventCommentUpClick ev) {
        // An event from another screen only rebinds rows, so a like count changed there shows
        // here.
        if (!isResumed()) {
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }

        CommentRes.Comment comment = ev.comment;
        mPresenter.likeComment(comment.id, comment.targetid);
    }

    @Subscribe public void onCommentReportClick(EventCommentReportClick ev) {
        if (!isResumed()) {
            return;
        }
        CommentRes.Comment comment = ev.comment;
        mPresenter.reportComment(comment.id, comment.targetid);
    }

    @Subscribe public void onCommentDeleteClick(EventCommentDeleteClick ev) {
        if (!isResumed()) return;
        // Remembered so onCommentDeleted knows which row to remove once the server confirms.
        deletePosition = ev.position;
        CommentRes.Comment comment = ev.comment;
        mPresenter.deleteComment(comment.id, comment.targetid);
    }

    @Override public void onCommentDeleted() {
        if (deletePosition != -1) {
            CommentUtil.deleteComment(items, deletePosition, item, this);
            adapter.notifyDataSetChanged();
            Toastor.showToast(getString(R.string.msg_delete_success));
        }
    }

    /**
     * Also called directly from onResume and showCommentResult with the image preview screen's
     * pending event. That static is cleared at the end so the comment is added only once. A null
     * itemFactory means onCreate has not run yet.
     */
    @Subscribe public void onCommentSendClick(EventCommentSendClick ev) {
        if (itemFactory == null) return;
        CommentUtil.removeEmptyItem(items);
        PublishCommentRes res = ev.publishRes;
        CommentUtil.addComment(mContext, item, res, items, adapter, itemFactory);

        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.scrollToPosition(0);
        MultiImgPreviewActivity.sCommentSendClick = null;
    }

    @Subscribe public void onImgCommentSendClick(EventImgCommentSendClick ev) {
        if (!isResumed()) return;
        onCommentSendClick(new EventCommentSendClick(ev.imageUrl, ev.content));
    }

    /**
     * Opens the full reply list and walks up from the "more" row to its comment row. Example: rows
     * head 0, comment 1, reply 2, reply 3, more 4 give moreReplyPosition 4 and
     * parentCommentPosition 1.
     */
    @Subscribe public void onItemMoreClick(EventCommentMoreClick ev) {
        CommentRes.More more = ev.more;
        LCommentListActivity.launch(mContext, more.rootid, more.id);
        moreReplyPosition = ev.position;
        for (int i = moreReplyPosition; i > 0; i--) {
            TypeItem end = items.get(i);
            if (end.content instanceof CommentRes.Comment) {
                parentCommentPosition = i;
                break;
            }
        }
    }

    @Subscribe public void onCommentDeleteInList(EventCommentDeleteInList ev) {
        if (parentCommentPosition == -1) return;
        CommentUtil.deleteComment(items, parentCommentPosition, item, this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a reply deleted in the full list. It searches the visible replies between the "more"
     * row and its comment row, removing a match and moving moreReplyPosition up one. Otherwise the
     * deleted reply was hidden. Example: hideReplyNum "3" with a hidden reply deleted gives 2, so
     * the "more" row is removed.
     */
    @Subscribe public void onReplyDeleteInList(EventReplyDeleteInList ev) {
        if (moreReplyPosition == -1) return;
        TypeItem more = items.get(moreReplyPosition);
        if (!(more.content instanceof CommentRes.More)) return;

        String replyId = ev.commentId;
        if (deletedReplyIds.contains(replyId)) return;
        deletedReplyIds.add(replyId);

        boolean visibleDeleted = false;
        for (int i = moreReplyPosition; i > 0; i--) {
            TypeItem end = items.get(i);
            if (end.content instanceof CommentRes.Comment) {
                break;
            }
            if (end.content instanceof CommentRes.Reply) {
                CommentRes.Reply reply = (CommentRes.Reply) end.content;
                if (TextUtils.equals(replyId, reply.id)) {
                    items.remove(i);
                    moreReplyPosition --;
                    visibleDeleted = true;
                    break;
                }
            }
        }
        long hiddenNum = Long.parseLong(((CommentRes.More) more.content).hideReplyNum) - 1;
        if (hiddenNum <= 2 && !visibleDeleted) {
            items.remove(moreReplyPosition);
        }
        ((CommentRes.More) more.content).hideReplyNum = String.valueOf(hiddenNum);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the like, then broadcasts the head row's current upNum so other instances of this
     * fragment update their head.
     */
    @Subscribe public void onFavClick(EventFavClick event) {
        if (!isVisible() || !isVisibleToUser) return;
        mPresenter.thumbUp(item.newsId);
        if (items.get(0).content instanceof LHeadContent) {
            long upNum = ((LHeadContent) items.get(0).content).item.upNum;
            EventBus.getDefault().post(new EventFCPlus(upNum, item.newsId, EventFCPlus.TYPE_FAV));
        }
    }

    @Subscribe public void onFavPlus(EventFCPlus event) {
        // Only instances not visible to the user and having a head row apply it; the visible one
        // sent the event.
        if (adapter.isEmpty()
            || isVisibleToUser
            || !(items.get(0).content instanceof LHeadContent)) return;
        if (event.type == EventFCPlus.TYPE_FAV) {
            ((LHeadContent) items.get(0).content).item.upNum = event.upNum;
            ((LHeadContent) items.get(0).content).item.hasFav = true;
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Only the first item delivered is kept. It starts loading and, in LatestDetailActivity,
     * enables the pager fling and the switcher and passes the item to the activity.
     */
    @Subscribe public void onItemInfoGet(LatestBean.Item item) {
        if (item == null || this.item != null) return;
        this.item = item;
        commentId = this.item.commentId;
        initData();
        if (getActivity() instanceof LatestDetailActivity) {
            ((LatestDetailActivity) getActivity()).mPager.setCanFling(true);
            ((LatestDetailActivity) getActivity()).mSwitcher.setEnabled(true);
            ((LatestDetailActivity) getActivity()).item = item;
        }
    }

    /**
     * Inserts a reply posted in the full list at the "more" row's index. This pushes that row down
     * one, and the post-increment keeps moreReplyPosition on it. Example: more at 4 puts the reply
     * at 4 and the more row at 5. The hidden count is also raised by one.
     */
    @Subscribe public void onCommentListReplySend(CommentRes.Reply reply) {
        if (moreReplyPosition == -1 || adapter == null || itemFactory == null) return;
        reply.isLastRow = false;
        ItemContent more = items.get(moreReplyPosition).content;
        if (more instanceof CommentRes.More) {
            String hideReplyNum = ((CommentRes.More) more).hideReplyNum;
            ((CommentRes.More) more).hideReplyNum = String.valueOf(Long.parseLong(hideReplyNum) + 1);
        }
        items.add(moreReplyPosition++, itemFactory.create(reply));
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(EventLoginState event) {
        // Refresh is flagged only when the state actually differs from the last one seen.
        mNeedRefresh = event.isLoggedIn() != mIsLogin;
        mIsLogin = event.isLoggedIn();
    }
}
