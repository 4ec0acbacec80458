/*
 * Loads one day's match list, a top slide banner and a floor banner, caches each in Store and
 * pushes the results to MsDataView. loadListData starts the three network loaders on the IO
 * dispatcher, and loadListCache reads the same Store keys back so cached content can be shown. The
 * loaders share mutable state: mSlide, mBanner, bestPlayer and refreshInterval. loadMatchData sets
 * refreshInterval from the server's updateFrequency. startPolling does nothing until that value is
 * nonzero, then re-runs loadListData on that period until stopPolling.
 */
package com.tencent.nbagametime.ui.match

import android.text.TextUtils
import android.util.Log
import android.view.View

import com.jalmetec.library.cache.Store
import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.SketchDownloadAdapter
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.BestPlayerRes
import com.tencent.nbagametime.model.MatchFloor
import com.tencent.nbagametime.model.MatchRes
import com.tencent.nbagametime.model.MatchResOneDay
import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.network.NBASubscriber
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drakeet.multitype.Items
import me.panpf.sketch.Sketch
import me.panpf.sketch.request.DownloadResult

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1

import java.util.ArrayList

class MsDataPresenter : RxPresenter<MsDataView>() {
    /**
     * Shared prefix for two cache keys: the slide is stored under matchKey + date, and the day's
     * matches under matchKey + teamId + date, with the login uin appended unless teamId is "-1".
     */
    val matchKey: String = "MsDataKey"
    val floorKey: String = "second_floor_data_key"
    var mSlide: SlideRes? = null
    var mBanner: SlideRes.BannerBean? = null

    /**
     * Single holder reused across loads; only its players list is replaced, and the same instance
     * is handed to showBestPlayers each time.
     */
    private val bestPlayer = BestPlayerRes()

