/*
 * Presenter with no behaviour of its own, backing VoteLDetailView.
 */
package com.tencent.nbagametime.ui.vote

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter

class VetoEmptyPresenter:RxPresenter<IView>() {
}
