/*
 * Checks the order in which LoginViewModel validates a phone login without any request: first the
 * phone, then the SMS code, then the protocol agreement. Each refusal posts (false, message) to
 * verify while loginState stays null. Sending a code refuses a ten-digit number.
 */
package com.midavel.account.component.login

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checks a phone login runs before any request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    @Test
    fun emptyPhoneCodeOrUnagreedProtocolIsRefused() {
        // Every field is still empty, so the phone check fails first.
        val vm = LoginViewModel("")
        vm.login()
        assertEquals(false to "手机号码无效", vm.verify.value)

        // An eleven-digit number passes, so the next refusal comes from the code check.
        vm.loginPhone = "13800000000"
        vm.login()
        assertEquals(false to "验证码输入无效", vm.verify.value)

        vm.loginSmsCode = "123456"
        vm.login()
        assertEquals(false to "未勾选协议", vm.verify.value)
        // No state was posted because every attempt stopped at validation.
        assertEquals(null, vm.loginState.value)
    }

    @Test
    fun smsCodeIsSentOnlyToElevenDigitPhones() {
        val vm = LoginViewModel("")
        // Ten digits, one short of a valid number.
        vm.loginPhone = "1380000000"
        vm.sendLoginCode()
        assertEquals(false to "手机号码无效", vm.verify.value)
    }
}
