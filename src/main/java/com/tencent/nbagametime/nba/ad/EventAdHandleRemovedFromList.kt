package com.tencent.nbagametime.nba.ad

/**
 * 传递广告列表时候被删除的事件
 */
class EventAdHandleRemovedFromList(val data: Any) {

}
