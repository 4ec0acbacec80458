/*
 * Measures and clears the app's cache directories: the internal cache dir, plus the external one
 * when external storage is mounted. Their sizes are summed recursively and shown in megabytes.
 */
package com.tencent.nbagametime.nba.manager.cache

import android.content.Context
import android.os.Environment

import com.midavel.account.manager.UserHandleManager
import com.jalmetec.library.utils.Utils

import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat

object LocalCacheManager {
  fun getTotalCacheSize(context: Context): String {
    var size = 0L
    size += getFolderSize(context.cacheDir)
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
      size += getFolderSize(context.externalCacheDir)
    }
    return getFormatSize(size.toDouble())
  }

  /**
   * Clears the user-handle cache first, then deletes both cache dirs; any exception makes this
   * return false.
   */
  fun clearAllCache(context: Context): Boolean {
    return try {
      UserHandleManager.clearHandleCache()
      deleteDir(Utils.getContext().cacheDir)
      if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        Utils.getContext().externalCacheDir?.let { deleteDir(it) }
      }
      true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  /**
   * Deletes children depth-first, because a directory can only be removed once it is empty, and
   * stops at the first child that fails.
   */
  fun deleteDir(dir: File?): Boolean {
    if (dir != null && dir.isDirectory) {
      val children = dir.list()
      children.indices.forEach {
        val isSuccess = deleteDir(File(dir, children[it]))
        if (!isSuccess) {
          return false
        }
      }
    }
    return dir!!.delete()
  }

  fun getFolderSize(file: File?): Long {
    var size = 0L
    if (file != null && file.exists()) {
      try {
        val fileList = file.listFiles()
        // Subdirectories recurse; if an exception is thrown, the partial sum gathered so far is
        // returned.
        fileList.indices.forEach {
          size += if (fileList[it].isDirectory) {
            getFolderSize(fileList[it])
          } else {
            fileList[it].length()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return size
  }

  fun getFormatSize(size: Double): String {
    val kiloByte = size / 1024
    if (kiloByte < 1) {
      return "0.0MB"
    }
    val megaByte = kiloByte / 1024
    var result = "0.0"
    val df = DecimalFormat("0.0")
    val value = megaByte.toString()
    // Rounds megabytes half-up to two places. 1572864 bytes is 1536 KB, or 1.5 MB, shown as
    // "1.5MB". 50000 bytes rounds to 0.05, which is not above 0.1, so it shows "0.0MB".
    val round = BigDecimal(value).setScale(2, 4).toPlainString().toDouble()
    if (round > 0.1) {
      result = df.format(round)
    }
    return result + "MB"
  }
}
