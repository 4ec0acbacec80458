/*
 * Holds tab dates as LiveData behind a lazily created instance kept in the companion, so every
 * caller of getInstance shares one dates value.
 */
package com.tencent.nbagametime.ui.match.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.JvmStatic

class AttentionMatchTabPagerAdapterVModel : ViewModel() {
    val dates: MutableLiveData<List<String>> = MutableLiveData()

    companion object {

        private var instance: AttentionMatchTabPagerAdapterVModel? = null

        @JvmStatic
        fun getInstance(): AttentionMatchTabPagerAdapterVModel {
            if (instance == null) {
                // NewInstanceFactory builds the view model directly, outside any owner's
                // ViewModelStore.
                instance = ViewModelProvider.NewInstanceFactory().create(AttentionMatchTabPagerAdapterVModel::class.java)
            }
            return instance!!
        }
    }
}
