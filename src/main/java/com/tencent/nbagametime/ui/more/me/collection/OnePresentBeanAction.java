/*
 * An Rx action whose only behaviour is the overridable handleBean hook.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.tencent.nbagametime.model.HomeSelectedBean;

import rx.functions.Action1;

/**
 * Passes each result to handleBean, which does nothing.
 */
class OnePresentBeanAction implements Action1<HomeSelectedBean> {

        @Override
        public void call(HomeSelectedBean result) {
            handleBean(result);
        }

        /**
         * Public and non-final, so a subclass that overrides it gets every bean that call
         * receives.
         */
        public void handleBean(HomeSelectedBean bean) {

        }
    }
