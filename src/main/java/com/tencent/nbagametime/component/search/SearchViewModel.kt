/*
 * Backs a search screen by holding the current keyword and sending one request per result category
 * (teams, players, talents, videos, news, products) plus an aggregate list. Each category's
 * result, next-page flag and error go to their own LiveData. Each successful result also reports
 * an analytics event saying whether that category had results. The suggestion request stores the
 * requestId the server returns, and every later search request sends it, so an empty string is
 * sent until a suggestion response has arrived. Search history is read from the local database.
 * All subscriptions except the suggestion one go into a shared CompositeDisposable that is
 * disposed in onCleared.
 */
package com.tencent.nbagametime.component.search

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.apiservice.bean.search.BaseSearchAll
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.bean.search.SearchNews
import com.midavel.apiservice.bean.search.SearchPlayer
import com.midavel.apiservice.bean.search.SearchProduct
import com.midavel.apiservice.bean.search.SearchTeam
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.SearchUser
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.SearchHistoryRoomEntity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.bean.search.SearchHistoryBean
import com.tencent.nbagametime.bean.search.SearchSuggests
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.NbaRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 搜索ViewModel
 *
 */
class SearchViewModel : ViewModel() {

  var searchHint: SearchHint? = null

  val tabTitles = arrayOf("全部", "新闻", "视频", "球员", "球队", "达人", "商品")

  /**
   * Collects the subscriptions of every fetch method except fetchSearchSuggests, so onCleared can
   * cancel requests still in flight.
   */
  val disposable = CompositeDisposable()

  /**
   * None of the methods in this class post to it; it is written only by outside callers.
   */
  val viewMore = MutableLiveData<SearchType>()

  //球队列表
  val searchTeamLiveData = MutableLiveData<SearchTeam>()

  //球队列表加载更多
  val searchTeamLoadMoreLiveData = MutableLiveData<Boolean>()

  //球队请求错误
  var searchTeamErrorLiveData = MutableLiveData<Throwable>()

  //球员列表
  val searchPlayerLiveData = MutableLiveData<SearchPlayer>()

  //球员列表加载更多
  val searchPlayerLoadMoreLiveData = MutableLiveData<Boolean>()

  //球员请求错误
  var searchPlayerErrorLiveData = MutableLiveData<Throwable>()

  //达人列表
  val searchUserLiveData = MutableLiveData<SearchUser>()

  //达人列表加载更多
  val searchUserLoadMoreLiveData = MutableLiveData<Boolean>()

  //达人请求错误
  var searchUserErrorLiveData = MutableLiveData<Throwable>()

  //视频列表
  val searchVideoLiveData = MutableLiveData<SearchNews>()

  //视频列表加载更多
  val searchVideoLoadMoreLiveData = MutableLiveData<Boolean>()

  //视频请求错误
  var searchVideoErrorLiveData = MutableLiveData<Throwable>()

  //新闻列表
  val searchNewsLiveData = MutableLiveData<SearchNews>()

  //新闻列表加载更多
  val searchNewsLoadMoreLiveData = MutableLiveData<Boolean>()

  //新闻请求错误
  var searchNewsErrorLiveData = MutableLiveData<Throwable>()

  //商品列表
  val searchProductLiveData = MutableLiveData<SearchProduct>()

  //商品列表加载更多
  val searchProductLoadMoreLiveData = MutableLiveData<Boolean>()

  //商品请求错误
  var searchProductErrorLiveData = MutableLiveData<Throwable>()

  //全部搜索结果
  val searchAllLiveData = MutableLiveData<List<BaseSearchAll>>()

  //全部搜索结果请求错误
  var searchAllErrorLiveData = MutableLiveData<Throwable>()

  //搜索有关请求请求id
  private var requestId = ""

  //搜索关键字
  var currentSearchWord = MutableLiveData<String>()

  //搜索建议列表
  val searchSuggestsOperation =
    MutableLiveData<List<SearchSuggests.Data.Suggest>?>()

