/*
 * Holds the date strings for the followed-teams schedule in one lazily created ViewModel, so the
 * fragment that writes dates and anything observing getDates share the same LiveData.
 */
package com.tencent.nbagametime.component.game.attention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AttentionMatchTabPagerAdapterVModel : ViewModel() {

    companion object {
        private var instance: AttentionMatchTabPagerAdapterVModel? = null
            private set(value) {
                field = value
            }
            get() {
                return field
            }

        /**
         * Creates the instance on the first call only, and later calls return that same object.
         */
        @JvmStatic
        fun obtain(): AttentionMatchTabPagerAdapterVModel {
            if (instance == null) {
                this.instance =
                    ViewModelProvider.NewInstanceFactory().create(AttentionMatchTabPagerAdapterVModel::class.java)
            }
            return instance!!
        }
    }

    private val dates = MutableLiveData<List<String>>()

    fun getDates() = dates

}
