/*
 * Shows a blocking alert with an optional image, a title, a text or clickable span body, a confirm
 * button and an optional close icon. Callers fill the properties first, and onCreate inflates the
 * layout chosen by getContentResId and copies them into the views through resetState. Neither
 * click dismisses the dialog itself, so the onClose and onConform callbacks must call dismiss if
 * they want it closed.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.midavel.account.R
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil

open class BusinessAlertDialog : CommonBaseDialog {
    // Callers set these both as properties and through the setX functions below.
    var alertImg: Drawable? = null
        /**
         * The JvmName renames the generated setter so that it does not clash on the JVM with the
         * explicit setAlertImg function below, which has the same signature; the same holds for
         * each renamed setter here.
         */
        @JvmName("setAlertImgValue") set
    var titleStr: String = ""
        @JvmName("setTitleStrValue") set
    var content: String = ""
        @JvmName("setContentValue") set
    var contentSpanAbleString: SpannableString? = null
        @JvmName("setContentSpanAbleStringValue") set
    var conformStr: String = ""
        @JvmName("setConformStrValue") set
    var onClose: (() -> Unit)? = null
        @JvmName("setOnCloseValue") set
    var onConform: (() -> Unit)? = null
        @JvmName("setOnConformValue") set
    var canClose: Boolean = true
        @JvmName("setCanCloseValue") set
    fun setAlertImg(value: Drawable?) { alertImg = value }
    fun setTitleStr(value: String) { titleStr = value }
    fun setContent(value: String) { content = value }
    fun setContentSpanAbleString(value: SpannableString?) { contentSpanAbleString = value }
    fun setConformStr(value: String) { conformStr = value }
    fun setOnClose(value: (() -> Unit)?) { onClose = value }
    fun setOnConform(value: (() -> Unit)?) { onConform = value }
    fun setCanClose(value: Boolean) { canClose = value }
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context, cancelable, cancelListener)

    /**
     * Reads views by ID, so it needs the content view in place. A property changed after onCreate
     * shows only once this is called again.
     */
    open fun resetState() {
        // A null image leaves the layout's own background untouched; the drawable is applied as
        // background, not as image source.
        alertImg?.also {
            findViewById<ImageView>(R.id.business_alert_img).background = alertImg
        }
        findViewById<ImageView>(R.id.iv_close).visibility = if (canClose) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onClose?.invoke()
        }
        findViewById<TextView>(R.id.business_alert_title).text = titleStr

        // A non-null span wins over the plain content string, and LinkMovementMethod is what lets
        // ClickableSpans in it respond to taps.
        if (contentSpanAbleString != null) {
            findViewById<TextView>(R.id.business_alert_content)?.movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.business_alert_content)?.text = contentSpanAbleString
        } else {
            findViewById<TextView>(R.id.business_alert_content).text = content
        }
        findViewById<Button>(R.id.business_conform).text = conformStr
        findViewById<Button>(R.id.business_conform).setOnClickListener {
            onConform?.invoke()
        }
    }
    /**
     * Subclasses override this to supply another layout, which must still hold every ID that
     * resetState looks up.
     */
    open fun getContentResId() = R.layout.login_business_alert
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentResId())
        // Must follow setContentView, or findViewById finds no views.
        resetState()
        // Turns off back-press and outside-touch dismissal, leaving only the callbacks, which must
        // dismiss it themselves.
        setCancelable(false)
    }

    /**
     * Spreads the window across the full screen width and height with a transparent background, so
     * only the layout's own drawn shapes show.
     */
    override fun setWindow() {
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(context)
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