    /**
     * needShowProgress only decides whether showLoading is called; polling passes false so
     * periodic refreshes stay silent.
     */
    fun loadListData(teamId: String, date: String, needShowProgress: Boolean) {
        launch {

            if (needShowProgress) {
                view?.showLoading()
            }
            // The slide, the matches and the floor are requested in this order, all from the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                loadSlide(date)
                loadMatchData(teamId, date, needShowProgress)

                loadFloorData(date)

            }
        }
    }

    /**
     * 刷新时间间隔
     */
    private var refreshInterval = 0
    /**
     * 是否正在轮询中
     */
    private var isPolling: Boolean = false
    /**
     * 轮询的订阅引用
     */
    private var pollSubscription: Subscription? = null

    /**
     * 加载比赛数据
     */
    private fun loadMatchData(teamId: String, date: String, isShowLoading: Boolean) {

        // Unwraps the response, caches the raw day, records the refresh period, converts to
        // MatchInfo rows, then delivers on the main thread.
        TencentApi.getMatchesByDate(teamId, date)
                .map(Func1<NBAResponse<MatchResOneDay>, MatchResOneDay> { response -> response.data })
                .doOnNext(Action1<MatchResOneDay> { matchResOneDay ->
                    val key = when (TextUtils.equals(teamId, "-1")) {
                        // For teamId "-1", bestPlayer takes the server list before the null/empty
                        // check, so it may hold null while the cached object gets an empty list.
                        true -> {
                            bestPlayer.players = matchResOneDay.bestPlayer
                            if (matchResOneDay.bestPlayer.isNullOrEmpty()) {
                                matchResOneDay.bestPlayer = ArrayList()
                            }
                            matchKey + teamId + date
                        }
                        // Per-team data is cached per logged-in uin, and bestPlayer is left
                        // holding whatever an earlier load set.
                        false -> matchKey + teamId + date + LoginManager.getInstance().uin
                    }
                    // The commit result is only logged; a failed write does not stop the stream.
                    Log.d("ZDT", "match data save res: " + Store.put(key, matchResOneDay).commit())
                })
                .doOnNext(Action1<MatchResOneDay> { matchInfo ->
                    try {
                        // Used as seconds by startPolling; if parsing throws, the previous
                        // refreshInterval stays in effect.
                        refreshInterval = matchInfo.updateFrequency.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                .map { matchResOneDay ->
                    matchResOneDay.toMatchInfos(date)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NBASubscriber<List<MatchRes.MatchInfo>>(this) {
                    override fun onSuccess(matchInfos: List<MatchRes.MatchInfo>?) {
                        // Null or empty means the day has no matches; the view keeps its previous
                        // list and only the loader is hidden.
                        if (matchInfos.isNullOrEmpty()) {
                            view?.hideLoading()
                        } else {
                            view?.showBestPlayers(Items().apply { addAll(matchInfos!!.prioritizeCate()) }, bestPlayer)
                        }
                    }

                    // Any error in the chain, including the Store write, ends here and shows the
                    // error state.
                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                        view?.showError()
                    }
                })

    }

    /**
     * Shows cached data for the day; nothing is shown if no matches were cached or reading fails.
     */
    fun loadListCache(teamId: String, date: String) {
        launch {
            var matchInfos: List<MatchRes.MatchInfo>? = null

            withContext(Dispatchers.IO) {
                try {
                    // Same key loadSlide writes, because loadListData passes the date as
                    // loadSlide's chooseIndex.
                    val slideRes = Store.get(matchKey + date, SlideRes::class.java).read()
                    if (slideRes != null) {
                        if (slideRes.banner != null && slideRes.banner!!.isNotEmpty()) {
                            // A cached slide without banners leaves mSlide unchanged.
                            mSlide = slideRes
                        }
                    }
                    // Must build the key exactly as loadMatchData does, or the cached day will not
                    // be found.
                    val key = when (TextUtils.equals(teamId, "-1")) {
                        true -> matchKey + teamId + date
                        false -> matchKey + teamId + date + LoginManager.getInstance().uin
                    }

                    val matchRoadDay = Store.get(key, MatchResOneDay::class.java).read()
                    // Unlike the network path, the cache path updates bestPlayer.players for every
                    // teamId.
                    bestPlayer.players = matchRoadDay.bestPlayer
                    matchInfos =  matchRoadDay.toMatchInfos(date)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returns without touching the loading state, so a later network result still decides
            // what the view shows.
            if (matchInfos.isNullOrEmpty()) return@launch

            view?.showBestPlayers(Items().apply { addAll(matchInfos!!.prioritizeCate()) }, bestPlayer)
        }
    }

    /**
     * Returns null when there is no day or no matches. Otherwise it mutates each MatchInfo in
     * place: typeClass is derived from rightId and the top divider is hidden. It also replaces a
     * null or empty bestPlayer with a new list.
     */
    private fun MatchResOneDay?.toMatchInfos(date: String?) = if (this == null || ListUtil.isEmpty(this.matches)) {
        null
    } else {
        val infos = mutableListOf<MatchRes.MatchInfo>()
        this.matches.forEach {
            it.matchInfo.typeClass = MatchRes.getTypeClass(it.matchInfo.rightId)
            it.matchInfo.topDividerVisibility = View.GONE
            infos.add(it.matchInfo)
        }
        if (this.bestPlayer.isNullOrEmpty()) {
            this.bestPlayer = ArrayList()
        }
        infos
    }


    /**
     * 预约比赛
     */
    fun bookMatch(mid: String, isBook: String, poisition: Int) {
        // Bound to the view's lifecycle; on success the view receives the requested isBook state
        // and the row position.
        val subscription = TencentApi.bookMatch(mid, isBook)
                .compose(RxTransformer.bindView(view))
                .subscribe(object : NBASubscriber<Void>(this) {
                    override fun onSuccess(aVoid: Void?) {
                        view?.showTitleAndIndex(isBook, poisition)
                    }

                    // After the base failure handling, the view is reset with a null title and
                    // index 0; the toast appears only when handled is true.
                    override fun onFailureHandled(e: Throwable, handled: Boolean) {
                        super.onFailure(e)
                        val data: String? = null
                        view?.showTitleAndIndex(data, 0)
                        if (handled) {
                            ToastUtils.show(R.string.booking_failed)
                        }
                    }
                })

        // Registered so the presenter can release it with its other subscriptions.
        addSubscription(subscription)
    }

    /**
     * 开启赛程轮询
     */
    fun startPolling(teamId: String, date: String) {
        // Stays off until a match load has set a nonzero refreshInterval, and a second call while
        // polling is ignored.
        if (isPolling || refreshInterval == 0) {
            return
        }
        isPolling = true
        // The period is fixed when polling starts. With refreshInterval 30, the first reload comes
        // after 30 s and then every 30 s, and later changes to refreshInterval do not apply until
        // polling is restarted. Ticks that arrive while the subscriber lags are dropped.
        pollSubscription = Observable
                .interval(refreshInterval.toLong(), java.util.concurrent.TimeUnit.SECONDS)
                .takeWhile { isPolling }
                .onBackpressureDrop()
                .subscribe { time ->
                    loadListData(teamId, date, false)
                }
        addSubscription(pollSubscription!!)
    }

    /**
     * 结束赛程轮询
     */
    fun stopPolling() {
        // Clearing isPolling ends the stream through takeWhile and lets a later startPolling begin
        // a new one; pollSubscription itself is kept.
        pollSubscription?.let {
            isPolling = false
            removeSubscription(it)
        }
    }
    /**
     * 加载顶部轮播图数据
     */
    private fun loadSlide(chooseIndex: String) {
        // On success mSlide is first cleared and set again only if the response has a non-empty
        // banner list. The cache is written only in that case, so an empty response leaves the old
        // cached slide.
        TencentApi.getMatchBanner(chooseIndex).subscribe(object : NBASubscriber<NBAResponse<SlideRes>>(this) {
            override fun onSuccess(slideResNBAResponse: NBAResponse<SlideRes>?) {
                mSlide = null
                if (slideResNBAResponse != null
                        && slideResNBAResponse.data != null
                        && slideResNBAResponse.data.banner != null && (slideResNBAResponse.data.banner)!!.isNotEmpty()) {

                    mSlide = slideResNBAResponse.data
                }

                val msg = mSlide?.let { Store.put(matchKey + chooseIndex, it).commit() }

                Log.d("ZDT", "match slide save res: $msg")
            }

            override fun onFailure(t: Throwable?) {
                mSlide = null
                t?.printStackTrace()
            }
        })
    }

    /**
     * Keeps the first floor entry in mBanner, caches it under floorKey + chooseIndex, then
     * downloads its images before showing it.
     */
    private fun loadFloorData(chooseIndex: String) {
        TencentApi.getMatchFloor(chooseIndex)
                .doOnNext(Action1<NBAResponse<MatchFloor>> { response ->
                    if (response.data != null) {
                        if (!response.data.floor.isNullOrEmpty())
                            // If floor is null or empty, mBanner keeps its previous value, and the
                            // next line caches that value again.
                            mBanner = response.data.floor!![0]

                        val msg = mBanner?.let { Store.put(floorKey + chooseIndex, it).commit() }
                        Log.d("ZDT", "second floor data save res: $msg")

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NBASubscriber<NBAResponse<MatchFloor>>(this) {

                    override fun onSuccess(t: NBAResponse<MatchFloor>?) {

                        // Copied to a local so both download callbacks use the same banner even if
                        // mBanner changes later.
                        val banner = mBanner
                        val result = banner?.let {
                            Sketch.with(Utils.getContext())
                                    .download(banner.pic, object : SketchDownloadAdapter() {
                                        override fun onCompleted(result: DownloadResult) {
                                            Log.d("ZDT", "onCompleted: $result")
                                            // Only a true d() leads on to the second download or
                                            // to showBanner; false does nothing.
                                            when (result.d()) {
                                                true -> {
                                                    val picUrl = banner.picUrl

                                                    if (!picUrl.isNullOrEmpty()) {
                                                        Sketch.with(Utils.getContext())
                                                                .download(picUrl!!, object : SketchDownloadAdapter() {
                                                                    override fun onCompleted(result: DownloadResult) {
                                                                        Log.d("ZDT", "onCompleted: $result")
                                                                        when (result.d()) {
                                                                            true -> view?.showBanner(banner)
                                                                            false -> Unit
                                                                        }

                                                                    }
                                                                }).commit()
                                                    } else {
                                                        // With no picUrl, only pic has to be downloaded
                                                        // before showing the banner.
                                                        view?.showBanner(banner)
                                                    }

                                                }
                                                false -> Unit
                                            }

                                        }
                                    }).commit()
                        }

                        // With no banner, the let block is skipped and the view is told there is
                        // nothing to show.
                        if (result == null) view?.showBanner(null)
                    }

                    // Clears the stored banner but does not update the view.
                    override fun onFailure(t: Throwable?) {
                        mBanner = null
                        t?.printStackTrace()
                    }
                })
    }

    /**
     * Stable partition: rows with cateId "100510" come first, and every other row keeps its
     * relative order after them. For example, [A, B(100510), C] becomes [B, A, C]. An empty list
     * is returned as is.
     */
    private fun List<MatchRes.MatchInfo>.prioritizeCate(): List<MatchRes.MatchInfo> {

        return when (ListUtil.isEmpty(this)) {
            false -> {
                val cateList = ArrayList<MatchRes.MatchInfo>().apply {
                    this@prioritizeCate.forEach {
                        if (it.cateId == "100510") add(it)
                    }
                }

                val list = ArrayList<MatchRes.MatchInfo>().apply {
                    this@prioritizeCate.forEach {
                        if (it.cateId != "100510") add(it)
                    }
                }

                cateList.addAll(list)
                cateList
            }
            true -> this
        }
    }
}
