/*
 * Fetches the home team list for a menu and team id from NbaRepository. A new fetch replaces any
 * running one. Success sets operationBean, and failure sets errorLiveData while leaving
 * operationBean at its previous value; onCleared disposes the held subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomeTeamBean
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class HomeTeamModel : BaseMixPageViewModel() {

    val operationBean = MutableLiveData<List<BaseHomeTeamBean>>()
    var errorLiveData = MutableLiveData<Throwable>()

    private var disposable: Disposable? = null

    /**
     * Both arguments go straight to the repository, and only the most recent call's result is
     * delivered.
     */
    fun fetchDataForHomeTeam(menuId: String, teamId: Long) {
        disposable?.apply { dispose() }
        disposable = NbaRepository.fetchHomeTeamMixInfo(menuId, teamId).ioToMain().subscribe(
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
