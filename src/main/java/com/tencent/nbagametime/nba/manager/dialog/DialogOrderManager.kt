/*
 * Queues dialog tasks and shows at most one at a time, picking the lowest-order task whose page
 * type is currently allowed. putDialogTask limits how often some types can be added, using a map
 * of remaining counts. showDialog or triggerDialogDelay starts the display. When the shown task
 * calls back, the current slot is cleared and, 1.5 seconds later, the next task is shown unless
 * the app is in the background. Logging out drops tasks that need login.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.EventLoginState
import com.midavel.base.interfaces.AppForegroundListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object DialogOrderManager: AppForegroundListener() {
    //记录app是否在后台
    var isAppInBackGround: Boolean = false

    //每种弹窗类型还能加入队列的次数，-1 或未配置表示不限次数
    private val OrderDialogHashMap = hashMapOf(
        DialogType.Version to 1,
        DialogType.Teenager to 1,
        DialogType.PushDialog to -1,
        DialogType.PushSnackBar to -1,
        DialogType.PiaoGeng to 1,
        DialogType.Operation to 1
    )

    const val TAG = "DialogOrder"
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    var currentDialogTask: IDialogTask? = null

    private val sHandler: Handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun putDialogTask(task: IDialogTask) {
        // Example: the first Version task reads 1, is queued and stores 0. A second Version task
        // then reads 0 and is dropped without notice. PushDialog (-1) and unmapped types such as
        // Guid are always queued.
        val pageTimes = OrderDialogHashMap[task.dialogType]
        if (pageTimes == null || pageTimes == -1) {
            dialogQueen.add(task)
            Log.e("DialogOrder", "向列表中添加弹窗 ${task.dialogType}")
        } else if (pageTimes > 0) {
            dialogQueen.add(task)
            Log.e("DialogOrder", "向列表中添加弹窗 ${task.dialogType}")
            OrderDialogHashMap[task.dialogType] = pageTimes -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(evt: EventLoginState) {
        if (!evt.mIsLogin) {
            // On logout, the queue is rebuilt holding only tasks whose needUserLogin() returns
            // false.
            val dialogsUnCancelUserLogin = dialogQueen.filter { !it.needUserLogin() }
            dialogQueen.clear()
            dialogQueen.addAll(dialogsUnCancelUserLogin)
        }
    }

    /**
     * Calls showDialog once after delay seconds (default 3). Disposing the returned Disposable
     * cancels a call that has not yet run.
     */
    fun triggerDialogDelay(context: Context, delay: Long = 3): Disposable {
        return Observable.just(Unit)
            .delay(delay, TimeUnit.SECONDS)
            .ioToMain()
            .subscribe({
                showDialog(context)
            }, {

            })
    }

    private val dialogQueen = ArrayList<IDialogTask>()

    /**
     * Starts with only HOME. A task whose page type is not in this set stays queued until that
     * page type is added.
     */
    var canDialogPageTypes: HashSet<DialogPageType> = hashSetOf<DialogPageType>(
        DialogPageType.HOME
    )

    fun addDialogPage(dialogPageType: DialogPageType) {
        this.canDialogPageTypes.add(dialogPageType)
    }

    fun removePushPageType(dialogPageType: DialogPageType) {
        this.canDialogPageTypes.remove(dialogPageType)
    }

    fun showDialog(context: Context) {
        // While a task is current, every call returns at once. The current task's callback tries
        // again later.
        if (currentDialogTask != null) {
            Log.e(TAG, "当前有展示的弹窗 $currentDialogTask")
            return
        } else {
            Log.e(TAG, "展示新的弹窗")
        }
        var pageTypeNames = ""
        for (canDialogPageType in canDialogPageTypes) {
            pageTypeNames += "-"
            pageTypeNames += canDialogPageType.name
            pageTypeNames += "-"
        }
        Log.e(TAG, "当前的页面类型 $pageTypeNames")
        Log.e(TAG, "当前还有多少弹窗 ${dialogQueen.size}")
        // Example: with only HOME allowed, Operation (order 7, HOME_MAIN_FIRST_TAB) is filtered
        // out and PushDialog (order 9, HOME) is chosen. sortedBy is stable, so tasks with equal
        // orders keep their insertion order. If nothing matches, currentDialogTask stays null.
        currentDialogTask = dialogQueen.filter {
            val disPlay = canDialogPageTypes?.contains(it.dialogPageType) ?: true
            Log.e(TAG, "过滤符合页面要求的弹窗 $disPlay $it")
            disPlay
        }.sortedBy {
            it.dialogType.order
        }.firstOrNull()

        // The task is removed before its call runs, so it is never picked twice, even if the call
        // throws.
        currentDialogTask?.let { task ->
            dialogQueen.remove(task)
            Log.i(TAG, "剩余弹窗数 ${dialogQueen.size}")

            try {
                // The task must invoke this callback when it is done. Otherwise currentDialogTask
                // stays set and every later showDialog call returns early.
                task.call.invoke(context) {
                    currentDialogTask = null

                    // The next attempt runs on the main looper and uses the context the task
                    // passed back to the callback.
                    sHandler.postDelayed({
                        try {
                            if (isAppInBackGround) {
                                Log.i(TAG, "app不在前台 不弹出 $isAppInBackGround")
                            } else if (!(it is Activity && it.isDestroyed)) {
                                showDialog(it)
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "执行下一个弹窗任务失败", e)
                        }
                    }, 1500)
                }
            } catch (e: Exception) {
                Log.e(TAG, "弹窗触发失败", e)
                // Clears the slot after a call that threw. The task has already left the queue and
                // is not added back.
                currentDialogTask = null
            }
        }
    }

    /**
     * Only the delayed follow-up in showDialog checks this flag. Direct showDialog calls ignore
     * it.
     */
    override fun onAppToBackGround() {
        isAppInBackGround = true
        Log.i(TAG, "onAppToBackGround $isAppInBackGround")
    }

    override fun onAppToForeground() {
        isAppInBackGround = false
        Log.i(TAG, "onAppToForeground $isAppInBackGround")
    }
}
