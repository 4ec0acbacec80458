/*
 * Holds a list of SlideRes.BannerBean items as observable LiveData; onCleared only calls the base
 * class.
 */
package com.tencent.nbagametime.model.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.nbagametime.model.SlideRes

class MyCenterBannerVM : ViewModel() {

    val bannerData = MutableLiveData<List<SlideRes.BannerBean>>()

    override fun onCleared() {
        super.onCleared()
    }

}
