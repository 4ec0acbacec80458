/*
 * Drives a video detail screen: it fetches optional extra data (an episode list and banner, or a
 * study playlist), then the detail itself, builds the header rows, and then loads paged comments,
 * handing each result to a VDView. headerItems and commentItems are shared between these steps,
 * and comment positions such as oriCommentsIndex are counted across both lists as if they were one
 * list. loadVideoExtra or loadStudyExtra runs first, because loadVideoDetail reads the extra they
 * store. The reload, publish and thumb-up calls rely on currentItem, which is set after a detail
 * load. Comment actions and collecting or thumbing up the video each run as their own request.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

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
import com.tencent.nbagametime.model.LComment.Comment;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.model.StudyExtra;
import com.tencent.nbagametime.model.VDExtra;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.pValue.PValueHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VDPresenter extends RxPresenter<VDView> {
    /**
     * Set to true when a first comment page carrying original comments adds their section label.
     */
    public boolean oriCommentsLoaded;

    /**
     * Rows above the comments: list row, header, banner, links and related items. Rebuilt on every
     * loadVideoDetail and counted when computing absolute comment positions.
     */
    private Items headerItems;
    /**
     * Rows produced by the current comment page only; replaced at the start of each loadComments
     * call.
     */
    private Items commentItems;
    /**
     * Kept out of addSubscription so a new detail load can cancel the previous one; destroy
     * therefore unsubscribes it explicitly.
     */
    private Subscription detailSubscription;
    private Subscription commentSubscription;
    /**
     * Paging cursor for comments; "0" marks the first page, the only page that gets section labels
     * and hot comments.
     */
    private String lastCursor = "0";
    /**
     * Detail item from the last successful loadVideoDetail or loadVideoHeader; publishComment,
     * reloadComments, loadMoreReplies and favoriteCurrentVideo read its ids, so they need such a
     * load to have succeeded first.
     */
    private LItem currentItem;
    private VDExtra videoExtra;
    private StudyExtra studyExtra;
    /**
     * Switched on by loadStudyExtra; selects the study playlist instead of the video episode list
     * and suppresses the banner.
     */
    private boolean isStudy;
    private String videoId;
    /**
     * Absolute row position, across header and comment rows, where original comments begin; -1
     * until a comment page is processed. publishComment inserts new comments here.
     */
    public int oriCommentsIndex = -1;

    /**
     * Fetches the video extra by videoID, then loads the detail whether or not that fetch
     * succeeded. On failure videoExtra keeps its previous value (null on first use), so the header
     * gets no episode list.
     */
    public void loadVideoExtra(String targetID, final String videoID) {
        videoId = videoID;
        addSubscription(TencentApi.getNewsDetailById(videoID)
                        .compose(RxTransformer.<VDExtra>withLoadingIoThread(getView()))
                        .subscribe(new NBASubscriber<VDExtra>(VDPresenter.this) {
                            @Override
                            public void onSuccess(VDExtra vdExtra) {
                                VDPresenter.this.videoExtra = vdExtra;
                                loadVideoDetail(targetID, videoID);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                loadVideoDetail(targetID, videoID);
                            }
                        })
        );
    }

    /**
     * Study variant of loadVideoExtra: marks the presenter as study mode and stores the playlist
     * before loading the detail, and also continues to the detail on failure.
     */
    public void loadStudyExtra(final String targetID, final String videoID, boolean expendStudy) {
        videoId = videoID;
        isStudy = true;
        addSubscription(TencentApi.getVideoDetail(videoID, expendStudy)
                        .compose(RxTransformer.<StudyExtra>withLoadingIoThread(getView()))
                        .subscribe(new NBASubscriber<StudyExtra>(VDPresenter.this) {
                            @Override
                            public void onSuccess(StudyExtra detail) {
                                VDPresenter.this.studyExtra = detail;
                                loadVideoDetail(targetID, videoID);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                loadVideoDetail(targetID, videoID);
                            }
                        })
        );
    }

    /**
     * Resets header rows, cursor and original-comment index, fetches the detail, builds the header
     * rows in order and, on success, shows them and requests the first comment page. The tab code
     * is "3" when ColumnType reports the video tab, otherwise "2".
     */
    public void loadVideoDetail(String type, final String id) {
        final String tabType;
        headerItems = new Items();
        lastCursor = "0";
        oriCommentsIndex = -1;
        boolean isFromVideoTab = ColumnType.isFromVideoTab(type);
        tabType = isFromVideoTab ? "3" : "2";

        // Cancel an earlier detail request, otherwise its doOnNext steps would append into the
        // freshly reset headerItems field.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }

        detailSubscription = TencentApi.getNewsDetail(type, id, tabType)
                .compose(RxTransformer.<LItem>withLoadingIoThread(getView()))
                .doOnNext(new Action1<LItem>() {
                    @Override
                    public void call(LItem item) {
                        buildHeader(item);
                    }

                    public void buildHeader(LItem item) {
                        LItem.VideoHeader header =
                                new LItem.VideoHeader(item.title, item.publishTime, item.isCollect, type,
                                        item.newsId, Long.valueOf(item.commentsNum), Long.valueOf(item.upNum), item.hasFav);

                        // A study playlist needs two or more entries and a video episode list only
                        // one; either list is copied, attached to the header and added as a row
                        // ahead of it.
                        if (isStudy) {
                            if (studyExtra != null && !ListUtil.isEmpty(studyExtra.getDetails()) && studyExtra.getDetails().size() >= 2) {
                                List<LItem> studyItemList = new ArrayList<>();
                                for (LItem child : studyExtra.getDetails()) {
                                    studyItemList.add(child);
                                }
                                header.mLItems = studyItemList;
                                LItem.VideoHeaderRv videoAll = new LItem.VideoHeaderRv(studyItemList, videoId, studyExtra.getListName());
                                headerItems.add(videoAll);
                            }
                        } else {
                            if (videoExtra != null && !ListUtil.isEmpty(videoExtra.details) && videoExtra.details.size() >= 1) {
                                List<LItem> videoDetailList = new ArrayList<>();
                                for (LItem child : videoExtra.details) {
                                    videoDetailList.add(child);
                                }
                                header.mLItems = videoDetailList;
                                LItem.VideoHeaderRv videoAll = new LItem.VideoHeaderRv(videoDetailList, videoId, "");
                                headerItems.add(videoAll);
                            }
                        }

                        // The header row follows the optional list row, so the list sits at
                        // position 0 when present.
                        headerItems.add(header);
                    }
                })
                .doOnNext((Action1<LItem>) item1 -> {
                    addBanner(item1);
                })

                .doOnNext(new Action1<LItem>() {
                    @Override
                    public void call(LItem item) {
                        addRelated(item);
                    }

                    public void addRelated(LItem item) {
                        // External links go right after the banner, before the related section.
                        if (!ListUtil.isEmpty(item.outLinks))
                            headerItems.addAll(item.outLinks);
                        if (item.relatedNews != null && !ListUtil.isEmpty(item.relatedNews.news)) {
                            LItem.SectionLabel related = new LItem.SectionLabel(R.string.related_news, true);
                            if (isFromVideoTab) {
                                related.name = R.string.related_videos;
                            }
                            // Comment section labels carry a count, while the related label gets
                            // -1.
                            related.num = -1;
                            headerItems.add(related);

                            for (int idx = 0; idx < item.relatedNews.news.size(); idx++) {
                                LItem relateItem = item.relatedNews.news.get(idx).newsItem;
                                // Each related item is typed with class "0", and only the final
                                // one gets footer "last"; with three related items, only index 2
                                // is marked.
                                relateItem.typeClass = LItem.getTypeClass("0");
                                if (idx == item.relatedNews.news.size() - 1) {
                                    relateItem.footer = "last";
                                }
                                relateItem.isVideo = isFromVideoTab;
                                headerItems.add(relateItem);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LItem>(this) {
                    @Override
                    public void onSuccess(LItem item) {
                        // Stored for later reload, publish and thumb-up calls. The first page is
                        // requested with lastCursor, which was reset to "0" above.
                        currentItem = item;
                        getView().showVideoDetail(item, headerItems, videoExtra, studyExtra);
                        loadComments(item.targetId, lastCursor, "1", "20", "2", "3", "2", "2");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                });
    }

    /**
     * Adds the banner row only for non-study videos whose extra carries banner entries.
     */
    private void addBanner(LItem item) {
        if (isStudy) return;
        if (videoExtra != null && !ListUtil.isEmpty(videoExtra.banner)) {
            VDExtra.VDBanner banner = new VDExtra.VDBanner(videoExtra.banner);
            headerItems.add(banner);
        }
    }

    /**
     * detailSubscription is not registered through addSubscription, so it is cancelled here before
     * the base cleanup; pending PValueHelper work is cancelled as well.
     */
    @Override
    public void destroy() {
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.destroy();
        PValueHelper.getInstance().cancel();
    }

    /**
     * Refetches only the header data, without touching headerItems or comments, and replaces
     * currentItem inside map. Unlike loadVideoDetail, it passes null rather than the view to the
     * transformer.
     */
    public void loadVideoHeader(String type, String id) {
        String tabType = ColumnType.isFromVideoTab(type) ? "3" : "2";
        addSubscription(TencentApi.getNewsDetail(type, id, tabType)
                        .compose(RxTransformer.<LItem>withLoadingIoThread(null))
                        .map(new Func1<LItem, LItem.VideoHeader>() {
                            @Override
                            public LItem.VideoHeader call(LItem item) {
                                return toHeader(item);
                            }

                            public LItem.VideoHeader toHeader(LItem item) {
                                LItem.VideoHeader header =
                                        new LItem.VideoHeader(item.title, item.publishTime, item.isCollect, type,
                                                item.newsId, Long.valueOf(item.commentsNum), Long.valueOf(item.upNum), item.hasFav);
                                currentItem = item;
                                return header;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LItem.VideoHeader>(this) {
                            @Override
                            public void onSuccess(LItem.VideoHeader header) {
                                getView().showVideoHeader(header);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                getView().showError();
                            }
                        })
        );
    }

    /**
     * Loads one comment page for targetId starting at cursor last. It first removes any previous
     * comment request and starts a fresh commentItems, so only this page's rows reach the view.
     */
    public void loadComments(String targetId, String last, String getOriginal, String pageNum, String pageSize, String locate,
                             String tabType, String hotMain) {
        if (commentSubscription != null) {
            removeSubscription(commentSubscription);
        }
        commentItems = new Items();
        addSubscription(commentSubscription = TencentApi.getCommentList(targetId, last, getOriginal, pageNum, pageSize, locate, tabType, hotMain)
                        .doOnSubscribe(() -> {
                            notifyViewIfAttached();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(response -> extractComment(response))
                        .doOnNext(new Action1<LComment>() {
                            @Override
                            public void call(LComment comment) {
                                handleHot(comment);
                            }

                            public void handleHot(LComment comment) {
                                if (!ListUtil.isEmpty(comment.hotCommList)) {
                                    // The hot label is added only on the first page. Its count
                                    // comes from hottotal and falls back to the list size when
                                    // parsing fails; hottotal "abc" with 4 hot comments gives 4.
                                    if (TextUtils.equals(lastCursor, "0")) {
                                        LItem.SectionLabel hotLabel = new LItem.SectionLabel(R.string.hot_comments, true);
                                        try {
                                            hotLabel.num = Integer.parseInt(comment.hottotal);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hotLabel.num = comment.hotCommList.size();
                                        }
                                        commentItems.add(hotLabel);
                                    }
                                    // appendComments drops hot comments unless last is "0", so
                                    // later pages carry no hot rows even if the server returns
                                    // them.
                                    appendComments(comment, last, comment.hotCommList, true);
                                }
                            }
                        })
                        .doOnNext(new Action1<LComment>() {
                            @Override
                            public void call(LComment comment) {
                                handleOri(comment);
                            }

                            public void handleOri(LComment comment) {
                                // The index is set to the end of the hot rows even when no
                                // original comments follow, so inserted comments still land after
                                // the hot section.
                                if (oriCommentsIndex == -1) {
                                    oriCommentsIndex = headerItems.size() + commentItems.size();
                                }
                                if (!ListUtil.isEmpty(comment.oriCommList)) {
                                    if (TextUtils.equals(lastCursor, "0")) {
                                        LItem.SectionLabel oriLabel = new LItem.SectionLabel(R.string.ori_comments, true);
                                        try {
                                            oriLabel.num = Integer.parseInt(comment.oritotal);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            oriLabel.num = comment.oriCommList.size();
                                        }
                                        commentItems.add(oriLabel);
                                        // Moved past the original label; for example, 5 header
                                        // rows plus a hot label and 3 hot comments give 9, and
                                        // adding this label makes it 10.
                                        oriCommentsIndex = headerItems.size() + commentItems.size();
                                        oriCommentsLoaded = true;
                                    }
                                    appendComments(comment, last, comment.oriCommList, false);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LComment>(this) {
                            @Override
                            public void onSuccess(LComment comment) {
                                // A page with neither hot nor original rows shows the empty state
                                // and leaves lastCursor unchanged.
                                if (ListUtil.isEmpty(commentItems)) {
                                    getView().showEmptyComments();
                                } else {
                                    // The view receives the cursor this page was requested with
                                    // before lastCursor advances to the server's next cursor.
                                    getView().showComments(comment, commentItems, lastCursor);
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
     * Skips the loading state when no view is attached at subscription time.
     */
    private void notifyViewIfAttached() {
        if (getHasView()) {
            getView().showCommentsLoading();
        }
    }

    /**
     * Casts the generic payload; a payload of another type throws ClassCastException, which
     * reaches the subscriber as an error.
     */
    private static LComment extractComment(KbsResponse response) {
        return (LComment) response.data;
    }

    /**
     * Reloads from the current cursor with the same arguments as the first page; needs currentItem
     * from a successful detail load.
     */
    public void reloadComments() {
        loadComments(currentItem.targetId, lastCursor, "1", "20", "2", "3", "2", "2");
    }

    /**
     * Pages with currentItem.commentId as the target and different locate and tabType values than
     * reloadComments, continuing from lastCursor.
     */
    public void loadMoreReplies() {
        loadComments(currentItem.commentId, lastCursor, "1", "20", "2", "0", "0", "2");
    }

    /**
     * Flattens comments into commentItems: each comment row is followed by its replies and, when
     * it has more than two original replies, a trailing more row. For example, orireplynum "5"
     * with two replies returned gives the comment, a reply marked first row, a reply, and a more
     * row with allNum 5 marked last row.
     */
    private void appendComments(LComment comment, String last, List<LComment.Comment> commentList, boolean replyHot) {
        if (replyHot) {
            // Hot comments are appended only for the first page.
            if (!TextUtils.equals(last, "0")) {
                return;
            }
        }
        for (int idx = 0; idx < commentList.size(); idx++) {
            LComment.Comment item = commentList.get(idx);
            item.isFirstItem = (idx == 0);
            item.classType = LComment.Comment.class;
            String userId = item.userid;
            item.userInfo = comment.userList.get(userId);
            int parentIndex = headerItems.size() + commentItems.size();
            commentItems.add(item);

            // repnum is compared as a string. Any value other than "0" looks up replies by the
            // comment id, and a missing entry is treated as an empty list.
            if (!TextUtils.equals(item.repnum, "0")) {
                String commentId = item.id;
                List<Comment> tempList = comment.repCommList.get(commentId);
                List<Comment> subList = new ArrayList<>();
                // A new list, so adding the more row leaves the list held in repCommList
                // unchanged.
                subList.addAll(ListUtil.emptyIfNull(tempList));

                if (!ListUtil.isEmpty(subList)) {
                    // 为每条回复填充回复者和被回复者的用户信息
                    Collections.reverse(subList);
                    for (Comment child : subList) {
                        child.classType = LComment.Comment.REPLY.class;
                        String childUserId = child.userid;
                        child.userInfo = comment.userList.get(childUserId);
                        String pUserId = child.puserid;
                        child.pUserInfo = comment.userList.get(pUserId);
                    }
                    // This second reverse undoes the first, so replies keep the order the server
                    // sent.
                    Collections.reverse(subList);
                    subList.get(0).isFirstRow = true;

                    String oriReplyNum = item.orireplynum;
                    // orireplynum must parse as an int; a non-numeric value throws inside the
                    // stream and the page ends in the subscriber's error path.
                    int total = Integer.parseInt(oriReplyNum);
                    // 回复超过 2 条时追加一行 "查看全部%s条评论......"
                    if (total > 2) {
                        LComment.Comment replyMore = new LComment.Comment();
                        replyMore.self = item;
                        replyMore.allNum = total;
                        replyMore.type = "more";
                        replyMore.id = item.id;
                        replyMore.targetid = item.targetid;
                        // content carries a %s placeholder; allNum holds the total reply count and
                        // self points to the parent comment.
                        replyMore.content = "\u67e5\u770b\u5168\u90e8%s\u6761\u8bc4\u8bba......";
                        replyMore.classType = LComment.Comment.REPLY.class;
                        // The parent row's absolute position: 12 when 5 header rows and 7 comment
                        // rows precede it.
                        replyMore.rootPosition = parentIndex;
                        subList.add(replyMore);
                    }

                    // 标记最后一行回复
                    subList.get(subList.size() - 1).isLastRow = true;
                    commentItems.addAll(subList);
                }
            }
        }
    }

    /**
     * Posts a top-level comment to currentItem.commentId and inserts the single resulting row at
     * oriCommentsIndex. Requires a prior successful detail load.
     */
    public void publishComment(String content) {
        // Created once per call and filled inside map, so the emitted Items gains one comment per
        // emission.
        final Items list = new Items();
        addSubscription(TencentApi.publishComment(currentItem.commentId, content)
                        .compose(RxTransformer.<PublishComment>withKbsLoadingIo(getView()))
                        .doOnNext(new Action1<PublishComment>() {
                            @Override
                            public void call(PublishComment item) {
                                saveUserId(item);
                            }

                            public void saveUserId(PublishComment item) {
                                if (!TextUtils.isEmpty(item.userid)) {
                                    // A non-empty returned user id overwrites the stored
                                    // pref_user_id.
                                    Prefs.with(Utils.getContext()).putString("pref_user_id", item.userid);
                                }
                            }
                        })
                .map(new Func1<PublishComment, Items>() {
                    @Override
                    public Items call(PublishComment publishComment) {
                        return toItems(publishComment);
                    }

                    public Items toItems(PublishComment publishComment) {
                        Comment comment = new Comment();
                        comment.classType = Comment.class;
                        comment.content = publishComment.content;
                        comment.time = publishComment.time;
                        comment.userInfo = publishComment.userinfo;
                        comment.checktype = publishComment.checktype;
                        comment.userid = publishComment.userid;
                        comment.rootid = publishComment.rootid;
                        comment.parent = publishComment.parent;
                        comment.id = publishComment.commentid;
                        // A new comment starts with zero up-votes and the current item's target
                        // id.
                        comment.up = 0L;
                        comment.targetid = currentItem.targetId;
                        list.add(comment);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                            @Override
                            public void onSuccess(Items items) {
                                getView().insertComments(oriCommentsIndex, items);
                                ToastUtils.show(R.string.ld_comment_success);
                            }

                            // onRetry is called on the view whenever the subscriber reports
                            // completion.
                            @Override
                            public void notifyCompleted() {
                                super.notifyCompleted();
                                getView().onRetry();
                            }

                            // Failure runs the base onFailure, shows the error state, and shows a
                            // toast only when handled is true.
                            @Override
                            public void onFailureHandled(Throwable e, boolean handled) {
                                super.onFailure(e);
                                getView().showError();
                                if (handled)
                                    ToastUtils.show(R.string.ld_comment_failed);
                            }
                        }
                ));
    }

    /**
     * Posts a reply under targetId and commentId. It builds a reply row whose parent user is the
     * replied-to comment's author and whose target id comes from that comment rather than from
     * currentItem.
     */
    public void replyComment(String commentValue, String targetId, String commentId, final Comment reply) {
        addSubscription(TencentApi.replyComment(targetId, commentId, commentValue)
                        .compose(RxTransformer.<PublishComment>withKbsLoadingIo(getView()))
                        .map(new Func1<PublishComment, Comment>() {
                            @Override
                            public Comment call(PublishComment publishComment) {
                                return toReply(publishComment);
                            }

                            public Comment toReply(PublishComment publishComment) {
                                if (!TextUtils.isEmpty(publishComment.userid)) {
                                    Prefs.with(Utils.getContext()).putString("pref_user_id", publishComment.userid);
                                }
                                Comment subComment = new Comment();
                                subComment.classType = Comment.REPLY.class;
                                subComment.content = publishComment.content;
                                subComment.time = publishComment.time;
                                subComment.checktype = publishComment.checktype;
                                subComment.userInfo = publishComment.userinfo;
                                subComment.pUserInfo = reply.userInfo;
                                subComment.userid = publishComment.userid;
                                subComment.rootid = publishComment.rootid;
                                subComment.parent = publishComment.parent;
                                subComment.id = publishComment.commentid;
                                subComment.targetid = reply.targetid;
                                subComment.isFirstRow = false;
                                subComment.isLastRow = false;
                                subComment.up = 0L;
                                return subComment;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<Comment>(this) {
                                    @Override
                                    public void onSuccess(Comment comment) {
                                        getView().showReplyResult(comment);
                                        ToastUtils.show(R.string.reply_success);
                                    }

                                    @Override
                                    public void notifyCompleted() {
                                        super.notifyCompleted();
                                        getView().onRetry();
                                    }

                                    // On failure the view gets onRetry rather than the error state
                                    // that publishComment uses.
                                    @Override
                                    public void onFailureHandled(Throwable e, boolean handled) {
                                        super.onFailure(e);
                                        getView().onRetry();
                                        if (handled) {
                                            ToastUtils.show(R.string.reply_failed);
                                        }
                                    }
                                }
                        ));
    }

    /**
     * Up-votes a comment with null instead of the view passed to the transformer. Success is
     * ignored, and failures go only to the base handler.
     */
    public void upComment(String commentId, String targetId) {
        addSubscription(TencentApi.upComment(commentId, targetId)
                        .compose(RxTransformer.<CommentUp>withKbsLoadingIo(null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<CommentUp>(this, true) {
                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }

                            @Override
                            public void onSuccess(CommentUp event) {
                            }
                        }));
    }

    /**
     * Reports a comment with a reason. Both outcomes call onRetry, and a failure shows a toast
     * only when handled.
     */
    public void reportComment(String commentId, String reason) {
        addSubscription(TencentApi.reportComment(commentId, reason)
                .compose(RxTransformer.<CommentReport>withKbsLoading(getView()))
                .subscribe(new NBASubscriber<CommentReport>(this) {
                    @Override
                    public void onSuccess(CommentReport report) {
                        ToastUtils.show(R.string.report_success);
                        getView().onRetry();
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean handled) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (handled)
                            ToastUtils.show(R.string.report_failed);
                    }
                }));
    }

    /**
     * Deletes a comment or reply. Success passes the result to showDeleteResult, and failure calls
     * onRetry.
     */
    public void deleteComment(String commentId, String replyId) {
        addSubscription(TencentApi.deleteComment(commentId, replyId)
                .compose(RxTransformer.<CommentDelete>withKbsLoading(getView()))
                .subscribe(new NBASubscriber<CommentDelete>(this) {
                    @Override
                    public void onSuccess(CommentDelete delete) {
                        getView().showDeleteResult(delete);
                        ToastUtils.show(R.string.delete_success);
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean handled) {
                        super.onFailure(e);
                        getView().onRetry();
                        if (handled)
                            ToastUtils.show(R.string.delete_failed);
                    }
                }));
    }

    /**
     * Sends the collect request with the given flags, then passes the result to the view and shows
     * the response's msg as a toast.
     */
    public void collectVideo(final String newsType, final String vid, final String columnType, final String columnId, final int isCollected) {
        addSubscription(TencentApi.getCollectRecords(newsType, vid, columnType, columnId, isCollected)
                        .compose(RxTransformer.<CollectRes>withLoading(getView()))
                        .subscribe(new NBASubscriber<CollectRes>(this) {
                            @Override
                            public void onSuccess(CollectRes response) {
                                getView().showCollectResult(response);
                                ToastUtils.showText(response.msg);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                getView().onRetry();
                            }
                        })
        );
    }

    /**
     * Thumbs up currentItem's newsId, so it needs a prior detail load; the result is ignored.
     */
    public void favoriteCurrentVideo() {
        addSubscription(TencentApi.thumbUp(currentItem.newsId)
                        .compose(RxTransformer.<LFav>withLoading(null))
                        .subscribe(new NBASubscriber<LFav>(this) {
                            @Override
                            public void onSuccess(LFav item) {

                            }
                        })
        );
    }

    /**
     * Same as favoriteCurrentVideo but for an explicit newsId.
     */
    public void favoriteVideo(String newsId) {
        addSubscription(TencentApi.thumbUp(newsId)
                        .compose(RxTransformer.<LFav>withLoading(null))
                        .subscribe(new NBASubscriber<LFav>(this) {
                            @Override
                            public void onSuccess(LFav item) {

                            }
                        })
        );
    }

    /**
     * Stores the chosen episode position per videoId, and only when the video extra has at least
     * one detail entry.
     */
    public void saveJujiPosition(int position) {
        if (videoExtra != null && !ListUtil.isEmpty(videoExtra.details) && videoExtra.details.size() >= 1) {
            Prefs.with(Utils.getContext()).putInt("key_dp_juji" + videoId, position);
        }
    }

    /**
     * Returns 0 when nothing was stored for this videoId.
     */
    public int loadJujiPosition() {
        return Prefs.with(Utils.getContext()).getInt("key_dp_juji" + videoId, 0);
    }

    /**
     * Finds the current video in the study playlist and returns 0 when it is absent, the same
     * result as a match on the first entry. Needs studyExtra to be loaded.
     */
    public int indexOfStudyVideo() {
        for (int idx = 0; idx < studyExtra.getDetails().size(); idx++) {
            if (TextUtils.equals(studyExtra.getDetails().get(idx).newsId, videoId)) {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Position of id in the episode list, or 0 if absent; needs videoExtra with details.
     */
    public int indexOfVideo(String id) {
        for (int idx = 0; idx < videoExtra.details.size(); idx++) {
            if (TextUtils.equals(videoExtra.details.get(idx).newsId, id)) {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Delegates newsId and type to PValueHelper.completeTask; destroy cancels its pending work.
     */
    public void recordPValue(final String newsId, String type) {
        PValueHelper.getInstance().completeTask(newsId, type);
    }
}
