/*
 * Helpers for the API layer: URL checks on OkHttp requests, a day string derived from the server
 * date, RxJava thread switching, and parsing of Retrofit JSON responses. parseMerkleBase and
 * parseNbaBase flatMap each response through parseMerkleResponse or paresStarsNbaResponse. Each
 * parser checks the HTTP status, then the body, then the API's own success field, and emits one
 * GsonResponse or one ApiClientError.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.apiservice.tools

import android.content.Context
import android.util.Log
import android.webkit.WebSettings

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.bean.ErrorBody
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.GsonResponse
import com.midavel.apiservice.services.NbaApiJson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Request

import retrofit2.Response

/**
 * This is a substring match on the whole URL text, so MK_BASE_URL appearing anywhere in it counts,
 * and only GET requests qualify.
 */
val Request.isMerkleGetRequest: Boolean
    get() = method() == "GET" && url().toString().contains(NbaApiConfig.MK_BASE_URL)

val Request.isNBARequest: Boolean
    get() = url().toString().contains(NbaApiConfig.NBA_BASE_URL)

fun serverDateStrToTime(dateStr: String) {
    // The function returns at once, and NbaApiConfig.currentDay is written later on an IO thread,
    // so a read right after the call may still see the old value.
    GlobalScope.launch(Dispatchers.IO) {
        NbaApiConfig.currentDay = try {
            val df = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)
            val date = df.parse(dateStr)
            val c = Calendar.getInstance()
            c.time = date
            // shift the server time by 8 hours
            c.set(Calendar.HOUR, c[Calendar.HOUR] + 8)

            // Only the date survives the shift, so a clock time of 20:00 becomes 04:00 and the day
            // rolls over.
            val utcDf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            utcDf.format(c.time)
        } catch (e: Exception) {
            val currentDf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            currentDf.format(Date(System.currentTimeMillis()))
        }
    }
}

/**
 * RxJava observeOn(AndroidSchedulers.mainThread())
 * .subscribeOn(Schedulers.io())的简化方法名
 */
fun <T> Observable<T>.ioToMain(): Observable<T> {
    // Upstream work runs on the io scheduler, while items and errors are delivered on the main
    // thread.
    return this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
}


/**
 * 解析 merkle运营的api gson NbaApiBase 数据
 */
fun Observable<Response<JsonObject>>.parseMerkleBase(): Observable<NbaApiJson> {
    // Each Response is replaced by the parser's one-item or error Observable, so a failed response
    // ends the stream with that error.
    return flatMap {
        parseMerkleResponse(it)
    }
}

fun Observable<Response<JsonObject>>.parseNbaBase(): Observable<NbaApiJson> {
    return flatMap {
        paresStarsNbaResponse(it)
    }
}

/**
 * 解析 merkle运营的api gson NbaApiBase 数据
 */
fun parseMerkleResponse(resp: Response<JsonObject>?): Observable<NbaApiJson> {
    resp ?: return Observable.error(ApiClientError.UnException)

    if (!resp.isSuccessful) {
        // For a non-2xx status the error body text is cut to 20 characters plus "...", so a
        // 25-character body keeps only its first 20.
        val errStr = resp.errorBody()?.string() ?: ""
        return Observable.error(
            ApiClientError.HttpErrorCode(resp.code(),
                if (errStr.length > 20) "${errStr.substring(
                    0,
                    20
                )}..." else errStr)
        )
    }

    val resultObject = resp.body() ?: return Observable.error(ApiClientError.UnException)
    val nbaApiBaseData = GsonResponse(resultObject)
    try {
        // A missing success field counts as failure; the code and message then come from the
        // nested data object, with -9999 and an empty message as fallbacks.
        val isSuccess = nbaApiBaseData.getBoolean("success") ?: false
        if (isSuccess.not()) {
            val data = nbaApiBaseData.getJson("data")

            val code = data?.getInt("code") ?: -9999
            val message = data?.getString("message") ?: ""

            Log.e("parseMerkleResponse", "request err code = $code message = $message")
            return Observable.error(
                ApiClientError.ProtocolErrorCode(code, message)
            )
        }
        return Observable.just(nbaApiBaseData)
    } catch (e: Exception) {
        return Observable.error(ApiClientError.InvalidResponseData(resp.toString()))
    }
}


/**
 * 解析starsNba运营的api gson NbaApiBase 数据
 */
fun paresStarsNbaResponse(resp: Response<JsonObject>?): Observable<NbaApiJson> {
    resp ?: return Observable.error(ApiClientError.UnException)

    if (!resp.isSuccessful) {
        val errStr = resp.errorBody()?.string() ?: ""
        // For a non-2xx status the error body is read as ErrorBody JSON; if that throws, the catch
        // reports the HTTP code with the body cut to 30 characters.
        return try {
            val errBody = Gson().fromJson(errStr, ErrorBody::class.java)
            val message = "${errBody.msg}"
            errBody.code?.let { err->
                if (err == 51019) { //cookie invalid
                    NbaApiConfig.onCookieInvalid?.invoke()
                }
            }

            return Observable.error(
                ApiClientError.ProtocolErrorCode(
                    errBody.code ?: -9999,
                    message
                )
            )
        } catch (e: Exception) {
            Observable.error(
                ApiClientError.HttpErrorCode(
                    resp.code(),
                    if (errStr.length > 30) "${errStr.substring(
                        0,
                        30
                    )}..." else errStr
                )
            )
        }
    }

    val resultObject = resp.body() ?: return Observable.error(ApiClientError.UnException)
    val apiData = GsonResponse(resultObject)
    try {
        // Unlike the Merkle parser, success here is a top-level code of 0, and a missing code
        // becomes -9999 and so fails.
        val code = apiData.getInt("code") ?: -9999
        return if (code == 0) { //0 -> success
            Observable.just(apiData)
        } else {
            Observable.error(
                ApiClientError.ProtocolErrorCode(
                    code,
                    apiData.getString("msg") ?: ""
                )
            )
        }
    } catch (e: Exception) {
        APiLogger.e("paresStarsNbaResponse","",e)
        return Observable.error(ApiClientError.InvalidResponseData(resp.toString()))
    }
}

fun getUserAgent(context: Context): String {
    // Tries the WebView default first, then the http.agent system property, and returns an empty
    // string if both throw.
    val defaultUserAgent = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        try {
            System.getProperty("http.agent")
        } catch (e: Exception) {
            return ""
        }
    }

    return try {

        if (defaultUserAgent.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        var i = 0
        val length = defaultUserAgent.length
        while (i < length) {
            val c = defaultUserAgent[i]
            if (c.code > 31 && c.code < 127) {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
            i++
        }
        sb.toString()
    } catch (e: java.lang.Exception) {
        ""
    }
}
