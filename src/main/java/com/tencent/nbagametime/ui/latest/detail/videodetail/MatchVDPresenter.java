/*
 * Loads a match video's bill and header, pages its hot and original comments into flat adapter
 * item lists, and posts, replies to, likes, reports and deletes comments, sending each result to a
 * MatchVDView. A bill load rebuilds the one-row headItems and can then refresh comments. Each
 * comment page is built into a fresh commentItems whose positions are offset by headItems.size(),
 * so positions computed before a bill load do not count the header row. lastCursor carries the
 * paging cursor from one page to the next load. commentStartPos records where original comments
 * begin, so newly published comments can be inserted there.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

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
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.MatchVDBillBean;
import com.tencent.nbagametime.model.MatchVDHeadBean;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 比赛视频presenter
 */
public class MatchVDPresenter extends RxPresenter<MatchVDView> {
    /**
     * Paging cursor. "0" marks the next load as a first page, which adds section labels and hot
     * comments; after each non-empty page it takes the server's c.last.
     */
    private String lastCursor = "0";
    /**
     * headItems holds the header row that offsets every comment position; commentItems is rebuilt
     * by each loadComments call and stays null until the first call.
     */
    private Items headItems = new Items(), commentItems;
    /**
     * The running comment request, kept so the next load can hand it to removeSubscription before
     * starting its own.
     */
    private Subscription commentSubscription;
    /**
     * Adapter position where original comments begin, -1 until a comment page computes it;
     * publishComment inserts new comments here.
     */
    public int commentStartPos = -1;
    /**
     * Set once an original-comments label has been added to a first page.
     */
    public boolean oriCommentsShown;

    /**
     * Full load: bill and header, then a first page of comments.
     */
    public void loadBill(String mid, String vid, String toUserId) {
        loadBillDetail(mid, vid, toUserId, true);
    }

    /**
     * headItems is replaced when a bill arrives. needComment false reloads only the bill and head and
     * leaves the comment list as it is.
     */
    public void loadBillDetail(String mid, String vid, String toUserId, boolean needComment) {
        // The comment refresh is started only from the bill's success callback, so headItems
        // already holds its row when comment positions are computed.
        addSubscription(TencentApi.getMatchInfoData(mid)
                .compose(RxTransformer.forMainThread(getView()))
                .subscribe(new NBASubscriber<MatchVDBillBean>(this) {
                    @Override
                    public void onSuccess(MatchVDBillBean vdBillBean) {
                        // 账单
                        getView().showBill(vdBillBean);
                        // 头部
                        MatchVDHeadBean headBean = new MatchVDHeadBean(toUserId, vdBillBean == null ? "" : vdBillBean.matchDesc);
                        // 先清空元素
                        headItems = new Items();
                        // The header is a fresh one-row list; with a null bill its description is
                        // the empty string.
                        headItems.add(headBean);
                        getView().showHeadAndComments(headBean, headItems);
                        if (needComment)
                            refreshComments(vid);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed bill load shows the page error state and starts no comment
                        // load.
                        getView().showError();
                    }
                }));
    }

    /**
     * Loads one comment page into a new commentItems. The hot step runs before the original step,
     * so hot rows always come first. An empty page shows the empty state and leaves the cursor
     * where it was.
     */
    public void loadComments(String vid, String last, String isup, String pagesize, String type, String position, String sort, String format) {
        if (commentSubscription != null)
            removeSubscription(commentSubscription);
        // 清除评论
        commentItems = new Items();
        commentSubscription = TencentApi.getCommentList(vid, last, isup, pagesize, type, position, sort, format)
                .doOnSubscribe(() -> showLoadingIfAttached())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> extractComment((KbsResponse) o))
                .doOnNext(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleHot((LComment) o);
                    }

