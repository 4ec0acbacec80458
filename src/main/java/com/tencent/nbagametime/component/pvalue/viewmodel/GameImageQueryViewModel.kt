/*
 * Requests the game image data, which takes no parameters, and exposes the parsed GameImageReuslt
 * on modelOperation or the failure on errorLiveData. The single disposable field ties the methods
 * together. Each fetch replaces it, and onCleared disposes it, here before calling the base
 * implementation.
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
import com.tencent.nbagametime.bean.component.GameImageReuslt
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 *game image query
 */
class GameImageQueryViewModel : BaseMixPageViewModel() {
    val modelOperation by lazy { MutableLiveData<GameImageReuslt>() }
    var errorLiveData = MutableLiveData<Throwable>()
    private var disposable: Disposable? = null

    /**
     *request game images
     */
    fun fetchGameImageRequest() {
        // An earlier request still running is disposed, so only the latest call posts to modelOperation.
        disposable?.dispose()
        disposable = RetrofitManager.nbaApiService.tradeGameImageRequest()
            .ioToMain()
            .flatMap {
                // The response is turned into a string and read back by Gson. A thrown parse error
                // is logged with the type name and becomes null.
                val info: GameImageReuslt? = try {
                    GsonBuilder().disableHtmlEscaping().create()
                        .fromJson<GameImageReuslt>(it.toString(), object : TypeToken<GameImageReuslt>() {}.type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", object : TypeToken<GameImageReuslt>() {}.type.toString(), e)
                    null
                }
                // A null result, whether from the catch or from fromJson itself, becomes an
                // AccountRequestError.ParseJsonError error.
                if (info != null) {
                    Observable.just(info)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .subscribe({
                // Assigning value needs the main thread, so this depends on ioToMain delivering
                // results there.
                modelOperation.value = it
            }, {
                errorLiveData.value = it
                disposable?.dispose()
            })
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
