/*
 * Fetches the home subject list for a menu tag from NbaRepository and exposes it through LiveData.
 * Each call disposes the previous subscription and publishes the list to operationBean or the
 * error to errorLiveData. The last subscription is disposed in onCleared.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomeSubjectBean
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class HomeSubjectModel : BaseMixPageViewModel() {

    val operationBean = MutableLiveData<List<BaseHomeSubjectBean>>()
    var errorLiveData = MutableLiveData<Throwable>()

    private var disposable: Disposable? = null

    fun fetchDataForHomeSubject(menuTagId: String) {
        disposable?.apply { dispose() }
        disposable = NbaRepository.fetchHomeSubjectMixInfo(menuTagId).ioToMain().subscribe(
            {
                operationBean.value = it
            }, {
                // errorLiveData receives the throwable unchanged, and operationBean keeps its last
                // successful value.
                errorLiveData.value = it
                disposable?.apply { dispose() }
            }
        )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
