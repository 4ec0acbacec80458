/*
 * Forwards the top-five-players fragment's progress and alert requests to host callbacks instead
 * of showing dialogs. Dismissing progress runs clearState and reports false. Showing an alert only
 * calls onError and skips clearState. onDestroy clears both callbacks. onResume uses the same
 * pending flag as the other league fragments: the normal lifecycle first, then restoreFragment.
 */
package com.midavel.nbasdk.ui

import android.content.DialogInterface
import com.midavel.nbasdk.utils.restoreFragment
import com.midavel.nbasdk.utils.clearState
import com.midavel.sib.composites.LeagueTopFivePlayersCompositeFragment

class CustomLeagueTopFivePlayersCompositeFragment : LeagueTopFivePlayersCompositeFragment(), LoadedTipAble {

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
        clearState()
        onProgress?.invoke(false)
    }

    override fun showLoadedTip() {
        // Uses the implementation supplied by LoadedTipAble rather than any inherited from the
        // base fragment.
        super<LoadedTipAble>.showLoadedTip()
    }

    override fun onDestroy() {
        super.onDestroy()
        setProgressListener(null)
        setAlertListener(null)
    }

    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        // Title, message and click listener are dropped. The host only learns that an alert was
        // requested.
        onError?.invoke()
    }

    override fun showProgressDialog() {
        onProgress?.invoke(true)
    }

    override fun onResume() {
        // 首次走正常的onResume，之后改为恢复Fragment
        try {
            if (resumePending) {
                super.onResume()
                resumePending = false
            } else {
                restoreFragment(this)
            }
        } catch (ignore: Exception) {
            // Reached when super.onResume or restoreFragment throws, so the fragment still
            // resumes.
            super.onResume()
        }
    }

    private var resumePending = true

    fun updateResumePending(pending: Boolean) {
        resumePending = pending
    }

}
