/*
 * Loads an article's content list and prefers the cache. loadDetail builds one URL that serves as
 * both the request address and the cache key. It puts a cache observable ahead of a network one
 * and keeps only the first list emitted. Lists from the network get the title and publish time
 * added at the front and are saved back under that URL.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.tencent.nbagametime.model.beans.LatestDetailBean;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LatestDetailModel extends LatestModelBase {

    public Observable<List<LatestDetailData.Content>> loadDetail(Context context, String column, String articleId) {
        String url = Api.buildUrl(String.format("news/detail?column=%s&articleId=%s", column, articleId));
        Observable<List<LatestDetailData.Content>> ret = Observable.concat(loadFromCache(url),
                loadFromNetwork(context, url));
        // concat subscribes to the network source only after the cache source completes, and
        // first() unsubscribes after one item, so a cache hit skips the request; if neither source
        // emits, first() signals an error.
        return ret.first();
    }

    private Observable<List<LatestDetailData.Content>> loadFromNetwork(final Context context, final String url) {
        // observeOn moves both map steps, including the cache write inside buildContentList, onto
        // the io scheduler.
        return Observable.create(new LatestDetailModelNetworkOnSubscribe(this, context, url)).observeOn(Schedulers.io()).map(new Func1<LatestDetailBean, LatestDetailData>() {
            @Override
            public LatestDetailData call(LatestDetailBean latestDetailBean) {
                return extractData(latestDetailBean);
            }
        }).map(new Func1<LatestDetailData, List<LatestDetailData.Content>>() {
            @Override
            public List<LatestDetailData.Content> call(LatestDetailData latestDetailData) {
                return buildContentList(url, latestDetailData);
            }
        });
    }

    static LatestDetailData extractData(LatestDetailBean latestDetailBean) {
        return latestDetailBean.data;
    }

    // Puts the title and publish time in front of the article body and caches the result under the url.
    static List buildContentList(String url, LatestDetailData data) {
        // When ListUtil.isEmpty reports the content empty, the list is returned unchanged and
        // nothing is cached.
        if (!ListUtil.isEmpty(data.content)) {
            LatestDetailData.Content titleContent = new LatestDetailData.Content();
            titleContent.type = "text";
            titleContent.info = data.title;

            LatestDetailData.Content timeContent = new LatestDetailData.Content();
            timeContent.type = "text";
            timeContent.info = data.pub_time;

            // The list is changed in place, so content [a, b] becomes [title, time, a, b], and
            // that same list is both cached and returned.
            data.content.add(0, titleContent);
            data.content.add(1, timeContent);

            RxUtils.saveData(url, data);
        }
        return data.content;
    }

    private Observable<List<LatestDetailData.Content>> loadFromCache(final String cacheKey) {
        return Observable.create(new LatestDetailModelCacheOnSubscribe(this, cacheKey)).filter(new Func1<LatestDetailData, Boolean>() {
            @Override
            public Boolean call(LatestDetailData latestDetailData) {
                return isDataValid(latestDetailData);
            }
        }).map(new Func1<LatestDetailData, List<LatestDetailData.Content>>() {

            @Override
            public List<LatestDetailData.Content> call(LatestDetailData latestDetailData) {
                return getContent(latestDetailData);
            }

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only a null cache entry is rejected; an entry whose content is null or empty still counts as
     * a hit and is emitted.
     */
    static Boolean isDataValid(LatestDetailData data) {
        return data != null;
    }

    static List getContent(LatestDetailData latestDetailData) {
        return latestDetailData.content;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
