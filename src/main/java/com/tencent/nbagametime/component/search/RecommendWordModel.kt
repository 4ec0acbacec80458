/*
 * Requests recommended search words, stamps each with its list position and publishes the list or
 * the error through two LiveData holders. Every request's subscription joins one shared
 * CompositeDisposable, which onCleared disposes when the ViewModel is cleared.
 */
package com.tencent.nbagametime.component.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.search.RecommendWordBean
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.nba.addToCompositeDisposable
import io.reactivex.disposables.CompositeDisposable

class RecommendWordModel : ViewModel() {

    val disposable = CompositeDisposable()

    val searchWordLiveData = MutableLiveData<List<RecommendWordBean>>()

    val searchErrorLiveData = MutableLiveData<Throwable>()

    fun searchCommendWords() {

        // This local name shadows the field, so this.disposable below is the shared composite;
        // each call adds another subscription rather than replacing an earlier one.
        val disposable = RetrofitManager.newNbaRetrofitAPI.fetchSearchCommendWords()
                .ioToMain()
                .subscribe({ data ->
                    data.forEachIndexed { index, recommendWordBean ->
                        recommendWordBean.index = index
                    }
                    // For three beans, indexes 0, 1 and 2 are set before the list is posted.
                    searchWordLiveData.postValue(data)

                }, {
                    searchErrorLiveData.postValue(it)
                })

        disposable.addToCompositeDisposable(this.disposable)

    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

}
