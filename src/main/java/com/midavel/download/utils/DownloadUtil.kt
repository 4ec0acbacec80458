/*
 * Stateless helpers used around the downloaders. They hash files and strings to MD5 hex, delete
 * and rename result files, and hand a finished download to the system package installer, including
 * finding its local file through DownloadManager. Each function stands alone, and several report
 * failure as null or false instead of throwing.
 */
package com.midavel.download.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 抽离Http 外的一些功能性，提供给外层对应的功能
 */
object DownloadUtil {

    private const val TAG = "CommonUtil"

    /*
     * 获取文件MD5值
     */
    fun md5ForFile(file: File?): String? {
        // The file is read in 1 KB chunks through a DigestInputStream, so it is never held in
        // memory whole. The digest is taken once the stream is drained. A missing file, an
        // unavailable algorithm or a read error returns null.
        try {
            val md = MessageDigest.getInstance("MD5") //获取MD5的信息摘要器
            val fis = FileInputStream(file) //获取文件输入流
            val dis = DigestInputStream(fis, md) //创建数据摘要输入流
            val buffer = ByteArray(1024)
            //通过输入流读取文件，同时通过数据摘要器更新摘要信息
            val md5 = dis.use {
                while (dis.read(buffer) > 0);
                dis.messageDigest.digest() //digest()方法会返回一个16字节数组作为该信息摘要
            }
            val result = StringBuilder(md5.size * 2)
            for (b in md5) {
                // Masking to 0..255 undoes sign extension, so byte -1 becomes 255 and prints as
                // "ff". A value below 16 gets a leading zero, so 10 becomes "0a". Each byte
                // therefore yields exactly two digits, for 32 characters in total.
                val i: Int = b.toInt() and 0xFF
                if (i < 0x10) {
                    //小于十前边补零
                    result.append("0")
                }
                //将整形十进制数据转换成16进制数据并连接起来
                result.append(Integer.toHexString(i))
            }
            return result.toString()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 生成string的md5 值
     */
    fun getMD5(source: String): String {
        var bs: ByteArray? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() encodes as UTF-8, so the hash covers the string's UTF-8
            // bytes.
            digest.update(source.toByteArray())
            bs = digest.digest()
        } catch (e: NoSuchAlgorithmException) {
            DownLoadLogUtils.e(TAG, "getMD5 (NoSuchAlgorithmException)", e)
        }
        // Signum 1 makes BigInteger read the digest as positive. Its hex form drops leading zeros,
        // so a digest starting with byte 0x00 gives 30 digits, and the loop pads it back to 32.
        val result = StringBuilder(BigInteger(1, bs!!).toString(16))
        while (result.length < 32) {
            //长度不足，前面补0
            result.insert(0, "0")
        }
        return result.toString()
    }

    /**
     * 文件删除
     */
    fun deleteFile(filePathName: String): Boolean {
        val file = File(filePathName)
        // When the path is missing or is a directory, nothing is touched and false is returned.
        // Otherwise the result of File.delete() is returned.
        if (file.exists() && file.isFile) {
            return file.delete()
        }
        return false
    }

    /**
     * 文件重命名
     */
    fun rename(filePathName: String, successName: String): Boolean {
        val file = File(filePathName)
        // This uses the same guard as deleteFile: only an existing regular file is moved. renameTo
        // reports false when the move fails, for example across file systems.
        if (file.exists() && file.isFile) {
            return file.renameTo(File(successName))
        }
        return false
    }

    /**
     * 判断app是否安装
     * @param pkg packageName
     * @return true=has been Installed
     */
    fun isPkgInstalled(mContext: Context, pkg: String): Boolean {
        // getPackageInfo throws for an unknown package, and any throwable here is treated as not
        // installed.
        val packageInfo: PackageInfo? = try {
            mContext.packageManager.getPackageInfo(pkg, 0)
        } catch (e: Throwable) {
            null
        }
        return packageInfo != null
    }

    /**
     *  frame上加入对 downloadManager 的安装兼容逻辑
     * */
    fun queryDownloadedManagerFile(context: Context, downloadId: Long): File? {
        val downloader = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var downloadFileLocalUri: String?
        val downloadFileUri: String?
        var downloadFileLocalPath: String?
        if (-1L != downloadId) {
            // The query filters on this id and on successful downloads only. An unfinished or
            // failed download therefore yields no row and the function returns null, and an id of
            // -1 skips the query entirely.
            val queryRequest: DownloadManager.Query? = DownloadManager.Query()
            queryRequest?.setFilterById(downloadId)
            queryRequest?.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            val cursor: Cursor? = downloader.query(queryRequest)
            if (cursor != null) {
                try {
                    return try {
                        if (cursor.moveToFirst()) {
                            // Above API 23, the local URI column is read and its path component
                            // taken. Older versions read the local filename column directly. A
                            // null path makes the File constructor throw, and the catch below
                            // turns that into null.
                            downloadFileLocalPath = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                downloadFileLocalUri =
                                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                if (downloadFileLocalUri != null) {
                                    downloadFileUri = Uri.parse(downloadFileLocalUri).path
                                    downloadFileUri
                                } else {
                                    null
                                }
                            } else {
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))
                            }
                            File(downloadFileLocalPath)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } finally {
                    // The cursor is closed whether the result is a File, null or an exception.
                    cursor.close()
                }
            }
        }
        return null
    }

    /**
     * 安装apk
     */
    fun installApk(context: Context, file: File, id: Long) {
        // From API 24 on, the APK is shared as a content URI from the FileProvider with authority
        // "<packageName>.fileProvider", with read permission granted to the installer, because
        // exposing file URIs to other apps is rejected there. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val uri = FileProvider.getUriForFile(
                context, context.packageName
                        + ".fileProvider", file
            )
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK is required because the context passed in need not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                setDataAndType(uri, "application/vnd.android.package-archive")
            }
            context.startActivity(installIntent)
        } else {
            val uri: Uri = Uri.fromFile(file)
            installAPP(uri, context)
        }
    }

    /**
     * On older APIs, this starts a view intent on the raw file URI with the APK MIME type, in a
     * new task.
     */
    private fun installAPP(data: Uri, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(data, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
