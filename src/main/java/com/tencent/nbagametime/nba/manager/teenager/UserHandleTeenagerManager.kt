/*
 * Tracks how long a logged-in user spends in teenager mode and sends them to the close or alert
 * screens when a limit is reached. bindApp hooks app foreground and background changes and
 * EventBus events. Login, OPEN, RESUME and switchTeenager(true) fetch server info into
 * teenagerData, and if it is open, resetCountdown seeds the counters before the one-second timer
 * starts. Each tick increments deltaTime, recomputes the seconds left to the day end from the boot
 * clock and runs checkIsTimeOver. Going to the background stops the timer, and coming back
 * restarts it without a reset, so the count continues.
 */
package com.tencent.nbagametime.nba.manager.teenager

import android.app.Application
import android.os.SystemClock

import com.midavel.account.bean.TeenagerUsedInfo
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.toMD5
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.TeenagerHandleEvent
import com.midavel.base.event.TeenagerHandleType
import com.midavel.base.interfaces.AppForegroundListener
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.utils.TimeUtils
import com.jalmetec.library.utils.ActivityUtil
import com.tencent.nbagametime.component.teenager.TeenagerAlertActivity
import com.tencent.nbagametime.component.teenager.TeenagerSwitchActivity
import com.tencent.nbagametime.nba.AppConfig

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object UserHandleTeenagerManager {

    /**
     * deltaTime grows by one per timer tick (one second), so this limit is counted in seconds.
     */
    private const val OVER_TIME = 2400  //默认停留40分钟
    /**
     * Latest server snapshot; null makes isTeenagerOpen and isTeenagerPwdSet false.
     */
    private var teenagerData: TeenagerUsedInfo? = null
    private var fetchUserTime: Disposable? = null

    var requestShowTeenagerDialog: Disposable? = null
    var againTeenager: Disposable? = null


    //标记日终结时间
    var dayEndTime: Long = 0L
    //标记日初始时间
    var dayStartTime: Long = 0L

    //计时器
    var countDownDisposable: Disposable? = null


    //用户停留时长
    var deltaTime = 0
    //当前时间距离日终结时间的时长
    var timeIntervalForDayEndTime = 0L
    //日终结时间对应的开机时钟时刻
    private var dayEndRealtime = 0L
    //当前时间距离日初始时间的时长
    var timeIntervalForDayStartTime = 0L


    const val SubTag = "Manager"
    var context: Application? = null
    private val accountRepository = AccountRepository()


    private fun getTeenagerEndTime() = AppConfig.getConfigData()?.teenagerEndTime ?: "22:00"
    private fun getTeenagerStartTime() = AppConfig.getConfigData()?.teenagerStartTime ?: "06:00"

    private fun isTeenagerOpen() = teenagerData?.isOpen ?: false
    private fun isTeenagerPwdSet() = teenagerData?.isPwdSet ?: false
    private fun getUserId(): String = AccountManager.getInstance().userInfo.getCustomId()


    /**
     * Restarts the timer only when teenagerData says open; a CLOSE event nulls it, so returning to
     * the foreground then stays idle.
     */
    private val appForegroundListener: AppForegroundListener = object : AppForegroundListener() {
        override fun onAppToBackGround() {
            stopTeenagerTimer()
            NbaLogger.i(TeenagerLog, "$SubTag app to background")
        }

        override fun onAppToForeground() {
            if(isTeenagerOpen()){
                startTeenagerTimer()
            }
            NbaLogger.i(TeenagerLog, "$SubTag app to Foreground")
        }
    }

    /**
     * Events and foreground callbacks only reach this object after this call, so it must run
     * before login or teenager events are posted.
     */
    fun bindApp(application: Application) {
        context = application
        context?.registerActivityLifecycleCallbacks(appForegroundListener)
        EventBus.getDefault().register(this)
    }





    //再次进入青少年模式
    private fun againTeenager(password: String) {
        // After the switch call, info is refetched so beginTeenager resets from fresh usedTime and
        // currentTime; the disposable is released on success and on error.
        againTeenager = accountRepository.handleTeenagerSwitch(getUserId(), password.toMD5(), 3)
            .flatMap {
                fetchTeenagerInfo()
            }
            .subscribe({
                teenagerData = it
                beginTeenager()
                againTeenager?.dispose()
            }, {
                againTeenager?.dispose()
            })
    }




    //这里有两重意义 1是开启、2是关闭 但是关闭和二次触发进入青少年模式是一个接口，需要自己管理
    fun switchTeenager(isOpen: Boolean, password: String): Observable<Unit> =
        accountRepository.handleTeenagerSwitch(getUserId(), password.toMD5(), if (isOpen) 1 else 2)
            .doOnComplete {
                // Only opening refetches and starts counting here; on close the timer keeps
                // running until a CLOSE event reaches onTeenagerHandle.
                if (isOpen) { //开启模式
                    checkStartTeenagerMode()
                }
            }

    /**
     * Both passwords are hashed with toMD5, as in switchTeenager and checkPwd.
     */
    fun changePwd(oldPwd: String, newPwd: String): Observable<Boolean> =
        accountRepository.requestChangeTeenagerPwd(getUserId(), oldPwd.toMD5(), newPwd.toMD5())

    fun checkPwd(pwd: String): Observable<Boolean> =
        accountRepository.requestCheckTeenagerPwd(getUserId(), pwd.toMD5())

















    /**
     * The flatMap only logs the fields and re-emits the same object.
     */
    fun fetchTeenagerInfo() = accountRepository.requestTeenagerTime(getUserId())
        .flatMap {
            NbaLogger.i(TeenagerLog, "$SubTag TeenagerInfo : isOpen ${it.isOpen}" +
                    " isPwdSet = ${it.isPwdSet}" +
                    " usedTime = ${it.usedTime}")
            Observable.just(it)
        }

    fun checkStartTeenagerMode() {
        // Cancels an earlier fetch so overlapping triggers (login, OPEN, switch) cannot both write
        // teenagerData.
        fetchUserTime?.dispose()
        fetchUserTime = fetchTeenagerInfo().subscribe({
            teenagerData = it
            // A closed result leaves any running timer untouched.
            if (teenagerData?.isOpen == true) {
                beginTeenager()
            }
        }, {
            it.printStackTrace()
        })
    }

    private fun beginTeenager() {
        // The reset must come first so the first tick already uses the new dayEndRealtime and
        // deltaTime.
        resetCountdown()
        startTeenagerTimer()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginCallBack(evt: EventLoginState) {
        // Logout events are ignored here.
        if (evt.mIsLogin) {
            checkStartTeenagerMode()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeenagerHandle(evt: TeenagerHandleEvent) {
        NbaLogger.i(TeenagerLog, "$SubTag onTeenagerHandle ${evt.teenagerHandleType}")

        when (evt.teenagerHandleType) {
            //开启一种，直接点击 开启
            TeenagerHandleType.OPEN -> {
                checkStartTeenagerMode()
            }
            //开启另外一种，弹窗点击 再次进入 青少年模式
            TeenagerHandleType.RESUME ->{
                againTeenager(evt.pwd)
            }
            TeenagerHandleType.CLOSE ->{
                teenagerData = null
                stopTeenagerTimer()
            }
            else -> {
                NbaLogger.i(TeenagerLog, "$SubTag 未知的操作类型 ${evt.teenagerHandleType}")
            }
        }

    }

















    fun startTeenagerTimer() {
        // Only one interval may run, otherwise deltaTime would grow twice per second.
        countDownDisposable?.dispose()
        countDownDisposable =
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    NbaLogger.i(TeenagerLog, "$SubTag current time = $deltaTime / $OVER_TIME")
                    deltaTime++
                    timeIntervalForDayEndTime = (dayEndRealtime - SystemClock.elapsedRealtime()) / 1000
                    // Example: dayEndRealtime 100000 ms and elapsedRealtime 99500 ms give 500 /
                    // 1000 = 0, so the day-end branch fires.
                    checkIsTimeOver()
                }, {
                    it.printStackTrace()
                })
    }

    fun stopTeenagerTimer() {
        countDownDisposable?.dispose()
    }

    private fun checkIsTimeOver() {
        // Day end is checked first, then before-start, then the usage limit; each branch stops the
        // timer, so each tick opens at most one screen.
        if (timeIntervalForDayEndTime <= 0) {
            //已到日终结时间，跳转关闭青少年模式
            ActivityUtil.getInstance().getTopTaskActivity()?.let {
                TeenagerSwitchActivity.startForCloseTeenager(it, false)
            }
            // The timer stops even when there is no top activity to launch from.
            stopTeenagerTimer()
        } else if (timeIntervalForDayStartTime > 0) {
            //未到日初始时间，跳转关闭青少年模式
            ActivityUtil.getInstance().getTopTaskActivity()?.let {
                TeenagerSwitchActivity.startForCloseTeenager(it, false)
            }
            stopTeenagerTimer()
        } else if (deltaTime >= OVER_TIME) {
            //超时提示
            ActivityUtil.getInstance().getTopTaskActivity()?.let {
                TeenagerAlertActivity.start(it)
            }
            stopTeenagerTimer()
        }
    }


    //重置计时器
    private fun resetCountdown() {
        // Example: server time 21:30 with config 22:00 and 06:00 gives timeIntervalForDayEndTime
        // 1800 and timeIntervalForDayStartTime -55800, so only the end and usage checks can fire.
        deltaTime = teenagerData?.usedTime ?: 0
        // Server currentTime is in seconds; it is scaled to milliseconds for Calendar, and missing
        // data gives epoch 0.
        val currentTime = (teenagerData?.currentTime ?: 0L) * 1000L
        dayEndTime = getCurrentEndTime(currentTime) / 1000
        dayStartTime = getCurrentStartTime(currentTime) / 1000
        timeIntervalForDayStartTime = dayStartTime - currentTime / 1000
        timeIntervalForDayEndTime = dayEndTime - currentTime / 1000
        // Converts the server-based remaining time into a boot-clock instant that later ticks
        // compare against.
        dayEndRealtime = SystemClock.elapsedRealtime() + timeIntervalForDayEndTime * 1000

        NbaLogger.i(
            TeenagerLog,
            "$SubTag currentTime = ${TimeUtils.getLocalHHmm((currentTime).toString())} " +
                    " dayEndTime = ${TimeUtils.getLocalHHmm((dayEndTime * 1000).toString())}" +
                    "  usedTime = $deltaTime" +
                    "  dayStartTime = ${TimeUtils.getLocalHHmm((dayStartTime * 1000).toString())}"
        )
    }

    //上报青少年模式提示框已展示
    fun uploadTeenagerDialogShow() {
        // The subscription is not kept, so it cannot be cancelled.
        accountRepository.uploadTeenagerAlert().subscribe({
            NbaLogger.i(TeenagerLog,
                "上传 青少年模式弹唱标记 ${it.state}"
            )
        },
            { NbaLogger.e(TeenagerLog, "上传 青少年模式标失败", it) })
    }


    fun requestShowTeenagerDialog(show: (setPwd: Boolean) -> Unit, notShow: () -> Unit) {
        // When the user is not logged in, neither callback is invoked.
        if (!AccountManager.getInstance().userInfo.isNBALogin()) return
        requestShowTeenagerDialog = fetchTeenagerInfo()
            .flatMap {
                // Caches the fetched info so isTeenagerOpen and isTeenagerPwdSet below read fresh
                // values.
                teenagerData = it
                accountRepository.requestTeenagerAlert()
            }
            .subscribe({
                // Shows only when the server allows it and the mode is off, passing whether a
                // password exists; any error falls back to notShow.
                if (it.isCanShow && !isTeenagerOpen()) {
                    show.invoke(isTeenagerPwdSet())
                } else {
                    notShow.invoke()
                }
            }, {
                notShow.invoke()
                it.printStackTrace()
            })
    }

    /**
     * Returns the end time, in milliseconds, on the same calendar day as currentTime in the device
     * default time zone. A config of "23" sets the hour, then sp[1] throws, so 23:00 is used.
     */
    private fun getCurrentEndTime(currentTime: Long): Long {
        //当前时间属于哪一天
        var endHour = 22 //默认22点
        var endMin = 0 //默认0分
        try {
            val sp = getTeenagerEndTime().split(":")
            endHour = sp[0].toInt()
            endMin = sp[1].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置为当天的日终结时间点
        val calendarDayEnd = Calendar.getInstance()
        val date = Date(currentTime)
        calendarDayEnd.time = date
        calendarDayEnd.set(Calendar.HOUR_OF_DAY, endHour)
        calendarDayEnd.set(Calendar.MINUTE, endMin)
        calendarDayEnd.set(Calendar.SECOND, 0)
        calendarDayEnd.set(Calendar.MILLISECOND, 0)
        return calendarDayEnd.time.time
    }

    /**
     * Mirrors getCurrentEndTime for the day start, falling back to 6:00 when the config is
     * malformed.
     */
    private fun getCurrentStartTime(currentTime: Long): Long {
        //当前时间属于哪一天
        var startHour = 6 //默认6点
        var startMin = 0 //默认0分
        try {
            val sp = getTeenagerStartTime().split(":")
            startHour = sp[0].toInt()
            startMin = sp[1].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置为当天的日初始时间点
        val calendarDayStart = Calendar.getInstance()
        val date = Date(currentTime)
        calendarDayStart.time = date
        calendarDayStart.set(Calendar.HOUR_OF_DAY, startHour)
        calendarDayStart.set(Calendar.MINUTE, startMin)
        calendarDayStart.set(Calendar.SECOND, 0)
        calendarDayStart.set(Calendar.MILLISECOND, 0)
        return calendarDayStart.time.time
    }


}
