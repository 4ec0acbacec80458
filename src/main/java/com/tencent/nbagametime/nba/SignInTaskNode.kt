/*
 * Gives any implementer a default taskTrigger that sends its task type and target id to
 * UserHandlePickManager.executeTask when both are set. On success it only checks the current
 * context's lifecycle. Failures other than PickNoExecuteTask show a long toast with the error
 * message.
 */
package com.tencent.nbagametime.nba

import android.app.Activity
import com.midavel.account.bean.TaskItem
import com.midavel.account.manager.UserHandlePickManager
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.base.interfaces.TaskAble
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils

interface SignInTaskNode : TaskAble {
    var taskType: PickTaskType?
    var taskTargetId: String?
    override fun taskTrigger() {
        // An implementer that is an already destroyed Activity sends no request at all.
        if (this is Activity && this.isDestroyed) {
            return
        }
        // Both values are required; a null type or a null or empty id sends nothing.
        if (taskType != null && !taskTargetId.isNullOrEmpty()) {
            UserHandlePickManager.executeTask(taskType!!.type, taskTargetId!!, object : UserHandlePickManager.CallBack<TaskItem> {
                override fun onSuccess(t: TaskItem) {
                    val activity = Utils.getContext() as? Activity
                    if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                        return
                    }
                }

                override fun onFailed(t: Throwable) {
                    // This exception type is filtered out, so it never produces a toast.
                    if (t is UserHandlePickManager.PickNoExecuteTask) {
                        return
                    }
                    ToastUtils.showLongToast(t.message)
                }
            })
        }
    }
}
