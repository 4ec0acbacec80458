package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;

import rx.functions.Action1;

class GameTextLiveModel$5 implements Action1<java.util.List<com.tencent.nbagametime.model.beans.MatchLiveDetailItem>> {
    final GameTextLiveModel model;

    GameTextLiveModel$5(GameTextLiveModel model) {
        this.model = model;
    }


    @Override
    public void call(java.util.List<MatchLiveDetailItem> detailItems) {
    }
}
