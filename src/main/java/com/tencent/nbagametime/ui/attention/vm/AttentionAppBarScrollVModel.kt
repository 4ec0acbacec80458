/*
 * Shares app bar scroll offsets through one LiveData on a process-wide instance. A producer posts
 * AttentionAppBarChangeBean values, and every observer that gets the model through getInstance
 * reads the same stream.
 */
package com.tencent.nbagametime.ui.attention.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout

class AttentionAppBarScrollVModel : ViewModel() {

    val changeLiveData: MutableLiveData<AttentionAppBarChangeBean> = MutableLiveData()

    data class AttentionAppBarChangeBean(
        val appBarLayout: AppBarLayout?,
        private val verticalOffset: Int
    ) {
        fun getOffset(): Int {
            return verticalOffset
        }
    }

    companion object {
        private var instance: AttentionAppBarScrollVModel? = null

        @JvmStatic
        fun getInstance(): AttentionAppBarScrollVModel {
            // Built directly by NewInstanceFactory rather than through a ViewModelStore, so no
            // owner clears it. The same object is reused for as long as the companion keeps it.
            if (instance == null) {
                instance = ViewModelProvider.NewInstanceFactory().create(
                    AttentionAppBarScrollVModel::class.java
                )
            }
            return instance!!
        }
    }
}
