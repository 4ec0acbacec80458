/*
 * Fetches the user's balance for a given type, parses the reply into a MyBalance and publishes it
 * on modelOperation, or publishes the failure on errorLiveData. getUserBalance keeps one
 * subscription in disposable and disposes any earlier one before starting. onCleared disposes it
 * when the ViewModel ends.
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
import com.tencent.nbagametime.bean.pvalue.MyBalance
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 *get user balance
 */
class BalanceViewModel : BaseMixPageViewModel() {
    val modelOperation by lazy { MutableLiveData<MyBalance>() }
    var errorLiveData = MutableLiveData<Throwable>()
    private var disposable: Disposable? = null

    fun getUserBalance(type: String) {
        //取消上次未完成的操作
        disposable?.dispose()
        disposable = RetrofitManager.nbaApiService.getUserBalance(type)
            .ioToMain()
            .flatMap {
                // The raw response is turned into a string and read by Gson. Any parse exception
                // is logged with the target type and mapped to null, so the chain emits
                // ParseJsonError instead of throwing.
                val info: MyBalance? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<MyBalance>(it.toString(), object : TypeToken<MyBalance>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<MyBalance>() {}.type.toString(), e)
                    null
                }
                if (info != null) {
                    Observable.just(info)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .subscribe({
                // LiveData.value must be set on the main thread, so this relies on ioToMain
                // delivering results there.
                modelOperation.value = it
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
