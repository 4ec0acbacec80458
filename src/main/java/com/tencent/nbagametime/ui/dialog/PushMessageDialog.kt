/*
 * Shows a fixed-width message pop-up with an image, a title, a content line, a close icon and a
 * row of caller-defined buttons. Callers must fill title, content, image and btnStyles before the
 * first show, because onCreate reads them once in initView and later changes never reach the
 * views. Closing reports a popup click event and then calls onClose. Each generated button only
 * runs its style's jump callback. The window size is applied through the base class's setWindow
 * override.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.base.base.CommonBaseDialog
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class PushMessageDialog: CommonBaseDialog {

    var title: String = ""
    var content: String = ""
    var image:String = ""
    var onCancel:(()->Unit)? = null
    var onClose:(()->Unit)? = null
    var drawable:Int = 0
    var btnStyles:List<AlertButtonStyle> = listOf()

    private var pushImage: NBAImageView2?= null
    private var pushContent: TextView?= null
    private var pushTitle: TextView?= null
    private var close:ImageView?= null

    constructor(context: Context) : super(context) {

    }
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {

    }
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_message_handle_dialog)
        // Touches outside the card do not close it.
        setCanceledOnTouchOutside(false)
        initView()
    }

    fun initView(){
        pushImage = findViewById(R.id.push_img)
        pushContent = findViewById(R.id.push_content)
        pushTitle = findViewById(R.id.push_title)
        close = findViewById(R.id.close)
        close?.setOnClickListener {
            // The dialog is dismissed before the event is reported and before onClose runs.
            dismiss()
            val event = ReportEvent.ClickPopupWindowEvent()
            event.popup_window_type = title
            event.popup_window_type = ReportProperties.PopupWindowType.News.des
            event.button_name = "取消"
            event.operation_type = "close"
            DataTreatingManager.reportEvent(event)
            onClose?.invoke()
        }
        // An empty image falls back to a bundled background, and the empty value is still passed
        // to setImageURI afterwards.
        if (image.isEmpty()){
            pushImage?.background = ContextCompat.getDrawable(context, R.mipmap.bg_open_push_permission)
        }
        pushImage?.setImageURI(image)
        pushContent?.text = content
        pushTitle?.text = title
        btnStyles.forEachIndexed { index, style ->
            val textView = TextView(context)
            // A zero width with weight 1 gives every button an equal share of the row; the weight
            // is set later on this same params object, which the view already holds.
            val viewLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            textView.apply {
                layoutParams = viewLayoutParams
                setTextSize( 16f)
                viewLayoutParams.weight = 1.0f
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // 17 is the value of Gravity.CENTER, so the label is centred both horizontally and
                // vertically.
                gravity = 17
                text = style.title
                setTypeface(null, Typeface.BOLD)
                textColor =  ContextCompat.getColor(context, style.btnTextColorInteger)
                setOnClickListener {
                    // Buttons do not dismiss the dialog, so the jump callback must close it if
                    // that is needed.
                    style.jump?.invoke()
                }
            }
            val line = View(context)
            line.backgroundColor = ContextCompat.getColor(context,R.color.N3_N16)
            // A 1-pixel divider goes before every button except the first, so three styles yield
            // button, divider, button, divider, button.
            if (index>0){
               line.layoutParams = LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
               findViewById<LinearLayout>(R.id.btn_group).addView(line)
            }
            findViewById<LinearLayout>(R.id.btn_group).addView(textView)
        }

    }

    override fun setWindow() {
        val attributes = window?.attributes
        // Multiplying before dividing keeps integer precision: 1080*272/375 gives 783 (783.36
        // truncated), while computing 272/375 first would give 0.
        attributes?.width = ScreenUtil.getScreenWidth(context) *272/375
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
