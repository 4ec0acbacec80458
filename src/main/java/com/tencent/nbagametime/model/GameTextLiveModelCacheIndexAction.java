/*
 * Passes each received index bean to the model's cacheIndex under the fixed key
 * "textlive_index_key", which starts a background save and returns at once.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;

import rx.functions.Action1;

class GameTextLiveModelCacheIndexAction implements Action1<MatchLiveIndexBean> {
    GameTextLiveModel model;

    @Override
    public void call(final MatchLiveIndexBean index) {
        this.model.cacheIndex("textlive_index_key", index);
    }
}
