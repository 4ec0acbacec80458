/*
 * Same pattern for the schedule tab: one instance kept in the companion and created on the first
 * getInstance call, whose dates LiveData all callers share.
 */
package com.tencent.nbagametime.ui.match.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.JvmStatic

class MatchTabPagerAdapterVModel : ViewModel(){
    val dates:MutableLiveData<List<String>> = MutableLiveData()

    companion object {

        // Null until the first getInstance call and never reset afterwards.
        private var instance:MatchTabPagerAdapterVModel? = null

        @JvmStatic
        fun getInstance(): MatchTabPagerAdapterVModel {
            if (instance == null) {
                instance = ViewModelProvider.NewInstanceFactory().create(MatchTabPagerAdapterVModel::class.java)
            }
            return instance!!
        }
    }
}
