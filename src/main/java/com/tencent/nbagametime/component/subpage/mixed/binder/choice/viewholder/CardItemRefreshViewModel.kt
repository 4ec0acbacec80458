/*
 * Polls one game card's detail through AutoRepeatAble and publishes changed results to
 * gameOperationList. Each poll disposes the previous request. It skips publishing when the
 * play-by-play event number and order are unchanged, and requests the next round after both
 * success and failure. startRefresh and stopRefresh switch polling and publishing together, and
 * onCleared also disposes the pending request.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.utils.AutoRepeatAble
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CardItemRefreshViewModel(var data: HomeGameCardList.SectionData) : ViewModel() {

    val gameOperationList: MutableLiveData<HomeGameCardList.SectionData> = MutableLiveData()

    private val errorMessage: MutableLiveData<String> = MutableLiveData()

    var disposable: Disposable? = null
    private var isAutoRefresh = true
    private fun fetchGameCardOperation(emitter: AutoRepeatAble) {
        // Without a game id no request is made and repeat() is not called from here.
        if (data.game?.id.isNullOrEmpty()) {
            return
        }
        disposable?.dispose()
        disposable =
            NbaRepository.fetchHomeGameCardsDetail(data.game?.id ?: "")
                .flatMap {
                    Observable.just(it)
                }
                .subscribe({ response ->
                    val it = response.data
                    // If both the current value and the response lack play-by-play, the fields
                    // compare equal as null and nothing is published.
                    if (gameOperationList.value?.playbyplay?.eventNo == it?.playbyplay?.eventNo && gameOperationList.value?.playbyplay?.pbporder == it?.playbyplay?.pbporder) {
                        //没变化 continue
                        emitter.repeat()
                        return@subscribe
                    }
                    //请求下来有数据了
                    if (it != null && isAutoRefresh) {

                        //请求下来的对象没有状态码，沿用当前数据的状态码
                        if (data.status_value != null) {
                            it.status_value = data.status_value
                        }
                        gameOperationList.value = it
                    }

                    if (it != null) {
                        // data is replaced even while stopRefresh is in effect. The status_value
                        // copy above happens only when publishing, so in that case data takes the
                        // response's own status.
                        data = it
                    }

                    emitter.repeat()
                }, {
                    //请求错误
                    errorMessage.value = it.message
                    emitter.repeat()
                })
    }


    private val repeatAble = AutoRepeatAble(
        { fetchGameCardOperation(it) },
        { false },
        5
    )

    override fun onCleared() {
        super.onCleared()
        repeatAble.stopRepeat()
        disposable?.dispose()
    }

    /**
     * Stops repetition but keeps any request in flight, whose result can still be published while
     * auto refresh is on.
     */
    fun release() {
        repeatAble.stopRepeat()
    }

    fun stopRefresh() {
        isAutoRefresh = false
        repeatAble.stopRepeat()
    }

    fun startRefresh() {
        isAutoRefresh = true
        repeatAble.startRepeat()
    }
}
