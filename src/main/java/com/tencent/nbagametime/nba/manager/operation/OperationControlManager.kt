/*
 * Fetches marketing-slot configuration and ad material from NbaRepository, caches them, and hands
 * UI callers filtered items, Observables or callbacks. The operation config is kept in the shared
 * operationData field. The synchronous getters start a fire-and-forget fetch while that field is
 * null and return whatever is cached. The Observable getters fall back to a fresh network fetch
 * instead. Ad material downloaded by cacheMaterialOperation is saved per site, and
 * fetchLaunchFromLocal later reads it back so a locally cached image can be preferred. bindApp
 * must run before any cache path, since those paths read the lateinit application.
 */
package com.tencent.nbagametime.nba.manager.operation

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.App
import com.tencent.nbagametime.bean.operation.AdData
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType
import com.tencent.nbagametime.bean.operation.MaterialData
import com.tencent.nbagametime.bean.operation.MaterialData.AdItem
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.operation.OperationNewsInfoPlace
import com.tencent.nbagametime.bean.operation.OperationPlace
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.utils.ImageCacheUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取配置,营销位和广告链接
 */
object OperationControlManager : PageNameGetter{

    /**
     * Suffix for per-category cache keys; for example, category "launch" is stored under
     * "launch_ad_image_cache_key".
     */
    private const val AD_IMAGE_CACHE_KEY = "ad_image_cache_key"
    //获取闪屏广告图片
    const val REQUEST_CATEGORY_LAUNCH = "launch"

    //获取球员详情页广告图片
    const val REQUEST_CATEGORY_PAGE_AD_SPECIAL = "page_ad"

    //获取比赛中间Banner广告图片
    const val REQUEST_CATEGORY_GAME_BANNER = "game_banner"

    //比赛首页banner、瀑布流第2、6、9条广告
    private const val REQUEST_CATEGORY_TODAY_FOCUS_SECOND = "focus_today_second"
    private const val REQUEST_CATEGORY_TODAY_FOCUS_SIXTH = "focus_today_sixth"
    private const val REQUEST_CATEGORY_TODAY_FOCUS_NINTH = "focus_today_ninth"

    //按照,分隔，加入信息流
    private const val REQUEST_CATEGORY_PARAMS =
        REQUEST_CATEGORY_LAUNCH + "," +
                REQUEST_CATEGORY_GAME_BANNER + "," +
                REQUEST_CATEGORY_PAGE_AD_SPECIAL + "," +
                REQUEST_CATEGORY_TODAY_FOCUS_SECOND + "," +
                REQUEST_CATEGORY_TODAY_FOCUS_SIXTH + "," +
                REQUEST_CATEGORY_TODAY_FOCUS_NINTH

    /**
     * 存储广告数据信息
     * @return ad data.
     */
    private var operationData: OperationPlace? = null

    /**
     * 获取广告数据
     * @return operation data.
     */
    private fun getOperationData(): OperationPlace? {
        // The fetch started here is not awaited, so this call still returns null. A later call
        // sees the result once the map in fetchOperationData has stored it.
        if (operationData == null) {
            Log.i("fetchOperationData", "operationData = null")
            fetchOperationDataNow()
        }

        return operationData
    }

    /**
     * The schedule's banners (game_banner) that may show now, from the cached operation config;
     * none until it has loaded.
     */
    fun getGameOperationPlaceData(): List<OperationItemData> =
        getOperationData()?.game_banner?.filter { it.isCanShow() } ?: emptyList()

    /** The top banners that may show now, from the cached operation config; none until it has loaded. */
    fun getBannerItems(): List<OperationItemData> =
        getOperationData()?.top_banner?.filter { it.isCanShow() } ?: emptyList()

    /**
     * 获取关注tab位置的配置位
     */
    fun getGamePresentedOperationPlaceData(): Observable<OperationItemData?>  {
        // A cached first item is used only if isCanShow() holds; a missing cache, an empty list or
        // an unshowable item all trigger a refetch. The refetched first item is emitted without
        // the isCanShow check, and an empty list completes without emitting anything.
        return getOperationData()?.new_games_presented?.firstOrNull()?.takeIf { it.isCanShow()
        }?.let {
            Observable.just(it)
        } ?: fetchOperationData().flatMap {
            it.new_games_presented?.firstOrNull()?.let { item ->
                Observable.just<OperationItemData?>(item)
            } ?: Observable.empty<OperationItemData?>()
        }
    }