                    private void handleHot(LComment cm) {
                        if (!ListUtil.isEmpty(cm.hotCommList)) {
                            // Hot comments appear only on a first page: the label needs lastCursor
                            // "0", and appendComments skips hot lists unless last is "0".
                            if (TextUtils.equals(lastCursor, "0")) {
                                LItem.SectionLabel hl = new LItem.SectionLabel(R.string.hot_comments, true);
                                try {
                                    // If hottotal is not a number, the label shows the received
                                    // list size instead, e.g. 3 hot comments give 3.
                                    hl.num = Integer.parseInt(cm.hottotal);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hl.num = cm.hotCommList.size();
                                }
                                commentItems.add(hl);
                            }
                            appendComments(cm, last, cm.hotCommList, true);
                        }
                    }
                })
                .doOnNext(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleOri((LComment) o);
                    }

                    private void handleOri(LComment cm) {
                        // When no start is set yet, it defaults to the row after everything built
                        // so far.
                        if (commentStartPos == -1)
                            commentStartPos = headItems.size() + commentItems.size();
                        if (!ListUtil.isEmpty(cm.oriCommList)) {
                            if (TextUtils.equals(lastCursor, "0")) {
                                LItem.SectionLabel oI = new LItem.SectionLabel(R.string.ori_comments, true);
                                try {
                                    oI.num = Integer.parseInt(cm.oritotal);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    oI.num = cm.oriCommList.size();
                                }
                                commentItems.add(oI);
                                // On a first page the start moves past the label. For example, 1
                                // header row plus a hot label, 2 hot comments and 1 reply, plus
                                // the original label, gives 1 + 5 = 6.
                                commentStartPos = headItems.size() + commentItems.size();
                                oriCommentsShown = true;
                            }
                            // Original comments are appended on every page, not just the first.
                            appendComments(cm, last, cm.oriCommList, false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LComment>(this) {
                    /**
                     * 评论加载成功
                     */
                    @Override
                    public void onSuccess(LComment c) {
                        // Empty when no rows were added: neither list had entries, or only hot
                        // entries arrived on a later page.
                        if (ListUtil.isEmpty(commentItems))
                            getView().showEmptyComments();
                        else {
                            // lastCursor is still the cursor this page was requested with, so the
                            // view can tell a first page ("0") from an appended one; only
                            // afterwards does it advance to c.last.
                            getView().showComments(c, commentItems, lastCursor);
                            lastCursor = c.last;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showCommentsError();
                    }
                });
        addSubscription(commentSubscription);

    }

    /**
     * getView() is reached only when a view is attached.
     */
    private void showLoadingIfAttached() {
        if (this.getHasView()) {
            getView().showLoadingState();
        }
    }

    /**
     * A payload of any other type throws ClassCastException, which errors the comment stream.
     */
    private static LComment extractComment(KbsResponse kr) {
        return (LComment) kr.data;
    }

    public void refreshComments(String vid) {
        // Resetting the cursor makes handleHot and handleOri treat the result as a first page with
        // labels.
        lastCursor = "0";
        // Differs from loadMoreComments only in the cursor, position and sort arguments.
        loadComments(vid, "0", "1", "20", "2", "3", "2", "2");
    }

    public void loadMoreComments(String vid) {
        // Requests the page after lastCursor, which holds the c.last of the previous non-empty
        // page.
        loadComments(vid, lastCursor, "1", "20", "2", "0", "0", "2");
    }

    /**
     * Appends each comment in list order to commentItems, followed by its replies from
     * cm.repCommList keyed by comment id. Authors are looked up in cm.userList by user id. Replies
     * are added only when repnum is not "0" and the copied list is non-empty.
     */
    private void appendComments(LComment cm, String last, List<LComment.Comment> list, boolean hot) {
        if (hot && !TextUtils.equals(last, "0"))
            return;
        for (int i = 0; i < list.size(); ++i) {
            LComment.Comment c = list.get(i);
            // Only index 0 of the list is flagged, so each section's first comment is marked.
            c.isFirstItem = i == 0;
            c.classType = LComment.Comment.class;
            String uid = c.userid;
            c.userInfo = cm.userList.get(uid);
            // Adapter position of this comment, counting the header: e.g. 1 header row and 3
            // comment items so far gives 4. A "more" row keeps it as rootPosition.
            int replyPos = headItems.size() + commentItems.size();
            commentItems.add(c);
            if (!TextUtils.equals(c.repnum, "0")) {
                String cid = c.id;
                List<LComment.Comment> reps = cm.repCommList.get(cid);
                List<LComment.Comment> repsNoempty = new ArrayList<>();
                // The replies are copied into a new list, so the "more" row added below goes into
                // the copy and not into the map's list.
                repsNoempty.addAll(ListUtil.nullToEmpty(reps));
                if (!ListUtil.isEmpty(repsNoempty)) {
                    // The two reversals cancel, so replies keep their received order. Each reply
                    // gets the REPLY type, its author and its parent author.
                    Collections.reverse(repsNoempty);
                    for (LComment.Comment cc : repsNoempty) {
                        cc.classType = LComment.Comment.REPLY.class;
                        String ruid = cc.userid;
                        cc.userInfo = cm.userList.get(ruid);
                        String prid = cc.puserid;
                        cc.pUserInfo = cm.userList.get(prid);
                    }
                    Collections.reverse(repsNoempty);
                    // The first reply opens the block and the last row ends it, which is the
                    // "more" row when one is added. With a single reply and no "more" row, both
                    // flags fall on the same item.
                    repsNoempty.get(0).isFirstRow = true;
                    // An orireplynum above 2 adds a "more" row that carries the count (e.g. "5"
                    // gives allNum 5) and points back at the parent through self, id and targetid.
                    int orireplynum = Integer.parseInt(c.orireplynum);
                    if (orireplynum > 2) {
                        LComment.Comment cmore = new LComment.Comment();
                        cmore.self = c;
                        cmore.allNum = orireplynum;
                        cmore.type = "more";
                        cmore.id = c.id;
                        cmore.targetid = c.targetid;
                        cmore.content = "查看全部%s条评论......";
                        cmore.classType = LComment.Comment.REPLY.class;
                        cmore.rootPosition = replyPos;
                        repsNoempty.add(cmore);
                    }
                    repsNoempty.get(repsNoempty.size() - 1).isLastRow = true;
                    commentItems.addAll(repsNoempty);
                }
            }
        }
    }

    /**
     * Publishes a comment and saves the returned user id when it is non-empty. The response is
     * turned into a one-item list inserted at commentStartPos. Saving and mapping run on the io
     * scheduler, and results come back on the main thread. Both outcomes show a toast, and
     * notifyCompleted calls onRetry.
     */
    public void publishComment(String vid, String data) {
        final Items items = new Items();
        addSubscription(TencentApi.publishComment(vid, data)
                .compose(RxTransformer.withKbsLoadingIo(null))
                .doOnSubscribe(() -> showPublishLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .doOnNext(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        validateUserId((PublishComment) o);
                    }

                    private void validateUserId(PublishComment o) {
                        if (!TextUtils.isEmpty(o.userid))
                            Prefs.with(Utils.getContext()).putString("pref_user_id", o.userid);
                    }
                })
                .map(new Func1<Object, Items>() {
                    @Override
                    public Items call(Object t) {
                        return toItems((PublishComment) t);
                    }

                    Items toItems(PublishComment pc) {
                        // The new comment starts with zero likes, targets vid, and takes its id
                        // from the response's commentid.
                        LComment.Comment comment = new LComment.Comment();
                        comment.classType = LComment.Comment.class;
                        comment.content = pc.content;
                        comment.time = pc.time;
                        comment.userInfo = pc.userinfo;
                        comment.checktype = pc.checktype;
                        comment.userid = pc.userid;
                        comment.rootid = pc.rootid;
                        comment.parent = pc.parent;
                        comment.id = pc.commentid;
                        comment.up = 0;
                        comment.targetid = vid;
                        items.add(comment);
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items Items) {
                        // commentStartPos is still -1 here if no comment page has set it.
                        getView().showNewComments(commentStartPos, Items);
                        ToastUtils.show(R.string.ld_comment_success);
                    }

                    @Override
                    public void notifyCompleted() {
                        super.notifyCompleted();
                        getView().onRetry();
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean manualRetry) {
                        super.onFailure(e);
                        getView().showError();
                        ToastUtils.show(R.string.ld_comment_failed);
                    }
                }));
    }

    private void showPublishLoading() {
        if (this.getHasView())
            getView().showLoadingState();
    }

    /**
     * Posts a reply to comment cid (the API takes vid, cid, did in that order) and passes it to
     * onCommentReplied as a REPLY row. A failure calls onRetry and shows a toast.
     */
    public void replyComment(String did, String vid, String cid, LComment.Comment replyTarget) {
        addSubscription(TencentApi.replyComment(vid, cid, did)
                .compose(RxTransformer.withKbsLoadingIo(null))
                .map(t -> toReplyComment((PublishComment) t, replyTarget))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LComment.Comment>(this) {
                    @Override
                    public void onSuccess(LComment.Comment c) {
                        getView().onCommentReplied(c);
                        ToastUtils.show(R.string.reply_success);
                    }

                    @Override
                    public void notifyCompleted() {
                        super.notifyCompleted();
                        getView().onRetry();
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean manualRetry) {
                        super.onFailure(e);
                        getView().onRetry();
                        ToastUtils.show(R.string.reply_failed);
                    }
                }));
    }

    /**
     * Builds the reply row. The parent author comes from replyTarget rather than the response, and
     * both block-edge flags start false.
     */
    private LComment.Comment toReplyComment(PublishComment pc, LComment.Comment replyTarget) {
        if (!TextUtils.isEmpty(pc.userid))
            Prefs.with(Utils.getContext()).putString("pref_user_id", pc.userid);
        LComment.Comment comment = new LComment.Comment();
        comment.classType = LComment.Comment.REPLY.class;
        comment.content = pc.content;
        comment.time = pc.time;
        comment.checktype = pc.checktype;
        comment.userInfo = pc.userinfo;
        comment.pUserInfo = replyTarget.userInfo;
        comment.userid = pc.userid;
        comment.rootid = pc.rootid;
        comment.parent = pc.parent;
        comment.id = pc.commentid;
        comment.targetid = replyTarget.targetid;
        comment.isFirstRow = false;
        comment.isLastRow = false;
        comment.up = 0;
        return comment;
    }

    /**
     * Like request whose success updates nothing; a failure goes only to NBASubscriber's own
     * handling.
     */
    public void likeComment(String vd, String cid) {
        addSubscription(TencentApi.upComment(vd, cid)
                .compose(RxTransformer.withKbsLoadingIo(null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<CommentUp>(this, true) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(CommentUp commentUp) {
                    }
                })
        );
    }

    /**
     * onRetry runs on both outcomes, but the failure toast shows only when manualRetry is true.
     */
    public void reportComment(String vid, String cid) {
        addSubscription(TencentApi.reportComment(vid, cid)
                .compose(RxTransformer.withKbsLoading(getView()))
                .subscribe(new NBASubscriber<CommentReport>(this) {
                    @Override
                    public void onSuccess(CommentReport report) {
                        ToastUtils.show(R.string.report_success);
                        getView().onRetry();
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean manualRetry) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (manualRetry)
                            ToastUtils.show(R.string.report_failed);
                    }
                }));
    }

    /**
     * Passes the server's CommentDelete to the view on success. On failure onRetry runs, and the
     * toast shows only when manualRetry is true.
     */
    public void deleteComment(String vid, String cid) {
        addSubscription(TencentApi.deleteComment(vid, cid)
                .compose(RxTransformer.withKbsLoading(getView()))
                .subscribe(new NBASubscriber<CommentDelete>(this) {
                    @Override
                    public void onSuccess(CommentDelete cd) {
                        getView().onCommentDeleted(cd);
                        ToastUtils.show(R.string.delete_success);
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean manualRetry) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (manualRetry)
                            ToastUtils.show(R.string.delete_failed);
                    }
                }));
    }
}
