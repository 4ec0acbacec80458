/*
 * When subscribed, requests the live-text detail items of one match: it formats the textLiveDetail
 * URL from the match id and the comma-separated ids, logs it, and starts an Ion request parsed as
 * MatchLiveBean. The subscriber is handed to GameTextLiveModelDetailCallback, so any result
 * reaches it only after call has returned.
 */
package com.tencent.nbagametime.model;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.MatchLiveBean;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.network.Api;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class GameTextLiveModelDetailOnSubscribe implements Observable.OnSubscribe<java.util.List<com.tencent.nbagametime.model.beans.MatchLiveDetailItem>> {
    final GameTextLiveModel model;
    final String matchId;
    /**
     * The comma-separated id list from Api.getDetailIds, inserted into the query as given.
     */
    final String ids;
    final Fragment fragment;

    GameTextLiveModelDetailOnSubscribe(GameTextLiveModel model, String matchId, String ids, Fragment fragment) {
        this.model = model;
        this.matchId = matchId;
        this.ids = ids;
        this.fragment = fragment;
    }

    @Override
    public void call(final Subscriber<? super List<MatchLiveDetailItem>> subscriber) {
        // If the subscriber is already unsubscribed, no request is made and nothing is emitted.
        if (!subscriber.isUnsubscribed()) {
            Log.e("====", "data===" + Api.buildUrl(String.format("match/textLiveDetail?mid=%s&ids=%s", matchId, ids)));
            Ion.with(fragment.getContext()).load(Api.buildUrl(String.format("match/textLiveDetail?mid=%s&ids=%s", matchId, ids))).as(MatchLiveBean.class)
                    .setCallback(new GameTextLiveModelDetailCallback(this, subscriber));
        }
    }
}
