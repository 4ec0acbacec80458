/*
 * Loads the follow list page by page and publishes it through LiveData. fetchCommentListOperation
 * requests from the stored endIdx and parses the "data" element into an AttentionModel. It then
 * appends the rows to one growing list and posts that whole list. A refresh (isMore false) resets
 * the cursor, the list and the load-more flag first. Each call disposes the previous subscription,
 * so at most one request is active, and failures go to errorLiveData.
 */
package com.tencent.nbagametime.component.message.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AttentionViewModel : BaseMixPageViewModel() {

    companion object {
        const val TAG = "AttentionViewModel"
    }

    var disposable: Disposable? = null
    var endIdx: Long = 0
    var messageLiveData: MutableLiveData<List<AttentionModel.AttentionItem>> = MutableLiveData()
    var errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var enableLoadMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val rows: MutableList<AttentionModel.AttentionItem> = mutableListOf()

    /**
     * Suppose the first response has endIdx 20 and 10 rows. A later call with isMore = true then
     * requests from 20, and the posted list holds those 10 rows followed by the new ones.
     */
    fun fetchCommentListOperation(isMore: Boolean = false) {
        // Dropping the pending request first keeps a stale page from being appended after a reset.
        disposable?.dispose()

        if (!isMore) {
            endIdx = 0
            rows.clear()
            // Load-more is re-enabled on refresh, since only a response with nextPage false turns
            // it off.
            enableLoadMoreLiveData.value = true
        }

        disposable =
            RetrofitManager.nbaApiService.fetchAttentionList(endIdx)
                .ioToMain()
                .flatMap { json: NbaApiJson ->
                    // "data" may come either as a JSON array or as a JSON object
                    val jsonElement = json.getJsonElement("data")
                    val text: String? = if (jsonElement is JsonArray) {
                        jsonElement.toString()
                    } else {
                        json.getJson("data")?.toString()
                    }
                    var data: AttentionModel? = null
                    if (text != null) {
                        // A parse failure is logged and swallowed, leaving data null.
                        try {
                            data = GsonBuilder().disableHtmlEscaping().create()
                                .fromJson<AttentionModel>(text, object : TypeToken<AttentionModel>() {}.type)
                        } catch (e: Throwable) {
                            Log.e("JSON_PARSE_ERROR", object : TypeToken<AttentionModel>() {}.type.toString(), e)
                        }
                    }
                    // A missing "data" element or a failed parse both become ParseJsonError and
                    // take the subscriber's error path.
                    if (data == null) {
                        Observable.error<AttentionModel>(AccountRequestError.ParseJsonError)
                    } else {
                        Observable.just(data)
                    }
                }
                .subscribe({ attentionModel ->
                    endIdx = attentionModel.endIdx
                    // The same rows list is posted each time, so the LiveData value is that one
                    // growing instance.
                    rows.addAll(attentionModel.rows)
                    messageLiveData.value = rows
                    // Only an explicit false disables load-more; a null nextPage leaves the flag
                    // unchanged.
                    if (attentionModel.nextPage == false) {
                        enableLoadMoreLiveData.value = false
                    }
                }, {
                    // endIdx and rows are left untouched on error, so a retry with isMore asks for
                    // the same page again.
                    errorLiveData.value = it
                    disposable?.dispose()
                })
    }
}
