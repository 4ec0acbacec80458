/*
 * Reads a text asset into one String, with the line breaks dropped.
 */
package com.tencent.nbagametime.utils

import android.content.Context
import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.InputStreamReader

object JsonUtils {

    fun getJson(fileName: String, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager: AssetManager = context.assets
            //通过管理器打开文件并读取
            val bf = BufferedReader(InputStreamReader(
                    assetManager.open(fileName)))
            bf.use {
                var line: String?= bf.readLine()
                // readLine strips the separators, so lines are joined directly; JSON still parses,
                // since the breaks were only whitespace.
                while (line != null) {
                    stringBuilder.append(line)
                    line = bf.readLine()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing asset, is only printed, and the caller gets whatever
            // was read so far, often an empty string.
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

}
