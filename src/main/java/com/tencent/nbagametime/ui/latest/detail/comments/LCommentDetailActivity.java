/*
 * Screen for one comment and its replies, loaded page by page through LCPresenter into a
 * RecyclerView. Each row is drawn as a comment or as a reply according to its classType. The first
 * load, load-more and error-placeholder clicks all call the same loadReplies, and the presenter's
 * cursor decides which page comes next. EventBus handlers for like, delete, report, reply click
 * and send record the target row's position and comment in fields before calling the presenter.
 * The callbacks onCommentDeleted and onReplyAdded read those fields back, so they refer to
 * whichever event set them last.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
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
import com.tencent.nbagametime.ui.adapter.provider.LDCommentViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDReplyViewProvider;
import com.tencent.nbagametime.ui.latest.detail.LDUtil;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Description: 评论详情
 */

public class LCommentDetailActivity extends BaseActivity implements LCView {

  /**
   * These view fields are assigned by LCommentDetailActivity_ViewBinding and set to null when it
   * unbinds.
   */
  @BindView(R.id.tv_back)
  TextView mTvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_share)
  public ImageView mIvShare;
  @BindView(R.id.layout_key_board)
  public CommentKeyboard mKeyboard;
  @BindView(R.id.flow_layout)
  FlowLayout mFlowLayout;
  @BindView(R.id.swipe_to_load)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @BindView(R.id.swipe_target)
  RecyclerView mRecyclerView;

  /**
   * Package-private so that the like-animation listener can refresh a single row.
   */
  LDAdapter adapter;
  private Items items;

  private ImageView targetView;
  /**
   * Shared by the delete and reply flows. It decides whether a deletion closes the screen and how
   * a new reply is inserted.
   */
  private boolean isCommentItem;
  /**
   * -1 until a reply target is chosen. onReplySend sets it to 0 when the original comment is the
   * target.
   */
  private int replyPosition = -1;
  private LComment.Comment replyComment;
  private LComment.Comment deleteReply;
  private LComment.Comment oriComment;
  /**
   * Package-private because LCommentDetailActivityLikeAnimationListener reads it to refresh the liked row.
   */
  int position = -1;
  private int deletePosition = -1;
  private LComment.Comment currentComment;
  //详情评论id
  private String commentId;
  /**
   * Both ids come from the intent extras written by start and are passed unchanged to every
   * loadReplies call.
   */
  private String targetId;

  public static void start(Context context, String commentId, String targetId) {
    Intent intent = new Intent(context, LCommentDetailActivity.class);
    intent.putExtra("comment_id", commentId);
    intent.putExtra("comment_target_id", targetId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment_detail);
    commentId = getIntent().getStringExtra("comment_id");
    targetId = getIntent().getStringExtra("comment_target_id");
    mTvTitle.setText(R.string.comment_detail);
    mTvBack.setText(R.string.label_comment);
    mIvShare.setVisibility(View.GONE);
    setOnClickListeners(mTvBack);
    mKeyboard.setOnly4Reply(true);
    items = new Items();

    adapter = new LDAdapter(items);
    // One model class has two providers. REPLY.class selects the reply row, and any other
    // classType, including Comment.class, selects the comment row.
    adapter.register(LComment.Comment.class)
        .to(new LDCommentViewProvider(),
            new LDReplyViewProvider())
        .withClassLinker((position, item) -> {
          if (item.classType == LComment.Comment.REPLY.class) {
            return LDReplyViewProvider.class;
          } else {
            return LDCommentViewProvider.class;
          }
        });

    LinearLayoutManager manager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(adapter);
    // Both gestures stay off until the first page arrives. showReplies then enables load-more.
    mSwipeToLoadLayout.setLoadMoreEnabled(false);
    mSwipeToLoadLayout.setRefreshEnabled(false);
    // With no item animator, notifyItemChanged redraws the row immediately without a change
    // animation.
    mRecyclerView.setItemAnimator(null);
    mFlowLayout.setSyncView(mSwipeToLoadLayout);
    mFlowLayout.setContentEmptyListener(this::isListEmpty);
    mFlowLayout.setChildInSwipingListener(this::isNotSwiping);
    // Any touch on the list hides the keyboard input first, and the intercept decision is left to
    // the base adapter.
    mRecyclerView.addOnItemTouchListener(new RvItemTouchAdapter() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (null != mKeyboard) {
          mKeyboard.hideInput(false);
        }
        return super.onInterceptTouchEvent(rv, e);
      }
    });
    // Only a click in error mode retries. Other placeholder states do nothing.
    mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
    mKeyboard.setSwipeToLoadLayout(mSwipeToLoadLayout);
    mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
  }

  private boolean isListEmpty() {
    return ListUtil.isEmpty(items);
  }

  private boolean isNotSwiping() {
    return !mSwipeToLoadLayout.isSwiping();
  }

  private void onPlaceholderClick(View view, int state) {
    // 3 is the error state of the flow layout
    if (state == FlowLayout.MODE_ERROR) {
      ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
    }
  }

  /**
   * Reuses loadReplies, because the presenter's stored cursor decides which page comes next.
   */
  private void loadMore() {
    ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
  }

  @Override
  protected void onViewClick(View v) {
    super.onViewClick(v);
    if (v == mTvBack) {
      onBackPressed();
    }
  }

  /**
   * onCreate does not load anything. The first fetch happens here, and it is repeated only while
   * the list is still empty, so returning to the screen does not refetch.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (ListUtil.isEmpty(items)) {
      ((LCPresenter) getPresenter()).loadReplies(commentId, targetId);
    }
  }

  protected LCPresenter createLCPresenter() {
    return new LCPresenter();
  }

  @Override
  protected AbsPresenter createPresenter() {
    return createLCPresenter();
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

  /**
   * After a failed action, this puts the flow layout back into the mode it had before.
   */
  @Override
  public void onRetry() {
    mFlowLayout.restoreMode();
  }

  /**
   * Appends the presenter's rows, or replaces all rows when lastCursor is "0". hasnext controls
   * the no-more state. The input hint needs oriComment and its userInfo to be non-null.
   */
  @Override
  public void showReplies(LReplyList bean, Items items, String lastCursor) {
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    mKeyboard.setVisibility(View.VISIBLE);
    mSwipeToLoadLayout.setLoadMoreEnabled(true);
    mSwipeToLoadLayout.setNoMore(!bean.hasnext);
    oriComment = bean.oriComment;
    mKeyboard.setPreparedHint(oriComment.userInfo.nick);
    if (TextUtils.equals(lastCursor, "0")) {
      this.items.clear();
    }
    this.items.addAll(items);
    adapter.notifyDataSetChanged();
  }

  /**
   * Stores position so that LCommentDetailActivityLikeAnimationListener can refresh this row when
   * its animation ends.
   */
  @Subscribe
  public void onCommentUpClick(EventCommentUp bean) {
    position = bean.position;
    currentComment = bean.data;
    targetView = bean.targetView;
    ((LCPresenter) getPresenter()).likeComment(currentComment.targetid, currentComment.id);
  }

  @Subscribe
  public void onCommentOrReplyDelete(EventReplyDelete bean) {
    deletePosition = bean.position;
    deleteReply = bean.replyData;
    isCommentItem = bean.isCommentItem;
    ((LCPresenter) getPresenter()).deleteComment(deleteReply.targetid, deleteReply.id);
  }

  /**
   * Deleting the main comment closes the screen. Deleting a reply removes the row at
   * deletePosition. In both cases other screens are told through EventBus.
   */
  @Override
  public void onCommentDeleted(CommentDelete bean) {
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    EventBus.getDefault().post(new EventReplyOrCommentDelete(isCommentItem, bean));
    if (isCommentItem) {
      finish();
    } else {
      LDUtil.removeComment(deletePosition, items, isCommentItem, adapter, false, null);
    }
  }

  @Subscribe
  public void onCommentReport(EventReplyReport bean) {
    ((LCPresenter) getPresenter()).reportComment(bean.replyData.targetid, bean.replyData.id);
  }

  @Subscribe
  public void onReplyItemClick(EventReplyClick bean) {
    replyPosition = bean.position;
    replyComment = bean.replyData;
    isCommentItem = bean.isCommentItem;
    // The reply input is shown after a 100 ms delay, posted on the swipe layout.
    mSwipeToLoadLayout.postDelayed(() -> showReplyHint(bean), 100);
  }

  private void showReplyHint(EventReplyClick bean) {
    mKeyboard.showReplyInput("回复" + bean.replyData.userInfo.nick);
  }

  /**
   * Typing without first choosing a reply targets the original comment at position 0. If
   * oriComment has not loaded yet, replyComment stays null and nothing is sent.
   */
  @Subscribe
  public void onReplySend(EventReplySend bean) {
    if (!mKeyboard.isReply) {
      replyComment = oriComment;
      replyPosition = 0;
      isCommentItem = true;
    }
    if (replyComment == null) {
      return;
    }
    ((LCPresenter) getPresenter()).sendReply(bean.content, replyComment.targetid, replyComment.id, replyComment);
    EmoticonsKeyboardUtils.closeSoftKeyboard(activity);
  }

  /**
   * Inserts the new reply relative to replyPosition and posts EventReplyAdded with a count of 1.
   */
  @Override
  public void onReplyAdded(LComment.Comment bean) {
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
    mKeyboard.clearInput();
    LDUtil.insertComment(bean, replyPosition, items, isCommentItem, adapter, true);
    EventBus.getDefault().post(new EventReplyAdded(1));
  }

  /**
   * Back is consumed while the soft keyboard is open, so it does not leave the screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (mKeyboard != null && mKeyboard.isSoftKeyboardPop()) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
