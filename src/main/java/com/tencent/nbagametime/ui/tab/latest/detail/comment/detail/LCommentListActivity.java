/*
 * Shows one comment and its replies as a paged list, and lets the user reply to, delete, up-vote
 * or report entries. List pages come from the presenter through showCommentList, and a cursor
 * moves forward on each page. Taps arrive as EventBus events handled by the @Subscribe methods,
 * which record the chosen item and its position before calling the presenter. The presenter's
 * callbacks then read that recorded state to change the shared items list behind the adapter. The
 * isSending, isReplyMode, clickPosition, selectedComment/selectedReply and deletePosition fields
 * carry each action from the tap to its callback.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentListRes;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.LoginInfo;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.MultiTypeAdapter;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItemFactory;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentDeleteClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentDeleteInList;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReplyClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReportClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentUpClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventReplyDeleteInList;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.InputDialog;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.utils.CommentUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LCommentListActivity extends BaseActivity<LCListPresenter, LCListModel>
        implements LCommentContract.View {

    @BindView(R.id.btn_back)
    TextView mBackBtn;

    @BindView(R.id.btn_share)
    ImageView mShareBtn;

    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTv;

    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;

    @BindView(R.id.progress_view)
    ProgressView mProgressView;


    @BindView(R.id.vg_footer)
    LinearLayout mInputLayout;

    @Nullable @BindView(R.id.iv_error)
    protected ImageView mNetErrorView;

    @Nullable @BindView(R.id.iv_nodata)
    protected ImageView mNoDataView;

    /**
     * Read from the "root_id" extra and sent, with commentId, on every list request.
     */
    private String rootId;

    private String commentId;

    /**
     * Mirrors the negation of the last page's hasnext flag; while true, pulling up ends the
     * gesture without sending a request.
     */
    private boolean isLastPage;

    private LoginInfo loginInfo;

    private List<TypeItem> items;

    private TypeItemFactory typeItemFactory;

    private MultiTypeAdapter adapter;

    private Dialog loadingDialog;

    private InputDialog commentInputDialog;

    private InputDialog replyInputDialog;

    /**
     * "0" stands for the first page; showCommentList adds "comment" entries only while the cursor
     * is still "0", so the top comment is listed once, then the cursor takes each response's
     * data.last.
     */
    private String lastCursor = "0";

    /**
     * Set while a publish request is in flight and cleared when loading ends, on error or on
     * resume. Only onCommentItemClick checks it.
     */
    boolean isSending;

    /**
     * Chooses whether showPublishResult uses the reply selection and dialog or the comment ones.
     */
    boolean isReplyMode;

    /**
     * Adapter position of the tapped item, handed to CommentUtil so the new reply is placed
     * relative to it.
     */
    int clickPosition = -1;

    CommentRes.Comment selectedComment;

    CommentRes.Reply selectedReply;

    /**
     * -1 means no delete has been requested, and onCommentDeleted then does nothing.
     */
    private int deletePosition = -1;

    /**
     * The extra keys match the ones initViews reads back.
     */
    public static void launch(Context context, String rootId, String id) {
        Intent intent = new Intent(context, LCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("root_id", rootId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_comment_list);
    }

    @Override
    public void initViews() {
        loginInfo = LoginManager.getInstance(context).getLoginInfo();
        rootId = getIntent().getStringExtra("root_id");
        commentId = getIntent().getStringExtra("id");
        typeItemFactory = new TypeItemFactory.Builder().build();
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        mTitleTv.setText(R.string.title_comment_detail);
        mShareBtn.setVisibility(View.GONE);
        mBackBtn.setText(R.string.back);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        ((RecyclerView) mPtrRecyclerView.getRefreshableView()).setItemAnimator(null);
        // Only pulling up at the bottom fires onRefresh, which loads the next page; pulling down
        // does not refresh.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPtrRecyclerView.setOnRefreshListener(this::onRefresh);
        setClickListeners(mInputLayout, mBackBtn, mNoDataView, mNetErrorView);
    }

    /**
     * On the last page the gesture is ended at once so the loading indicator does not stay open.
     */
    private void onRefresh(PullToRefreshBase ptrFrameLayout) {
        if (isLastPage) {
            ptrFrameLayout.onRefreshComplete();
        } else {
            requestComments();
        }
    }

    private void requestComments() {
        // Sends the current cursor so the presenter fetches the page that follows it.
        presenter.loadCommentList(rootId, commentId, lastCursor, "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a flag that a publish may have left set while the screen was away, which would
        // otherwise block onCommentItemClick.
        isSending = false;
        // A request is made only while nothing is loaded, so coming back to a filled list does not
        // append the same page again.
        if (adapter.isEmpty()) {
            requestComments();
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view == mBackBtn) {
            onBackPressed();
        } else if (view == mInputLayout) {
            // The footer input replies to the top comment at position 0, and only once that
            // comment has loaded.
            if (items.size() >= 1 && items.get(0).content instanceof CommentRes.Comment) {
                onCommentItemClick(new EventCommentClick(0, (CommentRes.Comment) items.get(0).content));
            }
        } else {
            // The other views given click listeners are the no-data and error images, so tapping
            // either one retries the load.
            requestComments();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCommentList(CommentListRes commentListRes) {

        mPtrRecyclerView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mPtrRecyclerView.onRefreshComplete();
        if (typeItemFactory == null) {
            typeItemFactory = new TypeItemFactory.Builder().build();
        }
        // On the last page the bottom label is set 200 ms later through the view's message queue;
        // otherwise the default labels come back.
        if (!commentListRes.data.hasnext) {
            isLastPage = true;
            mPtrRecyclerView.postDelayed(this::showArriveBottomLabel, 200);
        } else {
            isLastPage = false;
            mPtrRecyclerView.getLoadingLayoutProxy().resetLabels();
        }
        List<CommentRes.Comment> temp = commentListRes.allComments;
        if (!ListUtil.isEmpty(temp)) {
            mInputLayout.setVisibility(View.VISIBLE);
        }
        // Example: on the first page (cursor "0"), one comment and two replies give three rows; on
        // later pages "comment" entries are skipped and only replies are appended, after being
        // converted with buildFromComment; other types are dropped.
        for (CommentRes.Comment comment : temp) {
            if (TextUtils.equals(comment.type, "comment") && TextUtils.equals(lastCursor, "0")) {
                items.add(typeItemFactory.create(comment));
            } else if (TextUtils.equals(comment.type, "reply")) {
                items.add(typeItemFactory.create(CommentRes.Reply.buildFromComment(comment)));
            }
        }
        // The cursor is updated only after the loop, so the check above sees the cursor of the
        // request being answered.
        lastCursor = commentListRes.data.last;
        adapter.notifyDataSetChanged();
    }

    final void showArriveBottomLabel() {
        mPtrRecyclerView.getLoadingLayoutProxy()
                .setOnlyOneLabel(getString(R.string.msg_arrive_bottom), R.color.hint_txt_cl);
    }

    @Subscribe
    public void onCommentItemClick(EventCommentClick event) {
        // While a publish is pending, no new dialog opens, so selectedComment and clickPosition
        // keep the values showPublishResult will read.
        if (!isSending) {
            selectedComment = event.comment;
            clickPosition = event.position;
            commentInputDialog = new InputDialog(getContext(), "回复" + selectedComment.userInfo.nick + ":");
            commentInputDialog.show();
            commentInputDialog.setConfirmListener(this::sendComment);
        }
    }

    /**
     * Sets comment mode so the result is handled with selectedComment and commentInputDialog.
     */
    final void sendComment(View v) {
        presenter.publishComment(selectedComment.id, selectedComment.targetid, commentInputDialog.getInputText());
        isSending = true;
        isReplyMode = false;
    }

    @Subscribe
    public void onCommentReplyItemClick(EventCommentReplyClick event) {
        selectedReply = event.reply;
        clickPosition = event.position;
        replyInputDialog = new InputDialog(getContext(), "回复" + selectedReply.fromName + ":");
        replyInputDialog.show();
        replyInputDialog.setConfirmListener(this::sendReply);
    }

    /**
     * Sets reply mode so showPublishResult uses selectedReply and replyInputDialog.
     */
    private void sendReply(View v) {
        isReplyMode = true;
        isSending = true;
        presenter.publishComment(selectedReply.id, selectedReply.targetid, replyInputDialog.getInputText());
    }

    /**
     * Fills the response's targetid and puserinfo from the entry that was replied to, lets
     * CommentUtil insert the new reply near clickPosition, then posts CommentUtil.lastReply on
     * EventBus for other subscribers.
     */
    @Override
    public void showPublishResult(PublishCommentRes rsp) {
        isSending = false;
        if (isReplyMode) {
            rsp.data.targetid = selectedReply.targetid;
            rsp.data.puserinfo = selectedReply.userInfo;
            CommentUtil.postReply(replyInputDialog, items, rsp, clickPosition, adapter, typeItemFactory);
        } else {
            rsp.data.targetid = selectedComment.targetid;
            rsp.data.puserinfo = selectedComment.userInfo;
            CommentUtil.postFirstReply(commentInputDialog, items, rsp, clickPosition, adapter, typeItemFactory);
        }
        EventBus.getDefault().post(CommentUtil.lastReply);
    }

    @Subscribe
    public void onCommentDeleteClick(EventCommentDeleteClick event) {
        // The position is saved for onCommentDeleted, which receives no arguments.
        deletePosition = event.position;
        presenter.deleteComment(event.comment.id, event.comment.targetid);
    }

    @Override
    public void onCommentDeleted() {
        if (deletePosition != -1) {
            Toastor.showToast(getString(R.string.msg_delete_success));
            // Deleting a reply removes just that row and posts its id with its old index; deleting
            // anything else posts EventCommentDeleteInList and closes the screen.
            if (items.get(deletePosition).content instanceof CommentRes.Reply) {
                String replyId = ((CommentRes.Reply) (items.get(deletePosition).content)).id;
                items.remove(deletePosition);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventReplyDeleteInList(replyId, deletePosition));
            } else {
                EventBus.getDefault().post(new EventCommentDeleteInList());
                onBackPressed();
            }
        }
    }

    @Subscribe
    public void onCommentUpClick(EventCommentUpClick event) {
        presenter.upComment(event.comment.id, event.comment.targetid);
    }

    @Subscribe
    public void onCommentReportClick(EventCommentReportClick event) {
        presenter.reportComment(event.comment.id, event.comment.targetid);
    }

    /**
     * Also clears isSending, so a request that ends without a publish result still unblocks
     * onCommentItemClick.
     */
    @Override
    public void hideLoading() {
        isSending = false;
        mProgressView.setVisibility(View.GONE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // With nothing loaded, the full-screen progress view replaces the list; otherwise a modal
        // dialog over the list is created the first time, then reused and shown only if hidden.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
        } else {
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.createLoadingDialog(this, getString(R.string.msg_hold_on_in_sending));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void showError() {
        isSending = false;
        // Placeholders replace the content only when nothing has loaded; with rows on screen the
        // list stays and the only effect is clearing isSending.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // As in showError, a list that already has rows is left on screen.
        if (adapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }
}
