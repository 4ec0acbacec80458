/*
 * Holds KeyEvent values in keyEventLiveData for observers.
 */
package com.tencent.nbagametime.ui.match.detail.vm

import android.view.KeyEvent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VDKeyDownVModel : ViewModel() {
    companion object {
    }

    val keyEventLiveData = MutableLiveData<KeyEvent>()
}