  /**
   * 搜索球队
   */
  fun fetchSearchTeam() {
    // Teams are always requested from offset 0, so this tab has no paging offset. An empty string
    // is sent as the keyword if none has been set yet.
    RetrofitManager.newNbaRetrofitAPI.fetchSearchTeam(
      currentSearchWord.value ?: "", requestId, 0L
    ).ioToMain()
      .subscribe({
        // postValue delivers on the main thread whatever thread this callback runs on.
        searchTeamLiveData.postValue(it)
        // A response without nextPage posts null, so observers of the load-more flag must handle
        // null as well as true and false.
        searchTeamLoadMoreLiveData.postValue(it?.nextPage)
        // isNullOrEmpty() == false holds only when rows is non-null and non-empty. A null response
        // and null rows both fall to the else branch and report has_results = false.
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_teams"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_teams"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }

      }, { searchTeamErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 搜索球员
   */
  fun fetchSearchPlayer(startIdx: Long) {
    // startIdx is passed through unchanged as the offset argument. This method keeps no paging
    // state itself, so the caller must track where the next page starts.
    RetrofitManager.newNbaRetrofitAPI.fetchSearchPlayer(
      currentSearchWord.value ?: "", requestId, startIdx
    ).ioToMain()
      .subscribe({
        searchPlayerLiveData.postValue(it)
        searchPlayerLoadMoreLiveData.postValue(it?.nextPage)
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_players"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_players"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchPlayerErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 搜索达人
   */
  fun fetchSearchUser(startIdx: Long) {
    // Fetches users, but the analytics events below report them under the tab name search_talents.
    RetrofitManager.newNbaRetrofitAPI.fetchSearchUser(
      currentSearchWord.value ?: "", requestId, startIdx
    ).ioToMain()
      .subscribe({
        searchUserLiveData.postValue(it)
        searchUserLoadMoreLiveData.postValue(it?.nextPage)
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_talents"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_talents"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchUserErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 搜索视频
   */
  fun fetchSearchVideo(startIdx: Long) {
    RetrofitManager.newNbaRetrofitAPI.fetchSearchVideo(
      currentSearchWord.value ?: "", requestId, startIdx
    ).ioToMain()
      .subscribe({
        // Video results share the SearchNews type with news but have their own result, load-more
        // and error LiveData, so the two tabs never overwrite each other.
        searchVideoLiveData.postValue(it)
        searchVideoLoadMoreLiveData.postValue(it?.nextPage)
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_videos"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_videos"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchVideoErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 搜索图文
   */
  fun fetchSearchNews(startIdx: Long) {
    RetrofitManager.newNbaRetrofitAPI.fetchSearchNews(
      currentSearchWord.value ?: "", requestId, startIdx
    ).ioToMain()
      .subscribe({
        searchNewsLiveData.postValue(it)
        searchNewsLoadMoreLiveData.postValue(it?.nextPage)
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_news"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_news"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchNewsErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 搜索商品
   */
  fun fetchSearchProduct(startIdx: Long) {
    // Follows the same pattern as the other paged fetches; only the endpoint, the target LiveData
    // and the reported tab name search_product differ.
    RetrofitManager.newNbaRetrofitAPI.fetchSearchProduct(
      currentSearchWord.value ?: "", requestId, startIdx
    ).ioToMain()
      .subscribe({
        searchProductLiveData.postValue(it)
        searchProductLoadMoreLiveData.postValue(it?.nextPage)
        if (it?.rows?.isNullOrEmpty() == false) {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_product"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_product"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchProductErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * 获取全部搜索结果
   */
  fun fetchSearchAll() {

    // Goes through NbaRepository instead of RetrofitManager and emits a plain list with no
    // nextPage, so the aggregate tab gets no load-more flag.
    NbaRepository.fetchSearchAll(
      currentSearchWord.value ?: "", requestId
    ).ioToMain()
      .subscribe({
        searchAllLiveData.postValue(it)
        // Here the empty check is direct: a null or empty list reports has_results = false, the
        // reverse of the branch order used in the category methods.
        if (it.isNullOrEmpty()) {
          ReportEvent.SearchResultEvent().apply {
            has_results = false
            tab_name = "search_all"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        } else {
          ReportEvent.SearchResultEvent().apply {
            has_results = true
            tab_name = "search_all"
          }.let { event -> DataTreatingManager.reportEvent(event) }
        }
      }, { searchAllErrorLiveData.postValue(it) })
      .addToCompositeDisposable(disposable)
  }

  /**
   * Kept outside the shared CompositeDisposable so that each new suggestion request can cancel
   * just the previous one.
   */
  private var cancelDisposable: Disposable? = null

  /**
   * 联想搜索关键字请求
   */
  fun fetchSearchSuggests(kw: String) {

    // Disposing the previous subscription means only the latest keyword's suggestions reach the
    // LiveData. For example, typing "c" then "cu" drops the "c" response if it is still pending.
    if (cancelDisposable != null) {
      cancelDisposable!!.dispose()
    }
    cancelDisposable =
      RetrofitManager.nbaApiService.fetchsearchkeyWord(kw)
        .ioToMain()
        .flatMap { t ->
          val string = t.toString()
          val returnType = object : TypeToken<SearchSuggests?>() {}.type
          val gsonBuilder = GsonBuilder()
          // 关闭html转义
          gsonBuilder.disableHtmlEscaping()
          val gson = gsonBuilder.create()
          var data: SearchSuggests? = null
          // A parse exception is logged rather than thrown. data then stays null, and the next
          // line turns that into a ParseJsonError emission.
          try {
            data = gson.fromJson<SearchSuggests>(string, returnType)
          } catch (e: Throwable) {
            Log.e(
              "JSON_PARSE_ERROR", returnType.toString(), e
            )
          }
          (if (data != null) Observable.just(data) else Observable
            .error(AccountRequestError.ParseJsonError))
        }
        .subscribe({
          // Errors, including ParseJsonError, go to an empty handler, so on failure the previous
          // suggestions and requestId stay as they were.
          val suggestData = it.data
          // requestId is overwritten on every successful suggestion response and falls back to an
          // empty string when absent. Every later category and aggregate fetch sends this value.
          requestId = suggestData?.requestId ?: ""
          val suggests = suggestData?.suggests ?: arrayListOf()
          // value is assigned directly rather than posted, and LiveData only allows that on the
          // main thread, so this callback must be delivered there.
          searchSuggestsOperation.value = suggests
        }, {
        })
  }

  //搜索历史
  val searchHistoryLiveData = MutableLiveData<List<SearchHistoryBean>?>()

  /**
   * 获取搜索历史
   */
  fun fetchSearchHistory() {
    // fromCallable defers the database read until subscription, so it runs on the IO scheduler and
    // not on the caller's thread.
    Observable.fromCallable { performAsyncOperation() }
      .subscribeOn(Schedulers.io()) // Execute the operation on an IO thread
      .observeOn(AndroidSchedulers.mainThread()) // Observe the result on the main thread
      .subscribe({ result ->
        val searchDataBean = ArrayList<SearchHistoryBean>()
        // map is used only to fill searchDataBean as a side effect. Every entry starts with
        // readyToDelte = false whatever state was shown before.
        result.map {
          searchDataBean.add(
            SearchHistoryBean(
              id = it.id, searchWord = it.searchWord, readyToDelte = false
            )
          )
        }

        // Failures of the database read go to an empty handler, so the LiveData then keeps its
        // previous value.
        searchHistoryLiveData.postValue(searchDataBean)
      }, { error ->
      })
      .addToCompositeDisposable(disposable)
  }

  // Loads all search history entries from the database
  private fun performAsyncOperation(): List<SearchHistoryRoomEntity> {
    // getAll returns a List directly and blocks until the query finishes. It is called only from
    // fetchSearchHistory's callable, which is subscribed on Schedulers.io().
    val dao = NbaDatabase.getInstance(UserHandleManager.appContext)
      .searchHistoryDao()
    return dao.getAll()
  }


  override fun onCleared() {
    super.onCleared()
    // After dispose() the container cancels all collected subscriptions, and any subscription
    // added to it later is disposed at once instead of being kept.
    disposable.dispose()
    disposable.clear()
    // The suggestion subscription was never added to the composite, so it must be disposed
    // separately here.
    cancelDisposable?.dispose()
  }
}
