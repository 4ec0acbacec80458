/*
 * Checks that MD5Utils.md5 returns the digest as 32 uppercase hex digits, two for each of its 16
 * bytes. The "abc" case has bytes of 0x80 and above, which would turn into wrong digits if they
 * were sign-extended.
 */
package com.midavel.apiservice.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MD5UtilsTest {

    @Test
    fun md5IsThirtyTwoUppercaseHexDigits() {
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5Utils.md5(""))
        // digest bytes 0x90, 0xD2, ... must not sign-extend
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Utils.md5("abc"))
    }
}
