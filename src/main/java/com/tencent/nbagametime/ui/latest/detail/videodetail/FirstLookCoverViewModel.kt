/*
 * ViewModel holding a private LiveData of an LItem, with an empty companion object.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tencent.nbagametime.model.LItem

class FirstLookCoverViewModel : ViewModel() {

    private var latestItem = MutableLiveData<LItem>()

    companion object
}
