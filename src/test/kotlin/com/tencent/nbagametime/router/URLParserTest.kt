/*
 * Feeds parseURL one valid link and four invalid ones, checking isValid and, for the valid link,
 * the extracted code A1B2.
 */
package com.tencent.nbagametime.router

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guess-buddy link rule: only `type=friendpk` with a non-empty `code` opens the invitation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class URLParserTest {

    @Test
    fun friendPkLinkWithCodeIsValid() {
        val result = URLParser.parseURL("https://m.example/pk?type=friendpk&code=A1B2")
        assertTrue(result.isValid)
        assertEquals("A1B2", result.code)
    }

    @Test
    fun otherTypeOrMissingCodeIsNotValid() {
        assertFalse(URLParser.parseURL("https://m.example/pk?type=share&code=A1B2").isValid)
        // Both an empty code value and a missing code count as invalid. An empty input string
        // gives an invalid result rather than an error.
        assertFalse(URLParser.parseURL("https://m.example/pk?type=friendpk&code=").isValid)
        assertFalse(URLParser.parseURL("https://m.example/pk?type=friendpk").isValid)
        assertFalse(URLParser.parseURL("").isValid)
    }
}
