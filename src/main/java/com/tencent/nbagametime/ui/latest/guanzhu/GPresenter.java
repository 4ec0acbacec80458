/*
 * Drives the news feed for the teams the signed-in user follows. It first shows the cached feed
 * for this user, then asks the server for the followed teams and joins their ids. It then fetches
 * the news columns for those teams and loads the items for the first twenty news ids. loadCache
 * must run first, since it sets the per-user cacheKey that every later Store.put writes to.
 * loadFocusTeams creates the latestCache object that buildTeamIds and requestNews fill. teamIds,
 * newsIds and focusTeams are kept between calls so loadPage can fetch later blocks of twenty ids
 * for the same teams.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import android.text.TextUtils;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.LFColumn;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.LatestFocusCache;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GPresenter extends RxPresenter<GView> {

    /**
     * Comma-joined team ids from the last successful loadFocusTeams; empty until then, and sent
     * with every item request.
     */
    public String teamIds = "";
    private String[] newsIdArray;
    /**
     * Every news id of the current columns, in server order; loadPage slices it into blocks of 20.
     */
    private List<String> newsIds;
    private List<FocusTeamRes.FocusTeam> focusTeams;
    private LatestFocusCache latestCache;
    /**
     * Static, so it is shared by every presenter; loadCache rewrites it to the base string
     * followed by the user's uin.
     */
    public static String cacheKey = "GuanZhuFragment";

    /**
     * Total number of news ids, set by collectNewsIds; the fragment compares shown items against
     * it to stop load-more.
     */
    public int itemCount;

    /**
     * Shows this user's cached feed as page 1, then always calls loadFocusTeams, whether the cache
     * read succeeds or fails, so a network refresh follows.
     */
    public void loadCache() {
        cacheKey = "GuanZhuFragment" + LoginManager.getInstance().getUin();
        Subscription subscription = Store.get(cacheKey, LatestFocusCache.class).toObservable()
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LatestFocusCache>(this) {
                    @Override
                    public void onSuccess(LatestFocusCache data) {
                        // Both lists were written to the store by buildTeamIds and requestNews on
                        // an earlier run.
                        getView().showItems(1, new Items(data.mItems), data.mFocusTeams);
                        loadFocusTeams();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        loadFocusTeams();
                    }
                });

        addSubscription(subscription);
    }

    private void showLoading() {
        getView().showLoading();
    }

    /**
     * 获取关注的球队
     */
    public void loadFocusTeams() {
        // A fresh cache object for each load; buildTeamIds sets its teams and requestNews sets its
        // items, and each rewrites the store entry.
        latestCache = new LatestFocusCache();
        // The response passes through withCache under "my_focus_team", is reduced to its team
        // list, and then becomes one joined id string.
        Subscription subscription = TencentApi.getAttendTeamList()
            .compose(RxTransformer.withCache(getView(), "my_focus_team"))
            .map(GPresenter::getTeamList)
            .map(this::buildTeamIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NBASubscriber<String>(this) {
                @Override
                public void onSuccess(String newsIds) {
                // An empty string means no followed teams, so loading is hidden and no news
                // request is made.
                if (StrUtil.isEmpty(newsIds)) {
                    getView().hideLoading();
                } else {
                    // Stored before loadNews because requestNews reads teamIds.
                    teamIds = newsIds;
                    // 请求球队文章
                    loadNews();
                }
            }

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    getView().showError();
                }
            });

        addSubscription(subscription);
    }

    private static List getTeamList(FocusTeamRes res) {
        return res.teamList;
    }

    /**
     * 构造关注球队teamIds
     */
    private String buildTeamIds(List<FocusTeamRes.FocusTeam> list) {
        // Copies the list into focusTeams and the cache and persists the cache, then joins the ids
        // with commas; for example, teams 5, 12 and 20 give "5,12,20".
        focusTeams = new ArrayList<>();
        focusTeams.addAll(list);
        latestCache.mFocusTeams = new ArrayList<>(focusTeams);
        Store.put(cacheKey, latestCache).apply();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).teamId);
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }

        String temp = builder.toString();
        // The loop adds no trailing comma, so this trim acts only when the last teamId text itself
        // ends with a comma; an empty list gives "".
        return temp.endsWith(",") ? temp.substring(0, temp.length() - 1) : temp;
    }

    /**
     * 加载关注球队相关新闻
     */
    private void loadNews() {
        // Fetches the columns for teamIds, collects their news ids, joins at most the first 20,
        // and loads those items as page 1.
        Subscription subscription = TencentApi.getTeamsNewsColumns(teamIds)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(this::collectNewsIds)
                .map(this::joinNewsIds)
                .flatMap(this::loadNewsFor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items response) {
                        // Resets AppCount's flags each time a fresh first page arrives.
                        AppCount.getShared().clearFlags();
                        getView().showItems(1, response, focusTeams);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Replaces newsIds with the columns' ids in order, keeping duplicates, and records the count
     * in itemCount.
     */
    private List collectNewsIds(List<LFColumn> list) {
        newsIds = new ArrayList<>();
        for (LFColumn column : list) {
            newsIds.add(column.newsId);
        }

        itemCount = newsIds.size();
        return newsIds;
    }

    private String joinNewsIds(List<String> newsIds) {
        // Only the first block of twenty goes out here; with 45 ids, ids 0 to 19 are sent and the
        // rest wait for loadPage(2) and loadPage(3).
        if (newsIds.size() > 20) {
            return TextUtils.join(",", this.newsIds.subList(0, 20));
        } else {
            return TextUtils.join(",", newsIds);
        }
    }

    private Observable loadNewsFor(String cid) {
        return requestNews(cid);
    }

    /**
     * page starts at 1. With 45 ids, page 2 takes ids 20 to 39 and page 3 takes ids 40 to 44. A
     * page whose start is past the last id loads nothing.
     */
    public void loadPage(int page) {
        // There is nothing to page until loadNews has collected ids.
        if (ListUtil.isEmpty(newsIds)) {
            return;
        }

        // The start index is past the end; for example, with 40 ids, page 3 starts at 40 and
        // returns here.
        if (20 * (page - 1) >= newsIds.size()) {
            return;
        }

        List<String> newIds = new ArrayList<>();
        // The end of the slice is capped at the list size.
        if (page * 20 < newsIds.size()) {
            newIds = newsIds.subList(20 * (page - 1), page * 20);
        } else {
            newIds = newsIds.subList(20 * (page - 1), newsIds.size());
        }

        // No loading transformer is applied here; requestNews already delivers on the main thread.
        Subscription subscription = requestNews(TextUtils.join(",", newIds)).subscribe(new NBASubscriber<Items>(this) {
            @Override
            public void onSuccess(Items response) {
                getView().showItems(page, response, focusTeams);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                getView().showError();
            }
        });

        addSubscription(subscription);
    }

    /**
     * Fetches the items for the given ids under teamIds, maps them on the io scheduler, orders
     * them by the requested ids and saves them as the cache's items. Each batch replaces mItems,
     * so the cache holds only the last page fetched.
     */
    private Observable<Items> requestNews(String newsIds) {
        return TencentApi.getTeamsNewsItems(teamIds, newsIds)
                .observeOn(Schedulers.io())
                .map(GPresenter::getDataMap)
                .map((map) -> toItems(newsIds, map))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        saveItems((Items) o);
                    }

                    public void saveItems(Items items) {
                        latestCache.mItems = new ArrayList(items);
                        Store.put(cacheKey, latestCache).apply();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static HashMap getDataMap(NBAResponse src) {
        return (HashMap) src.data;
    }

    /**
     * Walks the ids in requested order, so the server map's order does not matter. Ids with no
     * entry are skipped, which means a page can hold fewer than twenty items. Each kept item is
     * tagged with column "news" and the view class for its atype.
     */
    private Items toItems(String newsIds, HashMap map) {
        Items items = new Items();
        newsIdArray = newsIds.split(",");
        for (String newsId : newsIdArray) {
            LItem value = (LItem) map.get(newsId);

            if (value != null) {
                value.column = "news";
                value.typeClass = LItem.getTypeClass(value.atype);
                items.add(value);
            }
        }

        return items;
    }

    /**
     * Stores the local like mark under newsId plus uin before sending thumbUp, so the mark is set
     * whatever the request's outcome.
     */
    public void markFavorite(LItem item) {
        Prefs.with(Utils.getContext()).putBoolean(item.newsId + LoginManager.getInstance().getLoginInfo().getUin(), true);
        Subscription subscription = TencentApi.thumbUp(item.newsId)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav response) {

                    }
                });
        addSubscription(subscription);
    }

}
