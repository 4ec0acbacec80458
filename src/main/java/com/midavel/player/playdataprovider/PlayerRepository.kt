/*
 * Fetches play data for a video id with two requests. The play response is parsed again with Gson
 * into ResponseVideoData and checked. The danmaku list comes from a second request, and
 * fetchPlayData zips the two so the danmus end up inside the video data.
 */
package com.midavel.player.playdataprovider

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.apiservice.bean.aichat.DanmuBean
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.ioToMain
import com.midavel.player.bean.ResponseVideoData
import io.reactivex.Observable

class PlayerRepository {
    private fun fetchPlayVideoData(
        vid: String,
        videoResolutionType: String,
        isLiving: String
    ): Observable<ResponseVideoData> = RetrofitManager.nbaApiService.fetchPlayData(vid, videoResolutionType, isLiving).ioToMain()
        .flatMap { jsonObject: NbaApiJson ->
            val jsonString = jsonObject.toString()
            val typeToken = object : TypeToken<ResponseVideoData>() {}
            val gson = GsonBuilder().disableHtmlEscaping().create()
            // Any parse failure is logged and becomes null, which turns into ParseJsonError below;
            // a parsed response whose data is null turns into UrlEmptyError instead.
            val entity: ResponseVideoData? = try {
                gson.fromJson<ResponseVideoData>(jsonString, typeToken.type)
            } catch (e: Throwable) {
                Log.e("JSON_PARSE_ERROR", typeToken.type.toString(), e)
                null
            }
            if (entity != null) {
                if (entity.data == null) Observable.error<ResponseVideoData>(NbaPlayBusinessError.UrlEmptyError) else Observable.just(entity)
            } else {
                Observable.error<ResponseVideoData>(NbaPlayBusinessError.ParseJsonError)
            }
        }
        .doOnError {
            Log.e("NbaRepository", "视频请求错误: ${it.message}", it)
        }
    private fun fetchDanmakuList(vid: String): Observable<DanmuBean> = RetrofitManager.newNbaRetrofitAPI.getDanmakuList(vid).ioToMain()

    fun fetchPlayData(
        vid: String,
        quality: String,
        stream: String
    ): Observable<ResponseVideoData> {
        // zip emits only after both requests emit, so an error from either request, the danmaku
        // one included, fails the whole result.
        return Observable.zip(
            fetchPlayVideoData(vid, quality, stream),
            fetchDanmakuList(vid)
        ) { videoData, danmaku ->
            videoData.apply {
                // data is non-null here, since responses with null data were already turned into
                // UrlEmptyError upstream.
                data?.danmus=danmaku.danmus
            }
        }
    }
}
