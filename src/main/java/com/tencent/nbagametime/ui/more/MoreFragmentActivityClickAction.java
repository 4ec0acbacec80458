/*
 * An RxJava Action1 made through create, which pairs a MoreFragment with one activity bean; each
 * call hands that bean and the emitted value to the fragment's openActivityLink.
 */
package com.tencent.nbagametime.ui.more;

import com.tencent.nbagametime.model.MoreBean;

import rx.functions.Action1;

final class MoreFragmentActivityClickAction implements Action1 {
    private final MoreFragment fragment;
    private final MoreBean.DataBean.ActivityBean activityBean;

    private MoreFragmentActivityClickAction(MoreFragment moreFragment, MoreBean.DataBean.ActivityBean activityBean) {
        this.fragment = moreFragment;
        this.activityBean = activityBean;
    }

    public static Action1 create(MoreFragment moreFragment, MoreBean.DataBean.ActivityBean activityBean) {
        return new MoreFragmentActivityClickAction(moreFragment, activityBean);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Only null can be cast to Void, so any other emitted object throws ClassCastException
        // here.
        this.fragment.openActivityLink(this.activityBean, (Void) obj);
    }
}
