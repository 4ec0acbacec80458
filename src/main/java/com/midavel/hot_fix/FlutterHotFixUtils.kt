/*
 * Provides helpers to detect a 64-bit ARM device and to copy a library file to a target path. The
 * copy deletes any file already at the target and writes the source bytes into a fresh file. It
 * returns the new absolute path, or an empty string if the file could not be created or an
 * IOException occurred.
 */
package com.midavel.hot_fix

import android.os.Build
import io.flutter.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FlutterHotFixUtils {

	var arm64V8a = "arm64-v8a"
	var armeabiV7a = "armeabi-v7a"
	var armeabi = "armeabi"

	/**
	 * 判断当前系统版本是否为 64位
	 */
	fun checkAbiIs64(): Boolean {
		// For example, ["arm64-v8a", "armeabi-v7a"] gives true, and ["armeabi-v7a"] gives false.
		val abis: List<String> = Build.SUPPORTED_ABIS.toList()
		return abis.contains(arm64V8a)
	}


	/**
	 * fileName is used only in the success log message.
	 */
	fun copyLibAndWrite(fileName: String, file: File, targetPath: String): String {
		try {
			val saveFile = File(targetPath)
			var inputStream: FileInputStream? = null
			var outStream: FileOutputStream? = null
			// 判断是否有旧文件并删除
			if (saveFile.exists()) {
				saveFile.delete()
			}
			// 写入文件
			if (!saveFile.exists()) {
				if (saveFile.createNewFile()) {
					inputStream = FileInputStream(file)
					outStream = FileOutputStream(saveFile)
					// 缓冲区至少1字节，空文件时read才能返回-1结束循环
					val bytes = ByteArray(maxOf(inputStream.available(), 1))
					var len: Int
					// Reading continues until -1, so the whole file is copied even if available()
					// reported fewer bytes than the file holds.
					while (inputStream.read(bytes).also { len = it } != -1) {
						outStream.write(bytes, 0, len)
					}
					outStream.flush()
					inputStream.close()
					outStream.close()
					Log.e(hotFixLoaderTag, "copy success $fileName")
					return saveFile.absolutePath
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
		}
		return ""
	}
}
