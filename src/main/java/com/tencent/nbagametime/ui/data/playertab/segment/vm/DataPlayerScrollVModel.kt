/*
 * Shares one observable scroll position through a ViewModel that is created on the first
 * getInstance call and returned by later calls.
 */
package com.tencent.nbagametime.ui.data.playertab.segment.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataPlayerScrollVModel : ViewModel() {

    val scrollPosition = MutableLiveData<Int>()

    companion object {

        private var instance: DataPlayerScrollVModel? = null

        // 获取默认实例
        @JvmStatic
        fun getInstance() :  DataPlayerScrollVModel {
            if (instance == null)
                // NewInstanceFactory ties it to no ViewModelStore, so it outlives any single
                // screen.
                instance = ViewModelProvider.NewInstanceFactory().create(DataPlayerScrollVModel::class.java)
            return instance!!
        }

    }

}
