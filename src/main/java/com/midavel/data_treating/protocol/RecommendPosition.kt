/*
 * Lists recommendation positions as fixed singletons, each pairing a Chinese description des with
 * a value string. OperationRecommend is the only subclass created per use: it takes any value and
 * shares one description.
 */
package com.midavel.data_treating.protocol

sealed class RecommendPosition (val des:String,val value:String) {

    object HomeFeed : RecommendPosition("首页信息流","home_feed")

    object AIChat : RecommendPosition("小酒馆","ai_chat")

    object HomeSearch : RecommendPosition("搜索","nba_search")

    object HomeVideoAttention : RecommendPosition("关注推荐","home_video_attention")

    object HomeVideoRecommended : RecommendPosition("视频推荐","home_video_recommended")

    object HomeVideoClassic : RecommendPosition("视频经典","home_video_classic")

    object HomeTodayFocus : RecommendPosition("今日焦点","home_today_focus")

    object HomeOperation : RecommendPosition("首页运营位","home_operation")

    /**
     * Unlike the objects, every instance is separate, and two instances with the same value are
     * not equal, because neither this class nor its parent overrides equals.
     */
    class OperationRecommend(value: String) : RecommendPosition("其他运营位",value)

    object HomeTodayVideo : RecommendPosition("今日必看","home_today_video")

    object PushVideo : RecommendPosition("推送","push_video")

    object MyCollect : RecommendPosition("收藏列表","my_collect")

    object MyFollow : RecommendPosition("喜欢列表","my_follow")

    object MyHistory : RecommendPosition("浏览记录","my_history")

    /**
     * RecommendPositionGetter falls back to this value when no position is set.
     */
    object Default : RecommendPosition("其他","default")

    object Teams : RecommendPosition("球队","teams")

    object Games : RecommendPosition("比赛","games")

    object GameCard : RecommendPosition("比赛卡","game_card")

    object TeamPlayer : RecommendPosition("首页球队球员","home_team_player")

    object MyMessage : RecommendPosition("我的消息","messageCenter")

}
