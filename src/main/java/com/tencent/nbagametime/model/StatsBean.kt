package com.tencent.nbagametime.model

/**
 * Each stat is held as text, stays null until set, and compares by reference.
 */
class StatsBean {

    var points: String? = null //得分
    var assists: String? = null //助攻
    var blocks: String? = null //盖帽
    var steals: String? = null //抢断
    var rebounds: String? = null //篮板
}
