/*
 * Runs a suspending task in a coroutine launched on the helper's scope, passing a non-null result
 * to successAction and a null result or any thrown Exception to failedAction.
 */
package com.tencent.nbagametime.manager.login

import kotlinx.coroutines.launch

fun <T> LoginWxHelper.launchTask(task: suspend () -> T?,
                                 successAction: (T) -> Unit,
                                 failedAction: (Exception) -> Unit) {
    launch {
        try {
            val result = task()
            result?.let {
                successAction(it)
            } ?: failedAction(Exception("返回数据为空"))
        } catch (e: Exception) {
            e.printStackTrace()
            failedAction(e)
        }
    }
}
