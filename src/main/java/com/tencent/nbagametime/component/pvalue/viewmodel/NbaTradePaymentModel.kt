/*
 * Asks the API to pay an existing order through a chosen channel, parses the reply into
 * NbaCashTradePayBean and publishes it on modelOperation, with any error on errorLiveData.
 * tradePaymentRequest first disposes an unfinished earlier request, so rapid repeat calls leave
 * only the latest result. onCleared disposes the last subscription.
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
import com.tencent.nbagametime.bean.pvalue.NbaCashTradePayBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class NbaTradePaymentModel : BaseMixPageViewModel() {
    private var disposable: Disposable? = null
    val modelOperation by lazy { MutableLiveData<NbaCashTradePayBean>() }
    var errorLiveData = MutableLiveData<Throwable>()

    fun tradePaymentRequest(orderId: String, channelType: String) {
        //取消上次未完成的操作
        disposable?.dispose()
        disposable = RetrofitManager.nbaApiService.tradePaymentRequest(
            orderId = orderId,
            channelType = channelType
        ).ioToMain()
            .flatMap {
                // Gson reads the response as a string. On an exception, the type name and stack
                // trace are logged and null is used.
                val info: NbaCashTradePayBean? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<NbaCashTradePayBean>(it.toString(), object : TypeToken<NbaCashTradePayBean>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<NbaCashTradePayBean>() {}.type.toString(), e)
                    null
                }
                // Null leads to ParseJsonError, so the UI receives a parse failure on the same
                // errorLiveData as a network error.
                if (info != null) {
                    Observable.just(info)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .subscribe({
                modelOperation.value = it
            }, {
                // The next tradePaymentRequest call replaces this handle.
                errorLiveData.value = it
                disposable?.dispose()
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
