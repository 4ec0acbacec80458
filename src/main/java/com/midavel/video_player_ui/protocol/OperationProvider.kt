package com.midavel.video_player_ui.protocol

import androidx.lifecycle.MutableLiveData

/**
 * 针对全屏操作区的跳转功能
 */
interface OperationProvider {
    //点击某个区域时，区域名称和类型
    val operationData : MutableLiveData<Pair<String, String>>
    //跳转行为，业务层自定义
    fun jumpOperation()
}
