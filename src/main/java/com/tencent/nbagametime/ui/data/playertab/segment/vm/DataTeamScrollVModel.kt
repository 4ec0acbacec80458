/*
 * Shares one observable team scroll position through a ViewModel that is created on the first
 * getInstance call and returned by later calls.
 */
package com.tencent.nbagametime.ui.data.playertab.segment.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataTeamScrollVModel : ViewModel() {

    val scrollPosition = MutableLiveData<Int>()

    companion object {

        private var instance: DataTeamScrollVModel? = null

        // 获取默认实例
        @JvmStatic
        fun getInstance() :  DataTeamScrollVModel {
            if (instance == null)
                // NewInstanceFactory ties it to no ViewModelStore, so the instance outlives any
                // single screen.
                instance = ViewModelProvider.NewInstanceFactory().create(DataTeamScrollVModel::class.java)
            return instance!!
        }

    }

}
