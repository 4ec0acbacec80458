/*
 * Copies a local image file into the shared MediaStore image collection so that it appears in the
 * gallery. pubToPic takes the file's name and extension and passes them to insertToPhoto. That
 * method inserts a row and streams the bytes into the row's output stream. On success it deletes
 * the source file; on failure it deletes the new row instead. On Android Q and later the row goes
 * under the DCIM relative path. A private query by title reports whether a same-titled image
 * already exists.
 */
package com.midavel.download

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import com.midavel.download.utils.DownLoadLogUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

class ImagePublish(val context: Context) {

    /**
     * From Q on, the primary external volume is addressed by name; older releases use the legacy
     * constant.
     */
    private val externalImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    companion object {
        const val mimeType = "image/*"

        /**
         * 图片的后缀
         */
        const val suffix = ".png"

        /**
         * 日志标记，用于区分
         */
        const val TAG = "ImagePublish"
    }

    /**
     * 发布图片到相册
     */
    fun pubToPic(file: File): Boolean {
        val fileName = file.name ?: return false
        val contentResolver = context.contentResolver ?: return false
        // The extension becomes the MIME subtype, so "cat.png" gives "png" and then "image/png".
        // The type is always passed, even when it is null, so the mimeType default never applies
        // on this path.
        val type = MimeTypeMap.getFileExtensionFromUrl(fileName)
        return insertToPhoto(fileName, contentResolver, file, type)
    }

    /**
     * 发布到图片相册
     * @param name 图片名
     * @param originPic 源图片
     */
    private fun insertToPhoto(
        name: String,
        resolver: ContentResolver,
        originPic: File,
        type: String? = mimeType
    ): Boolean {
        DownLoadLogUtils.e(TAG, "发布到相册 $name")
        val values = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name)
            put(MediaStore.Images.ImageColumns.DESCRIPTION, name)
            // DATE_TAKEN gets milliseconds since the epoch, stored as text.
            put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis().toString())
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/$type")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
        }
        var target: OutputStream? = null

        // insert may return null. Then no bytes are copied and the source file is kept.
        val insertTarget: Uri? = resolver.insert(externalImageUri, values)

        var inputSt: BufferedInputStream? = null
        var success = false
        try {
            inputSt = BufferedInputStream(originPic.inputStream())
            target = insertTarget?.let { resolver.openOutputStream(it) }
            if (target != null) {
                val buf = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until read returns -1 at end of file; len holds the
                // count actually read, so the last partial chunk is written exactly.
                while (inputSt.read(buf).also { len = it } != -1) {
                    target.write(buf, 0, len)
                }
                target.flush()
                // It is set only after every byte is written and flushed; a failure at any earlier
                // step leaves it false and triggers the row deletion below.
                success = true
            }
            // 成功
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // 输出这里，不管成功失败都要关闭，否则其他地方会无权限访问报错
            try {
                target?.close()
            } catch (e: Exception) {
                // A failing close may mean buffered bytes never reached the row, so the copy
                // counts as failed.
                success = false
                e.printStackTrace()
            }
            try {
                inputSt?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The source file is removed only after a complete copy; otherwise the gallery
                // entry is removed and the source file is kept.
                if (success) {
                    originPic.delete()
                } else if (insertTarget != null) {
                    resolver.delete(insertTarget, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return success
    }

    /**
     * 查询相册中是否包含相同图片
     */
    private fun querySamePic(name: String, resolver: ContentResolver): Boolean {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.SIZE
        )
        val selectionArgs: Array<String> = arrayOf("$name")
        Log.e("queryRes", name)
        DownLoadLogUtils.e(TAG, "image file name $name")
        // Matches TITLE exactly against the given name. The result is true when at least one row
        // matches, and false when no row matches or the query returns null.
        val res = resolver.query(
            externalImageUri,
            projection,
            "${MediaStore.Images.ImageColumns.TITLE} == ?",
            selectionArgs,
            "${MediaStore.Images.ImageColumns.TITLE} ASC"
        )
        return res?.use {
            // cursor的count == 0 表示没有记录
            it.count > 0
        } ?: false
    }

}
