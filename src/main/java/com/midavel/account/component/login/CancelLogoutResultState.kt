/*
 * Outcomes of a reactivation request: one shared Success, a new CodeError each time, or Error
 * holding the thrown exception.
 */
package com.midavel.account.component.login

sealed class CancelLogoutResultState {
    /**
     * 登录成功
     */
    object Success : CancelLogoutResultState()

    /**
     * 验证码错误
     */
    class CodeError : CancelLogoutResultState()

    /**
     * 接口异常
     */
    class Error(val exception: Throwable) : CancelLogoutResultState()
}
