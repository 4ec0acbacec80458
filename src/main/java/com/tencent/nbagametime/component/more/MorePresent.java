/*
 * Presenter bound to MoreView, whose getMoreData method has an empty body.
 */
package com.tencent.nbagametime.component.more;

import com.midavel.base.mvp.rx.RxPresenter;

public class MorePresent extends RxPresenter<MoreView> {
    public void getMoreData() {
    }
}
