/*
 * Places a trade order for the given goods info and optional extend info, parses the reply into a
 * CoinOrderBean and posts it to nbaCashtradePayOperation, or posts the error to errorLiveData.
 * Only one request runs at a time: tradePaymentRequest disposes the previous subscription before
 * storing the new one, and onCleared disposes whatever is left.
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
import com.tencent.nbagametime.bean.pvalue.CoinOrderBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CoinOrderViewModel : BaseMixPageViewModel() {
    private var disposable: Disposable? = null
    var errorLiveData = MutableLiveData<Throwable>()
    val nbaCashtradePayOperation by lazy { MutableLiveData<CoinOrderBean>() }

    fun tradePaymentRequest(goodsInfo: String, extendInfo: String?) {
        //取消上次未完成的操作
        disposable?.dispose()
        // extendInfo is passed on as given, including null.
        disposable = RetrofitManager.nbaApiService.tradeOrderRequest(
            goodInfo = goodsInfo,
            extendInfo = extendInfo
        ).ioToMain()
            .flatMap {
                // A Gson failure is logged under JSON_PARSE_ERROR with the target type name and
                // turned into null. The subscriber then gets ParseJsonError rather than an
                // exception thrown from flatMap.
                val info: CoinOrderBean? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<CoinOrderBean>(it.toString(), object : TypeToken<CoinOrderBean>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<CoinOrderBean>() {}.type.toString(), e)
                    null
                }
                if (info != null) {
                    Observable.just(info)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .subscribe({
                nbaCashtradePayOperation.value = it
            }, {
                errorLiveData.value = it
                disposable?.dispose()
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
