/*
 * Defines the account feature's failures as one sealed set of Throwable subclasses, so a when over
 * them can be exhaustive; toString turns each into readable text.
 */
package com.midavel.account.manager

sealed class AccountBusinessError : Throwable() {

    override fun toString(): String {
        // Four cases prefix the message, UserNotLogin and AttentionOverLimit ignore it and return
        // fixed text, and the rest, including those with a message getter, fall to
        // message.toString(), which yields the text "null" when message is null.
        return when (this) {
            is TokenEmpty -> "server token is empty $message"
            is BindPhoneErr -> "bind phone failed $message"
            is UserNotRegister -> "用户未注册 $message"
            is ChangePhoneErr -> "修改手机号异常 $message"
            is UserNotLogin -> "用户未登录"
            is AttentionOverLimit -> "最多只能关注5支球队"
            else -> message.toString()
        }
    }


    class TokenEmpty(override val message: String?) : AccountBusinessError()
    class BindPhoneErr(override val message: String?) : AccountBusinessError()
    class ChangePhoneErr(override val message: String?) : AccountBusinessError()

    class UserNotRegister(override val message: String?) : AccountBusinessError()
    class UserLoginInCoolingOffPeriod : AccountBusinessError() {
        override val message: String?
            get() = "用户在冷静期"
    }

    // 用户登陆，返回未知的状态
    class UserLoginUNKnow(val type: Int?) : AccountBusinessError() {
        /**
         * type is nullable and prints as "null" when absent.
         */
        override val message: String?
            get() = "登陆未知状态 $type"
    }

    class UserLoginInLogoff : AccountBusinessError() {
        override val message: String?
            get() = "用户已注销"
    }

    class UserNotLogin : AccountBusinessError()

    /**
     * 关注的队伍超过限制
     */
    class AttentionOverLimit : AccountBusinessError()

}
