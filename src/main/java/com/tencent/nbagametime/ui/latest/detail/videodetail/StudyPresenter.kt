/*
 * Shows a paged list of related videos for one video, passing the whole accumulated list to the
 * view after each page. loadRelatedVideos resets state, fetches the id group for the type and vid,
 * stores the ids and title, then starts the detail request for the first page; loadMoreVideos
 * starts the detail request for the page that begins at offset. Each page's ids are joined with
 * commas and sent in fetchDetails. On a background thread it appends the returned details to the
 * shared videoList in requested order and advances offset; on the main thread it updates the view
 * and saves videoList to Store. videoIds, videoList and offset carry over from page to page until
 * the next loadRelatedVideos.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import android.util.Log
import com.jalmetec.library.cache.Store
import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ListUtil
import com.tencent.nbagametime.global.AppCount
import com.tencent.nbagametime.model.LFav
import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.RelatedBean
import com.tencent.nbagametime.model.VideoDetailBean
import com.tencent.nbagametime.network.NBASubscriber
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class StudyPresenter : RxPresenter<StudyView>() {

    /**
     * Taken from the id group response and passed to the view with every showVideos call.
     */
    var title: String? = null
    private var offset: Int = 0
    /**
     * Number of ids in the current group, set once per loadRelatedVideos.
     */
    var total: Int = 0
    /**
     * Set to true by loadMoreVideos and to false by resetState; through isLoading it becomes the
     * loadMore flag of showVideos.
     */
    private var loading: Boolean = false
    val isLoading: Boolean
        get() = loading

    /**
     * Sent with the type to getNewsIdGroup to pick the group.
     */
    var vid: String = ""

    /**
     * Grows across pages, and this same list instance is emitted, shown and stored, so the view
     * always gets every page loaded so far.
     */
    private val videoList = ArrayList<VideoDetailBean>()

    /**
     * Each detail request covers at most 20 ids; for example, 45 ids are fetched as 0–19, 20–39
     * and 40–44.
     */
    private val pageSize = 20
    /**
     * Replaced by the list in the group response.
     */
    private var videoIds: MutableList<String>? = mutableListOf()
    /**
     * Key under which videoList is saved after each detail response that has data.
     */
    private val storeKey = "videolistKey"
    // Detail requests end only with the presenter, not when the view stops.
    private val detailSubscriptions = CompositeSubscription()

    fun loadRelatedVideos(type: String) {
        // Clearing before the request keeps a new group from mixing with pages of the previous
        // one.
        resetState()
        val subscription = TencentApi.getNewsIdGroup(type, vid)
                .compose(RxTransformer.withLoadingIoThread<RelatedBean>(view))
                .flatMap(Func1<RelatedBean, Observable<List<VideoDetailBean>>> { video ->
                    videoIds = video.list
                    total = videoIds!!.size
                    // The first page always starts at index 0, whatever offset holds.
                    val currentVideoIds = getPageIds(0)
                    val joinedIds = joinIds(currentVideoIds)
                    title = video.title
                    // Running inside flatMap means the detail request starts only after the id
                    // group has arrived.
                    createDetailObservableFor(currentVideoIds, type, joinedIds)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NBASubscriber<List<VideoDetailBean>>(this) {
                    // The view is updated by the subscriber in fetchDetails, not here.
                    override fun onSuccess(videoDetailBeen: List<VideoDetailBean>) {

                    }

                    // Reached when the id group request or the flatMap step fails; the view is
                    // asked both to retry and to show an error.
                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        view!!.onRetry()
                        view!!.showError()
                    }
                })
        addSubscription(subscription)
    }


    fun loadFavoriteState(id: String?) {
        val subscription = TencentApi.thumbUp(id)
                .compose<LFav>(RxTransformer.withLoading(null))
                .subscribe(object : NBASubscriber<LFav>(this) {
                    override fun onSuccess(lFav: LFav) {

                    }
                })
        addSubscription(subscription)
    }

    fun loadMoreVideos(type: String) {
        loading = true
        if (videoIds == null) return
        // offset grows for every requested id of a page that got a response, so it marks where
        // the next page of ids begins.
        val currentIds = getPageIds(offset)
        val joinedIds = joinIds(currentIds)
        createDetailObservableFor(currentIds, type, joinedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NBASubscriber<List<VideoDetailBean>>(this) {
                    override fun onSuccess(videoDetailBeen: List<VideoDetailBean>) {

                    }

                    override fun onFailure(e: Throwable) {
                        view?.showError()
                    }
                })
    }

    /**
     * loading, videoList and offset go back to their start values, and the held id list is emptied
     * in place.
     */
    private fun resetState() {
        loading = false
        videoIds!!.clear()
        videoList.clear()
        offset = 0
    }

    // Takes up to one page of ids starting at the given offset
    private fun getPageIds(offset: Int): List<String> {
        val currentVideoIds = ArrayList<String>()
        if (videoIds!!.size >= offset + pageSize) {
            for (i in offset until offset + pageSize) {
                currentVideoIds.add(videoIds!![i])
            }
        } else {
            for (i in offset until videoIds!!.size) {
                currentVideoIds.add(videoIds!![i])
            }
        }
        return currentVideoIds
    }

    /**
     * ids a, b, c become "a,b,c", with a comma only between entries.
     */
    private fun joinIds(ids: List<String>): String =
            StringBuilder().run {
                ids.forEachIndexed { index, s ->
                    append(ids[index])
                    if (index < ids.size - 1) {
                        append(",")
                    }
                }
                toString()
            }

    /**
     * fetchDetails starts the request as a separate subscription; this observable then emits the
     * shared videoList and completes as soon as fetchDetails returns.
     */
    private fun createDetailObservableFor(videoIds: List<String>?, type: String, joinedIds: String): Observable<List<VideoDetailBean>> {
        return Observable.create<List<VideoDetailBean>>(Observable.OnSubscribe { sub ->
            fetchDetails(videoIds!!, type, joinedIds)
            sub.onNext(videoList)
            sub.onCompleted()
        })
    }

    private fun fetchDetails(videoIds: List<String>, type: String, joinedIds: String) {
        val subscription = TencentApi.getNewsItemsWithAuth(type, joinedIds)
                .observeOn(Schedulers.io())
                .doOnNext(Action1<NBAResponse<HashMap<String, VideoDetailBean>>?> { response ->
                    // Keep only the ids the server returned details for, in the requested order
                    if (response != null
                            && !ListUtil.isEmpty(videoIds)) {
                        for (i in videoIds.indices) {
                            // An id with no entry in the response is only logged and is not added.
                            if (response.data[videoIds[i]] == null) {
                                Log.d("Remy", "call: NeedRemoveId  ${videoIds[i]}")
                            } else {
                                // typeClass is derived from atype before the bean joins the list.
                                response.data[videoIds[i]]!!.typeClass =
                                        VideoDetailBean.getTypeClass(response.data[videoIds[i]]!!.atype)
                                videoList.add(response.data[videoIds[i]]!!)
                            }
                            // Each requested id moves offset forward by one, so the next page
                            // continues after it.
                            offset++
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NBASubscriber<NBAResponse<HashMap<String, VideoDetailBean>>?>(this) {
                    override fun onSuccess(videoDetailBeanNBAResponse: NBAResponse<HashMap<String, VideoDetailBean>>?) {
                        // A null response, null data or empty data shows retry and error and skips
                        // both the view update and the Store write.
                        if (videoDetailBeanNBAResponse == null
                                || videoDetailBeanNBAResponse.data == null
                                || videoDetailBeanNBAResponse.data.size <= 0) {
                            view?.onRetry()
                            view?.showError()
                            return
                        }
                        if (view != null) {
                            // AppCount flags and switches are cleared before the list is shown.
                            AppCount.getShared().run { clearFlags(); clearSwitches() }
                            // After resetState the loadMore flag is false; after any
                            // loadMoreVideos call it is true.
                            view?.showVideos(videoList, title, isLoading)
                            view!!.onRetry()
                        }
                        // The write happens even when no view is attached.
                        Store.put(storeKey, videoList).commit()
                    }

                    override fun onFailure(e: Throwable) {
                        // The base failure handling runs first, then the view is asked to retry
                        // and to show an error.
                        super.onFailure(e)
                        view?.onRetry()
                        view?.showError()
                    }
                })
        detailSubscriptions.add(subscription)
    }

    override fun destroy() {
        // Detail requests are ended before the base presenter is torn down.
        detailSubscriptions.unsubscribe()
        super.destroy()
    }


}
