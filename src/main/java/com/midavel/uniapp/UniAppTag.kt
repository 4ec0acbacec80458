package com.midavel.uniapp

/**
 * Holds the same log tag that UniAppHelper writes inline in its Log calls.
 */
object UniAppTag {
    const val log="UniApp##"
}
