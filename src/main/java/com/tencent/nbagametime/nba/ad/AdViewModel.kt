/*
 * Base ViewModel for ad sources: subclasses expose ad data as LiveData and fill it from fetchAd.
 */
package com.tencent.nbagametime.nba.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.nbagametime.bean.operation.OperationItemData

abstract class AdViewModel : ViewModel() {
    abstract var adData: MutableLiveData<OperationItemData>
    abstract fun fetchAd()
}
