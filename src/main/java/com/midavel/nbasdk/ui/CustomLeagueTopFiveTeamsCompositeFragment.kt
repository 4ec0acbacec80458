/*
 * Adapts the team-statistics composite fragment so its progress and alert dialogs become calls to
 * the host's onProgress and onError callbacks. The host sets the callbacks through the setters and
 * can read them back through the current getters. Unlike the sibling fragments, this class does
 * not override onDestroy, so the callbacks stay set until the host replaces them. Resume handling
 * is the same: the normal lifecycle on the first resume, and restoreFragment after that.
 */
package com.midavel.nbasdk.ui

import android.content.DialogInterface
import com.midavel.nbasdk.utils.clearState
import com.midavel.nbasdk.utils.restoreFragment
import com.midavel.sib.composites.LeagueTopFiveTeamsCompositeFragment

/**
 * @描述 联盟数据--球队数据Fragment
 */
class CustomLeagueTopFiveTeamsCompositeFragment : LeagueTopFiveTeamsCompositeFragment(), LoadedTipAble {

    override var onProgress: ((show: Boolean) -> Unit)? = null
    override var onError: (() -> Unit)? = null

    override fun setProgressListener(listener: ((Boolean) -> Unit)?) {
        onProgress = listener
    }

    override fun setAlertListener(listener: (() -> Unit)?) {
        onError = listener
    }

    fun currentAlertListener(): (() -> Unit)? = onError

    fun currentProgressListener(): ((Boolean) -> Unit)? = onProgress

    override fun dismissProgressDialog() {
        // An exception from clearState is printed and swallowed, so the host still receives
        // onProgress(false).
        try {
            clearState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onProgress?.invoke(false)
    }

    override fun showLoadedTip() {
        // Uses LoadedTipAble's implementation of the loaded tip.
        super<LoadedTipAble>.showLoadedTip()
    }

    /**
     * No dialog is shown. Only onError is notified, and the title, message and click
     * listener are unused.
     */
    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        onError?.invoke()
    }

    override fun showProgressDialog() {
        onProgress?.invoke(true)
    }

    override fun onResume() {
        // 首次走正常的onResume，之后改为恢复Fragment
        try {
            // resumePending starts true, so only the first resume after creation, or after
            // updateResumePending(true), goes through super.onResume.
            if (resumePending) {
                super.onResume()
                resumePending = false
            } else {
                restoreFragment(this)
            }
        } catch (ignore: Exception) {
            super.onResume()
        }
    }

    private var resumePending = true

    fun updateResumePending(pending: Boolean) {
        resumePending = pending
    }

    companion object {
        fun newInstance() = CustomLeagueTopFiveTeamsCompositeFragment()
    }
}
