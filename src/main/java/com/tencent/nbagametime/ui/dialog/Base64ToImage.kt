/*
 * Turns a Base64 string into a Bitmap. If the string contains a comma, the text after the first
 * comma is decoded. Any decoding error is caught and logged, and the method returns null.
 */
package com.tencent.nbagametime.ui.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object Base64ToImage {
    // 将Base64编码字符串转换为Bitmap对象
    fun convertBase64ToBitmap(base64String: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val decodedString = if (base64String.contains(",")) {
                // For "header,payload" this keeps only "payload". Any text after a second comma
                // would be dropped.
                base64String.split(",")[1]
            } else {
                base64String
            }
            val decodedByte = Base64.decode(decodedString, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a readable image, so callers
            // must handle null.
            bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
