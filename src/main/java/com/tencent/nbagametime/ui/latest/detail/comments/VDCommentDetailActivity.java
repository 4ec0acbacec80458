/*
 * Shows one comment with its replies, lets the user like, delete, report and reply, and pages in
 * more replies through LCPresenter. onCreate reads the comment and target ids from the intent and
 * sets up the toolbar, reply keyboard and list. onResume, the error placeholder and load-more all
 * call loadReplies with those ids, and showReplies fills the list. Each Subscribe handler stores
 * the event's position and item in fields before calling the presenter. The presenter callbacks
 * onCommentDeleted and onReplyAdded then read those fields, so they must still hold the values
 * from the matching event.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.impl.RvItemTouchAdapter;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LReplyList;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.model.event.EventReplyAdded;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyOrCommentDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.component.detail.news.LDAdapter;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.videodetailprovider.VDReplyViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDUtil;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * comments detail screen
 */
public class VDCommentDetailActivity extends BaseActivity implements LCView {




    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.layout_key_board)
    public CommentKeyboard mKeyboard;
    @BindView(R.id.multiple_status_view)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_toload_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.jalmetec.function.R.id.swipe_target)
    RecyclerView mRecyclerView;


    private String commentId;
    private String targetId;
    /**
     * Written by both delete and reply-click events, so the callback sees whichever of the two
     * arrived last.
     */
    private boolean isCommentItem;
    private LComment.Comment oriComment;
    private LComment.Comment upComment;
    private ImageView upTargetView;
    /**
     * Row of the last liked item, -1 until a like event arrives; read by
     * UpdateCommentAnimationAdapter together with adapter.
     */
    int upPosition = -1;
    private int deletePosition = -1;
    private int clickPosition = -1;

    LDAdapter adapter;
    private Items items;
    private LComment.Comment deletedReply;
    private LComment.Comment clickedReply;

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The extra keys here must match the ones onCreate reads, or both ids come back null.
     */
    public static void start(Context context, String commentId, String targetId) {
        Intent intent = new Intent(context, VDCommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_target_id", targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_vd_detail);
        setStatusBarColor(ColorUtil.getColor(this, R.color.related_bg_color));
        commentId = getIntent().getStringExtra("comment_id");
        targetId = getIntent().getStringExtra("comment_target_id");
        mToolbar.setBackgroundColor(ColorUtil.getColor(this, R.color.related_bg_color));
        mTvTitle.setTextColor(ColorUtil.getColor(this, R.color.related_text_color));
        mTvTitle.setText(R.string.comment_all);
        mTvBack.setText("");
        mIvShare.setVisibility(View.GONE);
        setOnClickListeners(new View[]{mTvBack});
        mKeyboard.setKeybordColor(Color.parseColor("#2A2929"));
        mKeyboard.setEditTextBackground(R.drawable.bg_gray_match_talk_edit);
        mKeyboard.setEditTextColor(ColorUtil.getColor(this, R.color.white));
        mKeyboard.setOnly4Reply(true);



        items = new Items();
        adapter = new LDAdapter(items);
        // One item class maps to two providers: items whose classType is REPLY use the reply
        // layout, every other comment uses the comment layout.
        adapter.register(LComment.Comment.class)
                .to(new VDCommentViewProvider(),
                        new VDReplyViewProvider(true))
                .withClassLinker((i, comment)
                        -> (comment.classType == LComment.Comment.REPLY.class) ?
                        VDReplyViewProvider.class :
                        VDCommentViewProvider.class);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Both gestures stay off until the first showReplies turns load-more on.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);
        // With no item animator, notifyItemChanged and removals take effect without the default
        // change animation.
        mRecyclerView.setItemAnimator(null);


        mFlowLayout.setSyncView(mSwipeToLoadLayout);
        mFlowLayout.setContentEmptyListener(this::isContentEmpty);
        mFlowLayout.setChildInSwipingListener(this::isSwipeIdle);
        // Any touch on the list hides the input first, then returns the normal result, so the list
        // still scrolls and gets clicks.
        mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter(){
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (mKeyboard != null) mKeyboard.hideInput(false);
                return super.onInterceptTouchEvent(rv, e);
            }} );
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);

        mKeyboard.setSwipeToLoadLayout(mSwipeToLoadLayout);

        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadComments);
    }

    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    /**
     * Returns true while the swipe layout is busy, that is, when it is not idle.
     */
    private boolean isSwipeIdle() {
        return !mSwipeToLoadLayout.isIdle();
    }

    /**
     * Only MODE_ERROR (the error state set by showError) retries. Other placeholder clicks are
     * ignored.
     */
    private void onPlaceHolderClick(View v, int mode) {
        if (mode == FlowLayout.MODE_ERROR) {
            ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
        }
    }

    private void loadComments() {
        ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
    }


    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mTvBack) onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when the list is empty, so coming back to a screen that already has rows does
        // not reload it.
        if (ListUtil.isEmpty(items)) {
            ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
        }
    }

    /**
     * createPresenter delegates here, and every getPresenter call in this class casts the result
     * to LCPresenter, so an override must return an LCPresenter.
     */
    protected LCPresenter buildPresenter() {
        return new LCPresenter();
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
    public void onRetry() {
        mFlowLayout.refresh();
    }

    @Override
    public void showReplies(LReplyList replyList, Items items, String start) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mKeyboard.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        // hasnext false sets noMore to true, so load-more stops offering further pages.
        mSwipeToLoadLayout.setNoMore(!replyList.hasnext);
        oriComment = replyList.oriComment;
        // Expects each reply list to carry oriComment with user info; that nick becomes the
        // default hint and the default reply target.
        mKeyboard.setPreparedHint(oriComment.userInfo.nick);
        // A start of "0" marks a first page: old rows are dropped before the new ones go in. Any
        // other start, for example "20", appends to the rows already shown.
        if (TextUtils.equals(start, "0")) {
            this.items.clear();
        }
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCommentUpClick(EventCommentUp e) {
        // Kept in fields because the like result arrives later and the row to redraw is found
        // through upPosition.
        upPosition = e.position;
        upComment = e.data;
        upTargetView = e.targetView;
        ((LCPresenter) getPresenter()).likeComment(upComment.targetid, upComment.id);
    }

    @Subscribe
    public void onCommentOrReplyDelete(EventReplyDelete e) {
        deletePosition = e.position;
        deletedReply = e.replyData;
        isCommentItem = e.isCommentItem;
        ((LCPresenter) getPresenter()).deleteComment(deletedReply.targetid, deletedReply.id);
    }

    @Override
    public void onCommentDeleted(CommentDelete deleteResp) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // The event is posted before either branch, so listeners hear of the delete even when the
        // screen then closes.
        EventBus.getDefault().post(new EventReplyOrCommentDelete(isCommentItem, deleteResp));
        // If the deleted item is the main comment the screen closes; otherwise only the row at
        // deletePosition is removed.
        if (isCommentItem) {
            finish();
        } else {
            LDUtil.removeComment(deletePosition, items, isCommentItem, adapter, false, null);
        }
    }

    @Subscribe
    public void onCommentReport(EventReplyReport e) {
        ((LCPresenter) getPresenter()).reportComment(e.replyData.targetid, e.replyData.id);
    }

    @Subscribe
    public void onReplyItemClick(EventReplyClick e) {
        clickPosition = e.position;
        clickedReply = e.replyData;
        isCommentItem = e.isCommentItem;
        // Opens the reply input 100 ms later rather than straight away.
        mSwipeToLoadLayout.postDelayed(() -> showReplyHint(e), 100);
    }

    private void showReplyHint(EventReplyClick e) {
        // The hint is the prefix 回复 followed by the target's nick.
        mKeyboard.showReplyInput("回复"+e.replyData.userInfo.nick);
    }

    @Subscribe
    public void onReplySend(EventReplySend e) {
        // Outside reply mode the reply goes to the main comment, which sits at row 0.
        if (!mKeyboard.isReply) {
            clickedReply = oriComment;
            clickPosition = 0;
        }
        // In reply mode with no reply clicked yet, nothing is sent.
        if (clickedReply == null) {
            return;
        }
        ((LCPresenter) getPresenter()).sendReply(e.content, clickedReply.targetid, clickedReply.id, clickedReply);
        EmoticonsKeyboardUtils.closeSoftKeyboard(activity);
    }

    @Override
    public void onReplyAdded(LComment.Comment reply) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mKeyboard.clearInput();
        // The new reply goes in relative to clickPosition, the row chosen in onReplyItemClick or
        // row 0 from onReplySend.
        LDUtil.insertComment(reply, clickPosition, items, isCommentItem, adapter, true);
        EventBus.getDefault().post(new EventReplyAdded(1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
            // While the soft keyboard is up, the back key is consumed and the activity stays open.
            if (mKeyboard != null && mKeyboard.isSoftKeyboardPop()){
               return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



}
