/*
 * Splits the ids into items already held locally and ids still missing. It writes the local items
 * to model.loadedItems and records the misses in missingIds and missCount for the network step
 * that follows. It then emits loadedItems once and completes. Both ids and model must be set
 * before anyone subscribes.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.jalmetec.library.cache.Store;

import android.text.TextUtils;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

class TeamMsgModelCachedItemsOnSubscribe implements Observable.OnSubscribe<HashMap<String, LatestBean.Item>> {
    String[] ids;
    TeamMsgModel model;

    @Override
    public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            StringBuilder sb = new StringBuilder();
            // Resets the shared state so that each subscription counts only its own ids.
            this.model.loadedItems = new HashMap();
            this.model.missingIds = "";
            this.model.missCount = 0;
            // 先从本地缓存和内存中取，取不到的记入 missingIds
            for (String s : this.ids) {
                // Store is checked before the memory cache, so Store's copy wins when both hold an
                // id.
                LatestBean.Item item = (LatestBean.Item) Store.get(s, LatestBean.Item.class).get();
                if (item != null) {
                    this.model.loadedItems.put(s, item);
                } else if (this.model.cache != null && this.model.cache.containsKey(s)) {
                    this.model.loadedItems.put(s, this.model.cache.get(s));
                } else {
                    this.model.missCount = this.model.missCount + 1;
                    sb.append(s).append(",");
                }
            }
            this.model.missingIds = sb.toString();
            // Removes the trailing comma. For example, ids a,b,c with only b missing build "b,",
            // leaving missingIds "b" and missCount 1.
            if (!TextUtils.isEmpty(this.model.missingIds) && this.model.missingIds.endsWith(",")) {
                this.model.missingIds = this.model.missingIds.substring(0, this.model.missingIds.length() - 1);
            }
            subscriber.onNext(this.model.loadedItems);
            subscriber.onCompleted();
        }
    }
}
