/*
 * Connects VideoTeamView to VideoTeamModel for both fresh pages and cached lists. setQuery stores
 * teams, page and lastVid, and createSubscription reads those fields, so the query must be set
 * first. Fetched lists arrive on the main thread in onData and go to showEmpty or showVideoPage.
 * loadCachedVideos shows a cached list through showVideos, or null on any cache error.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.content.Context;

import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.presenter.AbsPresenter;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VideoTeamPresenter extends AbsPresenter {
    private VideoTeamModel model = new VideoTeamModel();
    private String teams;
    private int page;
    private String lastVid;

    public VideoTeamPresenter(VideoTeamView videoTeamView) {
        super(videoTeamView);
    }

    @Override
    public Subscription createSubscription() {
        // The presenter itself is the subscriber, so results reach onData; page is sent as a
        // string because the URL is built with %s.
        return model.getTeamVideos(((VideoTeamView)view).getFragment(), teams, String.valueOf(page), lastVid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onData(Object data) {
        // The unchecked cast holds because the model maps each response to its data list.
        List<VideoTeamBean.DataBean> list = (List<VideoTeamBean.DataBean>) data;
        showVideos(list);
    }

    public void showVideos(List<VideoTeamBean.DataBean> videos){
        // A null or empty list goes to showEmpty with the current page, so the view knows which
        // page came back empty.
        if (ListUtil.isEmpty(videos)) {
            ((VideoTeamView)view).showEmpty(page);
        } else {
            ((VideoTeamView)view).showVideoPage(videos, page);
        }
    }

    public void setQuery(String teams, int page, String lastVid) {
        this.teams = teams;
        this.page = page;
        this.lastVid = lastVid;
    }

    public void loadCachedVideos(String teams){
        // Adding to the inherited subscriptions keeps this cache read with the presenter's other
        // subscriptions.
        subscriptions.add(
                model.loadCachedVideos(teams)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> showVideoList(data), throwable -> showError(throwable))
        );
    }


    private void showVideoList(List data) {
        ((VideoTeamView)view).showVideos(data);
    }
    /**
     * Any error, including the "no cache" case, is shown as a null list.
     */
    private void showError(Throwable throwable) {
        ((VideoTeamView)view).showVideos(null);
    }
}
