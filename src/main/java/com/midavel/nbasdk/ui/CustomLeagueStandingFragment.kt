package com.midavel.nbasdk.ui

import android.content.DialogInterface
import android.util.Log
import com.midavel.nbasdk.utils.clearState
import com.midavel.nbasdk.utils.restoreFragment
import com.midavel.sib.composites.LeagueStandingCompositeFragment

/**
 * @描述 联盟数据--积分榜Fragment
 */
class CustomLeagueStandingFragment : LeagueStandingCompositeFragment(), LoadedTipAble {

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
     * Both dismiss paths report false to the progress listener.
     */
    override fun dismissAlertDialog() {
        clearState()
        Log.e("AbsFragment", "dismissAlertDialog onProgress $this / ${progressListener}")
        progressListener?.invoke(false)
    }

    override fun dismissProgressDialog() {
        clearState()
        Log.e("AbsFragment", "dismissProgressDialog onProgress $this / ${progressListener}")
        progressListener?.invoke(false)
    }

    /**
     * The listeners are cleared after destruction, so later show or dismiss calls reach no host
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        setProgressListener(null)
        setAlertListener(null)
    }

    /**
     * No dialog is shown. The alert is handed to alertListener, and the title, message and click
     * listener are ignored.
     */
    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        clearState()
        Log.e("AbsFragment", " showAlertDialog onError $this / ${alertListener}")
        alertListener?.invoke()
    }

    override fun showProgressDialog() {
        progressListener?.invoke(true)
    }

    override fun onResume() {
        // 首次走正常的onResume，之后改为恢复Fragment
        try {
            // The first resume runs the normal super.onResume; later ones call restoreFragment
            // instead. updateResumePending(true) sends the next resume through super again. If
            // either branch throws, super.onResume runs as the fallback.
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

    /**
     * This is true from construction, so the first onResume always takes the super path.
     */
    private var resumePending = true

    fun updateResumePending(pending: Boolean) {
        resumePending = pending
    }

    companion object {
        fun newInstance() = CustomLeagueStandingFragment()
    }
}
