/*
 * Optional progress, error and empty-state callbacks, each a no-op by default.
 */
package com.midavel.base.mvp

interface IView {
    fun showProgress() {}

    fun hideProgress() {}

    fun showError() {}

    fun showEmpty() {}
}
