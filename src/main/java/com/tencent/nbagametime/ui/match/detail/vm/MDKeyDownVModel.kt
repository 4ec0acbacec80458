/*
 * Keeps one shared MDKeyDownVModel whose keyLiveData carries String values to observers.
 */
package com.tencent.nbagametime.ui.match.detail.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MDKeyDownVModel : ViewModel() {
    companion object {
        private var instance: MDKeyDownVModel? = null

        @JvmStatic
        fun getInstance(): MDKeyDownVModel {
            if (instance == null) {
                // It is made once with NewInstanceFactory, outside any lifecycle owner's store, so
                // every caller of getInstance shares the same keyLiveData.
                instance = ViewModelProvider.NewInstanceFactory().create(MDKeyDownVModel::class.java)
            }
            return instance!!
        }
    }

    val keyLiveData = MutableLiveData<String>()
}
