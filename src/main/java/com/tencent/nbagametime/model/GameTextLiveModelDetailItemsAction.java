/*
 * An Rx action that keeps the GameTextLiveModel it was built with; its call receives each detail
 * item list and changes neither the list nor the model.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;

import rx.functions.Action1;

class GameTextLiveModelDetailItemsAction implements Action1<java.util.List<com.tencent.nbagametime.model.beans.MatchLiveDetailItem>> {
    final GameTextLiveModel model;

    GameTextLiveModelDetailItemsAction(GameTextLiveModel model) {
        this.model = model;
    }


    @Override
    public void call(java.util.List<MatchLiveDetailItem> detailItems) {
    }
}
