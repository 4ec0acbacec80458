/*
 * Holds the date list for the full match schedule in one lazily created ViewModel that every
 * caller of obtain shares.
 */
package com.tencent.nbagametime.component.game.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MatchTabPagerAdapterVModel : ViewModel() {

    companion object {
        private var instance: MatchTabPagerAdapterVModel? = null
            private set(value) {
                field = value
            }
            get() {
                return field
            }

        /**
         * The first call builds the instance with NewInstanceFactory, and every later call returns
         * that same object.
         */
        @JvmStatic
        fun obtain(): MatchTabPagerAdapterVModel {
            if (instance == null) {
                this.instance =
                    ViewModelProvider.NewInstanceFactory().create(MatchTabPagerAdapterVModel::class.java)
            }
            return instance!!
        }
    }

    private val dates = MutableLiveData<List<String>>()

    fun getDates() = dates

}