    /**
     * 获取推荐tab位置的配置位
     */
    fun getHomePresentedOperationPlaceData(): Observable<OperationItemData?> {
        // Same cached-then-fetch lookup as the games variant, applied to new_home_presented.
        return getOperationData()?.new_home_presented?.firstOrNull()?.takeIf { it.isCanShow()
        }?.let {
            Observable.just(it)
        } ?: fetchOperationData().flatMap {
            it.new_home_presented?.firstOrNull()?.let { item ->
                Observable.just<OperationItemData?>(item)
            } ?: Observable.empty<OperationItemData?>()
        }
    }

    /**
     * 获取猜球pop位置的配置位
     */
    fun getPopOperationPlaceData(): Observable<List<OperationItemData>> {
        // Always goes to the network and emits the float list as received; as a side effect it
        // also refreshes the cached config.
        return fetchOperationData().flatMap { Observable.just(it.float) }
    }

    /**
     * 获取新闻详情页面展位数据
     */
    private fun fetchDetailConfigOperation(newsId: String? = "") : Observable<List<OperationItem?>> {
        // Without a news id, the generic page_ad list from the cached config is returned. With
        // one, the news-specific page_ad_special is preferred, and page_ad is used when that list
        // is empty or the request fails.
        return when {
            newsId.isNullOrEmpty() -> {
                Observable.just(getOperationData()?.page_ad ?: emptyList())
            }
            else -> {
                fetchDetailOperationData(newsId)
                    .ioToMain()
                    .flatMap<List<OperationItem?>> {
                        if(it.page_ad_special.isEmpty()){
                            Observable.just(getOperationData()?.page_ad ?: emptyList())
                        }else {
                            Observable.just(it.page_ad_special)
                        }
                    }.onErrorReturn {
                        // The error is turned into a list here, so callers always receive a list,
                        // possibly an empty one.
                        getOperationData()?.page_ad ?: emptyList()
                    }
            }
        }
    }

    /**
     * 请求美素接口拿所有广告
     */
    fun getDetailOperationData(newsId: String? = "") : Observable<List<OperationItem?>> {
        // Sources are tried in order: the news ad endpoint first; if it returns nothing, the
        // news-specific config; then the general page_ad. An empty newsId skips straight to
        // page_ad.
        return when {
            newsId.isNullOrEmpty() -> {
                Observable.just(getOperationData()?.page_ad ?: emptyList())
            }
            else -> {
                fetchNewsAds(newsId).flatMap {
                    if(it.isEmpty()){
                        fetchDetailConfigOperation(newsId)
                    }else {
                        Observable.just(it)
                    }
                }.ioToMain()
            }
        }
    }

    fun fetchNewsAds(newsId: String = "") : Observable<List<OperationItem?>>{
        // Request errors become an empty list, which getDetailOperationData treats as the signal
        // to try the next source.
        return  NbaRepository.fetchNewsAd(newsId).onErrorReturn {
            emptyList()
        }
    }

    /**
     * 从生产中心读取新闻内页配置
     */
    private fun fetchDetailOperationData(newsId: String): Observable<OperationNewsInfoPlace> {
        return NbaRepository.fetchNewsOperationConfig(newsId).map {
            it
        }
    }



    /**
     * 获取角标展位数据数据
     */
    fun getCornerOperationData(): Observable<OperationItemData?> {
        // Same cached-then-fetch lookup, applied to the corner slot.
        return getOperationData()?.corner?.firstOrNull()?.takeIf {
            it.isCanShow()
        }?.let {
            Observable.just(it)
        } ?: fetchOperationData().flatMap {
            it.corner?.firstOrNull()?.let { item ->
                Observable.just<OperationItemData?>(item)
            } ?: Observable.empty<OperationItemData?>()
        }
    }

    private fun fetchOperationDataNow() {
        // Both callbacks are empty; the wanted effect is the store done in fetchOperationData's
        // map. The disposable is overwritten on each call.
        subscribe = fetchOperationData().subscribe({}, {})
    }

    //存储营销位
    var subscribe: Disposable? = null
    /**
     * 从生产中心读取配置
     */
    private fun fetchOperationData(): Observable<OperationPlace> {
        // Requests all listed slots in one call; the OperationPlace fields read above, such as
        // game_banner, top_banner and corner, come from this list.
        val params = "menu_icon,float,top_banner,top_theme,page_ad,game_banner,launch,corner,home_presented,games_presented,new_games_presented,new_home_presented"

        return NbaRepository.fetchOperationData(params).map {
            // Every successful fetch replaces the shared cache, including fetches triggered by the
            // Observable getters.
            operationData = it
            it
        }

    }

