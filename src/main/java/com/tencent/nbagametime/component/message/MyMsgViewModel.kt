package com.tencent.nbagametime.component.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalmetec.library.utils.Prefs
import com.midavel.apiservice.bean.piaogen.PiaojiaRealStubCount
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.UserMessageUnread
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Unread counts for the Me tab: the community messages (newMessage) and the ticket stubs waiting
 * to be received (piaojiaMessage). A failed request leaves the last value in place.
 */
class MyMsgViewModel(val prefs: Prefs) : ViewModel() {
    val newMessage = MutableLiveData<UserMessageUnread>()
    val piaojiaMessage = MutableLiveData<PiaojiaRealStubCount>()
    private val disposables = CompositeDisposable()

    fun checkHasNewMessage() {
        disposables.add(NbaRepository.fetchNewMessageNo().subscribe({ newMessage.value = it }, {}))
    }

    fun checkHasPiaojiaMessage() {
        disposables.add(
            RetrofitManager.newNbaRetrofitAPI.fetchReceivedCount().ioToMain()
                .subscribe({ piaojiaMessage.value = it }, {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
