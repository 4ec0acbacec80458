/*
 * Presenter bound to TestVideoView that adds nothing to RxPresenter.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.rx.RxPresenter;

class TestVideoPresenter extends RxPresenter<TestVideoView> {
}
