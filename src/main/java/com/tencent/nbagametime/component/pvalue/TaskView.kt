/*
 * Callbacks TaskPresenter uses for the coin balance, the seven sign-in rows, the sign-in outcome,
 * a missing network (always passed false), the task list and the coin fetch error message.
 */
package com.tencent.nbagametime.component.pvalue

import com.midavel.account.bean.PickCoin
import com.midavel.account.bean.SignInData
import com.midavel.account.bean.TaskItem
import com.midavel.base.mvp.IView
import com.tencent.nbagametime.model.SingDay

interface TaskView : IView {
    fun updateCoin(item: PickCoin)
    fun updateSignView(signData: MutableList<SingDay>)
    fun signSuccess(data: SignInData)
    fun signFail()
    fun netWorkUnable(isAvailable: Boolean)
    fun updateTaskListView(items: List<TaskItem>)
    fun onPickFetchFailed(message: String)
}
