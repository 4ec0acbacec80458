/*
 * Fetches the player-or-team guide list, turns its data array into typed attention beans and
 * publishes them through LiveData. Each call to fetchDataForVideoDetailRecomment disposes the
 * previous subscription before starting a new one, so only the latest fetch can deliver. Parsing
 * runs inside flatMap, before the ioToMain step. On success operationBean gets the list; otherwise
 * error gets the throwable.
 */
package com.midavel.video_player_ui.model

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.bean.videoDetail.DetailBaseAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.PlayerAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.TeamAttentionMixBean
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import org.json.JSONArray

class VideoDetailRecommentViewModel : BaseMixPageViewModel() {
    /**
     * Receives any failure from the fetch chain, including ParseJsonError when no entry yields a
     * bean.
     */
    override var error = MutableLiveData<Throwable>()

    /**
     * Latest non-empty list, which can mix team and player beans in response order.
     */
    val operationBean: MutableLiveData<List<DetailBaseAttentionMixBean>> = MutableLiveData()
    /**
     * Subscription of the current fetch, kept so the next call can cancel it.
     */
    private var disposable: Disposable? = null

    fun fetchDataForVideoDetailRecomment() {
        // Cancels an earlier fetch still in flight so its late result cannot overwrite the newer
        // one.
        disposable?.dispose()
        disposable = RetrofitManager.nbaApiService
            .fetchDetailPlayerOrTeamGuide()
            .flatMap {
                val beans = mutableListOf<DetailBaseAttentionMixBean>()
                // The data element is re-serialised and parsed as a JSON array; if it is not an
                // array, JSONArray throws and the failure reaches the error callback.
                val jsonArray = JSONArray(it.getJsonElement("data").toString())
                for (i in 0 until jsonArray.length()) {
                    // getJSONObject and the getInt below throw when an entry is not an object or
                    // lacks a numeric followedType, failing the whole fetch instead of skipping
                    // that entry.
                    val ele = jsonArray.getJSONObject(i)
                    // followedType: 1 = team, 2 = player; unparsable entries are skipped
                    when (ele.getInt("followedType")) {
                        1 -> {
                            var bean: TeamAttentionMixBean? = null
                            try {
                                // Gson parses the entry with HTML escaping off; on failure the
                                // target type is logged and bean stays null.
                                bean = GsonBuilder().disableHtmlEscaping().create()
                                    .fromJson<TeamAttentionMixBean>(
                                        ele.toString(),
                                        object : TypeToken<TeamAttentionMixBean>() {}.type
                                    )
                            } catch (e: Throwable) {
                                Log.e(
                                    "JSON_PARSE_ERROR",
                                    object : TypeToken<TeamAttentionMixBean>() {}.type.toString(),
                                    e
                                )
                            }
                            if (bean != null) {
                                beans.add(bean)
                            }
                        }
                        2 -> {
                            var bean: PlayerAttentionMixBean? = null
                            try {
                                bean = GsonBuilder().disableHtmlEscaping().create()
                                    .fromJson<PlayerAttentionMixBean>(
                                        ele.toString(),
                                        object : TypeToken<PlayerAttentionMixBean>() {}.type
                                    )
                            } catch (e: Throwable) {
                                Log.e(
                                    "JSON_PARSE_ERROR",
                                    object : TypeToken<PlayerAttentionMixBean>() {}.type.toString(),
                                    e
                                )
                            }
                            if (bean != null) {
                                beans.add(bean)
                            }
                        }
                    }
                }
                // For example, three entries that all fail to parse or carry other followedType
                // values end here as ParseJsonError, so operationBean is never set to an empty
                // list.
                if (beans.isEmpty()) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(
                        beans
                    )
                }
            }
            .ioToMain()
            .subscribe(
                {
                    operationBean.value = it
                },
                {
                    error.value = it
                    disposable.toString()
                }
            )

    }

}
