/*
 * Holds the point task list for UserPointActivity and loads it through UserHandlePickManager,
 * delivering results on the main thread through userPointList, or a message through error.
 */
package com.tencent.nbagametime.component.userpoint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.account.bean.TaskDetails
import com.midavel.account.manager.UserHandlePickManager
import com.midavel.apiservice.tools.ioToMain
import io.reactivex.disposables.Disposable

class UserPointViewModel : ViewModel(){
    var subscribe : Disposable? = null
    val userPointList = MutableLiveData<List<TaskDetails>>()
    val error = MutableLiveData<String>()
    fun fetchUserPointList(){
        // Disposing the previous request first means only the latest fetch can post a result, so
        // repeated refreshes cannot overwrite each other out of order.
        subscribe?.dispose()
        subscribe = UserHandlePickManager.userPoint("0").ioToMain().subscribe({
            userPointList.value = it
        },{
            // A Throwable with no message falls back to a fixed text.
            error.value = it.message?:"积分获取失败"
        })
    }

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }
}
