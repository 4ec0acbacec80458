/*
 * Holds the followed-team list in one LiveData on a shared instance. Screens that call getInstance
 * therefore observe and post the same list.
 */
package com.tencent.nbagametime.ui.attention.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.nbagametime.model.FocusTeamRes

/**
 * des:关注fragment中的viewmodel
 */
class NewsAttentionVModel : ViewModel() {

    val teamsLiveData: MutableLiveData<List<FocusTeamRes.FocusTeam>> = MutableLiveData()


    companion object {
        private var instance: NewsAttentionVModel? = null

        @JvmStatic
        fun getInstance(): NewsAttentionVModel {
            // Created on the first call and then reused; it belongs to no fragment's
            // ViewModelStore.
            if (instance == null) {
                instance = ViewModelProvider.NewInstanceFactory().create(
                    NewsAttentionVModel::class.java
                )
            }
            return instance!!
        }
    }
}
