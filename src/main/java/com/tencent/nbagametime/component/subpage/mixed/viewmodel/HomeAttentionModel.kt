/*
 * Loads the home attention list from NbaRepository for observers to render.
 * fetchDataForHomeAttention replaces any earlier subscription and runs the request through
 * ioToMain. It publishes either the result list to operationBean or the throwable to
 * errorLiveData, and onCleared disposes whatever subscription is still held.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseAttentionMixBean
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class HomeAttentionModel : BaseMixPageViewModel() {

    val operationBean = MutableLiveData<List<BaseAttentionMixBean>>()
    var errorLiveData = MutableLiveData<Throwable>()

    private var disposable: Disposable? = null

    fun fetchDataForHomeAttention() {
        // Disposing first stops an older response from overwriting a newer one.
        disposable?.apply { dispose() }
        disposable = NbaRepository.fetchHomePlayerOrTeamGuide().ioToMain().subscribe(
            {
                operationBean.value = it
            }, {
                errorLiveData.value = it
                disposable.toString()
            }
        )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
