/*
 * Outcomes of a login request, each carrying display text in des. The companion holds the two
 * server error codes that LoginViewModel maps onto CodeErr and Other.
 */
package com.midavel.account.component.login

sealed class LoginResultState {
    companion object {
        /**
         * 验证码错误
         */
        const val Code_CodeError = 51007

        /**
         * 输入无效验证码次数过多
         */
        const val Code_FrequentOperation = 51024
    }

    /**
     * 登录成功
     */
    object Success : LoginResultState()

    /**
     * 用户被冻结
     */
    object InCoolingOffPeriod : LoginResultState() {
        override var des: String = "用户在冷静期"
    }

    /**
     * 验证码错误
     */
    class CodeErr : LoginResultState() {
        override var des: String = "验证码错误"
    }

    /**
     * 接口异常
     */
    class Other(val exception: Throwable) : LoginResultState() {
        /**
         * Falls back to the fixed text when the exception has no message.
         */
        override var des: String = exception.message ?: "接口异常"
    }



    /**
     * Success keeps this empty default, while the other cases override it.
     */
    open var des: String = ""
}
