/*
 * Presenter for QMQMsgView that tells the attached view, when one exists, to show its empty state.
 */
package com.tencent.nbagametime.component.message

import com.midavel.base.mvp.rx.RxPresenter

class QMQMsgPresenter : RxPresenter<QMQMsgView>() {
    private val pageType: Int = 1

    fun showEmptyState(isMessage: Boolean) {
        view?.showEmpty()
    }
}
