/*
 * Presenter for LDetaiView with no behaviour beyond RxPresenter's own.
 */
package com.tencent.nbagametime.ui.latest.detail;

import com.jalmetec.library.mvp.rx.RxPresenter;

class LDetaiPresenter extends RxPresenter<LDetaiView> {

}
