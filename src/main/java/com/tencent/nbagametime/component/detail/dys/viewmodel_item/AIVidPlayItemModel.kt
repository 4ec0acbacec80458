/*
 * Backs one AI feed item in a paged player by fetching its play data through RetrofitManager,
 * caching it, publishing the URL with the play mode through LiveData and serving danmus from the
 * cached data. There are three fetch paths. loadUrl uses the cache when it can, loadUrlNoCache
 * always fetches and then calls onResult, and preload fetches only when nothing is cached and
 * gives the URL to PreLoadManager. All three share one subscribe slot, which getPlayData disposes
 * first, so a newer call cancels an older fetch that is still in flight. Only Play modes are
 * handled.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.apiservice.bean.aichat.PlayData
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.PreLoadManager
import com.tencent.nbagametime.component.detail.dys.handle.AIFeedHandel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The feed supplies the id to fetch and the playTag; handle may be null, in which case
 * jumpToOtherNews does nothing.
 */
open class AIVidPlayItemModel(
    val feed: AIFeedBean,
    val handle: AIFeedHandel?,
) : ViewModel(), IAIPagerItemViewModel {

    /**
     * Shared by all three fetch paths, so starting loadUrl cancels a preload that has not
     * finished.
     */
    var subscribe: Disposable? = null

    /**
     * Filled by any successful fetch, including preload, so a loadUrl after a preload takes the
     * cached branch without a request.
     */
    private var videoData: PlayData? = null

    /**
     * A null id is sent to the API as an empty string.
     */
    private var id: String? = feed.id

    override val playUrl = MutableLiveData<Pair<String, PlayMode>>()

    override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()

    override val chaptersList = MutableLiveData<List<ChaptersItem>>()

    override val loadState: MutableLiveData<DYSVideoBusinessState> = MutableLiveData()

    override fun jumpToOtherNews() {
        handle?.jumpToOtherNews()
    }

    override fun release() {

        // Removes the preload entry keyed by the posted url, or by the cached url if nothing was
        // posted.
        val url = playUrl.value?.first ?: videoData?.url ?: ""
        PreLoadManager.removePreLoad(url)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending fetch when the model is cleared.
        subscribe?.dispose()
    }


    /**
     * Fetches even when data is cached, and calls onResult after success or failure so the caller
     * can continue either way.
     */
    override fun loadUrlNoCache(
        mode: PlayMode,
        onResult: () -> Unit
    ) {
        // Modes other than Play fetch nothing and never call onResult.
        when (mode) {
            is PlayMode.Play -> {
                mode.let { it.playTag = playTag }
                subscribe =
                    getPlayData(id ?: "").ioToMain()
                        .subscribe(
                            {
                                playUrl.value = Pair(
                                    it,
                                    mode
                                )
                                onResult.invoke()
                            },
                            {
                                loadState.postValue(
                                    DYSVideoBusinessState.LoadingError(
                                        it.message
                                            ?: "视频获取失败"
                                    )
                                )

                                onResult.invoke()
                            })
            }

            else -> {

            }
        }
    }


    override fun loadUrl(mode: PlayMode) {


        // Modes other than Play, such as a clarity switch, are ignored.
        when (mode) {
            is PlayMode.Play -> {
                mode.let { it.playTag = playTag }
                // Uses the cached response when one exists, publishing an empty string if it has
                // no url.
                if (videoData == null) {
                    subscribe = getPlayData(
                        id ?: ""
                    ).ioToMain()
                        .subscribe(
                            {
                                playUrl.value = Pair(
                                    it,
                                    mode
                                )
                            },
                            {
                                loadState.postValue(
                                    DYSVideoBusinessState.LoadingError(
                                        it.message
                                            ?: "视频获取失败"
                                    )
                                )
                            })
                } else {
                    playUrl.value = Pair(
                        videoData?.url
                            ?: "",
                        mode
                    )
                }
            }
            else -> {

            }
        }
    }


    override fun preload() {
        // Skips the request once data is cached; fetch errors are ignored.
        if (videoData != null) {
            return
        }
        subscribe =
            getPlayData(id ?: "").subscribe(
                {
                    // The URL registered here is the one release later removes.
                    PreLoadManager.preLoad(it)
                },
                {

                })
    }

    private fun getPlayData(id: String): Observable<String> {
        subscribe?.dispose()
        return RetrofitManager.newNbaRetrofitAPI
            .getPlayData(
                id,
                ""
            )
            .flatMap { data ->
                videoData = data
                // Emits an empty string when the response has no url.
                Observable.just(videoData?.url ?: "")
            }

    }

    override val playTag: String get() {
        // The feed id becomes the tag that loadUrl and loadUrlNoCache stamp onto Play modes.
        return feed.id ?: ""
    }


    override fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {

        // Answers right away from cached data, with an empty list if no fetch has succeeded yet.
        onDanmus.invoke(videoData?.danmus ?: listOf())
    }


}
