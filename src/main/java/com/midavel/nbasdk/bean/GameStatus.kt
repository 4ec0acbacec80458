/*
 * GameStatus maps the game status codes "1", "2" and "3" to named states.
 */
package com.midavel.nbasdk.bean

enum class GameStatus(val status: String, val des: String) {

    /**
     * 3-已结束
     */
    End("3", "已结束"),
    /**
     * 2-进行中
     */
    Living("2", "进行中"),
    /**
     * 1-未开始
     */
    NotStart("1", "未开始"),
    ;

    companion object {
        /**
         * Unlike GameStatsSeasonType.typeOf, an unmatched code such as "0" returns null.
         */
        fun statusOf(status: String): GameStatus? {
            GameStatus.values().run {
                return firstOrNull { status == it.status }
            }
        }
    }
}
