/*
 * Combines two readiness flags into one observable value that is true only while item A and item B
 * have both reported ready.
 */
package com.tencent.nbagametime.component.cover

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    private val _isItemAViewReady = MutableLiveData<Boolean>()
    private val _isItemBViewReady = MutableLiveData<Boolean>()

    // MediatorLiveData 会在有任何一个 LiveData 数据发生变化时触发
    val areAllViewsReady = MediatorLiveData<Boolean>()
        .apply {
            // These hold the latest value from each source and start as false. Calling
            // setItemAViewReady(true) emits false, a following setItemBViewReady(true) emits true,
            // and a later setItemAViewReady(false) emits false again.
            var itemAIsReady = false
            var itemBIsReady = false

            // As with any MediatorLiveData, the sources are only observed while areAllViewsReady
            // has an active observer.
            addSource(_isItemAViewReady) { isReady ->
                itemAIsReady = isReady
                value = itemAIsReady && itemBIsReady // A 和 B 都准备好时，才会发出 true
            }

            addSource(_isItemBViewReady) { isReady ->
                itemBIsReady = isReady
                value = itemAIsReady && itemBIsReady
            }
        }

    fun setItemAViewReady(isReady: Boolean) {
        _isItemAViewReady.value = isReady
    }

    fun setItemBViewReady(isReady: Boolean) {
        _isItemBViewReady.value = isReady
    }
}
