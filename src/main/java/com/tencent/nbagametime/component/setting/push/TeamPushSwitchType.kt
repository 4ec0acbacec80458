/*
 * Team push events shown as switches, each with a display name, a description line and a numeric
 * type code.
 */
package com.tencent.nbagametime.component.setting.push

enum class TeamPushSwitchType(val nameStr:String,val des:String,val type:Int) {
    // 比赛开始	3
    GameStart("比赛开始", "第一时间追踪主队当日比赛", 3),

    // 中场休息	4
    HalfTime(
        "中场休息", "回顾上半场表现、迎接下半场对决", 4
    ),

    // 决胜时刻
    DecisiveMoment(
        "决胜时刻", "不错过每一个让你血脉偾张的瞬间", 5
    ),

    // 比赛结束	6
    GameEnd(
        "比赛结束", "查看最终比分、数据统计、精彩集锦", 6
    ),
}
