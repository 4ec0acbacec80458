/*
 * Fetches the game-page operation placement and posts it to adData only when it reports that it
 * can be shown. Each fetchAd disposes the previous subscription, and onCleared disposes the last
 * one. Errors are swallowed silently.
 */
package com.tencent.nbagametime.nba.ad

import androidx.lifecycle.MutableLiveData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.disposables.Disposable

class GameAdViewModel : AdViewModel() {

    override var adData: MutableLiveData<OperationItemData> = MutableLiveData()

    var fetchOperation: Disposable? = null
    override fun fetchAd() {
        fetchOperation?.dispose()
        fetchOperation = OperationControlManager.getGamePresentedOperationPlaceData().subscribe({ data: OperationItemData? ->
            if (data?.isCanShow() == true) {
                // postValue allows delivery from a background thread.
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
