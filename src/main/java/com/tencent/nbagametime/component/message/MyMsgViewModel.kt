package com.tencent.nbagametime.component.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalmetec.library.utils.Prefs
import com.midavel.apiservice.bean.piaogen.PiaojiaRealStubCount
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.UserMessageData
import com.tencent.nbagametime.bean.UserMessageUnread
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Unread counts for the Me tab: the community messages (newMessage) and the ticket stubs waiting
 * to be received (piaojiaMessage). A failed request leaves the last value in place.
 * Also the pages of system messages that PushMsgFragment lists (messageLiveData).
 */
class MyMsgViewModel(val prefs: Prefs) : ViewModel() {
    val newMessage = MutableLiveData<UserMessageUnread>()
    val piaojiaMessage = MutableLiveData<PiaojiaRealStubCount>()
    private val disposables = CompositeDisposable()

    val messageLiveData = MutableLiveData<List<UserMessageData.MsgItem>>()
    val errorLiveData = MutableLiveData<Throwable>()
    /** False once a page comes back shorter than a full page. */
    val enableLoadMoreLiveData = MutableLiveData<Boolean>()
    private val messages = mutableListOf<UserMessageData.MsgItem>()
    private var pageNo = 1

    /** A refresh starts again at page 1; load-more asks for the page after the last one received. */
    fun fetchDataListOperation(isMore: Boolean) {
        val page = if (isMore) pageNo + 1 else 1
        disposables.add(NbaRepository.fetchUserMessage(page, PAGE_SIZE).subscribe({
            if (!isMore) messages.clear()
            pageNo = page
            messages.addAll(it.data)
            messageLiveData.value = messages.toList()
            enableLoadMoreLiveData.value = it.data.size >= PAGE_SIZE
        }, { errorLiveData.value = it }))
    }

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

    companion object {
        private const val PAGE_SIZE = 20
    }
}
