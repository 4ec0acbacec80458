package com.tencent.nbagametime.component.home

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.bean.operation.OperationItemData

interface HomeView : IView {
    /**
     * The default does nothing, so views that show no floating operation need not override it.
     */
    fun showFloatOperation(items: OperationItemData) {}
}
