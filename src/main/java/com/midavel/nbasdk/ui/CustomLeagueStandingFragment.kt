/*
 * Turns the library standings fragment's progress and alert dialogs into calls to two
 * host-supplied callbacks, onProgress and onError, instead of showing them. The host installs the
 * callbacks through the setters and can read them back. onDestroy clears both, so the fragment
 * stops calling into the host. Showing an alert runs clearState and then onError; either dismissal
 * runs clearState and then reports false to onProgress.
 */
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

    /**
     * There is no alert to close, so this is handled like dismissProgressDialog and tells the host
     * to hide its progress.
     */
    override fun dismissAlertDialog() {
        clearState()
        Log.e("AbsFragment", "dismissAlertDialog onProgress $this / ${onProgress}")
        onProgress?.invoke(false)
    }

    override fun dismissProgressDialog() {
        clearState()
        Log.e("AbsFragment", "dismissProgressDialog onProgress $this / ${onProgress}")
        onProgress?.invoke(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        setProgressListener(null)
        setAlertListener(null)
    }

    /**
     * No dialog is shown. The alert is handed to onError, and the title, message and click
     * listener are ignored.
     */
    override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        clearState()
        Log.e("AbsFragment", " showAlertDialog onError $this / ${onError}")
        onError?.invoke()
    }

    override fun showProgressDialog() {
        onProgress?.invoke(true)
    }

    override fun onResume() {
        // 首次走正常的onResume，之后改为恢复Fragment
        try {
            // The first resume runs the normal lifecycle. Later resumes call restoreFragment until
            // updateResumePending(true) switches back to the normal path.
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
        fun newInstance() = CustomLeagueStandingFragment()
    }
}
