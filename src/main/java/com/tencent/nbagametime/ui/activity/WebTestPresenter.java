/*
 * Presenter for the web test screen; adds nothing to RxPresenter.
 */
package com.tencent.nbagametime.ui.activity;

import com.jalmetec.library.mvp.rx.RxPresenter;

class WebTestPresenter extends RxPresenter<WebTestView> {
}
