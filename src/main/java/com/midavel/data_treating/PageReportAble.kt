/*
 * Reports page enter and leave to DataTreatingManager through default methods, keyed by the path
 * that the shared companion pathProvider returns for this instance. When no provider is set, null
 * is passed as the path.
 */
package com.midavel.data_treating

interface PageReportAble {

    companion object {
        var pathProvider: PageReportPathProvider? = null
    }

    fun onPageResume() {
        reportPageEnter()
    }

    fun onPageHide() {
        reportPageLeave()
    }

    fun reportPageEnter() {
        DataTreatingManager.onPageStart(pathProvider?.pathFor(this))
    }

    fun reportPageLeave() {
        DataTreatingManager.onPageEnd(pathProvider?.pathFor(this))
        DataTreatingManager.onPageReport(pathProvider?.pathFor(this))
    }

    fun reportPageLeaveAgain() {
        DataTreatingManager.onPageEnd(pathProvider?.pathFor(this))
        DataTreatingManager.onPageReport(pathProvider?.pathFor(this))
    }
}
