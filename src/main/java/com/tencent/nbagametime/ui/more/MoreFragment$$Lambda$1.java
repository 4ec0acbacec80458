package com.tencent.nbagametime.ui.more;

import com.tencent.nbagametime.model.MoreBean;

import rx.functions.Action1;

/**
 * Click action for one activity row. It holds the fragment and the row's bean and forwards each
 * click to onActivityItemClick.
 */
final class MoreFragment$$Lambda$1 implements Action1 {
    private final MoreFragment arg$1;
    private final MoreBean.DataBean.ActivityBean arg$2;

    private MoreFragment$$Lambda$1(MoreFragment moreFragment, MoreBean.DataBean.ActivityBean activityBean) {
        this.arg$1 = moreFragment;
        this.arg$2 = activityBean;
    }

    public static Action1 lambdaFactory$(MoreFragment moreFragment, MoreBean.DataBean.ActivityBean activityBean) {
        return new MoreFragment$$Lambda$1(moreFragment, activityBean);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The emitted item is cast to Void and passed through unchanged.
        this.arg$1.openActivityLink(this.arg$2, (Void) obj);
    }
}
