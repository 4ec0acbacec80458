/*
 * Fetches pages of push messages from the network, merges them with the rows already stored, saves
 * the unseen ones and hands the view the whole accumulated list. Read flags come from the
 * database, so a message read earlier stays read after a refresh. messages and newMessages persist
 * across calls: messages grows page by page and is cleared only when a page arrives while nextId
 * is "0", while newMessages holds only the latest page's unsaved rows.
 */
package com.tencent.nbagametime.database;

import android.content.Context;
import android.util.Log;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.PushMessageModel;
import com.tencent.nbagametime.model.beans.PushMessageBean;
import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 展示或者处理消息
 */

public class PublishMessagePresenter {
    private static DataBaseOperationImpl database = DataBaseOperationImpl.getInstance();
    List<PushMessageTable> newMessages = new ArrayList<>();
    private String mid;
    /**
     * Copied from model.nextId after each non-empty page; refresh itself requests with
     * model.nextId.
     */
    public String nextId = "0";
    PushMessageModel model;
    public Context context;
    List<PushMessageTable> messages = new ArrayList<>();
    PublishViewI view;

    public PublishMessagePresenter(Context context, PublishViewI view) {
        model = new PushMessageModel(App.getInstance());
        // Starts empty so that a failed fetchGuid still leaves a non-null id for requests.
        mid = "";
        this.context = context;
        this.view = view;
        try {
            mid = PushManagers.fetchGuid(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markAsRead(String messageId) {
        database.markAsRead(messageId);

    }

    public List<PushMessageTable> loadAll() {
        return database.loadAll();
    }

    public List<PushMessageTable> loadUnread() {
        return database.loadByReadStatus(0);

    }

    public void saveAll(List<PushMessageTable> list) {
        database.saveAll(list);
    }

    public void refresh() {
        view.showLoading();

        // When checkNetwork returns true, refresh stops with loading shown and sends no request.
        if (RxUtils.checkNetwork(context, view)) {
            return;
        }
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so the callbacks below touch the view on the main thread.
        model.getMessagesFromNet(context, mid, model.nextId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        processMessages((List<PushMessageBean.MessageBean>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Called after the stream ends, following any onNext.
                        view.showEmpty();

                    }

                    @Override
                    public void onError(Throwable e) {//请求失败
                        RxUtils.handleError(e,view);

                    }

                    public void processMessages(List<PushMessageBean.MessageBean> fetched) {
                        List<PushMessageTable> storedMessages = loadAll();
                        Log.d("mess", "onNext: " + fetched.size());
                        // An empty page shows the error view and leaves the current list and
                        // nextId unchanged.
                        if(fetched!=null&&fetched.size()==0){
                            view.showError();
                        }else{

                            // nextId still being "0" marks the first page, so earlier results are
                            // dropped.
                            if (nextId.equals("0")) {
                                messages.clear();
                            }
                            nextId = model.nextId;
                            newMessages.clear();
                            for (PushMessageBean.MessageBean messageBean : fetched) {
                                PushMessageTable messageTable = toTable(messageBean);
                                messages.add(messageTable);
                                newMessages.add(messageTable);
                                // A fetched row whose id is already stored keeps a stored read
                                // flag of 1 and is removed from newMessages; for example, if ids A
                                // and B are fetched and B is stored as read, B is shown as read
                                // and only A is saved.
                                if (storedMessages != null && storedMessages.size() > 0) {
                                    for (PushMessageTable messageTab : storedMessages) {
                                        if (messageTab.id.equals(messageTable.id)) {
                                            if (messageTab.isReaded == 1) {
                                                messageTable.isReaded = 1;
                                            }
                                            newMessages.remove(messageTable);
                                        }
                                    }
                                } else {
                                    // With nothing stored, newMessages is rebuilt from the whole
                                    // accumulated list, so every row shown gets saved.
                                    newMessages.clear();
                                    newMessages.addAll(messages);

                                }
                            }
                            if (newMessages.size() > 0) {
                                saveAll(newMessages);
                            }
                            view.showMessages(messages);
                        }

                    }

                });
    }

    /**
     * 转换数据结构
     */
    public PushMessageTable toTable(PushMessageBean.MessageBean message) {
        // Copies the common fields and stamps the model's current nextId; types 1 to 5 also need
        // competitionId and matchId in params, types 101 to 106 need newsId and default atype to
        // "1", and a missing required key makes toString throw NullPointerException.
        PushMessageTable messageTable = new PushMessageTable();
        messageTable.id = message.id;
        messageTable.uid = message.uid;
        messageTable.type = message.type;
        messageTable.content = message.content;
        messageTable.pushID = message.pushId;
        messageTable.createTime = message.createTime;
        messageTable.nextID = model.nextId;
        if (message.type.equals("1") || message.type.equals("2") || message.type.equals("3") || message.type.equals("4") || message.type.equals("5")) {
            //赛程相关
            messageTable.competitionId = message.params.get("competitionId").toString();
            messageTable.matchId = message.params.get("matchId").toString();

        } else if (message.type.equals("101") || message.type.equals("102") || message.type.equals("103") || message.type.equals("104") || message.type.equals("105") || message.type.equals("106")) {
            //文章
            if (message.params.containsKey("atype")) {
                messageTable.atype = message.params.get("atype").toString();
            } else {
                messageTable.atype = "1";
            }
            messageTable.newsID = message.params.get("newsId").toString();


        }
        return messageTable;

    }
}
