/*
 * Fetches one page of a team's videos over HTTP and serves the last saved response for a team from
 * a local store. getTeamVideos runs the request on the io scheduler, saves the whole response
 * through RxUtils.saveData under the teams string, then emits only its data list. loadCachedVideos
 * reads the same key back through Store. The cache key holds only teams, not page or lastVid.
 */
package com.tencent.nbagametime.ui.tab.video;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VideoTeamModel {
    private final int pageSize = 20;

    public Observable<List<VideoTeamBean.DataBean>> getTeamVideos(final Fragment fragment, final String teams, final String page, final String lastVid){
        // doOnNext runs before map, so the full bean is saved rather than the extracted list;
        // subscribeOn(io) keeps the blocking request off the subscribing thread.
        return Observable.create(subscriber -> requestVideos(fragment, teams, page, lastVid, subscriber))
                .subscribeOn(Schedulers.io())
                .doOnNext(o -> cacheVideos(teams, (VideoTeamBean) o))
                .map(o -> extractNetworkList((VideoTeamBean) o));
    }


    final void requestVideos(final Fragment fragment, final String teams, final String page,
                                    final String lastVid, Subscriber subscriber) {
        Exception exception = null;
        VideoTeamBean videoTeamBean = null;

        try {
            // get() blocks until the response is parsed; any network or parse failure is caught,
            // leaving the bean null, and handleApiResult decides what the subscriber receives.
            videoTeamBean = Ion.with(fragment.getContext())
                    .load(Api.getUrl(String.format("video/teamsVideo?teams=%s&p=%s&pn=%s&lastVid=%s", teams, page, pageSize, lastVid)))
                    .setHeader("cookie", LoginManager.getInstance(App.getInstance().getApplicationContext()).getCookieString())
                    .as(VideoTeamBean.class).get();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        RxUtils.handleApiResult(exception, videoTeamBean, subscriber);
    }

    private static void cacheVideos(String teams, VideoTeamBean videoTeamBean){
        RxUtils.saveData(teams, videoTeamBean);
    }

    static List extractNetworkList(VideoTeamBean o) {
        return o.getData();
    }


    public Observable<List<VideoTeamBean.DataBean>> loadCachedVideos(String teams){
        return Observable.create(subscriber -> loadFromCache(teams, subscriber))
                .subscribeOn(Schedulers.io())
                .map(o -> extractList((VideoTeamBean) o));
    }

    private static void loadFromCache(String teams, Subscriber subscriber) {
        // A null result means nothing is stored for this key, which becomes an onError the
        // presenter turns into showVideos(null).
        VideoTeamBean videoTeamBean = Store.get(teams, VideoTeamBean.class).get();
        if (videoTeamBean != null) {
            subscriber.onNext(videoTeamBean);
        }
        else {
            subscriber.onError(new Exception("no cache"));
        }
    }

    static List extractList(VideoTeamBean o) {
        return o.getData();
    }
}
