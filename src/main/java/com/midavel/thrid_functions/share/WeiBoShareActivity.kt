/*
 * Runs one Weibo share per launch and then closes. A caller either starts it with a ShareData,
 * whose text goes into an intent extra, or leaves a bitmap in mShareBitmap first and starts it
 * bare. onCreate builds a WeiboMultiMessage from whatever is present and hands it to the SDK.
 * Results come back through onNewIntent or onActivityResult, which pass them to the SDK, and the
 * SDK answers through the callback methods, each of which ends in onShareEnd.
 */
package com.midavel.thrid_functions.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.midavel.thrid_functions.R
import com.midavel.thrid_functions.bean.ShareBean
import com.midavel.thrid_functions.event.ThirdBusinessEvent
import com.midavel.thrid_functions.thrid.WeiBoSdk
import com.midavel.thrid_functions.utils.ThirdUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import org.greenrobot.eventbus.EventBus

/**
 * Shares to Weibo: the text, link and picture of a ShareData, or the bitmap left in mShareBitmap.
 * The outcome is posted as WeiBoShareEvent; without the Weibo app the share fails at once.
 */
class WeiBoShareActivity : Activity(), WbShareCallback {

    companion object {
        private const val EXTRA_TEXT = "weibo_share_text"

        /** The image of the next image share; taken (and cleared) when the screen starts. */
        var mShareBitmap: Bitmap? = null

        /**
         * Sends no text, so only a bitmap placed in mShareBitmap beforehand is shared.
         */
        fun jumpto(context: Context) {
            context.startActivity(intent(context))
        }

        fun jumpto(context: Context, data: ShareBean.ShareData) {
            // Weibo takes one text: title, description and link in a row.
            val text = listOf(data.title, data.desc, data.url).filterNot { it.isNullOrEmpty() }.joinToString(" ")
            // For example, title "Finals", a null desc and url "u" give the text "Finals u".
            context.startActivity(intent(context).putExtra(EXTRA_TEXT, text))
        }

        private fun intent(context: Context): Intent {
            val intent = Intent(context, WeiBoShareActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private var weiboApi: IWBAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bitmap = mShareBitmap
        // The bitmap is cleared before any early return, so a failed or recreated share never
        // leaves it behind for the next launch.
        mShareBitmap = null
        // On recreation the share is already under way. Only the API is set up again, so the
        // returning result can still reach the callbacks, and no second message is sent.
        if (savedInstanceState != null) {
            weiboApi = WeiBoSdk.init(this)
            return
        }
        if (!WBAPIFactory.createWBAPI(this).isWBAppInstalled) {
            ThirdUtils.showToast(this, R.string.err_msg_weibo_app_not_installed)
            onShareEnd(false)
            return
        }
        weiboApi = WeiBoSdk.init(this)
        val message = WeiboMultiMessage()
        intent.getStringExtra(EXTRA_TEXT)?.let { message.textObject = TextObject().apply { text = it } }
        bitmap?.let { message.imageObject = ImageObject().apply { setImageData(it) } }
        weiboApi?.shareMessage(this, message, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        weiboApi?.doResultIntent(intent, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        weiboApi?.doResultIntent(data, this)
    }

    override fun onComplete() {
        onShareEnd(true)
    }

    override fun onError(error: UiError?) {
        ThirdUtils.showToast(this, error?.errorMessage ?: getString(R.string.share_failed))
        onShareEnd(false)
    }

    override fun onCancel() {
        onShareEnd(false)
    }

    /**
     * Each ending path, including the missing-app case, posts one WeiBoShareEvent and closes the
     * screen.
     */
    private fun onShareEnd(success: Boolean) {
        EventBus.getDefault().post(ThirdBusinessEvent.WeiBoShareEvent(success))
        finish()
    }
}
