/*
 * Builds one GridCalenderProvider per month, from a fixed start date to AppConfig.calenderEndTime.
 * Each provider has its cell and header dates computed up front. The list is published through
 * calenderProviders together with the index of the selected month. Subscriptions are collected in
 * a CompositeDisposable, which onCleared disposes.
 */
package com.tencent.nbagametime.component.game.newschedule.calenderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.component.calender.provider.GridCalenderProvider
import com.tencent.nbagametime.component.calender.utils.CalenderUtils
import com.tencent.nbagametime.component.calender.utils.isMonthEquals
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.addToCompositeDisposable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class CalenderListActVM : ViewModel() {
    private val calenderStartTime: Date = Date(1412092800000L)
    private val calenderEndTime: Date = Date(AppConfig.calenderEndTime)
    /**
     * This is read when the list is built, so a change made before fetchCalenderData affects every
     * provider it creates.
     */
    var currentTime: Long = NbaApiConfig.getDebugCurrentTime()

    val calenderProviders = MutableLiveData<Pair<List<GridCalenderProvider>, Int>>()
    private val compositeDisposable = CompositeDisposable()

    fun fetchCalenderData(focusedTeamsId: String, selectedDate: Date) {
        val disposable = Observable.create<List<GridCalenderProvider>> { emitter ->
            val list = CalenderUtils.rangeMonth(calenderStartTime, calenderEndTime).map { date ->
                GridCalenderProvider(
                    date, selectedDate, Date(currentTime), focusedTeamsId
                ).also {
                    it.cellDate()
                    it.headerDate()
                }
            }

            emitter.onNext(list)
        }.ioToMain().subscribe({ providers ->
            //选中日期
            val selectedPosition = providers.indexOfFirst {
                it.showMothDate.isMonthEquals(selectedDate)
            }
            calenderProviders.value = providers to selectedPosition
        }, { it.printStackTrace() })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
