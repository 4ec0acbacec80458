/*
 * Screen callbacks driven by TaskPresenter: sign result or failure, daily tasks, the seven-day
 * sign strip, the sign button's enabled state and the total P value. setSignEnabled(false) comes
 * from the offline check, and the rest follow request results.
 */
package com.tencent.nbagametime.ui.more.pValue

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.CenterP
import com.tencent.nbagametime.model.PValueSign
import com.tencent.nbagametime.model.SignP
import com.tencent.nbagametime.model.Task

interface TaskView : IView {
    /**
     * 显示获P值结果
     */
    fun showSignResult(list: SignP)

    /**
     * 显示签到失败
     */
    fun showSignFailed()

    /**
     * 显示每日任务
     */
    fun showTasks(list: List<Task>)

    /**
     * 显示签到天数P值
     */
    fun showPValueSign(pValue: PValueSign)

    /**
     * 显示签到功能是否有效
     */
    fun setSignEnabled(signEnabled: Boolean)

    /**
     * 显示我的P值
     */
    fun showCenterP(centerP: CenterP)
}
