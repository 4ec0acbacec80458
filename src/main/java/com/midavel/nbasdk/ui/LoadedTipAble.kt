package com.midavel.nbasdk.ui

interface LoadedTipAble {

    var onProgress: ((show:Boolean) -> Unit)?

    var onError: (() -> Unit)?

    fun clear() {
        onProgress = null
        onError = null
    }

    // The older form of these members, as the data tab's league pages call them.
    fun setProgressListener(listener: ((Boolean) -> Unit)?) {
        onProgress = listener
    }

    fun setAlertListener(listener: (() -> Unit)?) {
        onError = listener
    }

    /**
     * Called on a page that is being replaced: its listeners are dropped, so it no longer reports
     * to the host.
     */
    fun showLoadedTip() {
        clear()
    }

}
