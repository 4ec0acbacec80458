/*
 * Loads a thread's comments page by page through fetchCommentList and exposes them to the UI as
 * LiveData. commentItems caches every row loaded so far for the current tid, while endIdx and
 * nextPage carry the server's paging cursor between calls. fetchCommentListOperation starts or
 * resets the sequence, and loadMore continues it with the same tid. Each response either appends
 * rows and updates the list, emptiness and end flags, or sets errorMessage. Only the newest
 * request is kept alive, and onCleared releases it.
 */
package com.midavel.account.ui.dialog

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.protocol.PageNameGetter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CommentViewModel : ViewModel(), PageNameGetter {

    //缓存数据
    var commentItems: MutableList<CommentModel.CommentItem> = java.util.ArrayList()

    //列表数据
    var commentOperationList: MutableLiveData<MutableList<CommentModel.CommentItem>> =
        MutableLiveData()

    //评论为空
    var isCommentEmpty: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to true after any failed fetch, including a payload that cannot be parsed.
     */
    val errorMessage = MutableLiveData<Boolean>()
    /**
     * Set to true once a page arrives with nextPage false.
     */
    val finishLiveData = MutableLiveData<Boolean>()

    //总评论数
    val totalCommentNumLiveData = MutableLiveData<Long>()
    /**
     * Set to true as soon as a page is parsed, before its rows are merged into the list.
     */
    val finishNextPageLiveData = MutableLiveData<Boolean>()
    private var nextPage = false
    private var topRid = 0L
    var tid = 0L
    /**
     * Paging cursor sent as startIdx; "0" asks for the first page, and each response replaces it
     * with the server's endIdx.
     */
    private var endIdx = "0"
    var disposable: Disposable? = null

    fun fetchCommentListOperation(tid: Long, stickyRid: Long? = null, stickyTopRid: Long? = null) {
        // A different tid starts over: the cursor returns to "0" and the cache is emptied, so rows
        // from another thread are never mixed in. Repeating the same tid keeps both and fetches
        // the following page.
        if (this.tid != tid) {
            endIdx = "0"
            commentItems = java.util.ArrayList()
        }
        this.tid = tid
        // Cancels any request still running so that only the newest response updates the state.
        disposable?.dispose()
        disposable = RetrofitManager.nbaApiService
            .fetchCommentList(
                tid = tid,
                topRid = topRid,
                stickyRid = stickyRid,
                stickyTopRid = stickyTopRid,
                startIdx = endIdx,
            )
            .ioToMain()
            .flatMap {
                val jsonElement: JsonElement? = it.getJsonElement("data")
                // The data payload may arrive as a JSON array or an object; either is
                // re-serialized and parsed as CommentModel, and a null model becomes
                // ParseJsonError so the error branch runs.
                val model = if (jsonElement is JsonArray) {
                    parseCommentModel(jsonElement.toString())
                } else {
                    it.getJson("data")?.let { json -> parseCommentModel(json.toString()) }
                }
                model?.let { data ->
                    val rows = data.rows
                    endIdx = data.endIdx
                    nextPage = data.nextPage
                    finishNextPageLiveData.value = true
                    Observable.just(rows)
                } ?: Observable.error(AccountRequestError.ParseJsonError)

            }
            .ioToMain()
            .subscribe({ data ->
                if (commentItems.isNullOrEmpty()) {
                    commentItems = data
                    commentOperationList.value = commentItems
                } else {
                    commentItems = commentItems.plus(data).toMutableList()
                    commentOperationList.value = commentItems
                }
                isCommentEmpty.value = commentItems.isEmpty()
                if (nextPage.not()) {
                    finishLiveData.value = true
                }
                disposable?.dispose()
            }, {
                // On failure the cached rows are kept, so the emptiness flag reflects what was
                // loaded before.
                isCommentEmpty.value = commentItems.isEmpty()
                errorMessage.value = true
                disposable?.dispose()
            })
    }

    // Parses the "data" payload; a parse failure is logged and yields null
    private fun parseCommentModel(json: String): CommentModel? {
        return try {
            // A new Gson with HTML escaping disabled is built on every call.
            GsonBuilder().disableHtmlEscaping().create()
                .fromJson<CommentModel>(json, object : TypeToken<CommentModel>() {}.type)
        } catch (e: Throwable) {
            Log.e("JSON_PARSE_ERROR", object : TypeToken<CommentModel>() {}.type.toString(), e)
            null
        }
    }

    fun loadMore() {
        // Passes no sticky ids; because the tid is unchanged, endIdx and the cache are kept and
        // the next page is appended.
        fetchCommentListOperation(tid, null, null)
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    /**
     * String labels for operation kinds and comment levels; no code in this class reads them.
     */
    companion object Report {
        const val operation_type_unlike = "unlike"
        const val operation_type_like = "like"
        const val operation_type_reply = "reply"
        const val operation_type_post = "post"
        const val operation_type_delete = "delete"
        const val operation_type_not_delete = "not_delete"
        const val operation_type_report = "report"
        const val operation_hierarchy_parent_comment = "parent_comment"
        const val operation_hierarchy_child_comment = "child_comment"
    }


}
