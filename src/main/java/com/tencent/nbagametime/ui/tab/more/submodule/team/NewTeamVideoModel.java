/*
 * Builds RxJava Observables that fetch paged video lists with Ion and emit one
 * MatchDetailVideoBean, for a match or for a set of teams. The public methods create the Ion
 * loader from a Context and pass their string arguments as varargs that fill the URL template in
 * order. Each Observable is cold, so every subscription sends a new request. No scheduler is set
 * here, so the request starts on the subscribing thread.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

public class NewTeamVideoModel {

    final static String TAG = NewTeamVideoModel.class.getSimpleName();
    /**
     * Argument order must match the template: matchId, page, pagenum, lastvid.
     */
    public static Observable<MatchDetailVideoBean> loadMatchVideos(Context context, String matchId, String page, String pagenum, String lastvid) {
        LoadBuilder<Builders.Any.B> ion = Ion.with(context);
        return buildMatchVideos(ion,matchId,page,pagenum,lastvid);
    }

    private static Observable<MatchDetailVideoBean> buildMatchVideos(final LoadBuilder<Builders.Any.B> ion,final String... params){
        return Observable.create(new Observable.OnSubscribe<MatchDetailVideoBean>() {
            @Override
            public void call(Subscriber<? super MatchDetailVideoBean> subscriber) {
                // Values enter the URL through String.format without encoding. Example: matchId
                // m1, page 2, pagenum 20 and lastvid v9 give
                // video/matchVideo?matchId=m1&p=2&pn=20&lastVid=v9 before Api.buildUrl is applied.
                String url = Api.buildUrl(String.format("video/matchVideo?matchId=%s&p=%s&pn=%s&lastVid=%s",(Object[])params));
                ion.load(url)
                        .as(MatchDetailVideoBean.class)
                        .setCallback((e, result) -> {
                            MatchDetailVideoBean bean = (MatchDetailVideoBean) result;
                            // An unsubscribed subscriber is sent nothing, not even errors.
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                // A bean with data is emitted and then completed; a null bean or
                                // null data is reported as IllegalStateException. Any exception
                                // thrown while signalling is passed to onError.
                                try {
                                    if (bean != null && bean.getData() != null) {
                                        subscriber.onNext(bean);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new IllegalStateException("null result"));
                                    }
                                } catch (Exception e1) {
                                    subscriber.onError(e1);
                                }

                            }


                        });
            }
        });
    }

    /**
     * The varargs order is teams, page, pagenum, lastvid, matching the teamsVideo template.
     */
    public static Observable<MatchDetailVideoBean> loadTeamVideos(Context context, String teams, String page, String pagenum, String lastvid, int type) {
        LoadBuilder<Builders.Any.B> ion = Ion.with(context);
        return buildTeamVideos(ion,type,teams,page,pagenum,lastvid);
    }

    private static Observable<MatchDetailVideoBean> buildTeamVideos(final LoadBuilder<Builders.Any.B> ion,final int type, final String... params){
        return Observable.create(new Observable.OnSubscribe<MatchDetailVideoBean>() {
            @Override
            public void call(Subscriber<? super MatchDetailVideoBean> subscriber) {

                String url = null;
                // The type selects the endpoint; only type 1, the teams video list, has a template
                // here.
                if(type == 1){
                    url = Api.buildUrl(String.format("video/teamsVideo?teams=%s&p=%s&pn=%s&lastVid=%s", (Object[]) params));

                }
                Log.d(TAG,"url="+url);
                ion.load(url)
                        .as(MatchDetailVideoBean.class)
                        .setCallback((e, result) -> {
                            MatchDetailVideoBean bean = (MatchDetailVideoBean) result;
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                try {
                                    if (bean != null && bean.getData() != null) {
                                        subscriber.onNext(bean);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new IllegalStateException("null result"));
                                    }
                                } catch (Exception e1) {
                                    subscriber.onError(e1);
                                }

                            }


                        });
            }
        });
    }
}
