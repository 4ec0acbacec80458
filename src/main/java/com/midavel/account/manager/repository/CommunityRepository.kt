/*
 * Wraps community API calls for follow status, follow lists, fan lists and author profiles as
 * Observables. Each call parses the raw NbaApiJson response with Gson into a bean. A failed parse
 * becomes a ParseJsonError emitted to onError rather than an exception thrown by the caller. Every
 * chain ends with ioToMain after the flatMap.
 */
package com.midavel.account.manager.repository

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.community.AuthorAttentionRes
import com.midavel.account.bean.community.AuthorSocialUserListData
import com.midavel.account.bean.community.CommunityUserHome
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.ioToMain
import io.reactivex.Observable

class CommunityRepository {

    fun attentionAuthor(userId: Int, status: Int): Observable<Int> {
        return RetrofitManager.nbaApiService.attentionCommunityAuthor(userId, status)
                .flatMap {
                    // Parses the whole response, not only its data field, and emits just the inner
                    // data value.
                    val data = it.toString().toBeanCatching<AuthorAttentionRes>()
                    if (data == null) {
                        // A null parse result becomes a stream error, so subscribers see it in
                        // onError.
                        Observable.error(CommunityRequestError.ParseJsonError)
                    } else {
                        Observable.just(data.data)
                    }
                }.ioToMain()
    }

    fun fetchAuthorAttentionList(userId: Int, startIdx: Int, pageSize: Int): Observable<AuthorSocialUserListData> {
        return RetrofitManager.nbaApiService.fetchCommunityFollowList(userId, startIdx, pageSize)
                .flatMap {
                    // Only the data field is parsed here, unlike attentionAuthor.
                    val data = it.dataToBean<AuthorSocialUserListData>()
                    if (data == null) {
                        Observable.error(CommunityRequestError.ParseJsonError)
                    } else {
                        Observable.just(data)
                    }
                }.ioToMain()
    }

    fun fetchAuthorFansList(userId: Int, startIdx: Int, pageSize: Int): Observable<AuthorSocialUserListData> {
        return RetrofitManager.nbaApiService.fetchCommunityFansList(userId, startIdx, pageSize)
                .flatMap {
                    val data = it.dataToBean<AuthorSocialUserListData>()
                    if (data == null) {
                        Observable.error(CommunityRequestError.ParseJsonError)
                    } else {
                        Observable.just(data)
                    }
                }.ioToMain()
    }

    fun fetchAuthorInfo(userId: Int): Observable<CommunityUserHome> {
        return RetrofitManager.nbaApiService.fetchAuthorInfo(userId)
                .flatMap {
                    val data = it.dataToBean<CommunityUserHome>()
                    if (data == null) {
                        Observable.error(CommunityRequestError.ParseJsonError)
                    } else {
                        Observable.just(data)
                    }
                }.ioToMain()
    }

    //"data" 字段可能是数组也可能是对象，解析失败时返回 null
    private inline fun <reified T> NbaApiJson.dataToBean(): T? {
        // An array is serialized directly, while any other value goes through getJson; if getJson
        // gives null, the result is null.
        val jsonElement = getJsonElement("data")
        return if (jsonElement is JsonArray) {
            jsonElement.toString().toBeanCatching<T>()
        } else {
            getJson("data")?.toString()?.toBeanCatching<T>()
        }
    }

    //解析失败时记录日志并返回 null
    private inline fun <reified T> String.toBeanCatching(): T? {
        return try {
            // A new Gson with HTML escaping turned off is built on each call, and the reified
            // TypeToken keeps generic types such as lists intact.
            GsonBuilder().disableHtmlEscaping().create().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Throwable) {
            // Any throwable from parsing is logged with the target type's name and then swallowed,
            // so callers only ever see null.
            Log.e("JSON_PARSE_ERROR", object : TypeToken<T>() {}.type.toString(), e)
            null
        }
    }
}
