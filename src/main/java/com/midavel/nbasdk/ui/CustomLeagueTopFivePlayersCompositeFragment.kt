package com.midavel.nbasdk.ui

import android.content.DialogInterface
import com.midavel.nbasdk.utils.restoreFragment
import com.midavel.nbasdk.utils.clearState
import com.midavel.sib.composites.LeagueTopFivePlayersCompositeFragment

class CustomLeagueTopFivePlayersCompositeFragment : LeagueTopFivePlayersCompositeFragment(), LoadedTipAble {

    private var progressListener: ((Boolean) -> Unit)? = null
    private var alertListener: (() -> Unit)? = null

    override fun setProgressListener(listener: ((Boolean) -> Unit)?) {
        progressListener = listener
    }

    override fun setAlertListener(listener: (() -> Unit)?) {
        alertListener = listener
    }

    fun currentAlertListener(): (() -> Unit)? = alertListener

    fun currentProgressListener(): ((Boolean) -> Unit)? = progressListener

    /**
     * State is cleared before false is reported, so the host sees loading end after the reset.
     */
    override fun dismissProgressDialog() {
        clearState()
        progressListener?.invoke(false)
    }

    /**
     * The explicit super<LoadedTipAble> selects the interface's default body rather than the
     * composite base class's version.
     */
    override fun showLoadedTip() {
        super<LoadedTipAble>.showLoadedTip()
    }

    override fun onDestroy() {
        super.onDestroy()
        setProgressListener(null)
        setAlertListener(null)
    }

    /**
     * Unlike the dismiss path, this does not call clearState. The dialog arguments are unused.
     */
    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        alertListener?.invoke()
    }

    override fun showProgressDialog() {
        progressListener?.invoke(true)
    }

    override fun onResume() {
        // 首次走正常的onResume，之后改为恢复Fragment
        try {
            // The first resume uses super.onResume and later resumes use restoreFragment. Any
            // exception falls back to super.onResume. updateResumePending(true) re-arms the first
            // path.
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

}
