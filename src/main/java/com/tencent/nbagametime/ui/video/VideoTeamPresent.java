/*
 * Loads videos for the teams the logged-in user follows, one page at a time. loadVideos either
 * fetches the followed teams first, through loadFocusTeams, which joins their ids into teamIds and
 * then calls loadTeamVideos, or goes straight to loadTeamVideos with the stored teamIds. Each
 * answered page records its last vid in lastVid, and teamIds, page and lastVid together form the
 * next request. Video responses are cached under the view class name plus the user's uin.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class VideoTeamPresent extends RxPresenter<VideoTeamView> {
    /**
     * Teams from the last successful team fetch, passed to the view with every page; it stays null
     * until loadFocusTeams succeeds.
     */
    private List<FocusTeamRes.FocusTeam> focusTeams;
    /**
     * Page number starting at 1; a refresh resets it, and loadNextPage increments it.
     */
    private int page = 1;
    public String teamIds = "";
    /**
     * vid of the last item on the most recent non-empty page, sent as a cursor with each request;
     * it starts as "0".
     */
    private String lastVid = "0";

    /**
     * If fetchTeams is true, the followed-team list is fetched first and videos load after it. If
     * fetchTeams is false, the stored teamIds are used. isRefresh true resets page to 1, and
     * isRefresh must not be null because it is unboxed.
     */
    public void loadVideos(final boolean fetchTeams, Class cls, final Boolean isRefresh) {
        if (isRefresh.booleanValue()) {
            this.page = 1;
        }
        // For a class named Foo and a user uin of 123, the cache key is "Foo123", so cached pages
        // are kept apart per screen and per user.
        final String cacheKey = cls.getSimpleName() + LoginManager.getInstance(Utils.getContext()).getLoginInfo().getUin();
        if (fetchTeams) {
            loadFocusTeams(cacheKey);
        } else {
            loadTeamVideos(cacheKey, isRefresh);
        }
    }

    public void loadNextPage(Class cls) {
        // The page is advanced before the request, and the refresh flag false keeps loadVideos
        // from resetting it.
        this.page++;
        loadVideos(false, cls, false);
    }

    private void loadFocusTeams(final String cacheKey) {
        // The followed-team list is fetched through the cache transformer under the fixed key
        // "my_focus_team".
        addSubscription(TencentApi.getAttendTeamList().compose(RxTransformer.withCache(getView(), "my_focus_team")).map(new Func1<FocusTeamRes, List<FocusTeamRes.FocusTeam>>() {
            @Override
            public List<FocusTeamRes.FocusTeam> call(FocusTeamRes focusTeamRes) {
                return focusTeamRes.teamList;
            }
        }).map(new Func1<List<FocusTeamRes.FocusTeam>, String>() {
            @Override
            public String call(List<FocusTeamRes.FocusTeam> list) {
                // A separate copy of the team list is kept for showTeamVideos.
                VideoTeamPresent.this.focusTeams = new ArrayList();
                VideoTeamPresent.this.focusTeams.addAll(list);
                // Joins team ids with commas, so teams 1, 5 and 9 give "1,5,9"; an empty team list
                // gives empty text.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).teamId);
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
                String joinedIds = sb.toString();
                if (joinedIds.endsWith(",")) {
                    joinedIds = joinedIds.substring(0, joinedIds.length() - 1);
                }
                return joinedIds;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<String>(this) {
            @Override
            public void onFailure(Throwable th) {
                super.onFailure(th);
                VideoTeamPresent.this.getView().showError();
            }

            @Override
            public void onSuccess(String joinedIds) {
                // With no followed teams, loading stops and no video request is made.
                if (StrUtil.isEmpty(joinedIds)) {
                    VideoTeamPresent.this.getView().hideLoading();
                    return;
                }
                VideoTeamPresent.this.teamIds = joinedIds;
                // The view is always told this is a refresh here, whatever flag the caller passed
                // to loadVideos.
                VideoTeamPresent.this.loadTeamVideos(cacheKey, true);
            }
        }));
    }

    public void loadTeamVideos(String cacheKey, final Boolean isRefresh) {
        // lastVid is updated in doOnNext before the list reaches the main thread, so the next
        // request already uses the new cursor.
        addSubscription(TencentApi.getTeamVideoDetails(this.teamIds, String.valueOf(this.page), this.lastVid).compose(RxTransformer.withCache(getView(), cacheKey)).doOnNext(new Action1<List<VideoDetailBean>>() {
            @Override
            public void call(List<VideoDetailBean> list) {
                VideoTeamPresent.this.updateLastVid(list);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
            @Override
            public void onSuccess(List<VideoDetailBean> list) {
                AppCount.getShared().clearFlags();
                // focusTeams is null here if no team fetch has succeeded in this presenter.
                VideoTeamPresent.this.getView().showTeamVideos(VideoTeamPresent.this.focusTeams, list, isRefresh);
            }

            @Override
            public void onFailure(Throwable th) {
                VideoTeamPresent.this.getView().showError();
            }
        }));
    }

    private void updateLastVid(List<VideoDetailBean> list) {
        // A null or empty page keeps the previous lastVid, so the cursor never moves back to "0".
        if (ListUtil.isEmpty(list) || list.size() <= 0) {
            return;
        }
        this.lastVid = list.get(list.size() - 1).getVid();
    }

    public void addFavorite(String newsId) {
        // Sends a thumb-up for the id and ignores the response.
        addSubscription(TencentApi.thumbUp(newsId).compose(RxTransformer.withLoading(null)).subscribe(new NBASubscriber<LFav>(this) {
            @Override
            public void onSuccess(LFav lFav) {
            }
        }));
    }
}
