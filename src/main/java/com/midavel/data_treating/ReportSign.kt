/*
 * Groups constant values for push-dialog actions, bubble page sections and login entry points into
 * nested objects. Callers reference them as ReportSign.Group.Name, and nothing here holds state.
 */
package com.midavel.data_treating

object ReportSign {
    object PushDialogOperationType {
        const val click :String= "click"
        const val close :String= "close"
        const val disappear: String = "disappear"

    }

    object BubblePageType {
        const val CompetitionSection :String= "competition_section"
        const val RegularSection :String= "regular_section"
    }
    /**
     * 登录途径
     * */
    object LoginWay {
        /**
         * LoginWay values are Chinese labels, unlike the English values of the other two groups.
         */
        const val WAY_ACTIVE = "活动调起"
        const val WAY_UNIAPP_ACTIVE = "小程序调起"
        const val WAY_CLICK_LOGIN = "登录按钮"
        const val WAY_COLLECTION = "收藏"
        const val WAY_ATTENTION = "关注"
        // 社区-个人-点击 关注/收藏/获赞/粉丝 头像
        const val WAY_CommunityHome = "作者首页"
        const val WAY_UNLOCK = "解锁视频"
        const val WAY_TOKEN_INVALID = "Token失效"
    }
}
