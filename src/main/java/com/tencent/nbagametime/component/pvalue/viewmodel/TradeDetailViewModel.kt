/*
 * Loads a user's point trade history page by page and publishes it through LiveData.
 * getUserTradeDetail either starts over or continues from the stored cursor endIdx. It parses the
 * response into TradeDetailBean and moves the cursor to the endIdx the response returns. It then
 * appends the page to rows and republishes the whole accumulated list. Each call disposes the
 * previous subscription, and onCleared disposes the last one.
 */
package com.tencent.nbagametime.component.pvalue.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.bean.pvalue.TradeDetailBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class TradeDetailViewModel : BaseMixPageViewModel() {
    /**
     * Start index sent for the next page. It is reset to 0 on a fresh load and replaced by the
     * response's endIdx after each page.
     */
    private var endIdx: Long = 0
    val newsOperationList = MutableLiveData<List<TradeDetailBean.CashPoint.CashPointBean>>()
    var errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var enableLoadMoreLiveData : MutableLiveData<Boolean> = MutableLiveData()
    private var disposable: Disposable? = null
    /**
     * Accumulates every page since the last reset; the same list instance is posted to
     * newsOperationList each time.
     */
    private val rows= ArrayList<TradeDetailBean.CashPoint.CashPointBean>()
    val pageSize: Int = 10

    fun getUserTradeDetail(isMore:Boolean=false) {
        // Dropping the earlier request keeps a late page from appending to rows after a reset.
        disposable?.dispose()
        if(!isMore){
            endIdx=0
            rows.clear()
            enableLoadMoreLiveData.value = true
        }
        disposable = RetrofitManager.nbaApiService.getUserTradeDetail("point",endIdx,pageSize).ioToMain()
                .flatMap {
                    // Any parse failure becomes null here, and the null is turned into a
                    // ParseJsonError emission so the error branch below receives it.
                    val result = try {
                        val gsonBuilder = GsonBuilder().disableHtmlEscaping().create()
                        gsonBuilder.fromJson<TradeDetailBean>(
                                it.toString(), object : TypeToken<TradeDetailBean>() {}.type
                        )
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", object : TypeToken<TradeDetailBean>() {}.type.toString(), e)
                        null
                    }
                    if (result == null) {
                        Observable.error(AccountRequestError.ParseJsonError)
                    } else {
                        Observable.just(result)
                    }
                }.flatMap {
                    // If the response has no endIdx, the cursor falls back to 0.
                    endIdx=it.data?.endIdx?:0
                    Observable.just(it)
                }.subscribe({
                    it.data?.rows?.let {
                        rows.addAll(it)
                    }
                    newsOperationList.value = rows
                    // Load-more stays enabled unless nextPage is explicitly false; missing data or
                    // a null nextPage keeps it true.
                    enableLoadMoreLiveData.value = it.data?.nextPage != false
                }, {
                    // On error, rows and endIdx stay unchanged, so a later call with isMore=true
                    // requests the same page again.
                    errorLiveData.value = it
                    disposable?.dispose()
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
