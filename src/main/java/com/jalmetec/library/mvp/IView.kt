/*
 * Contract a screen implements for its presenter: loading, error, retry and whether it needs a
 * presenter.
 */
package com.jalmetec.library.mvp

/**
 * MVP中的View
 */
interface IView {

	fun showLoading()

	fun hideLoading()

	fun showError()

	fun onRetry()

	fun isPresenterRequired(): Boolean
}
