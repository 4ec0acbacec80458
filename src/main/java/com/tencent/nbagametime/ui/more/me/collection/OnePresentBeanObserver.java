/*
 * Observer of HomeSelectedBean results. Each item goes to handleBean, which does nothing, and an
 * error calls showError on the presenter's view, so presenter must be set before any error
 * arrives.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.tencent.nbagametime.model.HomeSelectedBean;

import rx.Observer;

class OnePresentBeanObserver implements Observer<HomeSelectedBean> {

        OnePresent presenter;

        @Override
        public void onCompleted() {
            // NO OP
        }

        @Override
        public void onError(Throwable e) {
            presenter.getView().showError();
        }

        @Override
        public void onNext(HomeSelectedBean result) {
            handleBean(result);
        }

        public void handleBean(HomeSelectedBean bean) {

        }

    }
