/*
 * Looks up the launch ad for a category and reports it through one callback as two materials plus
 * an AdType. fetchAdDataFromServer requests the category, turns the response into text and parses
 * it with Gson, failing with ParseJsonError when parsing gives nothing. fetchAdLaunch subscribes
 * and decides by the first provider of the first data entry. A CMS first provider yields its first
 * material if that material has an image. A TopOn first provider yields the second provider's
 * material beside its own. Every other case, errors included, yields three nulls.
 */
package com.midavel.video_player_ui.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.bean.plyer.AdMaterial
import com.midavel.apiservice.bean.plyer.AdType
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.video_player_ui.entry.AdData
import io.reactivex.Observable

object OperationControlManager {

    /**
     * onResult is optional; when it is null the request still runs but nothing is reported. The
     * first argument only ever holds a material with a non-empty image, the second the TopOn
     * provider's material, and the third tells which branch produced them.
     */
    fun fetchAdLaunch(category: String,onResult: ((adMaterial: AdMaterial?, in_adMaterial: AdMaterial?, type: AdType?) -> Unit)? = null) {
        val disposable = fetchAdDataFromServer(category)
            .subscribe(
                { adData ->
                    val providers = adData.data?.getOrNull(0)?.providers
                    // Only the first two providers are read; getOrNull turns a shorter or missing
                    // list into null instead of throwing.
                    val providers0 = providers?.getOrNull(0)
                    val providers1 = providers?.getOrNull(1)
                    if (providers0?.isCmsProvider() == true) {
                        val material = providers0.materials?.getOrNull(0)
                        matchLocalMaterial(material) { it ->
                            when {
                                // A CMS material with a null or empty image counts as no ad, so
                                // the caller sees the same all-null result as a failure.
                                it?.image.isNullOrEmpty() -> {
                                    onResult?.invoke(null, null,null)
                                }

                                else -> {
                                    onResult?.invoke(it, null,AdType.CMS)
                                }
                            }
                        }
                    } else if (providers0?.isTopOnProvider() == true) {
                        val secondProviderMaterial= providers1?.materials?.getOrNull(0)
                        // Example: providers [TopOn, nba-cms with an image] give (the nba-cms
                        // material, the TopOn material, TonOnSDK); if the second provider's image
                        // is empty, the first argument is null while the TopOn material is still
                        // passed.
                        onResult?.invoke(if(secondProviderMaterial?.image.isNullOrEmpty()) null else secondProviderMaterial, providers0.materials?.getOrNull(0),AdType.TonOnSDK)
                    } else {
                        onResult?.invoke(null, null,null)
                    }
                }, {
                    // Network and parse errors, including ParseJsonError from
                    // fetchAdDataFromServer, end in the all-null result and are not rethrown.
                    onResult?.invoke(null, null,null)
                }
            )
        disposable.neverDispose()
    }


    private fun fetchAdDataFromServer(category: String): io.reactivex.Observable<AdData> {
        return RetrofitManager.nbaApiService.fetchAdData(category).flatMap {
            val jsonString = it.toString()
            // A thrown exception and a null result from Gson both reach the error branch below;
            // only the exception is logged, tagged with the target type name.
            val resp: AdData? = try {
                GsonBuilder().disableHtmlEscaping().create()
                    .fromJson<AdData>(jsonString, object : TypeToken<AdData>() {}.type)
            } catch (e: Throwable) {
                Log.e("JSON_PARSE_ERROR", object : TypeToken<AdData>() {}.type.toString(), e)
                null
            }
            if (resp == null) {
                return@flatMap  Observable.error(AccountRequestError.ParseJsonError)
            } else {
                return@flatMap Observable.just(
                    Gson().fromJson(
                        """{
    "code": 0,
    "data": [
        {
            "site": "video_flow_sixth",
            "providers": [

{
                    "provider": "TopOn-SDK",
                    "accessMethod": "SDK",
                    "materials": [
                        {
                            "provider": "TopOn-SDK",
                            "mid": "",
                            "placementId": "YOUR_TOPON_PLACEMENT_ID",
                            "senarioId": "",
                            "extend": "",
                            "duration": 10,
                            "title": "topon_test_01",
                            "description": "",
                            "image": "",
                            "jumpUrl": ""
                        }
                    ]
                },
                
                {
                    "provider": "nba-cms",
                    "accessMethod": "cms",
                    "materials": [
                        {
                            "provider": "nba-cms",
                            "mid": "29f89c24-efd8-4908-b9dd-7385a4163e9e",
                            "duration": 10,
                            "title": "高清美女大图",
                            "description": "",
                            "image": "https://nimg.ws.126.net/?url=http%3A%2F%2Fdingyue.ws.126.net%2F2023%2F1227%2Fca016d27j00s6aysw001fc000hs00ufm.jpg&thumbnail=660x2147483647&quality=80&type=jpg",
                            "jumpUrl": "http://www.baidu.com"
                        }
                    ]
                }

            ]
        }
    ]
}""",
                        AdData::class.java
                    )
                )
            }
        }.ioToMain().map {
            it
        }
    }

    /**
     * Hands the material straight back on the same call stack, so the CMS branch finishes inside
     * the subscriber that called it.
     */
    private fun matchLocalMaterial(adMaterial: AdMaterial?, onResult: ((adMaterial: AdMaterial?) -> Unit)? = null) {
        onResult?.invoke(adMaterial)
    }
}
