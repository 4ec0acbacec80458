/*
 * Loads AI chat topic lists and live-program data and exposes them through LiveData.
 * fetchAIChatTopics cancels any pending request and resets the accumulated rows unless it is
 * loading more. It then parses the response, appends its topics to rows and publishes that list,
 * sending failures to errorLiveData. fetchAiLiveProgram reuses a non-empty earlier result, and
 * onCleared disposes both kinds of subscription.
 */
package com.tencent.nbagametime.component.setting.push.topics

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.nba.addToCompositeDisposable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AIChatTopicsViewModel : BaseMixPageViewModel() {
    private var disposable: Disposable? = null
    private var endIdx = 0
    val topicOperationList: MutableLiveData<MutableList<AIChatTopics.AIChatTopic>> =
        MutableLiveData()
    var errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var enableLoadMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Accumulates topics across pages; topicOperationList is handed this same list instance, so
     * observers hold the object that later pages append to.
     */
    private val rows = mutableListOf<AIChatTopics.AIChatTopic>()
    private val compositeDisposable = CompositeDisposable()
    val liveProgramData = MutableLiveData<List<AILiveProgram>>()

    fun fetchAIChatTopics(isMore: Boolean = false, listType: String) {
        // Dropping the previous request keeps an older response from appending to rows after a
        // reset.
        disposable?.dispose()
        // A fresh load (isMore false) clears rows, while a load-more keeps them; for example, 10
        // rows plus a 10-topic page gives 20.
        if (!isMore) {
            endIdx = 0
            rows.clear()
            enableLoadMoreLiveData.value = true
        }
        val fetchTopics = RetrofitManager.nbaApiService.fetcAIChatTopics(listType)
            .ioToMain()
            .flatMap {
                // Parse the raw JSON; a parse failure is reported as ParseJsonError
                val topics: AIChatTopics? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<AIChatTopics>(it.toString(), object : TypeToken<AIChatTopics>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<AIChatTopics>() {}.type.toString(), e)
                    null
                }
                if (topics == null) {
                    Observable.error<AIChatTopics>(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(topics)
                }
            }

        disposable = fetchTopics
            .subscribe({ aiChatTopics ->

                aiChatTopics.data.forEach {
                    // Tags each topic with the list it came from, so listType "NEW" gives true and
                    // any other value gives false.
                    it.isNewsType = listType == "NEW"
                }
                rows.addAll(aiChatTopics.data)
                topicOperationList.value = rows

            }, { throwable ->
                errorLiveData.value = throwable
                disposable?.dispose()
            })
    }

    fun fetchAiLiveProgram() {
        // A non-empty cached list is set again instead of fetched, so observers get a new
        // notification without a network call.
        if (!liveProgramData.value.isNullOrEmpty()) {
            liveProgramData.value = liveProgramData.value
            return
        }
        RetrofitManager.newNbaRetrofitAPI.getAiLiveProgram().ioToMain().subscribe({ data ->
            liveProgramData.value = data
        }, {

        }).addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}
