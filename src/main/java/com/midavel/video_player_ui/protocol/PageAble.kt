/*
 * Holds the current page number, treating page 1 as a refresh, plus loadFinished and notMore
 * LiveData.
 */
package com.midavel.video_player_ui.protocol

import androidx.lifecycle.MutableLiveData

interface PageAble {
    var currentPageNo : Int
    fun isRefresh() = currentPageNo == 1
    val loadFinished : MutableLiveData<Unit>
    val notMore : MutableLiveData<Boolean>
}
