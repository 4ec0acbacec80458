/*
 * Loads a news-detail page from one merged request and publishes the result through LiveData-style
 * fields. refresh resets currentPageNo to 1 and loadMore advances it; both then call fetchData.
 * buildMixRequest returns a single observable from getSpecialList, which loads items through a
 * lazily created NewsDetailDataProvider. That observable sets report fields on each item, converts
 * the items, and stores a header plus the converted rows in detailItems. onFinish then sends
 * detailItems to dataList, or posts mergeError when every request failed.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.MixedPageRequestAble
import com.tencent.nbagametime.bean.SpecialHeadBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.NewsDetailSectionConverter
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.protocol.business.ReportPageParamsProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

class MixedNewsDetailViewModel(val params: RequestParams) : BaseMixPageViewModel(), MixedPageRequestAble,
    ReportPageParamsProvider {

    val TAG = "MixRequest专题"
    //数据类型转换器
    private val converter: MixedTypeConverter = NewsDetailSectionConverter()

    private val compositeDisposable = CompositeDisposable()
    override var mergeDisposable: Disposable? = null //merge订阅返回的时候用来记录是否取消过订阅
    private var detailDataProvider: NewsDetailDataProvider? = null
    //需要将所有列表的数据塞入这里
    var detailItems: MutableList<Any>? = null

    //==============================================================
    //======定义一堆请求混排需要接口：
    override fun refresh(showProgress: Boolean) {
        // The loading cover is shown only when the caller asks for it; otherwise loadingStatus is
        // left unchanged.
        if (showProgress) loadingStatus.value = LoadStatus.PROGRESS //弹出页面遮挡唤起加载中就用这个
        currentPageNo = 1
        fetchData()
        // Replaces the process-wide RxJava error handler, so errors that cannot reach a subscriber
        // are logged under tag "merge" instead of going to the default handler.
        RxJavaPlugins.setErrorHandler { e -> Log.e("merge", ",", e) }
    }


    override fun loadMore() {
        // The page number is advanced before fetching; onFinish rolls it back if the load-more
        // fails entirely.
        currentPageNo += 1
        fetchData()
    }


    override var requestCount: Int = 0
    override var successCount: Int = 0
    override var filedCount: Int = 0
    override var mergeError: Throwable? = null

    override fun buildMixRequest(): ArrayList<Observable<Result<Unit>>> {
        val list = arrayListOf<Observable<Result<Unit>>>()
        //这里只有一个请求
        val newsId = params.bean?.newsId ?: ""
        val special = getSpecialList(newsId)
        list.add(special)
        return list
    }

    override fun onError(throwable: Throwable) {
        error.value = throwable
    }

    override fun onFinish() {
        val data = arrayListOf<Any>()
        // Both branches copy detailItems the same way; a null list gives an empty data list.
        if (isRefresh()) {
            data.addAll(detailItems ?: emptyList())
        } else {
            data.addAll(detailItems ?: emptyList())
        }
        //计算一下错误次数跟请求条数相等就表示全错
        if (filedCount == requestCount) {
            error.postValue(mergeError)
            if (!isRefresh()) {//如果是loadmore的情况。要相应减页码
                currentPageNo -= 1
            }
        } else {
            dataList.value = Pair(data, isRefresh())
        }
        // notMore is updated whether the request succeeded or failed.
        notMore.value = isNotMore()
    }

    override fun onIndexFiled(throwable: Throwable) {
        Log.e(TAG, "onIndexFiled", throwable)
    }

    override var getPageParams: PageReportAble?=null

    //==============================================================
    //======定义一堆独立封装的需要处理的请求
fun getSpecialList(newsId:String):Observable<Result<Unit>>
{
    // The provider is kept across calls because getNewsDetail is read from the same instance after
    // loadDetail.
    if(detailDataProvider==null){
        detailDataProvider = NewsDetailDataProvider()
    }
    var observer:Observable<Result<Unit>> =
        this.detailDataProvider!!.loadDetail(newsId).flatMap {
            // Both totals are set to the item count of this response only.
            localTotal = it.size
            remoteTotal = it.size
            Log.e(
                TAG,
                "pageNo = $currentPageNo ,localTotal = $localTotal remoteTotal = $remoteTotal "
            )
            // detail may be null; the header fields then fall back to empty strings.
            var detail = detailDataProvider?.getNewsDetail()

            var head = SpecialHeadBean()
            head.title = detail?.title ?: ""
            head.url = detail?.thumbnail2x ?: ""
            head.content = detail?.abstract ?: ""

            val isFeedRecommend = getPageParams?.getPageReportParams()?.isFeedRecommend ?:false
            val feedRecommendPosition = getPageParams?.getPageReportParams()?.feedRecommendPosition
            // detailItems is replaced rather than appended, so it holds only the latest response,
            // with the header first.
            detailItems = arrayListOf()
            // Report fields are set on the raw items before conversion, so the converted rows
            // carry them.
            it.forEach {
                it.recommended = isFeedRecommend
                it.positionForRecommend = feedRecommendPosition
                it.exposure_page = params.title
                it.exposure_module = "信息流"
                it.column = params.column
                it.extJson = getPageParams?.getPageReportParams()?.extJson
            }
            val newsDetailItem: List<Any> = converter.convert(it)
            detailItems?.add(head)
            detailItems?.addAll(newsDetailItem)
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
                // Any error from loading or from the flatMap becomes a failure Result, so the
                // stream emits a value instead of terminating with an error.
                Result.failure(MixedRequestError.TypeRequestErr(MixedRequestError.RequestType.Video, it))
        }
    return observer
}



    /**
     * Disposing both the composite and the merge subscription stops an in-flight request from
     * delivering results after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        mergeDisposable?.dispose()
    }
}
