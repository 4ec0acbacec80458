/*
 * Fetches the games for one date, keeps only those involving the requested teams, orders them, and
 * shows them on the view with an optional operation banner ahead of them. getListData is the
 * network entry point. On success it renders on the main dispatcher and, while some game is still
 * unfinished, schedules another fetch after the configured interval, so polling chains itself.
 * startRefresh and stopRefresh flip canRefresh and dispose the pending delay. showTeamGames
 * renders a list the caller already has, without fetching.
 */
package com.tencent.nbagametime.component.game

import android.util.Log
import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.nbasdk.NbaSdkDataProvider
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items

class MatchScheduleListPresenter : RxPresenter<MsDataView>() {

    /**
     * Set by getListData and reused by startRefresh; before the first fetch both are null, so
     * startRefresh passes empty strings.
     */
    private var teamId: String? = null
    private var date: String? = null
    private var tag = "gameRefresh#赛程"
    private var refreshDisposable: Disposable? = null
    /**
     * When false, checkGameStatus returns false, which blocks scheduling a new poll and makes an
     * already-elapsed delay skip its re-fetch.
     */
    private var canRefresh = true
    private var pendingDisposable: Disposable? = null
    private fun getTime(): Long = AppConfig.matchScheduleRefreshInterval

    fun showTeamGames(teamId: String, games: List<GameInfo>){
        view?.showProgress()
        filterAndDisplayGames(teamId, games)
    }

    /**
     * 比赛状态
     * @param items List<GameInfo>
     */
    fun checkGameStatus(items: List<GameInfo>): Boolean {
        // One ended game plus one live game gives true; a list with only ended or delayed games,
        // or an empty list, gives false.
        if (!canRefresh) return false
        return items.any { it.gameStatus != GameStatus.End.status && !it.isGameDelay() }
    }

    /**
     * 开始刷新
     */
    fun startRefresh() {
        canRefresh = true
        Log.i(tag, "startAutoRefresh $teamId")
        // Disposing before fetching keeps two delay chains from running at once.
        refreshDisposable?.dispose()
        getListData(teamId ?: "", date ?: "")
    }

    /**
     * 结束刷新
     */
    fun stopRefresh() {
        canRefresh =false
        Log.i(tag, "stopAutoRefresh $teamId")
        refreshDisposable?.dispose()
    }

    fun cancel() {
        refreshDisposable?.dispose()
    }

    /**
     * 获取赛程数据，支持多个teamId合并查询
     * @param teamId 多个teamId逗号分隔
     */
    fun getListData(teamId: String, date: String) {
        this.teamId = teamId
        this.date = date
        Log.e(tag, "getListData $this time = $date")

        NbaSdkDataProvider.fetchGamesByDate(date, object : NbaSdkDataProvider.CallBack<List<GameInfo>> {
            override fun onSuccess(list: List<GameInfo>) {
                val tmpTeamId: String = teamId
                // Filtering and sorting run on the callback's thread; only rendering is posted to
                // the main dispatcher.
                val tempList = filterByTeamIds(tmpTeamId, list)
                GlobalScope.launch(Dispatchers.Main) {
                    renderGames(tempList)
                }
                if (checkGameStatus(tempList)) {
                    // Replacing the old disposable means at most one delayed fetch is pending per
                    // presenter.
                    refreshDisposable?.dispose()
                    refreshDisposable = Observable.just(Unit)
                        .delay(getTime(), TimeUnit.SECONDS)
                        .subscribe {
                            Log.i("autoRefresh", "autoRefresh")
                            // The same list is re-checked, so a stopRefresh during the delay still
                            // cancels the re-fetch through canRefresh.
                            if (checkGameStatus(tempList))
                                getListData(tmpTeamId, date)
                        }
                }
                // This can run before the launched renderGames, which also hides the progress.
                view?.hideProgress()
            }

            override fun onFailed(e: Throwable) {
                e.printStackTrace()
                view?.hideProgress()
                view?.showError()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingDisposable?.dispose()
    }

    /**
     * 合并filterByTeamIds和renderGames功能
     */
    private fun filterAndDisplayGames(teamId: String, gamesList: List<GameInfo>) {
        renderGames(filterByTeamIds(teamId, gamesList))
    }

    /**
     * 渲染比赛列表
     * 将过滤后的比赛列表传递给UI层，处理banner配置并显示数据
     * @param tempList 待渲染的比赛信息列表
     * 逻辑分析：
     * 1. 首先隐藏进度条，更新UI状态
     * 2. 检查待渲染的比赛列表是否为空
     * 3. 若为空，则显示空状态；否则处理运营banner信息
     * 4. 将banner（如果有）和比赛列表合并，并显示到UI上
     */
    private fun renderGames(tempList: List<GameInfo>) {
        view?.hideProgress()
        // An empty filtered list shows the empty state instead of passing an empty Items to
        // showItems.
        if (tempList.isEmpty()) {
            view?.showEmpty()
        } else {
            val items = Items()
            // 获取运营配置
            val bannerInfo = OperationControlManager.getGameOperationPlaceData()
            // The banner is added before the games, so it shows above them.
            if (bannerInfo.isNotEmpty()) {
                // 使用运营配置的Banner信息
                items.add(OperationBannerData(bannerInfo))
            }
            // 添加比赛列表
            items.addAll(tempList)
            view?.showItems(items)
        }
    }

    /**
     * 根据TeamId过滤list并排序
     * 优先显示进行中的比赛，其次显示其他状态比赛，最后显示延迟比赛
     */
    private fun filterByTeamIds(teamId: String, gamesList: List<GameInfo>): List<GameInfo> {
        // An empty teamId means no team filter, and every game of the date is sorted and shown.
        if (teamId.isEmpty()) {
            // 按比赛状态排序
            return sortGamesByStatus(gamesList)
        }
        
        // "a,,b," becomes ["a","b"], because blank pieces are dropped; a game is kept if either
        // side's id matches.
        val teamIds = teamId.split(",").filter { it.isNotEmpty() }
        val filteredList = gamesList.filter { gameInfo ->
            teamIds.contains(gameInfo.leftId) || teamIds.contains(gameInfo.rightId)
        }
        return sortGamesByStatus(filteredList) // 按比赛状态排序
    }
    
    /**
     * 按照比赛状态排序。
     */
    private fun sortGamesByStatus(gamesList: List<GameInfo>): List<GameInfo> {
        // 分类比赛列表到不同状态列表中
        val livingList = mutableListOf<GameInfo>() // 正在进行
        val otherList = mutableListOf<GameInfo>()  // 其他状态
        val delayList = mutableListOf<GameInfo>()  // 延迟比赛
        
        // 遍历并分类比赛
        gamesList.forEach { game ->
            when {
                // The live check comes first, so a live game that also reports a delay goes to the
                // live group; within each group the input order is kept.
                game.gameStatus == GameStatus.Living.status -> livingList.add(game) // 正在进行
                game.isGameDelay() -> delayList.add(game)  // 延迟比赛
                else -> otherList.add(game)  // 其他状态
            }
        }

        return mutableListOf<GameInfo>().apply {
            addAll(livingList)
            addAll(otherList)
            addAll(delayList)  // 延迟比赛放在最后
        }
    }

}
