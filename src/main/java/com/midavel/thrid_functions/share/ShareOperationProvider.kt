/*
 * Builds share requests for WeChat and QQ from titles, links and images, and hands them to each
 * platform's SDK client. The SDK clients are created lazily on first use and cached in fields, so
 * one provider reuses them across calls. When a remote thumbnail address is given, OkGo downloads
 * it and the request is built inside the success or error callback. A failed or missing download
 * falls back to the bundled share_other_icon resource. With no address, the request is built and
 * sent at once. QQ shares need the image as a local file, written by saveBitmap, and need an
 * Activity found from the context.
 */
package com.midavel.thrid_functions.share

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.BitmapCallback
import com.midavel.thrid_functions.R
import com.midavel.thrid_functions.thrid.QQLogin
import com.midavel.thrid_functions.thrid.ThirdWx
import com.midavel.thrid_functions.utils.ImageUtil
import com.midavel.thrid_functions.utils.ThirdUtils
import com.jalmetec.library.utils.FileUtil
import com.jalmetec.library.utils.Md5
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Response

class ShareOperationProvider(val context: Context) {
    /**
     * Cached WeChat client; it stays null until getWxApi first runs.
     */
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null

    /**
     * Creates the WeChat client from the application context on the first call and returns the
     * cached one afterwards; the third createWXAPI argument turns on the SDK's signature check.
     */
    private fun getWxApi(): IWXAPI? {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, ThirdWx.WX_APP_ID, true)
            wxApi?.registerApp("YOUR_WX_APP_ID")
        }
        return wxApi
    }

    /**
     * Lazily creates the QQ client, calling setIsPermissionGranted before createInstance; the
     * application context is passed so the cached client does not hold an Activity.
     */
    internal fun getTencent(): Tencent? {
        if (tencent == null) {
            Tencent.setIsPermissionGranted(true)
            tencent = Tencent.createInstance(QQLogin.QQ_APP_ID, context.applicationContext)
        }
        return tencent
    }

    fun shareToWx(req: SendMessageToWX.Req) {
        // Sends only when the client exists and reports WeChat as installed; otherwise a toast
        // tells the user WeChat is not installed and the request is dropped.
        if (getWxApi() != null && getWxApi()?.isWXAppInstalled == true) {
            getWxApi()?.sendReq(req)
        } else {
            ThirdUtils.showToast(context, "未安装微信")
        }
    }

    /**
     * 分享网页到微信
     * @param type int 0:好友  1:朋友圈
     * @param pic String 缩略图地址，为空时使用默认图片
     * @param url String 需要分享到微信的网页地址
     * @param title String 需要分享到微信的标题
     * @param content String 需要分享到微信的内容
     */
    fun share2WeChat(type: Int, pic: String?, url: String?, title: String?, content: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both skip the download and send at once
        // with the bundled icon as thumbnail.
        if (TextUtils.isEmpty(pic)) {
            //默认图片
            val textObj = WXWebpageObject()
            textObj.webpageUrl = url
            val msg = WXMediaMessage(textObj)
            msg.title = title
            msg.description = content
            val thum = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
            msg.setThumbImage(thum)
            val req = SendMessageToWX.Req()
            // The current time in milliseconds is used as the transaction string, which WeChat
            // returns in its response so a result can be matched to this request.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            // type is passed through unchanged as the scene: 0 sends to a friend, 1 to Moments.
            req.scene = type
            shareToWx(req)
        } else {
            //添加网络图片
            OkGo.get(pic)
                    .tag(this)
                    .execute(object : BitmapCallback() {
                        // Runs after OkGo has downloaded and decoded the image; the request is
                        // built here because the thumbnail is only known once the download ends.
                        override fun onSuccess(bitmap: Bitmap?, call: Call, response: Response) {
                            val textObj = WXWebpageObject()
                            textObj.webpageUrl = url
                            val msg = WXMediaMessage(textObj)
                            msg.title = title
                            msg.description = content
                            if (bitmap != null) {
                                // The downloaded image is reduced with ImageUtil.imageZoom(bitmap,
                                // 25.0) before it becomes the thumbnail; a null bitmap falls back
                                // to the bundled icon.
                                val bb = ImageUtil.imageZoom(bitmap, 25.0)
                                msg.setThumbImage(bb)
                            } else {
                                val thum = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
                                msg.setThumbImage(thum)
                            }
                            val req = SendMessageToWX.Req()
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = msg
                            req.scene = type
                            shareToWx(req)
                        }

                        // A failed download still shares: the same webpage request is sent with
                        // the bundled icon, so a bad thumbnail address never stops the share.
                        override fun onError(call: Call?, response: Response?, e: Exception?) {
                            super.onError(call, response, e)
                            // 下载失败时使用默认图片
                            val textObj = WXWebpageObject()
                            textObj.webpageUrl = url
                            val msg = WXMediaMessage(textObj)
                            msg.title = title
                            msg.description = content
                            val thum = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
                            msg.setThumbImage(thum)
                            val req = SendMessageToWX.Req()
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = msg
                            req.scene = type
                            shareToWx(req)
                        }
                    })
        }
    }

    /**
     * 分享到微信小程序
     *
     * @param bitmap      缩略图
     * @param url         网页的url地址
     * @param title       分享时展示的标题
     * @param path        小程序页面路径
     */
    fun share2WxMini(bitmap: Bitmap?, url: String?, title: String?, path: String?) {
        // Always targets the release mini program (type 0) and a friend chat (scene 0), whatever
        // the caller wants; the bitmap is PNG-encoded into thumbData by ThirdUtils.bitmap2Bytes.
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = url // 兼容低版本的网页链接
        //小程序正式版
        miniProgramObj.miniprogramType = 0
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
        miniProgramObj.path = path //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title                    // 小程序消息title
        // The description is this fixed literal and is not taken from any parameter.
        msg.description = "小程序消息Desc"                // 小程序消息desc
        msg.thumbData = ThirdUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = 0
        shareToWx(req)
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up; a context that wraps
     * no Activity, such as the application context, yields null.
     */
    internal fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    /**
     * @param title  title
     * @param content  content
     * @param url  url
     * @param pic  pic
     * @param listener listener
     */
    fun share2QQ(title: String?, content: String?, url: String?, pic: String?, listener: IUiListener?) {
        // req_type 1 asks the QQ SDK for a link share with title, summary, targetUrl and one
        // image; the bundle is filled before the download so the callbacks only add the image.
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", title)
        bundle.putString("summary", content)
        bundle.putString("targetUrl", url)
        bundle.putString("appName", context.resources.getString(R.string.app_name))
        // With no pic, the bundled icon is written to disk and its path goes under imageLocalUrl;
        // the share is sent only if an Activity is found, otherwise nothing is sent and the
        // listener is never called.
        if (TextUtils.isEmpty(pic)) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
            bundle.putString("imageLocalUrl", saveBitmap(bitmap))
            //QQ分享需要
            val currentActivity = findActivity(context)
            currentActivity?.let {
                getTencent()?.shareToQQ(currentActivity, bundle, listener)
            }
        } else {
            OkGo.get(pic)
                .tag(this)
                .execute(object : BitmapCallback() {
                    // A downloaded image is reduced, saved and its path put under imageUrl; a null
                    // bitmap instead puts the saved icon path under imageLocalUrl.
                    override fun onSuccess(bitmap: Bitmap?, call: Call, response: Response) {
                        if (bitmap != null) {
                            val mBitmap = ImageUtil.imageZoom(bitmap, 25.0)
                            bundle.putString("imageUrl", saveBitmap(mBitmap))
                        } else {
                            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
                            bundle.putString("imageLocalUrl", saveBitmap(bitmap))
                        }
                        //QQ分享需要
                        val currentActivity = findActivity(context)
                        currentActivity?.let {
                            getTencent()?.shareToQQ(currentActivity, bundle, listener)
                        }
                    }

                    // On download failure the bundled icon is saved and shared, the same as when
                    // no pic is given.
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.share_other_icon)
                        bundle.putString("imageLocalUrl", saveBitmap(bitmap))
                        //QQ分享需要
                        val currentActivity = findActivity(context)
                        currentActivity?.let {
                            getTencent()?.shareToQQ(currentActivity, bundle, listener)
                        }
                    }
                })
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param title       String 分享标题
     * @param content     String 分享内容
     * @param url         String 分享跳转地址
     * @param imgs         String 分享缩略图集合
     * @param listener    IUiListener QQ回调接口
     */
    fun share2Qzone(title: String?, content: String?, url: String?, imgs: List<String>, listener: IUiListener?) {
        // Sends a link share with a list of image addresses; context is cast directly to Activity,
        // so this call requires an Activity context.
        val params = Bundle()
        params.putInt("req_type", 1)
        //分享的标题
        params.putString("title", title)
        /* 分享的内容*/
        params.putString("summary", content)
        //点击标题之后的跳转地址。
        params.putString("targetUrl", url)
        // Copied into an ArrayList because Bundle.putStringArrayList takes that type.
        params.putStringArrayList("imageUrl", ArrayList(imgs))
        getTencent()?.shareToQzone(context as Activity, params, listener)
    }

    /**
     * 保存Bitmap为本地文件
     *
     * @param bm Bitmap
     * @return String
     */
    fun saveBitmap(bm: Bitmap): String {
        // Keeps its initial value when writing or path lookup fails, and that value is what
        // callers receive instead of an exception.
        var path = ""
        // The file name is the MD5 of the bitmap's hashCode, so an equal hashCode gives the same
        // name; an existing file is deleted first so the new image replaces it.
        val file = File(FileUtil.getImageDownloadDir(context), Md5.MD5(bm.hashCode().toString()) + ".png")
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so compress ignores the quality value 80.
            bm.compress(Bitmap.CompressFormat.PNG, 80, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return path
        } catch (e: IOException) {
            e.printStackTrace()
            return path
        }
        try {
            // On Android 10 and later the file becomes a content Uri through FileProvider and
            // ThirdUtils.getPath resolves it to a path; earlier versions use the file path
            // directly.
            path = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10 及以上通过FileProvider获取路径
                val imageUri = FileProvider.getUriForFile(context, "com.tencent.nbagametime.fileprovider", file)
                ThirdUtils.getPath(context, imageUri)
            } else {
                file.path ?: ""
            }
        } catch (e: IOException) {
            // 获取路径失败时返回空字符串
        } catch (e: IllegalArgumentException) {
            // 获取路径失败时返回空字符串
        }
        return path
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap Bitmap
     * @param type 0：分享给微信好友；1：分享到朋友圈
     */
    fun share2WeChatImg(bitmap: Bitmap?, type: Int) {
        // The full bitmap is the image, and a reduced copy, squared and JPEG-encoded by
        // bmpToByteArray, is the thumbnail; bmpToByteArray recycles that copy, not the bitmap
        // passed in.
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // 设置缩略图
        val mBitmap = ImageUtil.imageZoom(bitmap, 25.0)
        msg.thumbData = bmpToByteArray(mBitmap, true)
        // 构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = type
        shareToWx(req)
    }

    /**
     * bmp转化成byte[]
     *
     * @param needRecycle 是否回收
     * @return byte[]
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var i: Int
        var j: Int
        // The square side is the smaller of width and height, so a 300x200 bitmap gives i = j =
        // 200 and only its top-left 200x200 area is kept.
        if (bmp.height > bmp.width) {
            i = bmp.width
            j = bmp.width
        } else {
            i = bmp.height
            j = bmp.height
        }

        // RGB_565 has no alpha channel, so transparent areas of the source do not stay transparent
        // in the JPEG.
        val localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565)
        val localCanvas = Canvas(localBitmap)

        while (true) {
            localCanvas.drawBitmap(bmp, Rect(0, 0, i, j), Rect(0, 0, i, j), null)
            // With needRecycle true the source is recycled right after drawing, so callers must
            // not use it afterwards.
            if (needRecycle)
                bmp.recycle()
            val output = ByteArrayOutputStream()
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            localBitmap.recycle()
            val result = output.toByteArray()
            // The encoded bytes are returned on the first pass once the stream closes.
            try {
                output.close()
                return result
            } catch (e: Exception) {
            }

            i = bmp.height
            j = bmp.height
        }
    }

    /**
     * @param bitmap 要分享的图片
     * @param listener QQ回调监听
     */
    fun share2QQ(listener: IUiListener?, bitmap: Bitmap?) {
        val params = Bundle()
        // bitmap must not be null, getTencent must return a client and context must be an
        // Activity; each of the !! and the cast throws otherwise. req_type 5 is QQ's image-only
        // share, which reads the saved file from imageLocalUrl.
        val pathUrl = saveBitmap(bitmap!!) // 分享图片
        params.putString("imageLocalUrl", pathUrl)
        params.putString("appName", context.resources.getString(R.string.app_name))
        params.putInt("req_type", 5)
        // 分享操作要在主线程中完成
        getTencent()!!.shareToQQ(context as Activity, params, listener)
    }

    /**
     * 分享图片到QQ空间
     *
     * @param bitmap 要分享的图片
     * @param listener QQ回调监听
     */
    fun share2Qzone(bitmap: Bitmap, listener: IUiListener?) {
        // 分享图片
        val params = Bundle()
        // Image sharing to QQ zone also goes through shareToQQ with req_type 5; the cflag value
        // below is what routes it to the zone.
        params.putString("imageLocalUrl", saveBitmap(bitmap))
        params.putString("appName", context.resources.getString(R.string.app_name))
        params.putInt("req_type", 5)
        params.putInt("cflag", 1) // 分享后自动打开分享到的QQ空间
        // 分享操作要在主线程中完成
        getTencent()!!.shareToQQ(context as Activity, params, listener)
    }

    /**
     * 复制文本到剪贴板
     */
    fun onClickCopy(msg: String?) {
        // Setting text replaces the clipboard content; an empty or null msg leaves the clipboard
        // untouched and shows no toast.
        val copy = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!TextUtils.isEmpty(msg)) {
            copy.text = msg // 添加数据
            ThirdUtils.showToast(context, "复制成功")
        }
    }
}
