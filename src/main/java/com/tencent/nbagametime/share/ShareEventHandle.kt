/*
 * Runs the share dialogs, sends each chosen target to ShareOperationProvider, and credits a share
 * sign-in task when a result comes back. doShare converts OriginalShareData with
 * ShareParamsConverter and routes it by ShareType, while doShareImage does the same for a ready
 * Bitmap. Results return three ways: WeChat and Weibo events on EventBus, QQ callbacks through
 * IUiListener, and activity results that the companion forwards to the Tencent SDK. The static
 * currentManager is the instance kept registered on EventBus. isComplete stays false from a dialog
 * tap until a result arrives.
 */
package com.tencent.nbagametime.share

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.thrid_functions.bean.ShareBean
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.share.OriginalShareData
import com.midavel.thrid_functions.share.ShareOperationProvider
import com.midavel.thrid_functions.share.ShareParamsConverter
import com.midavel.thrid_functions.share.WeiBoShareActivity
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.protocol.jshandler.SaveH5ImageHandler
import com.tencent.nbagametime.ui.dialog.NbaNewShareDialog
import com.tencent.nbagametime.ui.dialog.NbaShareImgDialog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShareEventHandle(var context: Context) : IUiListener, SignInTaskNode {
    override fun taskTrigger() {
        super.taskTrigger()
    }

    /**
     * Marks this node as the share task; taskTargetId is set from articleId just before each
     * taskTrigger call.
     */
    override var taskType: PickTaskType? = PickTaskType.SHARE
    override var taskTargetId: String? = null
    private val shareParamsFactory = ShareParamsConverter()

    @Subscribe
    fun onWxShareEvent(event: ThirdBusinessEvent.WxShareEvent) {
        // Any WeChat result, whatever its code, counts as a share and triggers the task; the
        // handler then leaves EventBus until bindEvent registers it again.
        isComplete = true
        Log.e(TAG, "onWxShareEvent " + event.code)
        taskTargetId = articleId
        taskTrigger()
        EventBus.getDefault().unregister(this)
    }

    private var saveH5ImageHandler: SaveH5ImageHandler? = null

    @Subscribe
    fun onWeiboShareEvent(event: ThirdBusinessEvent.WeiBoShareEvent) {
        // Unlike WeChat, the task is triggered only when Weibo reports success, but the handler
        // unregisters in every case.
        isComplete = true
        Log.e(TAG, "onWeiboShareEvent " + event.isSuccess)
        if (event.isSuccess) {
            taskTargetId = articleId
            taskTrigger()
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Target id reported on success: the game id for match shares, otherwise the news id, set in
     * doShare.
     */
    var articleId: String? = null

    /**
     * Keeps currentManager as the one handler registered through this method: it returns early
     * when this one already is, otherwise it unregisters the previous manager and registers this
     * one. The early return matters because EventBus throws when a subscriber registers twice.
     */
    private fun bindEvent() {
        currentManager?.let {
            if (this == it && EventBus.getDefault().isRegistered(this)) {
                return
            }
        }

        // When this is currentManager but a result event unregistered it, nothing is unregistered
        // here and the register below re-subscribes it.
        currentManager?.let {
            if (EventBus.getDefault().isRegistered(it)) {
                EventBus.getDefault().unregister(it)
            }
        }
        currentManager = this
        currentManager?.let {
            EventBus.getDefault().register(it)
        }
    }


    private var imageShareDialog: NbaShareImgDialog? = null

    /**
     * A fresh image dialog is built on each call; unlike doShare, this path neither calls
     * bindEvent nor resets isComplete.
     */
    fun doShareImage(shareBitmap: Bitmap) {
        imageShareDialog = NbaShareImgDialog(context)
        imageShareDialog?.setShareItemClickListener { shareType ->
            shareImage(shareType, shareBitmap)
        }
        imageShareDialog?.show()
    }


    private var shareDialog: NbaNewShareDialog? = null
    private val shareOperationProvider = ShareOperationProvider(context)

    fun doShare(
        data: OriginalShareData,
        onShare: ((type: ShareType) -> Unit)? = null,
    ) {
        articleId = if (data.isMatch) {
            data.gameId
        } else {
            data.newsId
        }
        shareDialog = NbaNewShareDialog(context)
        shareDialog?.poster = data.poster

        // Each tap resets isComplete so the companion forwards the next activity result, and it
        // binds EventBus before the SDK call so that the result event can reach this handler.
        shareDialog?.setShareItemClickListener { shareName ->
            isComplete = false
            bindEvent()
            val shareData = shareParamsFactory.createShareParams(data)
            // Mini-program shares go through shareMini and skip onShare, which only the regular
            // path invokes, after dispatch.
            if (data.isAppletOfWx) {
                shareMini(
                    shareName,
                    data.shareBitmap,
                    shareData.getUrl(),
                    shareData.getTitle(),
                    data.appletOfWxPath
                )
            } else {
                doShareMsg(shareName, shareData)
                onShare?.invoke(shareName)
            }
        }
        shareDialog?.show()
    }

    /**
     * The two WeChat constants pick the WeChat scene; Weibo receives the bitmap through a static
     * field before its activity opens; other types do nothing.
     */
    private fun shareImage(shareType: ShareType, image: Bitmap) {
        when (shareType) {
            ShareType.wechat -> shareOperationProvider.share2WeChatImg(image, WECHAT_FRIENDS)
            ShareType.moments -> shareOperationProvider.share2WeChatImg(image, WECHAT_MOMENTS)
            ShareType.qq -> shareOperationProvider.share2QQ(this, image)
            ShareType.weibo -> {
                WeiBoShareActivity.mShareBitmap = image
                WeiBoShareActivity.jumpto(context)
            }
            else -> {

            }
        }
    }


    private fun shareMini(
        shareType: ShareType, shareBitmap: Bitmap?,
        shareUrl: String,
        shareTitle: String,
        appletOfWxPath: String
    ) {
        // Only the first ShareType in declaration order produces a mini-program share; any other
        // choice is ignored.
        if (shareType == SHARE_NAMES[0]) {
            shareOperationProvider.share2WxMini(
                shareBitmap,
                shareUrl,
                shareTitle,
                appletOfWxPath
            )
        }
    }

    /**
     * Both WeChat scenes get picture, URL, title and description; QQ reports back to this
     * listener; links copies only the URL; types not listed do nothing.
     */
    private fun doShareMsg(shareType: ShareType, data: ShareBean.ShareData) {
        when (shareType) {
            ShareType.wechat -> shareOperationProvider.share2WeChat(
                WECHAT_FRIENDS, data.getPic(), data.getUrl(),
                data.getTitle(), data.getDesc()
            )
            ShareType.moments -> shareOperationProvider.share2WeChat(
                WECHAT_MOMENTS, data.getPic(), data.getUrl(),
                data.getTitle(), data.getDesc()
            )
            ShareType.qq -> shareOperationProvider.share2QQ(
                data.getTitle(),
                data.getDesc(),
                data.getUrl(),
                data.getPic(),
                this
            )
            ShareType.weibo -> WeiBoShareActivity.jumpto(context, data)
            ShareType.links -> shareOperationProvider.onClickCopy(data.getUrl())
            ShareType.poster -> {
                // Before Q, when permission is missing, this call only requests it. A poster is
                // saved only on a later tap where the check passes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkStoragePermission()) {
                    savePoster()
                } else {
                    requestStoragePermission()
                }
            }
            else -> {

            }
        }
    }

    private fun checkStoragePermission(): Boolean {
        // Below Android M, storage permission is granted at install time, so the check passes.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The cast requires that this handler was built with an Activity Context.
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    private fun savePoster() {
        val posterBase64 = shareDialog?.poster
        if (!TextUtils.isEmpty(posterBase64)) {
            try {
                // Drop the data URI prefix ("data:...;base64,") before decoding
                val base64Data = posterBase64!!.substring(posterBase64.indexOf(",") + 1)
                val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                // Before Android Q the JPEG goes straight into the public Pictures directory,
                // which is why doShareMsg checks the storage permission first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val picturesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs()
                    }
                    if (!picturesDir.canWrite()) {
                        ToastUtils.showShortToastSafe(R.string.storage_directory_unwritable)
                        return
                    }

                    val imageFile = File(picturesDir, "poster_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(imageFile).use { outStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        outStream.flush()
                    }

                    // The scan broadcast lets gallery apps list the new file.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(imageFile)
                    context.sendBroadcast(intent)

                    ToastUtils.showShortToastSafe(R.string.poster_saved_successfully)
                } else {
                    // From Q on, the image is inserted through MediaStore under Pictures, so no
                    // storage permission is needed.
                    val contentResolver = context.contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "poster_${System.currentTimeMillis()}.jpg")
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // A null insert writes nothing and shows no toast; a null output stream shows
                    // the failure toast.
                    uri?.let {
                        contentResolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                            ToastUtils.showShortToastSafe(R.string.poster_saved_successfully)
                        } ?: ToastUtils.showShortToastSafe(R.string.poster_save_failed)
                    }
                }
            } catch (e: IOException) {
                // Write failures from either path end here with the failure toast.
                e.printStackTrace()
                ToastUtils.showShortToastSafe(R.string.poster_save_failed)
            }
        } else {
            // A null or empty poster only shows this toast.
            ToastUtils.showShortToastSafe(R.string.poster_data_empty)
        }
    }

    /**
     * While this is false, the companion forwards activity results to the Tencent SDK.
     */
    var isComplete = false

    /**
     * QQ success credits the task with articleId, like a WeChat event or a successful Weibo event.
     */
    override fun onComplete(o: Any) {
        taskTargetId = articleId
        taskTrigger()
        ToastUtils.showShortToastSafe(R.string.share_success)
        isComplete = true
    }

    /**
     * Error and cancel mark the share complete but never trigger the task.
     */
    override fun onError(uiError: UiError) {
        ToastUtils.showShortToastSafe(
            context.getString(R.string.share_failed) + "Error Message: " + uiError.errorMessage
        )
        isComplete = true
    }

    override fun onCancel() {
        isComplete = true
    }

    override fun onWarning(i: Int) {}

    /**
     * This instance version does nothing; the companion function of the same name forwards
     * results.
     */
    fun shareBusinessOnResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        const val TAG: String = "ShareEventHandle"
        const val WECHAT_FRIENDS: Int = 0
        const val WECHAT_MOMENTS: Int = 1

        /**
         * The handler bound to EventBus and used for QQ activity results; bindEvent replaces it
         * with whichever instance binds next.
         */
        var currentManager: ShareEventHandle? = null

        /**
         * All ShareType constants in declaration order; shareMini compares against element 0.
         */
        val SHARE_NAMES = ShareType.values().toList()

        /**
         * Forwards a result only when a manager exists and its share is still pending, so finished
         * shares ignore later results.
         */
        fun shareBusinessOnResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (currentManager != null && !currentManager!!.isComplete) {
                Tencent.onActivityResultData(
                    requestCode,
                    resultCode,
                    data,
                    currentManager
                )
            }
        }
    }
}
