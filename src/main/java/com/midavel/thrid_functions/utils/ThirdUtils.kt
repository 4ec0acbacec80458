package com.midavel.thrid_functions.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import java.io.ByteArrayOutputStream

/**
 * Small helpers of the share and third-party login code.
 */
object ThirdUtils {

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, msgRes: Int) {
        Toast.makeText(context.applicationContext, msgRes, Toast.LENGTH_SHORT).show()
    }

    /** The bitmap encoded in the given format, or null when there is no bitmap. */
    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat): ByteArray? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(format, 100, out)
        return out.toByteArray()
    }

    /**
     * The file path behind a uri: a file uri's own path, the media store's data column for a
     * content uri that has one, else the uri itself (a FileProvider uri, which the share SDKs take
     * as it is).
     */
    fun getPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path ?: ""
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) {
                    return cursor.getString(index)
                }
            }
        } catch (e: Exception) {
            // a provider without a data column answers with an error
        }
        return uri.toString()
    }
}
