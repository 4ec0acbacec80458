/*
 * Presenter for the article detail screen. It fetches an article and flattens it into one Items
 * list: the header, content blocks, out links, and a related-news section. On success it chains
 * into the first comment page, which is built into a separate list of section labels, comments and
 * reply rows whose positions are counted after the content list. currentItem is set by loadArticle
 * or loadArticleHeader and must be present before paging, publishing or thumbing up. lastCursor
 * carries the paging position from one comment load to the next.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.CommentReport;
import com.tencent.nbagametime.model.CommentUp;
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.pValue.PValueHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LDPresenter extends RxPresenter<LDView> {

  /**
   * The last loaded article. loadMoreComments, loadMoreReplies, publishComment and favoriteArticle
   * read its ids.
   */
  private LItem currentItem;
  private Items contentItems;
  private Items commentItems;
  /**
   * Set when the first page returns original comments and their section label is added.
   */
  public boolean hasOriComments;
  /**
   * Index in the combined content-plus-comments list where new top-level comments go; -1 means not
   * yet computed.
   */
  public int oriCommentPosition = -1;
  /**
   * Paging cursor. "0" marks the first page, which is the only page that gets section labels. It
   * advances to the server's last value after each non-empty page.
   */
  private String lastCursor = "0";

  /**
   * The video tab sends from "3" and every other column sends "2". In the video tab, Video and Img
   * content blocks are dropped from the list.
   */
  public void loadArticle(String column, String articleId) {
    contentItems = new Items();
    boolean isVideo = ColumnType.isFromVideoTab(column);
    String from = isVideo ? "3":"2";
    addSubscription(TencentApi.getNewsDetail(column, articleId, from)
        .compose(RxTransformer.withLoadingIoThread(getView()))
        .doOnNext(new Action1<LItem>() {
          @Override
          public void call(LItem item) {
            LItem.Header header = new LItem.Header(item.title, item.publishTime, item.isCollect, column, item.newsId);
            contentItems.add(header);
            if (!ListUtil.isEmpty(item.content)) {
              for (LItem.Content c : item.content) {
                // typeClass is filled in here so the multi-type list can pick a row binder for
                // each block.
                c.typeClass = LItem.Content.getTypeClass(c.type);
                if ((isVideo && c.typeClass == LItem.Content.Video.class)
                  || (isVideo && c.typeClass == LItem.Content.Img.class)) continue;
                contentItems.add(c);
              }
            }
          }
        })
        .doOnNext(new Action1<LItem>() {
          @Override
          public void call(LItem item) {
            if (!ListUtil.isEmpty(item.outLinks)) {
              // Only the first out link goes to showLinks, but every link is appended to the list.
              getView().showLinks(item.outLinks.get(0));
              contentItems.addAll(item.outLinks);
            }

            if (item.relatedNews != null && !ListUtil.isEmpty(item.relatedNews.news)) {
              LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.related_news, true);
              if (isVideo)
                sectionLabel.name = R.string.related_videos;
              // Related-news labels get num -1, whereas comment labels carry a parsed count.
              sectionLabel.num = -1;
              contentItems.add(sectionLabel);
              for (int i = 0; i < item.relatedNews.news.size(); i++) {
                LItem newsItem = item.relatedNews.news.get(i).newsItem;
                newsItem.typeClass = LItem.getTypeClass("0");
                // Only the final related item is tagged with footer "last"; for example, with
                // three items only index 2 is tagged.
                if (i == item.relatedNews.news.size() - 1)
                  newsItem.footer = "last";
                newsItem.isVideo = isVideo;
                contentItems.add(newsItem);
              }
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LItem>(this) {
          @Override
          public void onSuccess(LItem item) {
            currentItem = item;
            // The content list is shown first, then the first comment page is requested with the
            // current cursor.
            getView().showItem(item, contentItems);
            //start to loadComments
            loadComments(item.targetId, lastCursor, "1", "20", "2", "3", "2", "2");
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            getView().showError();
          }
        }));
  }

  /**
   * Refreshes only the header. currentItem is still replaced, so later comment and thumb-up calls
   * use the newly fetched ids.
   */
  public void loadArticleHeader(String column, String articleId) {
    String from = ColumnType.isFromVideoTab(column) ? "3":"2";
    addSubscription(TencentApi.getNewsDetail(column, articleId, from)
        .compose(RxTransformer.withLoadingIoThread(null))
        .map(new Func1<LItem, LItem.Header>() {
          @Override
          public LItem.Header call(LItem item) {
            LItem.Header header = new LItem.Header(item.title, item.publishTime, item.isCollect, column, item.newsId);
            currentItem = item;
            return header;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LItem.Header>(this) {
          @Override
          public void onSuccess(LItem.Header header) {
            getView().showHeader(header);
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            getView().showError();
          }
        }));
  }

  /**
   * Starts a new commentItems list on each call. doOnSubscribe runs on the main thread because of
   * subscribeOn, and the list building runs on io. For example, if content has 10 items and the
   * first page adds 1 hot label and 3 hot comments, the original-comments label makes
   * oriCommentPosition 10+5=15.
   */
  public void loadComments(String targetId, final String cursor, String page,
                           String pageSize, String sortType, String filterType, String sourceType,
                           String platform) {
    commentItems = new Items();
    addSubscription(TencentApi.getCommentList(targetId, cursor, page, pageSize, sortType,
        filterType, sourceType, platform)
        .doOnSubscribe(LDPresenter.this::onCommentsStart)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .map(LDPresenter::toComment)
        .doOnNext(new Action1<LComment>() {
          @Override
          public void call(LComment comment) {
            if (!ListUtil.isEmpty(comment.hotCommList)) {
              // The label test uses the field lastCursor, while appendComments tests the cursor
              // argument. Both are "0" when a load starts from the field.
              if (TextUtils.equals(lastCursor, "0")) {
                LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.hot_comments, true);
                try {
                  // A hottotal that does not parse falls back to the size of the received hot
                  // list.
                  sectionLabel.num = Integer.parseInt(comment.hottotal);
                } catch (Exception e) {
                  e.printStackTrace();
                  sectionLabel.num = comment.hotCommList.size();
                }
                commentItems.add(sectionLabel);
              }
              appendComments(comment, cursor, comment.hotCommList, true);
            }
          }
        })
        .doOnNext(new Action1<LComment>() {
          @Override
          public void call(LComment comment) {
            // Computed even with no original comments, so a published comment still has an
            // insertion point after any hot section.
            if (oriCommentPosition == -1)
              oriCommentPosition = contentItems.size() + commentItems.size();
            if (!ListUtil.isEmpty(comment.oriCommList)) {
              if (TextUtils.equals(lastCursor, "0")) {
                LItem.SectionLabel sectionLabel = new LItem.SectionLabel(R.string.ori_comments, true);
                try {
                  sectionLabel.num = Integer.parseInt(comment.oritotal);
                } catch (NumberFormatException e) {
                  e.printStackTrace();
                  sectionLabel.num = comment.oriCommList.size();
                }
                commentItems.add(sectionLabel);
                oriCommentPosition = contentItems.size() + commentItems.size();
                hasOriComments = true;
              }
              appendComments(comment, cursor, comment.oriCommList, false);
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LComment>(this) {
          @Override
          public void onSuccess(LComment comment) {
            // A page that yields no rows shows the empty state and leaves lastCursor unchanged.
            if (ListUtil.isEmpty(commentItems)) {
              getView().showEmpty();
            } else {
              getView().onCommentsLoaded(comment, commentItems, lastCursor);
              lastCursor = comment.last;
            }
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            getView().showCommentsError();
          }
        })
    );
  }

  /**
   * The view may already be detached when the request subscribes, so loading is shown only while a
   * view is attached.
   */
  private void onCommentsStart() {
    if (getHasView()) {
      getView().showLoading();
    }
  }

  private static LComment toComment(KbsResponse<LComment> response) {
    return response.data;
  }


  public void loadMoreComments() {
    // Uses the article's targetId with the same fixed paging strings as the first load.
    loadComments(currentItem.targetId, lastCursor, "1", "20", "2", "3", "2", "2");
  }

  public void loadMoreReplies() {
    // Pages replies by the article's commentId, with filter and source types "0" instead of "3"
    // and "2".
    loadComments(currentItem.commentId, lastCursor, "1", "20", "2", "0", "0", "2");
  }

  /**
   * Appends each comment, then its replies, then an optional "more" row, all to commentItems.
   * rootPosition records where the parent sits in the combined list. Hot comments stop at the
   * labelled block when the cursor is not "0".
   */
  private void appendComments(LComment comment, String cursor, List<LComment.Comment> commList, boolean hot) {
    loop:
    {
      // hot comments are only shown on the first page
      if (hot && !TextUtils.equals(cursor, "0")) break loop;
      for (int i = 0; i < commList.size(); i++) {
        LComment.Comment base = commList.get(i);
        base.isFirstItem = i == 0;
        base.classType = LComment.Comment.class;
        String userid = base.userid;
        base.userInfo = comment.userList.get(userid);
        int rootPosition = contentItems.size() + commentItems.size();
        commentItems.add(base);
        // A repnum other than "0" with no list in repCommList adds only the parent row.
        if (!TextUtils.equals(base.repnum, "0")) {
          String id = base.id;
          List<LComment.Comment> replyList = comment.repCommList.get(id);
          List<LComment.Comment> reverseList = new ArrayList<>();
          reverseList.addAll(ListUtil.orEmpty(replyList));
          if (ListUtil.isEmpty(reverseList)) continue;
          // The list is reversed, annotated with user info, and reversed back, so reply order ends
          // up as received.
          Collections.reverse(reverseList);
          for (LComment.Comment reply : reverseList) {
            reply.classType = LComment.Comment.REPLY.class;
            String userid1 = reply.userid;
            reply.userInfo = comment.userList.get(userid1);
            String puserid = reply.puserid;
            reply.pUserInfo = comment.userList.get(puserid);
          }
          Collections.reverse(reverseList);
          reverseList.get(0).isFirstRow = true;
          // Throws NumberFormatException on a non-numeric orireplynum, which reaches the
          // subscriber as an error. For example, "5" is more than 2, so a "more" row with allNum 5
          // is added.
          int orirepnum = Integer.parseInt(base.orireplynum);
          if (orirepnum > 2) {
            LComment.Comment item = new LComment.Comment();
            item.self = base;
            item.allNum = orirepnum;
            item.type = "more";
            item.id = base.id;
            item.targetid = base.targetid;
            // Display template with a %s slot; allNum carries the count for it.
            item.content = "查看全部%s条评论......";
            item.classType = LComment.Comment.REPLY.class;
            item.rootPosition = rootPosition;
            reverseList.add(item);
          }
          // The last row is the "more" row when one was added, otherwise the last reply.
          reverseList.get(reverseList.size() - 1).isLastRow = true;
          commentItems.addAll(reverseList);
        }
      }
    }
  }

  /**
   * Posts a top-level comment on the article's commentId. It maps the server echo into a one-row
   * Items list that is inserted at oriCommentPosition. The returned userid is saved under
   * "pref_user_id" whenever it is non-empty.
   */
  public void publishComment(final String content) {
    final Items items = new Items();
    addSubscription(TencentApi.publishComment(currentItem.commentId, content)
        .compose(RxTransformer.withKbsLoadingIo(getView()))
        .doOnNext(new Action1<PublishComment>() {
          @Override
          public void call(PublishComment commHistory) {
            if (!TextUtils.isEmpty(commHistory.userid)) {
              Prefs.with(Utils.getContext()).putString("pref_user_id", commHistory.userid);
            }
          }
        })
        .map(new Func1<PublishComment, Items>() {
          @Override
          public Items call(PublishComment comment) {
            LComment.Comment list = new LComment.Comment();
            list.classType = LComment.Comment.class;
            list.content = comment.content;
            list.time = comment.time;
            list.userInfo = comment.userinfo;
            list.checktype = comment.checktype;
            list.userid = comment.userid;
            list.rootid = comment.rootid;
            list.parent = comment.parent;
            list.id = comment.commentid;
            // A new comment starts with zero up-votes and takes the article's targetId, since the
            // echo does not supply them.
            list.up = 0L;
            list.targetid = currentItem.targetId;
            items.add(list);
            return items;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<Items>(this) {
          @Override
          public void onSuccess(Items items) {
            getView().showItems(oriCommentPosition, items);
            ToastUtils.show(R.string.ld_comment_success);
          }

          @Override
          public void notifyCompleted() {
            super.notifyCompleted();
            // onRetry runs on completion, whether or not a row was shown.
            getView().onRetry();
          }

          @Override
          public void onFailureHandled(Throwable e, boolean normal) {
            super.onFailure(e);
            getView().showError();
            // The failure toast appears only when normal is true.
            if (normal)
              ToastUtils.show(R.string.ld_comment_failed);
          }
        }));
  }

  /**
   * target is the comment being answered; its userInfo becomes the reply's parent user, and its
   * targetid is copied over. The resulting REPLY row is handed to onCommentAdded rather than
   * inserted by position.
   */
  public void replyComment(String content, String parentId, String targetId,
                           final LComment.Comment target) {
    addSubscription(TencentApi.replyComment(parentId, targetId, content)
        .compose(RxTransformer.withKbsLoadingIo(getView()))
        .map(new Func1<PublishComment, LComment.Comment>() {
          @Override
          public LComment.Comment call(PublishComment history) {
            if (!TextUtils.isEmpty(history.userid)) {
              Prefs.with(Utils.getContext()).putString("pref_user_id", history.userid);
            }
            LComment.Comment item = new LComment.Comment();
            item.classType = LComment.Comment.REPLY.class;
            item.content = history.content;
            item.time = history.time;
            item.checktype = history.checktype;
            item.userInfo = history.userinfo;
            item.pUserInfo = target.userInfo;
            item.userid = history.userid;
            item.rootid = history.rootid;
            item.parent = history.parent;
            item.id = history.commentid;
            item.targetid = target.targetid;
            item.isFirstRow = false;
            item.isLastRow = false;
            item.up = 0L;
            return item;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<LComment.Comment>(this) {
          @Override
          public void onSuccess(LComment.Comment comment) {
            getView().onCommentAdded(comment);
            ToastUtils.show(R.string.reply_success);
          }

          @Override
          public void notifyCompleted() {
            super.notifyCompleted();
            getView().onRetry();
          }

          @Override
          public void onFailureHandled(Throwable e, boolean normal) {
            super.onFailure(e);
            getView().onRetry();
            if (normal)
              ToastUtils.show(R.string.reply_failed);
          }
        }));
  }

  /**
   * Sends the like command without a loading view. The result is ignored on success and passed to
   * the base handler on failure.
   */
  public void likeComment(String command, String id) {
    addSubscription(TencentApi.upComment(command, id)
        .compose(RxTransformer.withKbsLoadingIo(null))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<CommentUp>(this, true) {
          @Override
          public void onSuccess(CommentUp up) {
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
          }
        }));
  }

  /**
   * On both success and handled failure, onRetry is called; the failure toast appears only when
   * normal is true.
   */
  public void reportComment(String command, String id) {
    addSubscription(TencentApi.reportComment(command, id)
        .compose(RxTransformer.withKbsLoading(getView()))
        .subscribe(new NBASubscriber<CommentReport>(this) {

          @Override
          public void onSuccess(CommentReport baseModel) {
            ToastUtils.show(R.string.report_success);
            getView().onRetry();
          }

          @Override
          public void onFailureHandled(Throwable e, boolean normal) {
            super.onFailure(e);
            getView().onRetry();
            if (normal)
              ToastUtils.show(R.string.report_failed);
          }
        }));
  }

  /**
   * The server's delete result goes to onCommentDeleted, and that method decides which rows to
   * remove.
   */
  public void deleteComment(String command, String id) {
    addSubscription(TencentApi.deleteComment(command, id)
        .compose(RxTransformer.withKbsLoading(getView()))
        .subscribe(new NBASubscriber<CommentDelete>(this) {

          @Override
          public void onSuccess(CommentDelete delete) {
            getView().onCommentDeleted(delete);
            ToastUtils.show(R.string.delete_success);
          }

          @Override
          public void onFailureHandled(Throwable e, boolean normal) {
            super.onFailure(e);
            getView().onRetry();
            if (normal)
              ToastUtils.show(R.string.delete_failed);
          }
        }));
  }

  /**
   * addFavorites is passed through as given. The server's msg is toasted as-is on success, and the
   * view is sent to onRetry on failure.
   */
  public void collectArticle(String title, String headImg, String column, String newsID, int addFavorites) {
    addSubscription(TencentApi.getCollectRecords(title, headImg, column, newsID, addFavorites)
        .compose(RxTransformer.withLoading(getView()))
        .subscribe(new NBASubscriber<CollectRes>(this) {

          @Override
          public void onSuccess(CollectRes baseModel) {
            getView().onCollectResult(baseModel);
            ToastUtils.showText(baseModel.msg);
          }

          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            getView().onRetry();
          }
        }));
  }

  /**
   * Thumbs up the current article with no loading view and ignores the response.
   */
  public void favoriteArticle() {
    addSubscription(TencentApi.thumbUp(currentItem.newsId)
        .compose(RxTransformer.withLoading(null))
        .subscribe(new NBASubscriber<LFav>(this) {
          @Override
          public void onSuccess(LFav fav) {
          }
        }));
  }

  /**
   * Same as favoriteArticle, but uses the newsId of the given list item.
   */
  public void favoriteItem(LItem item) {
    addSubscription(TencentApi.thumbUp(item.newsId)
        .compose(RxTransformer.withLoading(null))
        .subscribe(new NBASubscriber<LFav>(this) {
          @Override
          public void onSuccess(LFav fav) {
          }
        }));
  }

  public void recordPValue(String from, String targetId) {
    PValueHelper.getInstance().completeTask(from, targetId);
  }

  /**
   * After the base teardown, any task pending in PValueHelper is also cancelled.
   */
  @Override
  public void destroy() {
    super.destroy();
    PValueHelper.getInstance().cancel();
  }

}
