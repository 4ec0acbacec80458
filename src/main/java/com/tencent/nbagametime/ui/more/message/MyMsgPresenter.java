/*
 * Fetches the user's messages over HTTP, turns each response entry into a MsgItem and passes the
 * rows to the attached MyMsgView. Each request is an Rx chain: the network call, a map that builds
 * the rows under the presenter lock, then a switch to the main thread before the subscriber calls
 * the view. loadMore pages by lastId, which each paged response updates. Read state is kept in
 * Prefs; checkAllRead and markAllRead do that work on the io scheduler and report through EventBus
 * or the view.
 */
package com.tencent.nbagametime.ui.more.message;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.MsgItem;
import com.tencent.nbagametime.model.MsgRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.event.EventHasReaded;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.JsonConvert;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads messages and tracks read state. Rows are built into the messages field and read back in
 * the same step of the chain.
 */
public class MyMsgPresenter extends RxPresenter<MyMsgView> {
    /**
     * Paging cursor for loadMore; "0" or empty means there is no next page.
     */
    public String lastId = "0";
    /**
     * Rebuilt on each response and read back only inside the synchronized extract methods.
     */
    private List<MsgItem> messages;

    /**
     * Always requests the full user list; refresh only decides how the view merges the rows.
     */
    public void loadMessages(final boolean refresh) {
        addSubscription(MyMsgPresenter
                .requestUserList(PushManagers.getInstance().getPushToken())
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .<List<MsgItem>>map(this::extractMessages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<MsgItem>>(this) {
                    @Override
                    public void onSuccess(List<MsgItem> data) {
                        // An empty refresh only hides loading, so earlier rows stay on screen
                        // instead of being cleared.
                        if (data.isEmpty() && refresh) {
                            getView().hideLoading();
                        } else {
                            getView().showMessages(data, refresh);
                        }
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean intercepted) {
                        getView().onLoadComplete(refresh);
                    }
                }));
    }

    private synchronized void refreshMessages(MsgRes msgRes) {
        messages = new ArrayList<>();
        convertMessages(msgRes.getList());

    }

    /**
     * Builds the list from its argument and returns it under the same lock, so a concurrent chain
     * cannot replace it in between.
     */
    private synchronized List extractMessages(MsgRes msgRes) {
        refreshMessages(msgRes);
        return messages;
    }

    public void loadMore(final boolean refresh) {
        // This local cursor shadows the field: a refresh always starts from "0" and ignores any
        // stored lastId.
        String lastId = "0";
        if (!refresh) {
            if (TextUtils.equals(this.lastId, "0") || TextUtils.isEmpty(this.lastId)) {
                // When there is no next page, no request is made and the view gets onNoMoreData;
                // if no view is attached, nothing happens.
                if (!getHasView()) return;
                getView().onNoMoreData();
                return;
            } else {
                lastId = this.lastId;
            }
        }

        addSubscription(MyMsgPresenter
                .requestMessages(PushManagers.getInstance().getPushToken(), lastId)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .<List<MsgItem>>map(this::extractLoadMoreMessages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<MsgItem>>(this) {
                    @Override
                    public void onSuccess(List<MsgItem> data) {
                        if (data.isEmpty() && refresh) {
                            getView().hideLoading();
                        } else {
                            getView().showMessages(data, refresh);
                        }
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean intercepted) {
                        getView().onLoadComplete(refresh);
                    }
                }));
    }

    private synchronized void appendMessages(MsgRes msgRes) {
        // The cursor is stored before conversion, so the next loadMore call continues from this
        // page.
        lastId = msgRes.getNextId();
        messages = new ArrayList<>();
        convertMessages(msgRes.getList());
    }

    private synchronized List extractLoadMoreMessages(MsgRes msgRes) {
        appendMessages(msgRes);
        return messages;
    }

    private void convertMessages(List<MsgRes.ListBean> lists) {
        // Null or empty input leaves messages as an empty list, not null.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        for (MsgRes.ListBean bean : lists) {
            MsgItem msgComment = new MsgItem();
            msgComment.id = bean.getId();
            msgComment.newsID = bean.getParams().getNewsId();
            msgComment.content = bean.getContent();
            // createTime is in seconds, so 1,500 becomes 1,500,000 ms before formatting.
            msgComment.time = TimeUtil.formatTime(bean.getCreateTime() * 1000L, 0L);
            msgComment.type = bean.getType();
            msgComment.atype = bean.getParams().getAtype();
            msgComment.matchId = bean.getParams().getMatchId();
            msgComment.title = bean.getParams().getTitle();
            msgComment.url = bean.getParams().getUrl();
            msgComment.flag = bean.getParams().getFlag();
            // Entries stored as true in Prefs under the user's uin followed by the entry id are
            // left out of the result.
            if (!Prefs.with(App.getInstance().getApplicationContext()).getBoolean(LoginManager.getInstance().getUin() + bean.getId(), false)) {
                messages.add(msgComment);
            }
        }
    }

    public static Observable<NBAResponse<MsgRes>> requestMessages(String guid, String maxId) {
        // The values go into the query string as given, so guid g and maxId 0 give
        // msg/list?guid=g&lastId=0.
        String requestUrl = String.format("msg/list?guid=%s&lastId=%s", guid, maxId);
        return OkGo.get(Api.buildUrl(requestUrl))
                .getCall(new JsonConvert<NBAResponse<MsgRes>>() {
                }, RxAdapter.create());
    }

    public static Observable<NBAResponse<MsgRes>> requestUserList(String guid) {
        String requestUrl = String.format("msg/userList?guid=%s", guid);
        // Only this request sends the login cookie.
        return OkGo.get(Api.buildUrl(requestUrl))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<MsgRes>>() {
                }, RxAdapter.create());
    }

    public void checkAllRead(Items items) {
        // There is no observeOn, so the EventBus post happens on the io thread.
        rx.Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> computeAllRead(items, subscriber))
                .subscribeOn(Schedulers.io())
                .subscribe(MyMsgPresenter::postHasReaded, MyMsgPresenter::postReadError);
    }


    // Emits true when every item has been marked as read
    private static void computeAllRead(Items items, Subscriber subscriber) {
        // An empty list counts as all read.
        boolean result = true;
        for (int i = 0; i < items.size(); i++) {
            MsgItem msgComment = (MsgItem) items.get(i);
            if (!Prefs.with(Utils.getContext()).getBoolean("pref_msg_readed" + msgComment.id, false)) {
                result = false;
                break;
            }
        }
        subscriber.onNext(result);
    }

    private static void postHasReaded(Boolean result) {
        EventBus.getDefault().post(new EventHasReaded(result));
    }

    private static void postReadError(Throwable throwable) {
        // Any failure is reported as not all read.
        EventBus.getDefault().post(new EventHasReaded(false));
    }

    public void markAllRead(Items items) {
        rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                markItemsRead(subscriber);
            }

            public void markItemsRead(Subscriber<? super Void> subscriber) {
                for (int i = 0; i < items.size(); i++) {
                    MsgItem msgComment = (MsgItem) items.get(i);
                    // Writes the same key that onItemClick and computeAllRead use.
                    Prefs.with(Utils.getContext()).putBoolean("pref_msg_readed" + msgComment.id, true);
                }
                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAllReadSuccess, MyMsgPresenter::onAllReadError);

    }

    private void onAllReadSuccess(Void success) {
        // The view may have detached while the io work ran.
        if (!getHasView()) return;
        getView().onAllRead();
    }

    private static void onAllReadError(Throwable throwable) {
        ToastUtils.show("失败！请稍后重试..");
    }
}
