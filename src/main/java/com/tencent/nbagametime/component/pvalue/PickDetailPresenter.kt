/*
 * Fetches TaskDetails for a type, converting the Int to its String form. It reports through
 * PickDetailView: showProgress first, then hideProgress followed by exactly one of showEmpty,
 * upDataView or showError. The Disposable is kept so that onDestroy can dispose it.
 */
package com.tencent.nbagametime.component.pvalue

import com.midavel.account.manager.UserHandlePickManager
import com.midavel.base.mvp.rx.RxPresenter

import io.reactivex.disposables.Disposable

class PickDetailPresenter : RxPresenter<PickDetailView>() {
    /**
     * Holds the most recent subscription; onDestroy disposes that one.
     */
    var subscribe: Disposable? = null

    fun refresh(type: Int = 0) {
        loadData(type.toString())
    }

    private fun loadData(type: String){
        view?.showProgress()
        subscribe = UserHandlePickManager.fetchPickDetails(type)
            .subscribe({
                view?.hideProgress()
                // Null and empty results both lead to showEmpty, so upDataView only ever receives
                // a non-empty list.
                if (it.isNullOrEmpty()){
                    view?.showEmpty()
                }else{
                    view?.upDataView(it)
                }
            },{
                view?.hideProgress()
                view?.showError()
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
    }
}
