/*
 * Recognizes PNG and JPEG data URIs and splits them into a type and a payload. It also decodes
 * Base64 text into a Bitmap and writes that bitmap to a file. parse chains decoding and saving on
 * the IO scheduler and delivers the saved path on the Android main thread. decodeFromBase64
 * decodes its input string directly and strips no data URI prefix.
 */
package com.midavel.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Base64ImageDataToFile {

    val imageTypes = arrayListOf("png", "jpeg")

    fun isBase64(data: String) = data.startsWith("data:image/png;base64") || data.startsWith("data:image/jpeg;base64")

    fun getBase64ImageData(data: String): Pair<String, String>? {
        if (isBase64(data)) {
            val part = data.split(",")
            if (part.size >= 2) {
                val info = part[1]

                // Strips the 11-character "data:image/" prefix and the 7-character ";base64"
                // suffix: "data:image/png;base64" gives subSequence(11, 14) = "png".
                val type = part[0].subSequence(11, part[0].length - 7)
                Log.e("Base64ImageDataToFile", "type = $type")
                if (imageTypes.contains(type.toString())) {
                    return Pair(type.toString(), info)
                }
                return null
            }
        }
        return null
    }

    fun parse(data: String, path: String): Observable<String> {
        return decodeFromBase64(data).flatMap { saveBitmap(it, path) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    private fun decodeFromBase64(base64Str: String): Observable<Bitmap> {
        return Observable.just(base64Str).flatMap {
            val array = Base64.decode(it, Base64.DEFAULT)
            // A malformed payload makes decode throw, and a null bitmap from BitmapFactory is
            // rejected by RxJava's just; either way the stream ends with an error instead of a
            // path.
            Observable.just(BitmapFactory.decodeByteArray(array, 0, array.size))
        }
    }

    private fun saveBitmap(bitmap: Bitmap, path: String): Observable<String> {
        return Observable.just(Pair(bitmap, path)).flatMap {
            return@flatMap it.let {
                val bm = it.first
                val p = it.second
                try {
                    val file = File(p)
                    if (!file.isFile) {
                        file.createNewFile()
                    }
                    FileOutputStream(file).use { out ->
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                    }
                    Observable.just(p)
                } catch (e: IOException) {
                    Log.e("saveBitmap: ", "err", e)
                    Observable.error(Exception(e))
                }
            }
        }
    }
}
