/*
 * Holds an MDHeadInfo in headInfoLiveData so one component can post it and others can observe it.
 */
package com.tencent.nbagametime.ui.match.detail.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tencent.nbagametime.model.MDHeadInfo

class MDHeaderInfoVModel : ViewModel() {
    companion object {
    }

    val headInfoLiveData = MutableLiveData<MDHeadInfo>()
}
