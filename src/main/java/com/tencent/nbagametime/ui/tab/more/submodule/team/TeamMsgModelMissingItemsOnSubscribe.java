/*
 * Fetches from the network only the items that the cached-items step left in model.missingIds, for
 * the team id taken from the fragment. It emits the response's id-to-item map, so the caller can
 * merge that map with model.loadedItems. An empty missingIds gives an empty map with no request.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Requests only the ids left in missingIds, so the TeamMsgModelCachedItemsOnSubscribe step has to run before this one.
 */
class TeamMsgModelMissingItemsOnSubscribe implements Observable.OnSubscribe<HashMap<String, LatestBean.Item>> {
    Fragment fragment;
    TeamMsgModel model;

    @Override
    public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            // If nothing is missing, the step emits an empty map right away, so downstream merging
            // still receives one value.
            if (TextUtils.isEmpty(this.model.missingIds)) {
                subscriber.onNext(new HashMap<String, LatestBean.Item>());
                subscriber.onCompleted();
                return;
            }
            String sign = Api.buildUrl(String.format("news/teamsNews?teamids=%s&newsIds=%s", new Object[]{"" + ((NewTeamFragment_msg) this.fragment).getTeamId(), this.model.missingIds}));
            // The result arrives asynchronously through the Ion callback.
            Ion.with(this.fragment.getContext()).load(sign).as(LatestBean.class).setCallback((e, bean) -> finishItemsLoad(subscriber, e, bean));
        }
    }

    /**
     * On an Exception, the subscriber gets onError with that exception. On a valid response it
     * gets data through onNext. A response that Api.isResultValid rejects gives onError with
     * "api_result_invalid".
     */
    static void finishItemsLoad(Subscriber subscriber, Exception e, LatestBean latestBean) {
        if (e != null) {
            //这里处理异常的方法
            subscriber.onError(e);
        } else {
            if (Api.isResultValid(latestBean)) {
                subscriber.onNext(latestBean.data);
            } else {
                subscriber.onError(new Exception("api_result_invalid"));
            }
        }
        subscriber.onCompleted();
    }
}
