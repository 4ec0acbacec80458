/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.midavel.apiservice.tools

import java.security.MessageDigest

object MD5Utils {

    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    fun md5(input: String): String {
        return MessageDigest.getInstance("MD5").digest(input.toByteArray())
            .toHexString()
    }

    private fun ByteArray.toHexString(): String {
        val result = StringBuilder(size * 2)

        forEach {
            val digit = it.toInt()
            // Masking with 0x0f drops sign extension, so byte -1 maps to "FF".
            result.append(HEX_CHARS[digit shr 4 and 0x0f])
            result.append(HEX_CHARS[digit and 0x0f])
        }

        return result.toString()
    }

}
