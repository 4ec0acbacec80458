/*
 * Pages through the hot-news list for a menu. featchHotNews requests 20 rows starting at the
 * endIdx cursor, parses the raw response with Gson, appends the rows to an accumulating list and
 * republishes it on newsOperationList. A call with isMore false first resets the cursor, the list
 * and the load-more flag, while isMore true continues from the stored cursor.
 * enableLoadMoreLiveData turns false once the server reports no next page, parse failures reach
 * errorLiveData as ParseJsonError, and onCleared disposes the pending request.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.bean.page.HomeHotNews
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class HotNewsViewModel : BaseMixPageViewModel() {

    val newsOperationList = MutableLiveData<List<HomeHotNews.Data.HotNew>>()
    var errorLiveData = MutableLiveData<Throwable>()
    var enableLoadMoreLiveData = MutableLiveData<Boolean>()

    private var disposable: Disposable? = null
    /**
     * Start index for the next request, replaced by each response's endIdx: a reply with endIdx 20
     * makes the next load-more ask from 20.
     */
    private var endIdx = 0
    private val rows: MutableList<HomeHotNews.Data.HotNew> = mutableListOf()

    fun featchHotNews(isMore: Boolean = false, menuId: String){
        disposable?.apply { dispose() }
        if (!isMore){
            endIdx = 0
            rows.clear()
            enableLoadMoreLiveData.value = true
        }
        disposable = RetrofitManager.nbaApiService.fetchHotNewsList(endIdx, menuId, 20)
            .ioToMain().flatMap { t ->
              // Parse the raw JSON; a parse failure yields null and is reported as ParseJsonError
              val bean: HomeHotNews? = try {
                  GsonBuilder().disableHtmlEscaping().create()
                      .fromJson<HomeHotNews>(t.toString(), object : TypeToken<HomeHotNews>() {}.type)
              } catch (e: Throwable) {
                  Log.e("JSON_PARSE_ERROR", object : TypeToken<HomeHotNews>() {}.type.toString(), e)
                  null
              }
              if (bean == null){
                  Observable.error(AccountRequestError.ParseJsonError)
              }else{
                  Observable.just(bean)
              }
            }
            .subscribe({
                // A missing endIdx or data sets the cursor to 0.
                it?.data?.endIdx?.let { idx ->
                    endIdx = idx
                }
                it.data.rows.let {
                    rows.addAll(it)
                    newsOperationList.value = rows
                }
                // Only an explicit false disables load-more; a null or true nextPage leaves the
                // flag as it was.
                it.data.nextPage.takeIf { next ->
                    next == false
                }?.apply {
                    enableLoadMoreLiveData.value = false
                }
            },{
                errorLiveData.value = it
                disposable?.apply { dispose() }
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.apply { dispose() }
    }

}
