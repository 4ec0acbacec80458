/*
 * Runs the comment-detail screen: it loads pages of replies to one comment and sends like, report,
 * delete and reply requests through TencentApi, then reports each result to an LCView. Paging
 * state is kept in lastCursor, which starts at "0" and is replaced by the server's last value
 * after each page. bindReplies turns a page into rows in the shared items list before the switch
 * to the main thread, and the view then copies those rows. Each request is registered with
 * addSubscription.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.CommentReport;
import com.tencent.nbagametime.model.CommentUp;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LReplyList;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LCPresenter extends RxPresenter<LCView> {

  /**
   * "0" marks the first page. Nothing here resets it, so each later loadReplies call continues
   * from the page after the last one loaded.
   */
  private String lastCursor = "0";
  /**
   * Reused for every page: bindReplies clears it, and the same instance is passed to showReplies,
   * which copies its rows into the activity's own list.
   */
  private Items items = new Items();

  public void loadReplies(String commentId, String targetId) {
    addSubscription(TencentApi.getCommentReplies(commentId, targetId, lastCursor, "1")
        .compose(RxTransformer.withKbsLoadingIo(getView()))
        .doOnNext(new Action1<LReplyList>() {
          @Override
          public void call(LReplyList lReplyList) {
            // This runs before observeOn, so rows and the cursor are already updated when
            // onSuccess reaches the main thread.
            bindReplies(lReplyList);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LReplyList>(this) {
          @Override
          public void onSuccess(LReplyList bean) {
            // lastCursor here is the value after bindReplies, that is, the cursor for the next
            // page, not the page just shown.
            getView().showReplies(bean, items, lastCursor);
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            getView().showError();
          }
        }));
  }

  /**
   * Builds the rows for one page. On the first page the original comment comes first, followed by
   * the replies. On later pages only replies are added. For example, a first page with two replies
   * gives [original, reply1 (isFirstRow), reply2].
   */
  private void bindReplies(LReplyList lReplyList) {
    items.clear();
    // Must be read before lastCursor is overwritten below.
    boolean isFirstPage = TextUtils.equals(lastCursor, "0");
    LComment.Comment oriComment = lReplyList.oriComment;
    // Comment.class as classType makes the activity's class linker pick the comment row provider.
    oriComment.classType = LComment.Comment.class;
    oriComment.userInfo = lReplyList.userList.get(oriComment.userid);
    if (isFirstPage) {
      items.add(oriComment);
    }
    lastCursor = lReplyList.last;
    // A repnum of "0" means the comment has no replies, so the items hold only the original
    // comment, and only on the first page.
    if (!TextUtils.equals(oriComment.repnum, "0")) {
      List<LComment.Comment> repCommList = lReplyList.repCommList;
      List<LComment.Comment> repList = new ArrayList<>();
      // Copying keeps the server's list untouched by the reversals below.
      repList.addAll(repCommList);
      if (ListUtil.isEmpty(repList)) {
        // An empty reply list ends the page with only the original comment, or with nothing if
        // this is not the first page.
        return;
      }
      // The two reversals cancel each other, so the rows keep the server's order.
      Collections.reverse(repList);
      for (LComment.Comment item : repList) {
        // REPLY.class routes the row to LDReplyViewProvider. pUserInfo is the author of the
        // comment being replied to.
        item.classType = LComment.Comment.REPLY.class;
        item.userInfo = lReplyList.userList.get(item.userid);
        item.pUserInfo = lReplyList.userList.get(item.puserid);
      }
      Collections.reverse(repList);
      if (isFirstPage) {
        // repList is non-empty here because of the early return above.
        repList.get(0).isFirstRow = true;
      }
      items.addAll(repList);
    }
  }

  /**
   * Passes null instead of the view to the loading transformer, and success gives the view no
   * callback.
   */
  public void likeComment(String targetId, String commentId) {
    addSubscription(TencentApi.upComment(targetId, commentId)
        .compose(RxTransformer.withKbsLoadingIo(null))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<CommentUp>(this, true) {
          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
          }

          @Override
          public void onSuccess(CommentUp bean) {

          }
        }));
  }

  /**
   * A report does not call observeOn on the main thread, unlike loadReplies and sendReply.
   */
  public void reportComment(String targetId, String commentId) {
    addSubscription(TencentApi.reportComment(targetId, commentId)
        .compose(RxTransformer.withKbsLoading(getView()))
        .subscribe(new NBASubscriber<CommentReport>(this) {
          @Override
          public void onSuccess(CommentReport bean) {
            ToastUtils.show(R.string.report_success);
            getView().onRetry();
          }

          @Override
          public void onFailureHandled(Throwable e, boolean isNetWorkError) {
            super.onFailure(e);
            getView().onRetry();
            // A network error shows the same success message as onSuccess.
            if (isNetWorkError) {
              ToastUtils.show(R.string.report_success);
            }
          }
        }));
  }

  /**
   * On success the view either closes the screen or removes the deleted row, depending on what it
   * recorded for the request.
   */
  public void deleteComment(String targetId, String commentId) {
    addSubscription(TencentApi.deleteComment(targetId, commentId)
        .compose(RxTransformer.withKbsLoading(getView()))
        .subscribe(new NBASubscriber<CommentDelete>(this) {

          @Override
          public void onSuccess(CommentDelete bean) {
            getView().onCommentDeleted(bean);
            ToastUtils.show(R.string.delete_success);
          }

          @Override
          public void onFailureHandled(Throwable e, boolean isNetWorkError) {
            super.onFailure(e);
            getView().onRetry();
            if (isNetWorkError) {
              ToastUtils.show(R.string.delete_failed);
            }
          }
        }));
  }

  /**
   * Turns the server's PublishComment into a REPLY row that the view can insert directly. The
   * author and target come from replyTo, so replyTo must be non-null.
   */
  public void sendReply(String content, String targetId, String commentId, LComment.Comment replyTo) {
    addSubscription(TencentApi.replyComment(targetId, commentId, content)
        .compose(RxTransformer.withKbsLoadingIo(getView()))
        .map(new Func1<PublishComment, LComment.Comment>() {
          @Override
          public LComment.Comment call(PublishComment comment) {
            // Stores the poster's id under "pref_user_id" only when the server returned one.
            if (!TextUtils.isEmpty(comment.userid)) {
              Prefs.with(Utils.getContext()).putString("pref_user_id", comment.userid);
            }
            LComment.Comment reply = new LComment.Comment();
            reply.classType = LComment.Comment.REPLY.class;

            reply.content = comment.content;
            reply.time = comment.time;
            reply.checktype = comment.checktype;
            reply.userInfo = comment.userinfo;
            reply.pUserInfo = replyTo.userInfo;
            reply.userid = comment.userid;
            reply.rootid = comment.rootid;
            reply.parent = comment.parent;
            reply.id = comment.commentid;
            reply.targetid = replyTo.targetid;
            // A new reply is inserted with no row flags and zero likes.
            reply.isFirstRow = false;
            reply.isLastRow = false;
            reply.up = 0L;
            return reply;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LComment.Comment>(this) {

          @Override
          public void onSuccess(LComment.Comment bean) {
            getView().onReplyAdded(bean);
            ToastUtils.show(R.string.reply_success);
          }

          @Override
          public void onFailureHandled(Throwable e, boolean isNetWorkError) {
            super.onFailure(e);
            getView().onRetry();
            if (isNetWorkError) {
              ToastUtils.show(R.string.reply_failed);
            }
          }
        }));
  }
}
