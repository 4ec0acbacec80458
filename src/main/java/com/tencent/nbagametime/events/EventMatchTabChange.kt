package com.tencent.nbagametime.events

//通知比赛tab首页Tab切换
data class EventMatchTabChange(var position: Int)
