/*
 * Loads the user's cash composite record for a game request id and partner id, and exposes it on
 * newsOperation, with failures on errorLiveData. refresh and loadMore from the base paging view
 * model both call getUserTradeDetail with the ids stored by the last call, so they repeat the
 * previous query. Every successful response sets nextPage to false, which makes isNotMore report
 * that no further pages exist.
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
import com.tencent.nbagametime.bean.pvalue.CashCompositeBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 *my cash composite
 */
class CashCompositeViewModel : BaseMixPageViewModel() {
    private var disposable: Disposable? = null
    private var startIdx = 0L
    val newsOperation by lazy { MutableLiveData<CashCompositeBean>() }
    var errorLiveData = MutableLiveData<Throwable>()
    var enableLoadMoreLiveData = MutableLiveData<Boolean>()
    private val rows = mutableListOf<CashCompositeBean.Data.TicketsPage>()
    val pageSize: Int = 10
    /**
     * Starts true, so isNotMore is false before the first response. Errors leave it unchanged.
     */
    private var nextPage = true
    /**
     * Remembered so refresh and loadMore can reissue the last query. Each getUserTradeDetail call
     * overwrites it.
     */
    private var gameRequestId = ""
    private var gamePartnerId = ""

    override fun isNotMore(): Boolean {
        return !nextPage
    }

    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        if (showProgress) {
            // 4: loading status
            loadingStatus.value = 4
        }
        // Resets the base paging counter. The request built below does not read it.
        currentPageNo = 1
        getUserTradeDetail(true, gameRequestId, gamePartnerId)
    }

    override fun loadMore() {
        super.loadMore()
        currentPageNo++
        getUserTradeDetail(false, gameRequestId, gamePartnerId)
    }

    fun getUserTradeDetail(
        isRefresh: Boolean,
        mGameRequestId: String = "",
        mGamePartnerId: String = ""
    ) {
        //取消上次未完成的操作
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Calling with the default arguments overwrites the stored ids, so a later refresh uses
        // the defaults too.
        gameRequestId = mGameRequestId
        gamePartnerId = mGamePartnerId
        if (isRefresh) {
            startIdx = 0
        }

        disposable = RetrofitManager.nbaApiService.getUserCashComposite(
            gameRequestId,
            gamePartnerId
        )
            .ioToMain()
            .flatMap {
                // Parse failures are logged with the target type and become null, which the branch
                // below turns into a ParseJsonError emission.
                val info: CashCompositeBean? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<CashCompositeBean>(it.toString(), object : TypeToken<CashCompositeBean>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<CashCompositeBean>() {}.type.toString(), e)
                    null
                }
                if (info != null) {
                    Observable.just(info)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .flatMap {
                // Passes each parsed bean through unchanged.
                Observable.just(it)
            }
            .subscribe(
                {
                    // Each response replaces the previous value. Pages are not merged here.
                    // The request carries no page, so one response holds the whole list.
                    nextPage = false
                    newsOperation.value = it
                },
                {
                    // Both network errors and parse errors arrive here, and newsOperation keeps
                    // its last value.
                    errorLiveData.value = it
                    disposable?.dispose()
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
