/*
 * Loads an image news item and pages through its comments, sending results to an LIView or posting
 * them on the EventBus. loadDetail splits the item's content into image and text parts. When there
 * are images, it passes both lists to the view and starts the first comment page. loadComments
 * turns each page into a flat Items list of section labels, comments, replies and "more" rows. It
 * keeps lastId as the cursor shared with loadNextComments and loadReplies. commentStartPos records
 * where the original comments begin, and postComment inserts a new comment at that position. Any
 * call that reads item needs loadDetail or loadItem to have succeeded first.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.model.event.EventImgComment;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.pValue.PValueHelper;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LIPresenter extends RxPresenter<LIView> {

    private List<LItem.Content> imgContents;
    private List<LItem.Content> textContents;
    /**
     * Cursor for the next comment page. "0" marks the first page, which is the only page that gets
     * section labels and hot comments; each successful page replaces it with the response's last
     * value.
     */
    private String lastId = "0";
    public Items commentItems;
    public LComment comment;
    /**
     * Stays -1 until the first comment page computes it; from then on it changes only when an
     * original-comments label is added.
     */
    public int commentStartPos = -1;
    public boolean hasOriComments;
    private LItem item;
    private ShareManager shareManager;

    public void loadDetail(String newsId, String news) {
        // Both lists are rebuilt on every call, so a reload never keeps parts of an earlier item.
        imgContents = new ArrayList<>();
        textContents = new ArrayList<>();
        addSubscription(TencentApi.getNewsDetail(newsId, news, "4")
          .compose(RxTransformer.withLoadingIoThread(getView()))
          .doOnNext(new Action1<LItem>() {
              @Override
              public void call(LItem item) {
                  List<LItem.Content> content = item.content;
                  // A null or empty content list counts as no parts, which leads onSuccess to hide
                  // the loading state instead of showing content.
                  Iterable<LItem.Content> contents = ListUtil.isEmpty(content) ? new ArrayList<>() : content;
                  for (LItem.Content cont : contents) {
                      if (TextUtils.equals(cont.type, "img")) {
                          imgContents.add(cont);
                      } else if (TextUtils.equals(cont.type, "text")) {
                          textContents.add(cont);
                      }
                  }
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new NBASubscriber<LItem>(this) {
              @Override
              public void onSuccess(LItem item) {
                  if (ListUtil.isEmpty(imgContents)) {
                      getView().hideLoading();
                  } else {
                      LIPresenter.this.item = item;
                      getView().showContent(imgContents, textContents, LIPresenter.this.item);
                      // Only the first page is requested here; later pages come from
                      // loadNextComments.
                      loadComments(LIPresenter.this.item.targetId, lastId, "1", "20", "2", "3", "2", "2");
                  }
              }

              @Override
              public void onFailure(Throwable e) {
                  super.onFailure(e);
                  getView().showError();
              }
          }));
    }

    public void loadItem(String newsId, String news) {
        // No view is passed to the loading transformer, so this load shows no loading state and
        // just stores and shows the item.
        addSubscription(TencentApi.getNewsDetail(newsId, news, "4")
          .compose(RxTransformer.withLoadingIoThread(null))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new NBASubscriber<LItem>(this) {
              @Override
              public void onSuccess(LItem item) {
                  LIPresenter.this.item = item;
                  getView().showItem(item);
              }

              @Override
              public void onFailure(Throwable e) {
                  super.onFailure(e);
                  getView().showError();
              }
          }));
    }

    public void loadComments(String targetId, final String cursor, String startPage, String pageSize,
                             String platform, String order, String moreHot, String allComments) {

        // A new list is made for each page, so each EventImgComment carries only that page's rows.
        commentItems = new Items();
        addSubscription(TencentApi.getCommentList(targetId, cursor, startPage, pageSize,
          platform, order, moreHot, allComments)
          .compose(RxTransformer.withKbsLoadingIo(null))
          .doOnNext(new Action1<LComment>() {
              @Override
              public void call(LComment comment) {
                  if (!ListUtil.isEmpty(comment.hotCommList)) {
                      // lastId is read on the worker thread before onSuccess updates it, so it
                      // still holds the cursor this page was requested with.
                      if (TextUtils.equals(lastId, "0")) {
                          LItem.SectionLabel hotSection = new LItem.SectionLabel(R.string.hot_comments, true);
                          try {
                              // If the total is not a number, the label counts the hot comments on
                              // this page instead.
                              hotSection.num = Integer.parseInt(comment.hottotal);
                          } catch (Exception e) {
                              e.printStackTrace();
                              hotSection.num = comment.hotCommList.size();
                          }
                          commentItems.add(hotSection);
                      }
                      appendComments(comment, cursor, comment.hotCommList, true);
                  }
              }
          })
          .doOnNext(new Action1<LComment>() {
              @Override
              public void call(LComment comment) {
                  // This step runs after the hot-comments step, so the size already includes hot
                  // rows. For example, a label plus three reply-less hot comments gives size 4 and
                  // position 5.
                  if (commentStartPos == -1) {
                      commentStartPos = commentItems.size() + 1;
                  }
                  if (!ListUtil.isEmpty(comment.oriCommList)) {
                      if (TextUtils.equals(lastId, "0")) {
                          LItem.SectionLabel oriSection = new LItem.SectionLabel(R.string.ori_comments, true);
                          try {
                              oriSection.num = Integer.parseInt(comment.oritotal);
                          } catch (Exception e) {
                              e.printStackTrace();
                              oriSection.num = comment.oriCommList.size();
                          }
                          commentItems.add(oriSection);
                          // Reset past the new label: with the four hot rows above plus this
                          // label, the size is 5 and the position becomes 6.
                          commentStartPos = commentItems.size() + 1;
                          hasOriComments = true;
                      }
                      appendComments(comment, cursor, comment.oriCommList, false);
                  }
              }
          })
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<LComment>(this) {
              @Override
              public void onSuccess(LComment lComment) {
                  comment = lComment;
                  // The cursor advances only on success; after a failure the next call requests
                  // the same page again.
                  lastId = lComment.last;
                  EventBus.getDefault().post(new EventImgComment(comment, commentItems, false));
              }

              @Override
              public void onFailure(Throwable e) {
                  super.onFailure(e);
                  // Null comment and items with the error flag set tell subscribers that this page
                  // failed.
                  EventBus.getDefault().post(new EventImgComment(null, null, true));
              }
          }));
    }

    public void loadNextComments() {
        // Needs item from an earlier load; with item still null this throws NullPointerException.
        loadComments(item.targetId, lastId, "1", "20", "2", "3", "2", "2");
    }

    public void loadReplies() {
        // Asks for the same kind of page, but the target is the item's comment id and two of the
        // query values differ.
        loadComments(item.commentId, lastId, "1", "20", "2", "0", "0", "2");
    }

    private void appendComments(LComment resp, String lastId, List<LComment.Comment> comments, boolean fromHot) {
        // The lastId parameter is the page cursor, not the field. Hot comments are skipped on any
        // page after the first.
        if (fromHot && !TextUtils.equals(lastId, "0")) {
            return;
        }
        for (LComment.Comment comment : comments) {
            comment.classType = LComment.Comment.class;
            // User details come from the response's user map by user id; an id missing from the
            // map leaves userInfo null.
            comment.userInfo = resp.userList.get(comment.userid);
            int position = commentItems.size() + 1;
            commentItems.add(comment);
            // Replies are added only when the count is not "0" and the response holds a non-empty
            // reply list for this comment id.
            if (!TextUtils.equals(comment.repnum, "0")) {
                //1.child comment
                List<LComment.Comment> repCommList = resp.repCommList.get(comment.id);
                if (ListUtil.isEmpty(repCommList)) {
                    continue;
                }
                List<LComment.Comment> children = new ArrayList<>(repCommList);
                Collections.reverse(children);
                for (LComment.Comment child : children) {
                    child.classType = LComment.Comment.REPLY.class;
                    child.userInfo = resp.userList.get(child.userid);
                    child.pUserInfo = resp.userList.get(child.puserid);
                }

                Collections.reverse(children);
                // The first and last rows of a reply block are flagged, so even a single reply is
                // both first and last row.
                children.get(0).isFirstRow = true;

                //2.more click
                int totalRepliesNum = Integer.parseInt(comment.orireplynum);
                if (totalRepliesNum > 2) {
                    LComment.Comment more = new LComment.Comment();
                    more.self = comment;
                    more.allNum = totalRepliesNum;
                    more.type = "more";
                    more.id = comment.id;
                    more.targetid = comment.targetid;
                    more.content = "查看全部%s条评论......";
                    more.classType = LComment.Comment.REPLY.class;
                    // rootPosition reuses the position computed before the parent was added, that
                    // is its index plus one.
                    more.rootPosition = position;
                    children.add(more);
                }

                children.get(children.size() - 1).isLastRow = true;
                commentItems.addAll(children);
            }
        }
    }

    public void postComment(String comment) {
        // The list exists only for this request and holds just the posted comment.
        final Items comments = new Items();
        addSubscription(TencentApi.publishComment(item.commentId, comment)
          .compose(RxTransformer.withKbsLoadingIo(getView()))
          .doOnNext(new Action1<PublishComment>() {
              @Override
              public void call(PublishComment publishComment) {
                  // A non-empty user id from the server is stored in preferences on the worker
                  // thread, before the comment is built.
                  if (!TextUtils.isEmpty(publishComment.userid)) {
                      Prefs.get(Utils.getContext()).putString("pref_user_id", publishComment.userid);
                  }
              }
          })
          .map(new Func1<PublishComment, Items>() {
              @Override
              public Items call(PublishComment publishComment) {
                  LComment.Comment child = new LComment.Comment();
                  child.classType = LComment.Comment.class;
                  child.content = publishComment.content;
                  child.time = publishComment.time;
                  child.userInfo = publishComment.userinfo;
                  child.checktype = publishComment.checktype;
                  child.userid = publishComment.userid;
                  child.rootid = publishComment.rootid;
                  child.parent = publishComment.parent;
                  child.id = publishComment.commentid;
                  // A new comment starts with zero likes and takes the loaded item's target id.
                  child.up = 0L;
                  child.targetid = item.targetId;
                  comments.add(child);
                  return comments;
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new NBASubscriber<Items>(this) {
              @Override
              public void onSuccess(Items items) {
                  // The posted comment goes in at commentStartPos, the first original-comment row;
                  // this is -1 if no comment page has loaded yet.
                  getView().showComments(commentStartPos, items);
                  ToastUtils.show(R.string.ld_comment_success);
              }

              @Override
              public void onFailureHandled(Throwable e, boolean hasErr) {
                  super.onFailure(e);
                  getView().showError();
                  if (hasErr) {
                      ToastUtils.show(R.string.ld_comment_failed);
                  }
              }
          })
        );
    }

    public void markFavorite() {
        // The preference key is the news id followed by the login uin; it is written before the
        // request, so it stays set even if the request fails.
        Prefs.get(Utils.getContext()).putBoolean(item.newsId + LoginManager.getInstance().getLoginInfo().getUin(), true);
        addSubscription(TencentApi.thumbUp(item.newsId).compose(RxTransformer.withLoading(null))
          .subscribe(new NBASubscriber<LFav>(this) {
              @Override
              public void onSuccess(LFav lFav) {

              }
          }));
    }

    public void collect(String newsType, String newsId, String title, String desc, int opFlag) {
        addSubscription(TencentApi.getCollectRecords(newsType, newsId, title, desc, opFlag)
          .compose(RxTransformer.withLoading(getView()))
          .subscribe(new NBASubscriber<CollectRes>(this) {
              @Override
              public void onSuccess(CollectRes collectRes) {
                  // The view gets the whole result, and the server's msg text is shown as a toast.
                  getView().showCollectResult(collectRes);
                  ToastUtils.showMessage(collectRes.msg);
              }

              @Override
              public void onFailure(Throwable e) {
                  super.onFailure(e);
                  getView().showError();
              }
          }));
    }

    public void share(IWXAPI wxapi, Tencent tencent, String targetId, String title) {
        // The manager is made once, on the first call; later calls reuse it and ignore their own
        // targetId and title.
        if (shareManager == null) {
            shareManager = new ShareManager(getView().getContext(), wxapi, tencent, targetId, title);
        }
        shareManager.showShareDialog();
    }

    public ShareManager getShareManager() {
        return shareManager;
    }

    public void recordPValue(String id, String news) {
        PValueHelper.getInstance().completeTask(id, news);
    }
}
