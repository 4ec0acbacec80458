package com.tencent.nbagametime.ui.tab.game;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;


public class MyFocusTeamModel {
    public static final String TAG = MyFocusTeamModel.class.getSimpleName();

    /**
     * Cold observable: nothing runs until something subscribes. get() blocks the subscribing
     * thread until the request finishes.
     */
    public Observable<List<FocusTeam>> loadFocusTeams(final Context context) {
        return Observable.create(new Observable.OnSubscribe<FocusTeamRes>() {
            @Override
            public void call(Subscriber<? super FocusTeamRes> subscriber) {
                // A subscriber that is already gone gets no request at all.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Exception exception = null;
                FocusTeamRes res = null;
                String url = Api.getUrl("user/attendTeamList");
                try {
                    res =  Ion.with(context).load(url).setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(FocusTeamRes.class).get();
                } catch (Exception e) {
                    exception = e;
                }
                // Either the exception or the result goes on to RxUtils.emit; a failed request
                // leaves res as null.
                RxUtils.emit(exception, res, subscriber);
            }
        }).doOnNext(new Action1<FocusTeamRes>() {
            @Override
            public void call(FocusTeamRes res) {
                // Caches the whole response before map cuts it down to the team list.
                saveCache(res);
            }
        }).map(new Func1<FocusTeamRes, List<FocusTeam>>() {
            @Override
            public List<FocusTeam> call(FocusTeamRes res) {
                return extractTeams(res);
            }
        });
    }


    /**
     * Throws NullPointerException if getData() is null; inside map that reaches the subscriber
     * through onError.
     */
    static List<FocusTeam> extractTeams(FocusTeamRes focusTeamRes) {
        return focusTeamRes.getData().teamList;
    }

    static void saveCache(FocusTeamRes res) {
        // Keyed by TAG, which CachedFocusTeamOnSubscribe reads back with the same key.
        RxUtils.saveData(TAG, res);
    }

}
