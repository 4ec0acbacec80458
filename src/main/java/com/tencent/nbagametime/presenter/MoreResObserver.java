/*
 * Observer for MoreRes that sends each value to handleRes, which shows it through presenter.view;
 * completion is ignored and errors are only printed.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.beans.MoreRes;

import rx.Observer;

class MoreResObserver implements Observer<MoreRes> {
    MorePresenter presenter;

    @Override
    public void onNext(MoreRes moreRes) {
        handleRes(moreRes);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void handleRes(MoreRes moreRes) {
        presenter.view.showMore(moreRes);
    }
}
