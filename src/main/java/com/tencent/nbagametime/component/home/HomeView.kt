package com.tencent.nbagametime.component.home

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.version.AppVersionData

interface HomeView : IView {
    /**
     * The default does nothing, so views that show no floating operation need not override it.
     */
    fun showFloatOperation(items: OperationItemData) {}

    /** The home's pop-up operation; views that show none leave it empty. */
    fun showPopOperation(items: OperationItemData) {}

    /** A newer app version was found; views that do not offer it leave it empty. */
    fun updateVersion(data: AppVersionData) {}

    /** The bottom bar's operation icon shows, or is hidden again. */
    fun showNavOperation(items: OperationItemData) {}

    fun hidNavOperation() {}
}
