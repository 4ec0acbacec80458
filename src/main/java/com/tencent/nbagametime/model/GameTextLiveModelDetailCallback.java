/*
 * Converts the Ion callback for one text-live detail request into RxJava signals for the
 * subscriber of that request. The parent OnSubscribe supplies the model that builds the item list
 * and the ids string the request was made with, so the emitted list follows the order of the ids
 * that were asked for.
 */
package com.tencent.nbagametime.model;

import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.tencent.nbagametime.model.beans.MatchLiveBean;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.network.Api;

import java.util.List;
import java.util.concurrent.CancellationException;

import rx.Subscriber;

class GameTextLiveModelDetailCallback implements FutureCallback<MatchLiveBean> {
    /**
     * Read only for its model and ids; the same ids string that built the request URL orders the
     * parsed items.
     */
    final GameTextLiveModelDetailOnSubscribe parent;
    final Subscriber subscriber;

    GameTextLiveModelDetailCallback(GameTextLiveModelDetailOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onCompleted(Exception e, MatchLiveBean matchLiveBean) {
        // A subscriber that left before the response arrived gets no signal at all, not even
        // onCompleted.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        // Same branching as GameTextLiveModel.handleResult, except that a valid bean becomes the
        // item list in the order of parent.ids. A cancellation is only logged, and every branch
        // ends at onCompleted.
        if (e != null) {
            if (e instanceof CancellationException) {
                Log.d("GameTextLiveModel", "is canceled");
            } else {
                subscriber.onError(e);
            }
        } else {
            if (Api.isValid(matchLiveBean)) {
                List<MatchLiveDetailItem> items = parent.model.parseDetailItems(matchLiveBean, parent.ids);
                subscriber.onNext(items);
            } else {
                subscriber.onError(new Exception("api_result_invalid"));
            }
        }
        subscriber.onCompleted();
    }
}
