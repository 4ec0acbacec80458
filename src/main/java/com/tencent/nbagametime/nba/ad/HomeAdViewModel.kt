/*
 * Fetches the home-page operation placement and posts it to adData only when it can be shown.
 * Repeated fetchAd calls replace the prior subscription, and onCleared ends it.
 */
package com.tencent.nbagametime.nba.ad

import androidx.lifecycle.MutableLiveData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.disposables.Disposable

class HomeAdViewModel : AdViewModel() {

    override var adData: MutableLiveData<OperationItemData> = MutableLiveData()

    var fetchOperation: Disposable? = null

    override fun fetchAd() {
        fetchOperation?.dispose()
        fetchOperation =
            OperationControlManager.getHomePresentedOperationPlaceData().subscribe({ data ->
                if (data?.isCanShow() == true) {
                    adData.postValue(data)
                }
            }) {
            }
    }

    override fun onCleared() {
        fetchOperation?.dispose()
        super.onCleared()
    }

}
