/*
 * Presenter for MyMsgView; showEmptyState asks the attached view, when one is present, to show its
 * empty state.
 */
package com.tencent.nbagametime.component.message

import com.midavel.base.mvp.rx.RxPresenter

import me.drakeet.multitype.Items

class MyMsgPresenter : RxPresenter<MyMsgView>() {
    fun setItems(items: Items) {
    }

    fun addItems(items: Items) {
    }

    fun showEmptyState(isTopic: Boolean) {
        view?.showEmpty()
    }
}
