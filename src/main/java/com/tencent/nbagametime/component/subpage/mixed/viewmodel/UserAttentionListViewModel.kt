/*
 * Loads the news feed for the teams the user follows, one page at a time. fetchCollectionNews
 * chains three steps: it fetches the followed teams, requests news for their joined ids, then
 * wraps, tags and converts the items into a Result. fetchData subscribes to that chain and writes
 * the list or the error to the base LiveData. refresh resets to page 1 and loadMore advances the
 * page.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log

import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.AttentionSectionConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

import kotlin.Result

class UserAttentionListViewModel(private val requestParams: RequestParams) : BaseMixPageViewModel() {
    /**
     * Current subscription. The method of the same name disposes it before starting another, so
     * only the latest request writes LiveData.
     */
    var fetchData: Disposable? = null
    val TAG = "MixRequest关注"
    private val converter: MixedTypeConverter = AttentionSectionConverter()

    private var newsList: List<Any> = ArrayList()
    private var lastDataTimeForTeam: String = ""

    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchData()
        RxJavaPlugins.setErrorHandler {
            Log.e("merge", ",", it)
            // 全局异常处理[]
        }
    }

    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    private fun fetchData() {
        fetchData?.dispose()
        fetchData = fetchCollectionNews().subscribe({
            if (it.isSuccess) {
                // A success with no value is shown as an empty list, paired with whether this load
                // was a refresh.
                dataList.value = ((it.getOrNull() ?: emptyList()) to isRefresh()) as Pair<List<Any>, Boolean>?
                notMore.value = isNotMore()
            } else if (it.isFailure) {
                // Every failure is surfaced, so a failed load-more also ends the footer; it leaves
                // the shown list unchanged and rolls the page number back.
                error.value = it.exceptionOrNull() ?: Exception("获取收藏数据失败")
                if (!isRefresh()) currentPageNo--
            }
        },{
            error.value = it
        })
    }

    private fun fetchCollectionNews(): Observable<Result<List<Any>>> {
        return UserAttentionManager.fetchTeamAttention()
            .flatMap { attentionTeams ->
                val teamIds=StringBuilder()
                // Joins the follow_id values with commas, so ids 4, 7 and 12 become "4,7,12"; with
                // no followed teams the string is empty.
                for(index in attentionTeams.indices){
                    val team = attentionTeams[index]
                    if(index==attentionTeams.lastIndex){
                        teamIds.append(team.follow_id)
                    }else{
                        teamIds.append(team.follow_id).append(",")
                    }
                }
                NbaRepository.fetchNewsListWithTeamIds(
                    teamIds = teamIds.toString(),
                    columnId = requestParams.column.toInt(),
                    pageNo = currentPageNo,
                    lastTime = lastDataTimeForTeam,
                )
            }.flatMap { news ->
                Log.e(TAG, "fetchAttentionNews  $news")
                // localTotal restarts on refresh and accumulates on load-more, so pages of 20 then
                // 15 give 20 then 35; a missing data list counts as 0.
                if (isRefresh()) localTotal = 0
                localTotal += news.data?.size?:0
                remoteTotal = news.pagination?.total?:0
                val list = parseFeeds(news)
                // Only a refresh captures the anchor time, and later requests send it as lastTime.
                // An empty page stores an empty string.
                if (isRefresh()) {
                    lastDataTimeForTeam = list.firstOrNull()?.originalPublishTime ?: ""
                }
                list.forEachIndexed { index,it  ->
                    it.exposure_page = requestParams.title
                    it.exposure_module = "信息流"
                    it.column = requestParams.column
                    // Positions are 1-based within this page, so they restart at 1 on every
                    // load-more.
                    it.exposure_position="${index + 1}"
                }
                val converterList = converter.convert(list)
                newsList=converterList
                Observable.just(Result.success(converterList))
            }.onErrorReturn {
                // Any failure in the chain, including the team lookup, becomes AttentionRequestErr
                // tagged with the column, so fetchData sees it as isFailure.
                Result.failure(MixedRequestError.AttentionRequestErr(requestParams.column, it))
            }
    }


    /**
     * Maps atype through its string form. "1" gives an image item, "2", "3" and "32" give detailed
     * items, and anything else gives a simple item; a null data list gives an empty result.
     */
    private fun parseFeeds(news: NbaNewsBean): List<DataTypeViewModel> {
        val feedList = news.data ?: return emptyList()
        return feedList.map { model ->
            when (model.atype.toString()) {
                "1" -> {
                    ImgTypeViewModel(model)
                }

                "2",
                "3",
                "32" -> DetailedNewsTypeViewModel(model)

                else -> SimpleNewsTypeViewModel(model)
            }
        }
    }



    override fun onCleared() {
        super.onCleared()
        fetchData?.dispose()
    }
}
