/*
 * Subscriber for MeRes results that does nothing with successful data and, on failure, runs the
 * base handling and then shows an error on the presenter's view if one is attached.
 */
package com.tencent.nbagametime.ui.more.me.center;

import com.tencent.nbagametime.model.MeRes;
import com.tencent.nbagametime.network.NBASubscriber;

class MyCenterMeSubscriber extends NBASubscriber<MeRes> {

    /**
     * Must be assigned before a failure arrives, because onFailure reads it without a null check.
     */
    MyCenterPresenter presenter;

    @Override
    public void onSuccess(MeRes data) {
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        if (!presenter.getHasView()) {
            return;
        }
        presenter.getView().showError();
    }

    protected MyCenterMeSubscriber() {
        super(null);
    }
}
