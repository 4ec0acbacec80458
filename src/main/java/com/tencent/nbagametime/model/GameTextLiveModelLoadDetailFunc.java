/*
 * Turns each arriving index into a request for its detail items. It first records the bean on the
 * model as latestIndex, then delegates to loadDetailItems with the stored fragment and match id.
 */
package com.tencent.nbagametime.model;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class GameTextLiveModelLoadDetailFunc implements Func1<MatchLiveIndexBean, Observable<List<MatchLiveDetailItem>>> {
    GameTextLiveModel model;
    Fragment fragment;
    String matchId;
    /**
     * Passed to loadDetailItems as its limit argument, which goes to Api.getDetailIds along with
     * the bean.
     */
    int index;

    @Override
    public Observable<List<MatchLiveDetailItem>> call(final MatchLiveIndexBean bean) {
        this.model.latestIndex = bean;
        return this.model.loadDetailItems(this.fragment, bean, this.index, this.matchId);
    }
}
