/*
 * Queues dialog requests and shows them one at a time, lowest order first, limiting how often some
 * orders may appear. bind registers the object on the default EventBus. Each DialogDismissEvent
 * then runs showDialogIfNeed, which takes the lowest-order queued call, runs its event, lowers
 * that order's remaining count and drops the call from the queue. isHasDialogShow is cleared on
 * every pass and set again only when a call is shown.
 */
package com.tencent.nbagametime.ui.dialog

import android.util.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object DialogControl {
    const val TAG = "DialogSort"
    // 记录当前是否有弹窗展示
    var isHasDialogShow = false
    private val orderDialogEvents = ArrayList<DialogOrderCall>()

    fun checkShow(dialogOrderCall: DialogOrderCall) {
    }

    fun showDialogIfNeed() {
        // sortedBy is stable, so calls with equal order keep their queue order.
        val sortedCalls = orderDialogEvents.sortedBy { it.order }
        isHasDialogShow = false
        sortedCalls.firstOrNull()?.let {
            isHasDialogShow = true
            Log.i(TAG, "关闭事件触发 弹窗缓存弹窗:${it.order}")
            it.event.call()
            // Orders missing from dialogTimeConfig have no count and stay unlimited. For example,
            // order 1 starts at 1 and becomes 0 after one showing.
            val remainingTimes = dialogTimeConfig[it.order]
            remainingTimes?.minus(1)?.let { left ->
                dialogTimeConfig[it.order] = left
            }
            orderDialogEvents.remove(it)
            Log.i(TAG, "关闭事件触发 剩余弹窗个数:${orderDialogEvents.size}")
        }
    }

    private fun isNeedShow(dialogOrderCall: DialogOrderCall): Boolean {
        val remainingTimes = dialogTimeConfig[dialogOrderCall.order]
        if (remainingTimes != null && remainingTimes <= 0) {
            Log.i(TAG, "超过弹出次数限制:${dialogOrderCall.order}")
            return false
        }
        return true
    }

    private fun isCanShow(dialogOrderCall: DialogOrderCall): Boolean {
        return !(orderDialogEvents.firstOrNull {
            it.order > dialogOrderCall.order
        } != null || isHasDialogShow)
    }

    @Subscribe
    fun dialogDismissEvent(dialogDismissEvent: DialogDismissEvent) {
        Log.i(TAG, "关闭事件触发 当前剩余弹窗: ${orderDialogEvents.size}")
        showDialogIfNeed()
    }

    fun bind() {
        // EventBus throws if the same subscriber registers twice, so repeated bind calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // 弹窗剩余可弹出的次数;小于等于0时不再弹出;未配置的不限次数
    private val dialogTimeConfig = hashMapOf(
        1 to 1,
        2 to 1,
        6 to 9999,
        7 to 9999,
        4 to 1,
    )
}
