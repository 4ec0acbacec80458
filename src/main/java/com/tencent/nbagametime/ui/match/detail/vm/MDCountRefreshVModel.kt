/*
 * Provides one shared MDCountRefreshVModel whose refreshLiveData carries MDCountRefreshBean values
 * between whoever posts and whoever observes.
 */
package com.tencent.nbagametime.ui.match.detail.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MDCountRefreshVModel : ViewModel() {
    companion object {
        /**
         * The first getInstance call creates the object through NewInstanceFactory rather than a
         * lifecycle owner's store, and every later call returns that same object.
         */
        private var instance: MDCountRefreshVModel? = null

        @JvmStatic
        fun getInstance(): MDCountRefreshVModel {
            if (instance == null) {
                instance = ViewModelProvider.NewInstanceFactory().create(MDCountRefreshVModel::class.java)
            }
            return instance!!
        }
    }

    val refreshLiveData = MutableLiveData<MDCountRefreshBean>()
}
