/*
 * Holds a set of content lists, each for one place in the app as the Chinese notes name it, plus a
 * target string. Every property is mutable and starts as an empty list or empty string, so a fresh
 * instance has nothing to show.
 */
package com.tencent.nbagametime.bean.operation

class OperationPlace {
    var target: String = ""
    /**
     * 游戏列表页
     */
    var operationList: List<OperationItem> = listOf()
    /**
     * 悬浮窗
     */
    var float: List<OperationItem> = listOf()
    /**
     * 侧边栏
     */
    var menu_icon: List<OperationItem> = listOf()
    /**
     * 顶部幻灯片
     */
    var top_banner: List<OperationItem> = listOf()
    /**
     * 中部幻灯片
     */
    var horizontal_top_banner: List<OperationItem> = listOf()
    /**
     *弹窗广告
     */
    var page_ad: List<OperationItem> = listOf()
    var top_theme: List<OperationItem> = listOf()
    /**
     *启动页广告
     */
    var launch: List<OperationItem> = listOf()
    /**
     * 分割页广告
     */
    var game_banner: List<OperationItem> = listOf()
    /**
     * 列表页角标广告
     */
    var corner: List<OperationItem>? = listOf()

    /**
     * 新首页焦点图
     */
    var home_presented: List<OperationItem> = listOf()

    /**
     * games图
     */
    var games_presented: List<OperationItem> = listOf()

    /**
     * 今日比赛
     */
    var today_game: List<OperationItem> = listOf()
    var new_games_presented: List<OperationItem> = listOf()
    var new_home_presented: List<OperationItem> = listOf()

}
