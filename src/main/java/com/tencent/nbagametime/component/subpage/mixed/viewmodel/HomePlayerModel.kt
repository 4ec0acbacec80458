/*
 * Loads the mixed home list for a player from NbaRepository, keyed by menuId, playerId and teamId.
 * A new fetch disposes the one before it. The result list is set on operationBean and any error on
 * errorLiveData, and onCleared disposes the held subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomePlayerBean
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class HomePlayerModel : BaseMixPageViewModel() {

    val operationBean = MutableLiveData<List<BaseHomePlayerBean>>()
    var errorLiveData = MutableLiveData<Throwable>()

    private var disposable: Disposable? = null

    fun fetchDataForHomeTeam(menuId: String, playerId: Long, teamId: Long) {
        // Cancelling the previous request keeps a slow older response from replacing this one.
        disposable?.apply { dispose() }
        disposable =
            NbaRepository.fetchHomePlayerMixInfo(menuId, playerId, teamId).ioToMain().subscribe(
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
