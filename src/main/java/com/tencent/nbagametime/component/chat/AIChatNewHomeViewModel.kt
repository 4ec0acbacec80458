/*
 * Fetches the home data with one Rx Retrofit call and sends the result to one of two LiveData
 * streams that the activity observes. Each subscription is added to disposable, which onCleared
 * disposes.
 */
package com.tencent.nbagametime.component.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.bean.aichat.AIBistro4Home
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.disposables.CompositeDisposable

class AIChatNewHomeViewModel : ViewModel() {
    val disposable: CompositeDisposable = CompositeDisposable()

    val bistroHomeLiveData = MutableLiveData<AIBistro4Home>()
    val bistroErrorLiveData = MutableLiveData<Boolean>()

    fun getBistro4Home() {
        RetrofitManager.newNbaRetrofitAPI.getBistro4Home().ioToMain()
                .subscribe({
                    // postValue can be called from any thread and delivers the value on the main
                    // thread.
                    bistroHomeLiveData.postValue(it)
                }, {
                    // Setting value directly requires the main thread.
                    bistroErrorLiveData.value = true
                }
                ).addToCompositeDisposable(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still pending, so no callbacks arrive after the view model is
        // cleared.
        disposable.apply {
            dispose()
            clear()
        }
    }
}