    fun jump(operationData: OperationItemData, context: Context,
             fromParams: PageReportParams = PageReportParams()): Boolean {
        // Reports true when dispatchSimpleClick returns a non-null value; all navigation data is
        // taken from the item.
        return ClickDispatcher.dispatchSimpleClick(
            aType = operationData.atype,
            activity = context,
            isRecommend = operationData.recommended,
            newsId = operationData.newsId,
            from = fromParams,
            h5Title = operationData.title,
            h5Url = operationData.h5,
            recommendPosition = operationData.recommendPosition

        ) != null
    }

    //下载广告比赛图片
    fun cacheMaterialOperation(): Observable<MaterialData?> {
        return fetchMaterialFromServer().flatMap{
            // Saving runs in a background coroutine that is not awaited, so the material is
            // emitted before the image cache has been written.
            saveMaterialAd(it)
            Observable.just(it)
        }

    }

    private fun fetchMaterialFromServer(): Observable<MaterialData?> {
        // The six categories joined by commas, for example
        // "launch,game_banner,page_ad,focus_today_second,…".
        val params = "$REQUEST_CATEGORY_PARAMS"
        return NbaRepository.fetchAdMaterialData(params).flatMap {
            Observable.just(it)
        }
    }

    /**
     * 获取广告信息，回调给到页面
     * @param category 广告位名称
     * @param onResult 回调方法
     * 回调数据，只用于广告数据获取后，用于刷新ui，业务逻辑方法勿写在回调方法
     */
    fun fetchAdComponentNoToOn(
        category: String,
        onResult: ((bean: AdMaterial?, category: String) -> Unit)? = null
    ) {
        (fetchAdDataFromServer(category).subscribe({ data ->
            val firstItem = data?.data?.getOrNull(0)
            // Only the first data entry is inspected, and its first provider decides which path is
            // taken.
            val topOnProvider = firstItem?.providers?.getOrNull(0)
            val toponCountProvider = firstItem?.providers?.getOrNull(1)
            // For a CMS provider, the server's first material is compared against the locally
            // cached one, so that a cached copy can be used.
            if (topOnProvider != null && topOnProvider.isCmsProvider()) {
                matchLocalMaterial(category, topOnProvider.materials?.getOrNull(0)) {
                    onResult?.invoke(it, category)
                }
            } else {
                if ((topOnProvider != null && topOnProvider.isTopOnProvider())) {

                } else {
                    // When the provider is neither CMS nor TopOn, no ad is reported for the
                    // category.
                    onResult?.invoke(null, category)
                }
            }
        }, {
            // A failed request reports no ad for the category.
            onResult?.invoke(null, category)
        })).neverDispose()
    }

    /**
     * 筛选数据
     */
    fun matchLocalMaterial(
        category: String,
        adMaterial: AdMaterial?,
        onResult: ((bean: AdMaterial?) -> Unit)? = null
    ) {
        (fetchLaunchFromLocal(category).subscribe({ localMaterial ->
            var isMatch = false
            // A local item matches when both its mid and its provider equal those of the server
            // material; each match invokes the callback with the local copy.
            localMaterial?.materialList?.forEach {
                if (it?.mid == adMaterial?.mid && it?.provider == adMaterial?.provider) {
                    isMatch = true
                    onResult?.invoke(it)
                }

            }
            // With no local match, callers get the server material unchanged.
            if (!isMatch) {
                onResult?.invoke(adMaterial)
            }
        }, {
            // fetchLaunchFromLocal errors when nothing is cached or the image is not in the image
            // cache; the server material is used in that case.
            onResult?.invoke(adMaterial)
        })).neverDispose()
    }

