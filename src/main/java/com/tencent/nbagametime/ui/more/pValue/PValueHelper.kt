/*
 * Keeps the daily-task coin flow as one lazily built singleton whose coroutines run on the main
 * dispatcher under one shared SupervisorJob. loadTaskInfo fetches the day's tasks and caches each
 * one in Prefs under its taskType. completeTask sends a signed completion report and, on code 0,
 * reads the task cached under the same type key to show a coin toast. So the toast depends on
 * loadTaskInfo having stored that type first.
 */
package com.tencent.nbagametime.ui.more.pValue

import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.model.Task
import com.tencent.nbagametime.network.currentTimestamp
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.uuid
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.ui.widget.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class PValueHelper private constructor() : CoroutineScope {
    /**
     * A SupervisorJob keeps one failed request from cancelling the other requests started on this
     * scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        @JvmStatic
        val instance: PValueHelper by lazy { Holder.instance }
    }

    private object Holder {
        val instance = PValueHelper()
    }

    /**
     * This cancels the shared job, and nothing here creates a new one, so the singleton's scope
     * stays cancelled afterwards.
     */
    fun cancel() = coroutineContext.cancel()

    /**
     * 上报任务完成，成功后弹出获得积分的提示
     */
    fun completeTask(type: String, articleId: String) {
        // The timestamp is read once, so the same value goes into the signature and the request.
        val currentTimestamp = currentTimestamp()
        // The signed text is uuid, vendorId, the endpoint path and the timestamp joined with no
        // separators.
        val md5Text = "${uuid()}${vendorId()}/p/completeEveryDayTask$currentTimestamp"
        val md5 = Md5.getMd5(md5Text)
        launchNewTask(this, action = {
            ApiServices.vipService.completeDailyTask(
                    id = articleId, vendor = loginTypeKey(),
                    uid = vendorId(), timestamp = currentTimestamp,
                    taskType = type, uuid = uuid(), sign = md5
            )
        }, success = { result ->
            when (result.code) {
                0 -> {
                    val task = Prefs.getObject(Utils.getContext(), type, Task::class.java)
                    // The toast appears only when the cached task has a non-null coin value.
                    task.coin?.let { DialogUtil.toastPickDialog(Utils.getContext(), task.taskName, it) }
                }
            }
        })
    }

    /**
     * 更新任务状态
     */
    fun loadTaskInfo() {
        launchNewTask(this, action = {
            ApiServices.vipService.fetchDailyTasks(
                    vendor = loginTypeKey(), uid = vendorId()
            )
        }, success = { result ->
            when (result.code) {
                0 -> {
                    val dayTask = result.data
                    // An empty list leaves the tasks cached earlier unchanged.
                    if (dayTask.isNotEmpty()) {
                        result.data.forEach {
                            Prefs.putObject(Utils.getContext(), it.taskType, it)
                        }
                    }
                }
            }
        })
    }
}
