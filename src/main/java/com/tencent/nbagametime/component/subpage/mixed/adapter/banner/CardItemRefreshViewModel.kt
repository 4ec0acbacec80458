/*
 * Polls the game-card detail for one section's game and publishes changed results through
 * gameOperationList. AutoRepeatAble drives the loop: each tick runs fetchGameCardOperation, and
 * once a request is made its success, error and empty-completion paths each call repeat() on the
 * emitter they were given. A response is compared with the published play-by-play (eventNo and
 * pbporder), so an unchanged event is not posted again. startRefresh and stopRefresh toggle both
 * the repeater and isAutoRefresh; that flag gates LiveData posting, while data keeps tracking the
 * latest response either way.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.bean.page.HomeGameCardBean
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.utils.AutoRepeatAble

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CardItemRefreshViewModel(var data: HomeGameCardList.SectionData) : ViewModel(),
    PageNameGetter {

    val Tag = "GameCardFetch#"

    /**
     * Only ever set to non-null sections, and only while isAutoRefresh is true.
     */
    val gameOperationList = MutableLiveData<HomeGameCardList.SectionData?>()
    private val errorMessage = MutableLiveData<String>()
    var disposable: Disposable? = null
    private var isAutoRefresh = true

    /**
     * The callback receives the repeater itself, which is passed down as the emitter so each
     * response path can call repeat().
     */
    private val repeatAble = AutoRepeatAble(
        {
            fetchGameCardOperation(it)
        },
        { true },
        5
    )

    override fun onCleared() {
        super.onCleared()
        repeatAble.stopRepeat()
    }

    fun release() {
        repeatAble.stopRepeat()
    }

    /**
     * Clearing the flag first means a response that is already in flight updates data but is not
     * posted to observers.
     */
    fun stopRefresh() {
        isAutoRefresh = false
        repeatAble.stopRepeat()
    }

    fun startRefresh() {
        isAutoRefresh = true
        repeatAble.startRepeat()
    }

    private fun fetchGameCardOperation(emitter: AutoRepeatAble) {
        // Without a game id no request is made, and repeat() is not called for this tick.
        if (data.game?.id.isNullOrEmpty()) return
        // Cancels any previous request, so at most one fetch is subscribed at a time.
        disposable?.dispose()
        var emitted = false
        disposable =
            NbaRepository.fetchHomeGameCardsDetail(data.game?.id.orEmpty())
                .flatMap {
                    return@flatMap it.toSectionObservable()
                }.subscribe({ section ->
                    emitted = true
                    onOperationLoaded(section, emitter)
                }, {
                    onOperationError(it, emitter)
                }, {
                    // Completion with no item means the bean had no data; a null result still
                    // reaches onOperationLoaded so the loop is kept going.
                    if (!emitted) onOperationLoaded(null, emitter)
                })
    }

    /**
     * A null payload becomes an empty stream, so the subscriber's completion branch handles it
     * instead of onNext.
     */
    private fun HomeGameCardBean.toSectionObservable(): Observable<HomeGameCardList.SectionData?> {
        return if (data == null) {
            Observable.empty()
        } else {
            Observable.just(data)
        }
    }

    private fun onOperationLoaded(data: HomeGameCardList.SectionData?, able: AutoRepeatAble?) {
        // Same play-by-play event as the one shown: only schedule the next poll
        if (gameOperationList.value?.playbyplay?.eventNo == data?.playbyplay?.eventNo
            && gameOperationList.value?.playbyplay?.pbporder == data?.playbyplay?.pbporder
        ) {
            able?.repeat()
            return
        }
        // The status_value held on the current section is carried over to the new one, so a poll
        // does not reset it.
        if (data != null && isAutoRefresh) {
            this.data.status_value?.let {
                data.status_value = it
            }
            gameOperationList.value = data
        }
        // This runs even when auto refresh is off, so data stays current for the redraw that
        // onActive does later.
        data?.let {
            this.data = it
        }
        able?.repeat()
    }

    private fun onOperationError(e: Throwable, able: AutoRepeatAble?) {
        errorMessage.value = e.message
        able?.repeat()
    }

}
