/*
 * Loads the home choice list for one menu tag from NbaRepository. Each fetchDataForHome call
 * disposes the previous subscription before starting a new one, so only the latest request
 * delivers. Results go to operationBean, failures go to errorLiveData, and onCleared disposes the
 * remaining subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.BaseHomeBean
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class HomeChoiceModel : BaseMixPageViewModel() {

    val operationBean = MutableLiveData<List<BaseHomeBean>>()
    var errorLiveData = MutableLiveData<Throwable>()

    private var disposable: Disposable? = null

    /**
     * menuTagId is passed unchanged to the repository, and calling again with another tag cancels
     * the first request.
     */
    fun fetchDataForHome(menuTagId: String) {
        disposable?.apply { dispose() }
        disposable = NbaRepository.fetchHomeChoice(menuTagId).ioToMain().subscribe(
            {
                operationBean.value = it
            }, {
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
