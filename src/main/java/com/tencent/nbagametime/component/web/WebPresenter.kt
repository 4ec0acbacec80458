/*
 * Decides whether a web image reference can be saved, and saves it into the image download
 * directory. isCanSave and saveImage sort the string the same way: a string starting with "http"
 * goes to the downloader, and a base64 string is decoded to a file and then published to the
 * gallery. File names come from Md5.MD5 of the URL or of the base64 payload, so saving the same
 * source again gives the same name.
 */
package com.tencent.nbagametime.component.web

import android.content.Context
import android.net.Uri
import android.util.Log

import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.download.Base64ImageDataToFile
import com.midavel.download.ImageDownloader
import com.midavel.download.ImagePublish
import com.jalmetec.library.utils.ExFileUtil
import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils

import java.io.File

class WebPresenter : RxPresenter<WebActivityView>() {
    /**
     * Created on the first http save and reused afterwards, so its context lambda keeps the
     * context from that first call.
     */
    var imageDownLoad: ImageDownloader? = null
    val TAG = "WebView_Save"
    var base64ImageDataToFile = Base64ImageDataToFile()

    /**
     * Only classifies the string and logs it; nothing is saved here.
     */
    fun isCanSave(imageUrl: String): Boolean {
        Log.e(TAG, "save image =$imageUrl")
        val isRightUrl = imageUrl.startsWith("http") || imageUrl.startsWith("https") ||
                base64ImageDataToFile.isBase64(imageUrl)
        if (!isRightUrl) Log.e(TAG, "type err url=$imageUrl")
        return isRightUrl
    }

    fun saveImage(context: Context, imageUrl: String) {
        when {
            imageUrl.startsWith("http") || imageUrl.startsWith("https") -> downLoadImage(context, imageUrl)
            base64ImageDataToFile.isBase64(imageUrl) -> parseBase64Bitmap(context, imageUrl)
            else -> Log.e(TAG, "type err url=$imageUrl")
        }
    }

    private fun downLoadImage(context: Context, imageUrl: String) {
        if (imageDownLoad == null) {
            imageDownLoad = ImageDownloader({ context }, { ToastUtils.showLongToastSafe("图片已保存到相册") })
        }
        val imageDownloadDir = ExFileUtil.getImageDownloadDir(Utils.getContext()).path
        val path = Uri.parse(imageUrl).path ?: imageUrl
        // Paths without an extension get no file suffix
        val dotIndex = path.lastIndexOf(".")
        val imageType = if (dotIndex > path.lastIndexOf("/")) path.substring(dotIndex) else ""
        Log.i(TAG, "imageType is $imageType")
        val fileName = imageDownloadDir + File.separator + Md5.MD5(imageUrl) + imageType
        val imgInfo = listOf(Pair(imageUrl, fileName))
        this.imageDownLoad?.savePic(imgInfo)
    }

    private fun parseBase64Bitmap(context: Context, imageUrl: String) {
        val base64ImageData = base64ImageDataToFile.getBase64ImageData(imageUrl)
        val imageType = base64ImageData?.first
        val data = base64ImageData?.second
        Log.i(TAG, "imageType is $imageType")
        // A null pair, an empty type or an empty payload stops here with only a log line and no
        // toast.
        if (imageType.isNullOrEmpty() || data.isNullOrEmpty()) {
            Log.e(TAG, "type err url=$imageUrl")
            return
        }
        val path =
            ExFileUtil.getImageDownloadDir(Utils.getContext()).path + File.separator + Md5.MD5(data) + "." +
                    imageType
        base64ImageDataToFile.parse(data, path).subscribe({ savedPath ->
            Log.e("base64ImageDataToFile", "success")
            // The toast shows only when pubToPic returns true; decode errors are only logged.
            if (ImagePublish(context).pubToPic(File(savedPath))) ToastUtils.showLongToastSafe("图片已保存到相册")
        }, { thr ->
            Log.e("base64ImageDataToFile", "err", thr)
        })
    }
}
