/*
 * Carries file data out of a WebView page into the app. getBase64StringFromBlobUrl builds a
 * javascript: URL that reads a blob in the page as a Base64 data URL and passes it back into
 * getBase64FromBlobData. That method checks that the Base64 decodes, then hands the full data URL
 * to the OnConvertSuccess listener.
 */
package com.tencent.nbagametime.component.web

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class DownLoadBlobInterface(val context: Context, private var successListener: OnConvertSuccess?) {


    /**
     * Called from page script on a WebView background thread, not the main thread; the generated
     * script calls it as Android.getBase64FromBlobData, so this object must be exposed under that
     * name.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String, fileName: String,mimeType: String) {
        convertToGifAndProcess(base64Data,fileName,mimeType)
    }

    private fun convertToGifAndProcess(base64Data: String, fileName: String,mimeType: String) {
        val fileDownloadPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).toString() +"/"+ fileName
        val gifFilePath  = File(fileDownloadPath)
        try {
            // With mimeType image/png, "data:image/png;base64,ABCD" becomes "ABCD"; if the prefix
            // does not match exactly, nothing is removed.
            val pureBase64Data: String = base64Data.replaceFirst("data:$mimeType;base64,", "")
            // Malformed Base64 throws IllegalArgumentException here, which is caught below, so the
            // listener is not called.
            val gifTypeArray: ByteArray = Base64.decode(pureBase64Data, Base64.DEFAULT)
            // The listener receives the original string with its prefix, not the decoded bytes.
            successListener?.onConvert(context,base64Data)
            Log.e("BlobPPP",base64Data.length.toString())
            Log.e("BlobPPP",base64Data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveFileToPath(base64Data: String, gifFilePath: File) {
        try {
            var pureBase64Data = base64Data
            pureBase64Data = pureBase64Data.replaceFirst("data:image/gif;base64,".toRegex(), "")
            val gifAsBytes: ByteArray = Base64.decode(pureBase64Data, Base64.DEFAULT)
            // false truncates any existing file at that path instead of appending to it.
            val os: OutputStream = FileOutputStream(gifFilePath, false)
            os.write(gifAsBytes)
            os.flush()
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnConvertSuccess {
        fun onConvert(context: Context, base64Data:String)
    }

    companion object {
        fun getBase64StringFromBlobUrl(
            blobUrl: String, fileName: String,mimeType:String
        ): String {
            // The script requests the blob URL and reads the response only on status 200; any URL
            // not starting with "blob" just logs to the console and never calls back.
            return if (blobUrl.startsWith("blob")) {
                "javascript: var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', '" + blobUrl + "', true);" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "    if (this.status == 200) {" +
                        "        var blobFile = this.response;" +
                        "        var reader = new FileReader();" +
                        "        reader.readAsDataURL(blobFile);" +
                        "        reader.onloadend = function() {" +
                        "            base64data = reader.result;" +
                        "            Android.getBase64FromBlobData(base64data,\"" + fileName + "\",\""+mimeType+"\");" +
                        "        }" +
                        "    }" +
                        "};" +
                        "xhr.send();"
            } else "javascript: console.log('It is not a Blob URL');"
        }
    }
}
