/*
 * Extracts zip archives into a directory. unZip checks the archive and destination, empties any
 * existing folder named after the archive, then calls decompress. Entries are streamed through a
 * CRC32-checked ZipInputStream: directories are created, and files are written in 1024-byte
 * chunks. Entries whose resolved path lies outside the destination are skipped.
 */
package com.midavel.hot_fix

import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 *  zip解压
 */
object ZipUtils {

    private const val DEFAULT_BUFF_SIZE = 1024
    private const val tagUnZip = "[unZip]"

    /**
     * Recursively deletes everything under root but leaves root itself. Calling it on a plain file
     * does nothing, because listFiles returns null for a file. File.delete reports failure by
     * returning false, so undeletable files are passed over silently.
     */
    private fun deleteAllFiles(root: File) {
        val files = root.listFiles()
        files?.let {
            for (f in it) {
                if (f.isDirectory) { // 判断是否为文件夹
                    deleteAllFiles(f)
                    try {
                        f.delete()
                    } catch (e: Exception) {
                        Log.e(tagUnZip, "err", e)
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        deleteAllFiles(f)
                        try {
                            f.delete()
                        } catch (e: Exception) {
                            Log.e(tagUnZip, "err", e)
                        }
                    }
                }
            }
        }
    }


    /**
     * 解压文件到指定目录
     */
    fun unZip(zipName: String, locationPath: String) {
        val zipFile = File(zipName)
        if (!zipFile.exists()) {
            Log.e(tagUnZip, "压缩文件不存在 $zipName")
            return
        }
        var dir = locationPath
        // An empty locationPath falls back to the archive's parent directory, for example
        // "/data/x/patch.zip" gives "/data/x".
        if (dir.isEmpty()) {
            dir = zipFile.parent ?: ""
        }
        if (dir.isEmpty()) {
            Log.e(tagUnZip, "解压目录为空 $zipName")
            return
        }
        // The folder name is the text before the first dot, so "patch.v2.zip" gives "patch". Only
        // that folder is emptied. Extraction goes into dir itself, so entries land at dir/<entry
        // name>.
        val fileName = zipFile.name.split(".")
        val folder = File(dir, fileName[0])
        if (folder.exists()) {
            deleteAllFiles(folder)
        }
        decompress(File(zipName), File(dir))
    }

    /**
     * Closing zis in finally also closes the wrapped checked and file streams. The method returns
     * destFile unchanged.
     */
    fun decompress(srcFile: File?, destFile: File): File {
        val cis = CheckedInputStream(FileInputStream(srcFile), CRC32())
        val zis = ZipInputStream(cis)
        try {
            doDecompress(destFile, zis)
        } finally {
            zis.close()
        }
        return destFile
    }


    private fun doDecompress(destFile: File, zis: ZipInputStream) {
        var entry: ZipEntry?
        while (zis.nextEntry.also { entry = it } != null) {
            val fileEntry = File(destFile.path + File.separator + entry!!.name)
            // 跳过指向解压目录之外的条目
            if (!fileEntry.canonicalPath.startsWith(destFile.canonicalPath + File.separator)) {
                zis.closeEntry()
                continue
            }
            if (entry!!.isDirectory) {
                fileEntry.mkdirs()
            } else {
                doDecompressFile(fileEntry, zis)
            }
            // closeEntry moves the stream past any unread data of this entry before nextEntry is
            // called.
            zis.closeEntry()
        }
    }

    private fun doDecompressFile(destFile: File, zis: ZipInputStream) {
        val bos = BufferedOutputStream(FileOutputStream(destFile))
        var count: Int
        val data = ByteArray(DEFAULT_BUFF_SIZE)
        try {
            // Each read stops at the end of the current entry, returning -1. Only the count bytes
            // actually read are written.
            while (zis.read(data, 0, DEFAULT_BUFF_SIZE).also { count = it } != -1) {
                bos.write(data, 0, count)
            }
        } finally {
            bos.close()
        }
    }
}