    /**
     * 获取广告信息
     * @param category 广告位名称
     * @param onResult 回调方法
     * 回调数据，只用于广告数据获取后，用于刷新ui，业务逻辑方法勿写在回调方法
     */
    fun fetchAdLaunch(
        category: String,
        onResult: ((bean: AdMaterial?, countBean: AdMaterial?, adType: AdType?) -> Unit)? = null
    ) {
        (fetchAdDataFromServer(category).subscribe({ data ->
            val firstItem = data?.data?.getOrNull(0)
            val topOnProvider = firstItem?.providers?.getOrNull(0)
            val toponCountProvider = firstItem?.providers?.getOrNull(1)
            if (topOnProvider != null && topOnProvider.isCmsProvider()) {
                matchLocalMaterial(category, topOnProvider.materials?.getOrNull(0)) {
                    // A material without an image counts as no ad, so all three callback arguments
                    // are null.
                    if (it?.image.isNullOrEmpty()) {
                        onResult?.invoke(null, null, null)
                    } else {
                        onResult?.invoke(it?.takeIf { !it.image.isNullOrEmpty() }, null, AdType.CMS)
                    }
                }
            } else if (topOnProvider != null && topOnProvider.isTopOnProvider()) {
                // On the TopOn path, the second provider's first material is passed as the count
                // material, but only if it has an image. The first provider's first material is
                // passed alongside it, with AdType.TonOnSDK.
                val countAppKey = toponCountProvider?.materials?.getOrNull(0)
                onResult?.invoke(
                    countAppKey?.takeIf { !it.image.isNullOrEmpty() },
                    topOnProvider?.materials?.getOrNull(0), AdType.TonOnSDK
                )
            } else {
                onResult?.invoke(null, null, null)
            }
        }, {
            onResult?.invoke(null, null, null)
        })).neverDispose()
    }

    private fun fetchAdDataFromServer(category: String): Observable<AdData?> {

        return NbaRepository.fetchAdData(category).map { bean ->
            bean
        }
    }

    /**
     * Requests only the "today_game" slot, and unlike fetchOperationData it leaves the
     * operationData cache untouched.
     */
    fun fetchTodayGameOperation(): Observable<OperationPlace> {

        return NbaRepository.fetchOperationData("today_game").map { bean ->
            bean
        }
    }

    private fun fetchLaunchFromLocal(category: String): Observable<AdItem> {
        // Wrapping the work in just(Unit).flatMap defers the cache read until subscription.
        return Observable.just(Unit).flatMap {
            val cache: AdItem? = getCatchIpc(category)
            val firstMaterial = cache?.materialList?.getOrNull(0)
            // Only the first cached material is checked. A missing entry, a failed parse
            // (getCatchIpc returns null) or an empty image all end as an error.
            if (firstMaterial?.image.isNullOrEmpty()) {
                Observable.error<AdItem>(
                    Exception("launch pic not cache or not can show")
                )
            } else {
                // Only when the image URL is already in the image cache is the cached AdItem
                // emitted.
                ImageCacheUtils.isUrlCache(
                    application,
                    firstMaterial?.image ?: ""
                ).flatMap {
                    if (it) {
                        Observable.just(cache)
                    } else {
                        Observable.error<AdItem>(
                            Exception("launch not cache")
                        )
                    }
                }
            }
        }
    }

    private fun saveMaterialAd(bean: MaterialData?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The condition is true for a null bean, null data or empty data. In each of those
            // cases every category's entry is cleared, for example "launch_ad_image_cache_key".
            if (bean?.data?.isNullOrEmpty()!=false){
                REQUEST_CATEGORY_PARAMS.split(",").forEach {
                    ImageCacheUtils.clearIpcParams("${it}_$AD_IMAGE_CACHE_KEY", application)
                }
                return@launch
            }

                bean?.data?.forEach {

                    // A site with no materials has its entry removed. A site whose first material
                    // lacks an image keeps its previous entry.
                    if (it.materialList.isNullOrEmpty()) {
                        ImageCacheUtils.clearIpcParams(
                            "${it.site}_$AD_IMAGE_CACHE_KEY",
                            application
                        )
                    } else {
                        if (!it.materialList?.getOrNull(0)?.image.isNullOrEmpty()) {
                            // Stores the whole AdItem as JSON, together with the first image URL,
                            // under the site's key; getCatchIpc parses it back.
                            ImageCacheUtils.saveIpcParams(
                                "${it.site}_$AD_IMAGE_CACHE_KEY",
                                application,
                                gson.toJson(it),
                                it.materialList?.getOrNull(0)?.image ?: ""
                            )
                        }
                    }
                }
        }
    }

    private fun getCatchIpc(category: String): AdItem? {
        return try {
            // Any exception while reading or parsing the stored JSON yields null, which
            // fetchLaunchFromLocal treats as not cached.
            gson.fromJson(
                ImageCacheUtils.getIpcParams(
                    "${category}_$AD_IMAGE_CACHE_KEY",
                    application
                ),
                AdItem::class.java
            )
        } catch (ex: Exception) {
            null
        }

    }

    /**
     * Set by bindApp; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun bindApp(app: App) {
        application = app
    }


    /**
     * Shared Gson instance used both to save cached AdItem JSON and to parse it back.
     */
    internal val gson: Gson = Gson().disableHtmlEscapingInstance()

}
