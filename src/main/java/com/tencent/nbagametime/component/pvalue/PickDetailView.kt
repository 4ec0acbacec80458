/*
 * Callback that PickDetailPresenter uses to hand a loaded TaskDetails list to the screen.
 */
package com.tencent.nbagametime.component.pvalue

import com.midavel.account.bean.TaskDetails
import com.midavel.base.mvp.IView

interface PickDetailView : IView {
    fun upDataView(list: List<TaskDetails>)
}
