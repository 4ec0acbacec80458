/*
 * Runs point, task, sign-in and coin requests for the current user through AccountRepository,
 * taking the user id from AccountManager on each call. signIn, fetchUserCoin and executeTask
 * return at once without calling the callback when nobody is logged in, while fetchPickRole makes
 * no login check. Results reach callers through CallBack, and subscriptions are kept in fields.
 * executeTask fetches the task list first and reports completion only for a task that still has
 * runs left. A successful fetchPickRole turns the role values into the display strings in
 * PACKRULE.
 */
package com.midavel.account.manager

import android.util.Log
import com.midavel.account.bean.PickCoin
import com.midavel.account.bean.SignInData
import com.midavel.account.bean.TaskDetails
import com.midavel.account.bean.TaskItem
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.services.ApiClientError
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object UserHandlePickManager {

    private val accountRepository = AccountRepository()

    /**
     * Read fresh on every call, so requests use whichever user is logged in at that moment.
     */
    fun getUserId(): String = AccountManager.getInstance().userInfo.userId

    fun fetchPickDetails(getToUse: String): Observable<List<TaskDetails>> {
        return accountRepository.fetchPickDetails(getUserId(), getToUse)
    }

    fun userPoint(getToUse: String): Observable<List<TaskDetails>> {
        return accountRepository.userPoint(getUserId(), getToUse)
    }

    fun fetchPickTaskList(): Observable<List<TaskItem>> {
        return accountRepository.fetchPickTaskList(getUserId())
    }

    private var signInComplete: Disposable? = null

    private var taskComplete: Disposable? = null

    var subscribe: Disposable? = null


    /**
     * Not logged in means a silent return: the callback is never called.
     */
    fun signIn(callBack: CallBack<SignInData>) {
        if (!AccountManager.getInstance().isLogin()) {
            return
        }
        signInComplete = accountRepository.signIn(getUserId())
            .subscribe({
                callBack.onSuccess(it)
                // Drops the stored subscription after the first result, and does the same after an
                // error.
                signInComplete?.dispose()
            },
                {
                    Log.e("signIn", "signIn err", it)
                    callBack.onFailed(it)
                    signInComplete?.dispose()
                })
    }


    var userCoin: Disposable? = null
    fun fetchUserCoin(callBack: CallBack<PickCoin>) {
        if (!AccountManager.getInstance().isLogin()) {
            return
        }
        userCoin = accountRepository.fetchUserCoin(getUserId())
            .subscribe({
                // A cid of 0 triggers the cookie-invalid hook if one is set, yet onSuccess still
                // gets the result.
                if (it.cid == 0) {
                    NbaApiConfig.onCookieInvalid?.invoke()
                }
                callBack.onSuccess(it)
                userCoin?.dispose()
            }, {
                if (it is ApiClientError.ProtocolErrorCode) {
                    // Only protocol code 40008 has its error replaced: with a plain Exception
                    // holding the server message, or a fixed upgrade message when that is null.
                    // Other errors pass through unchanged.
                    if (it.code == 40008) {
                        callBack.onFailed(Exception(it.message ?: "Pick值已迁移至金币系统，请升级APP版本体验"))
                    } else {
                        callBack.onFailed(it)
                    }
                } else {
                    callBack.onFailed(it)
                }
                userCoin?.dispose()
            })
    }

    /**
     * Returns the first task whose taskType matches, or null for a null or empty list or no match.
     */
    private fun hasTask(list: List<TaskItem>?, taskType: String): TaskItem? {
        return if (list.isNullOrEmpty()) {
            null
        } else {
            list.find {
                it.taskType == taskType
            }
        }
    }

    fun executeTask(taskType: String, newsId: String, callBack: CallBack<TaskItem>) {
        if (!AccountManager.getInstance().isLogin()) {
            return
        }
        taskComplete = fetchPickTaskList()
            .flatMap {
                val task = hasTask(it, taskType)
                if (task != null) {
                    // A missing totalNum counts as 0 and a missing num as -1, and either case
                    // rejects the task.
                    val executeCount = task.totalNum ?: 0
                    val finished = task.num ?: -1
                    // Example: totalNum 5 and num 2 pass because 2 < 5. num 5 fails, as does num
                    // null.
                    if (executeCount > 0 && finished != -1 && finished < executeCount) {
                        // The completion result is discarded; the emitted task is the one fetched
                        // earlier, so its num is the count before this completion.
                        accountRepository.taskComplete(getUserId(), taskType, newsId)
                            .flatMap { _: Unit ->
                                Observable.just(task)
                            }
                    } else {
                        // Not-runnable tasks arrive at onFailed as PickNoExecuteTask, so callers
                        // can tell them apart from network errors.
                        Observable.error(PickNoExecuteTask())
                    }
                } else {
                    Observable.error(PickNoExecuteTask())
                }
            }
            .subscribe({ result ->
                callBack.onSuccess(result)
            }, {
                callBack.onFailed(it)
            })
    }

    /**
     * Carries no message; callers can only check its type.
     */
    class PickNoExecuteTask : Exception()

    var fetchPickRoleDisposable: Disposable? = null
    /**
     * The callback is optional. PACKRULE is updated before onSuccess, so the callback already sees
     * the new strings.
     */
    fun fetchPickRole(callBack: CallBack<List<Int>>?) {
        fetchPickRoleDisposable = accountRepository.fetchSignInRole().subscribe({ roleList ->
            cacheSignRole(roleList)
            callBack?.onSuccess(roleList)
        }, {
            callBack?.onFailed(it)
        })
    }

    /**
     * Positive values get a leading "+": 3 becomes "+3", 0 stays "0" and -2 stays "-2". Slots past
     * the list's length keep their earlier strings.
     */
    private fun cacheSignRole(it: List<Int>) {
        it.forEachIndexed { index, i ->
            PACKRULE[index] = "${if (i > 0) "+" else ""}${i}"
        }
    }

    /**
     * Seven slots, holding empty strings until fetchPickRole succeeds.
     */
    var PACKRULE = mutableListOf<String>("", "", "", "", "", "", "")

    interface CallBack<T> {
        fun onSuccess(t: T)
        // Default is a no-op, so implementers only need onSuccess.
        fun onFailed(t: Throwable) {}
    }
}
