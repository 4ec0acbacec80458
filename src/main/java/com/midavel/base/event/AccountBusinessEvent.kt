/*
 * Defines a closed set of account events: WeChat login and share, Weibo share, user login
 * outcomes, news collection, protocol consent and a separate get-back login flow. Because the base
 * is sealed, a `when` over it can cover every case without an else branch.
 */
package com.midavel.base.event

/**
 * 账号业务事件
 */
sealed class AccountBusinessEvent {

    class WxLoginEvent(
        // 微信授权后的code值
        var code: String,
        // 操作结果
        var errCode: Int,
        // 操作反馈
        var errStr: String
    ) : AccountBusinessEvent()

    class WxShareEvent(
        // 微信分享操作结果
        var code: Int
    ) : AccountBusinessEvent()

    class WeiBoShareEvent(
        // 微博分享操作结果
        var isSuccess: Boolean
    ) : AccountBusinessEvent()


    /**
     * Outcomes with no payload are singleton objects, so receivers can match them by identity.
     */
    object UserLoginSuccess : AccountBusinessEvent()

    object UserLoginCancel : AccountBusinessEvent()

    class UserLoginResult(val isLogin: Boolean) : AccountBusinessEvent()

    class OneKeyLoginResult(val isSuccess: Boolean) : AccountBusinessEvent()

    class UserLoginFailed(val msg: String) : AccountBusinessEvent()

    object LoginToBindPhone : AccountBusinessEvent()

    class UserCollectNewsEvent(var isCollect: Boolean, var newsId: String) : AccountBusinessEvent()

    class UserProcessingProtocolEvent(val isAllowPolicy: Boolean) : AccountBusinessEvent()

    /**
     * This is the only event that carries a full profile, and loginType is a raw Int.
     */
    class GetBackLoginSuccess(val customId: String, val avatar: String, val name: String, val phone: String, val loginType: Int): AccountBusinessEvent()

    object GetBackLoginCancel : AccountBusinessEvent()

    class GetBackLoginFailed(val msg: String) : AccountBusinessEvent()

    object GetBackUserNotRegisterEvent : AccountBusinessEvent()
}
