/*
 * Subscriber that calls presenter.refresh(withFocus) whether the source succeeds or fails. The
 * base class gets no presenter, so presenter and withFocus must be set before use.
 */
package com.tencent.nbagametime.ui.match.schedule;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.network.NBASubscriber;

import me.drakeet.multitype.Items;

class RefreshSubscriber extends NBASubscriber<Items>{

    MsPresenter presenter;
    boolean withFocus;

    @Override
    public void onSuccess(Items data) {
        presenter.refresh(withFocus);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        presenter.refresh(withFocus);
    }

    protected RefreshSubscriber() {
        super((RxPresenter<?>) null);
    }
}
