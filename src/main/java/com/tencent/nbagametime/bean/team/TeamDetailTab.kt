/*
 * Lists the team detail tabs, each pairing a display label with its position index.
 */
package com.tencent.nbagametime.bean.team

enum class TeamDetailTab(val des: String, val index: Int) {
    RECORD("档案", 0),
    Data("数据", 1),
    ROSTER("名单", 2),
    VIDEO("视频", 3),
    ZIXUN("资讯", 4),
    MATCH("赛事", 5),
}
