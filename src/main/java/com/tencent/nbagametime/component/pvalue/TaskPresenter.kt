/*
 * Builds seven SingDay rows for a sign-in streak and fills each row's pValue from a fetched rule
 * list, falling back to PACKRULE on failure, then pushes the rows to TaskView. signPValue checks
 * the network, signs in and rebuilds the rows from checkin_days. getTaskInfo and getPData fetch
 * the task list and the coin balance.
 */
package com.tencent.nbagametime.component.pvalue

import com.midavel.account.bean.PickCoin
import com.midavel.account.bean.SignInData
import com.midavel.account.manager.UserHandlePickManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.model.SingDay

import io.reactivex.disposables.Disposable

class TaskPresenter : RxPresenter<TaskView>() {
    var subscribe: Disposable? = null
    /**
     * Index i labels day i+1; getDefaultPValue overwrites element 0, and that change persists for
     * later getSignData calls.
     */
    var daysDesc = mutableListOf("第1天", "第2天", "第3天", "第4天", "第5天", "第6天", "第7天")
    fun getSignData(signSuccess :Boolean = true,days: Int) {
        var signDays = ArrayList<SingDay>()
        daysDesc.forEach {
            // indexOf yields the 1-based day only while all labels are distinct; two equal labels
            // would both get the first index.
            val day = daysDesc.indexOf(it) + 1
            var desc :String
            var send :Boolean
            // With days=3, days 1 and 2 get "已签到" and day 3 gets "今天", all with send true, while
            // days 4–7 keep their label with send false; days=0 leaves every row unsent.
            when {
                day == days -> {
                    desc = "今天"
                    send  = true
                }
                day < days -> {
                    desc = "已签到"
                    send  = true
                }
                else -> {
                    desc = it
                    send  = false
                }
            }
            // pValue starts empty and fetchSignRule fills it; each row also carries the total days
            // alongside its own day number.
            val data = SingDay(desc, "", days, day, send)
            signDays.add(data)
        }
        fetchSignRule(signDays)
    }

    private fun fetchSignRule(daysDesc: ArrayList<SingDay>) {
        UserHandlePickManager.fetchPickRole(object : UserHandlePickManager.CallBack<List<Int>> {
            override fun onSuccess(t: List<Int>) {
                daysDesc.forEachIndexed { index, singDay ->
                        val p = t[index]
                        // 5 becomes "+5", while 0 and -2 stay "0" and "-2".
                        var item = (if (p > 0) "+$p" else "$p")
                        singDay.pValue = item
                }
                view?.updateSignView(daysDesc)
            }
            override fun onFailed(t: Throwable) {
                daysDesc.forEachIndexed { index, singDay ->
                    singDay.pValue = UserHandlePickManager.PACKRULE[index]
                }
                view?.updateSignView(daysDesc)
            }
        })
    }

    fun signPValue() {
        // Without network it reports false and returns before calling signIn, so the rows are not
        // rebuilt.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            view?.netWorkUnable(false)
            return
        }
        UserHandlePickManager.signIn(object : UserHandlePickManager.CallBack<SignInData> {
            override fun onSuccess(t: SignInData) {
                view?.signSuccess(t)
                // A null already_checkin counts as false, and a null checkin_days becomes 0, which
                // yields all-unsent rows.
                val have_check = t.already_checkin == true
                val day = t.checkin_days
                getSignData(have_check,day ?: 0)
            }
            override fun onFailed(t: Throwable) {
                view?.signFail()
                // On failure the rows are rebuilt with 0 days, so none are marked as sent.
                getSignData(false,0)
            }
        })
    }

    fun getTaskInfo(){
        subscribe = UserHandlePickManager.fetchPickTaskList()
            .subscribe({
                view?.updateTaskListView(it)
                // The subscription disposes itself once a result or an error arrives.
                subscribe?.dispose()
            },{
                view?.showError()
                subscribe?.dispose()
            })
    }

    fun getPData() {
        UserHandlePickManager.fetchUserCoin(object : UserHandlePickManager.CallBack<PickCoin> {
            override fun onSuccess(t: PickCoin) {
                view?.updateCoin(t)
            }

            override fun onFailed(t: Throwable) {
                // Used when the throwable carries no message.
                view?.onPickFetchFailed(t.message ?: "请求失败")
            }
        })
    }

    /**
     * Returns rows with no day signed and values taken from PACKRULE; none of them go through
     * fetchSignRule or the view.
     */
    fun getDefaultPValue(): ArrayList<SingDay> {
        var signDays = ArrayList<SingDay>()
        daysDesc[0] = "今天"
        daysDesc.forEach {
            val day = daysDesc.indexOf(it) + 1
            val data = SingDay(it, UserHandlePickManager.PACKRULE[day-1], 0, day, false)
            signDays.add(data)
        }
        return signDays
    }
}
