/*
 * Carries the result of a collect change: the CollectRes, a collectionRes string, the
 * isReCollected flag and the article id, all set by the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.CollectRes;

public class EventCollectChange {
    public CollectRes res;
    public String collectionRes;
    public boolean isReCollected;
    public String articleId;

    public EventCollectChange(CollectRes res, String collectionRes, boolean isReCollected, String articleId) {
        this.res = res;
        this.collectionRes = collectionRes;
        this.isReCollected = isReCollected;
        this.articleId = articleId;
    }
}
