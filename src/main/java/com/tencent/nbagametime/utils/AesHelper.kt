/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding and returns Base64 text without
 * line breaks; any exception yields an empty string.
 */
package com.tencent.nbagametime.utils

import android.util.Base64
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object AesHelper {

    fun encrypt(src: String, key: String): String {
        var encrypted = ""
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")//"算法/模式/补码方式"
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws and the empty result
            // is returned.
            val aesKey: Key = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val iv: AlgorithmParameterSpec = IvParameterSpec("16-Bytes--String".toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv)
            encrypted = Base64.encodeToString(cipher.doFinal(src.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encrypted
    }
}
