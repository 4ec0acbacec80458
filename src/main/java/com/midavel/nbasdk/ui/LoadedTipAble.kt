package com.midavel.nbasdk.ui

interface LoadedTipAble {

    var onProgress: ((show:Boolean) -> Unit)?

    var onError: (() -> Unit)?

    fun clear() {
        onProgress = null
        onError = null
    }

}
