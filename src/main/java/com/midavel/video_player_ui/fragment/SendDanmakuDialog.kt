/*
 * Shows a bottom-anchored dialog where the user types a danmaku, turns danmaku display on or off,
 * opens the settings sheet, or posts the text to the server. onCreate builds the window through
 * setWindow, which also copies the switch state from VideoDanmuRepository into initSwichStatus and
 * currentSwichStatus. bindData then wires the input, switch, settings and send controls. The
 * keyboard is raised after a short delay, and in landscape a global layout listener keeps moving
 * the input above it through adjustInputPosition. On dismiss, a switch report event is sent only
 * if the final state differs from the copied one.
 */
package com.midavel.video_player_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.midavel.bus.VideoDanmuRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.protocol.DanmuSettingAble
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

/**
 * onParamsGet supplies the pair sent as vid (first) and timeline (second). callback receives every
 * switch change and every settings result. danmuWidgetView, when non-null, gets the sent text
 * added locally.
 */
class SendDanmakuDialog(private val context: FragmentActivity,
                        private val isFullScreenMode: Boolean,
                        private val danmuWidgetView: DanmuWidgetView?=null,
                        private val onParamsGet: () -> Pair<String,Long>,
                        val callback: (
                            DanmuSettingAble.DanmuSettingType,
                            DanmuSettingAble.SettingValueType
                        ) -> Unit
) : CommonBaseDialog(context, R.style.BottomDialog) {

    /**
     * Holds the publish request. sendDanmu returns early while this is non-null and not yet
     * disposed, so repeated send taps or editor actions during a request post nothing more.
     */
    private var disposable: Disposable? = null
    private fun isLandscape(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * setContentView must come before setWindow, because setWindow looks up et_danmu. setWindow
     * must come before bindData, because bindData draws the switch icon from the
     * currentSwichStatus that setWindow assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.danmu_send_dialog)
        setWindow()
        bindData()
        // The keyboard request is delayed by 200 ms in full-screen mode and by 100 ms otherwise,
        // so it runs after the dialog has been shown and laid out.
        Handler(Looper.getMainLooper()).postDelayed({
            requestKeyboard()
        },
            if (isFullScreenMode) 200L else 100L
        )

        // 使用动态布局监听
        setupGlobalLayoutListener()
    }

    /**
     * Example: the switch is on at open, then turned off and on again. Here currentSwichStatus
     * equals initSwichStatus, so nothing is reported. If it is opened on and turned off, an event
     * with switch_type "off" is reported.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
        if (currentSwichStatus != initSwichStatus) {
            val danmuSwitchChanged = ReportEvent.DanmuSwitchChanged()
            danmuSwitchChanged.current_page = "page_videoDetail"
            danmuSwitchChanged.page_type = if (isFullScreenMode) "landscape" else "regular_section"
            danmuSwitchChanged.switch_type = if(currentSwichStatus) "on" else "off"
            DataTreatingManager.reportEvent(danmuSwitchChanged)

        }
    }

    /**
     * Example: a screen measured as 1080x2340 gives a width of 2340 in full-screen mode and 1080
     * otherwise, whatever the current orientation.
     */
    override fun setWindow() {
        val attributes = window?.attributes
        val screenWidth = getScreenWidth(context)
        val screenHeight = getScreenHeight(context)

        // 全屏时使用较大的边作为宽度，否则使用较小的边
        attributes?.width = if (isFullScreenMode) {
            maxOf(screenHeight,screenWidth)
        } else {
            minOf(screenHeight,screenWidth)
        }
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        // 底部对齐
        attributes?.gravity = Gravity.BOTTOM

        // 设置软键盘模式
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        window?.attributes = attributes
        attributes?.dimAmount = 0.4F
        window?.setBackgroundDrawableResource(R.color.colorBlackWith40Alpha)

        // Replaces the EditText background with an 18dp rounded rectangle filled with N14.
        val etDanmu  =  findViewById<EditText>(R.id.et_danmu)
        val bottomSheetDrawable = GradientDrawable()
        bottomSheetDrawable.setColor(ContextCompat.getColor(context, R.color.N14))
        bottomSheetDrawable.cornerRadius = 18f.dp.toFloat()
        etDanmu.background =bottomSheetDrawable


        // A null repository value counts as on. Both fields start equal, so dismiss reports only
        // changes made while this dialog is open.
        val obtainDanmu = VideoDanmuRepository.obtainDanmu()
        initSwichStatus = obtainDanmu.value?:true
        currentSwichStatus = initSwichStatus
        if (isFullScreenMode) {
            findViewById<ImageView>(R.id.iv_danmu_open).gone()
            findViewById<ImageView>(R.id.iv_danmu_settings).gone()
        }
    }

    /**
     * Property initializers run at construction, and setWindow overwrites both values in onCreate
     * before any listener can read them.
     */
    private var currentSwichStatus = false
    private var initSwichStatus = false

    /**
     * The listener is attached to the dialog's own content view. In portrait it does one pass, and
     * adjustInputPosition returns at once there anyway.
     */
    private fun setupGlobalLayoutListener() {
        val content: View = findViewById(android.R.id.content)
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isLandscape()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // In portrait the listener removes itself on the first layout pass; in landscape
                    // it stays registered so adjustInputPosition follows the keyboard.
                    content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    // Older name of the same removal call, used below API 16.
                    content.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                }
                adjustInputPosition()
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Also called from sendDanmu when the text is empty, so focus and keyboard come back after
     * clearFocus. The 200 ms check retries with SHOW_FORCED only when the input method is not
     * active on et_danmu.
     */
    private fun requestKeyboard() {
        findViewById<EditText>(R.id.et_danmu).isFocusable = true
        findViewById<EditText>(R.id.et_danmu).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_danmu).requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val flag = if (isLandscape()) {
            // 横屏时使用特殊的标志
            InputMethodManager.SHOW_FORCED
        } else {
            InputMethodManager.SHOW_IMPLICIT
        }
        imm.showSoftInput(findViewById<EditText>(R.id.et_danmu), flag)

        // 确保键盘显示
        Handler(Looper.getMainLooper()).postDelayed({
            if (!imm.isActive(findViewById<EditText>(R.id.et_danmu))) {
                imm.showSoftInput(findViewById<EditText>(R.id.et_danmu), InputMethodManager.SHOW_FORCED)
            }
        }, 200)
    }

    /**
     * The window token is null once the EditText is detached, and then the hide call is skipped.
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (findViewById<EditText>(R.id.et_danmu).windowToken != null) {
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_danmu).windowToken, 0)
        }

    }
    /**
     * getMetrics reports the current orientation, so width and height swap on rotation. This is
     * why setWindow picks max and min rather than a fixed side.
     */
    private fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }
    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels // 使用heightPixels获取屏幕高度
    }

    // 横屏时根据软键盘高度调整输入框位置
    internal fun adjustInputPosition() {
        if (!isLandscape()) return

        val rect = Rect()
        window?.decorView?.getWindowVisibleDisplayFrame(rect)
        val screenHeight = getScreenHeight(context)
        val keypadHeight = screenHeight - rect.bottom

        if (keypadHeight > 0) {
            // 键盘弹出，调整位置
            findViewById<EditText>(R.id.et_danmu).translationY = -keypadHeight.toFloat() / 2
        } else {
            // 键盘收起，恢复原位
            findViewById<EditText>(R.id.et_danmu).translationY = 0f
        }
    }
    /**
     * Sets the hint and wires the text watcher, the clear, switch, settings and send buttons, and
     * the editor action. It also draws the switch icon from currentSwichStatus.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun bindData(){
        findViewById<EditText>(R.id.et_danmu).hint = "发一条友好的弹幕吧"
        findViewById<EditText>(R.id.et_danmu).setHintTextColor(ContextCompat.getColor(context, R.color.N12))
        findViewById<EditText>(R.id.et_danmu).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text shows the clear button and the selected send icon. Any edit that
            // leaves 100 or more characters shows the limit toast again. This code only warns and
            // does not cut the text.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.length?:0 > 0){
                    findViewById<ImageView>(R.id.iv_close).visible()
                    findViewById<ImageView>(R.id.iv_danmu_send).setImageResource(R.mipmap.danmu_icon_send_selected)
                    s?.toString()?.let {
                        if ((it.length >= 100)){
                            ToastUtils.showLongToast("已到达最大限制100个字符")
                        }
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_close).gone()
                    findViewById<ImageView>(R.id.iv_danmu_send).setImageResource(R.mipmap.danmu_icon_send)
                }

            }

        })
        if (currentSwichStatus) {
            findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_open)
        }else{
            findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_close)
        }
        // Setting empty text fires afterTextChanged, which hides this button and restores the
        // plain send icon.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            findViewById<EditText>(R.id.et_danmu).setText("")
        }
        // Turning the switch off also closes the dialog. Turning it on keeps the dialog open for
        // typing.
        findViewById<ImageView>(R.id.iv_danmu_open).setOnClickListener {
            // The flip happens before both branches, so dismiss sees the new state.
            currentSwichStatus = !currentSwichStatus
          if (!currentSwichStatus){
              callback(
                  DanmuSettingAble.DanmuSettingType.CLOSE_DANMU,
                  DanmuSettingAble.CloseDanmuFlag.CLOSE
              )
              findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_close)
              ToastUtils.showShortToast("已关闭弹幕")
              VideoDanmuRepository.markDanmu(false)
              dismiss()
          }else{
              callback(
                  DanmuSettingAble.DanmuSettingType.CLOSE_DANMU,
                  DanmuSettingAble.CloseDanmuFlag.OPEN
              )
              findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_open)
              ToastUtils.showShortToast("已开启弹幕")
              VideoDanmuRepository.markDanmu(true)
          }

        }

        // Opens the settings sheet and closes this dialog at once. The sheet's results change the
        // switch state and icon here only for CLOSE_DANMU, and every result is forwarded through
        // callback.
        findViewById<ImageView>(R.id.iv_danmu_settings).setOnClickListener {
            DanmuSettingDialogFragment({ type, i ->
                if (type == DanmuSettingAble.DanmuSettingType.CLOSE_DANMU){
                    currentSwichStatus = if (i == DanmuSettingAble.CloseDanmuFlag.OPEN){
                        findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_open)
                        true
                    } else {
                        findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_close)
                        false
                    }
                }
                callback(type,i)
            }).show(context.supportFragmentManager,"DanmuSettingDialogFragment")
            dismiss()
        }

        // Every editor action sends and returns true, which consumes the action whatever its id.
        findViewById<EditText>(R.id.et_danmu).setOnEditorActionListener { _, _, _ ->
            sendDanmu()
            true
        }
        findViewById<ImageView>(R.id.iv_danmu_send).setOnClickListener {
            sendDanmu()
        }
    }
    /**
     * Empty text reopens the keyboard and returns without a request. If the switch is off, sending
     * first turns it on through the same callback, icon and repository write as the switch button.
     * It then hides the keyboard and builds the request.
     */
    @SuppressLint("AutoDispose")
    private fun sendDanmu() {
        if (disposable?.isDisposed == false) return
        findViewById<EditText>(R.id.et_danmu).clearFocus()
        if ((findViewById<EditText>(R.id.et_danmu).text.toString().isEmpty())){
            requestKeyboard()
            ToastUtils.showLongToast("弹幕内容不能为空哟～")
            return
        } else if (!currentSwichStatus){
            callback(
                DanmuSettingAble.DanmuSettingType.CLOSE_DANMU,
                DanmuSettingAble.CloseDanmuFlag.OPEN
            )
            findViewById<ImageView>(R.id.iv_danmu_open).setImageResource(R.mipmap.danmu_icon_open)
            ToastUtils.showLongToast("开启弹幕")
            currentSwichStatus = !currentSwichStatus
            VideoDanmuRepository.markDanmu(currentSwichStatus)
        }
        hideKeyboard()
        // LinkedHashMap keeps the insertion order content, vid, timeline in the built request
        // body.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["content"] =findViewById<EditText>(R.id.et_danmu).text.toString()
        params["vid"] = onParamsGet.invoke().first
        params["timeline"] = onParamsGet.invoke().second
        // The text is shown locally before the server answers, and it stays even if the request
        // fails.
        danmuWidgetView?.let {
            it.addDanmuToView(
                findViewById<EditText>(R.id.et_danmu).text.toString())
        }
        val requestBody: RequestBody = params.toRequestBody()
        // Success and error both only dismiss, so the dialog closes either way, and this code
        // shows nothing on failure.
        disposable = RetrofitManager.newNbaRetrofitAPI.publishDanmaku(requestBody)
            .ioToMain()
            .subscribe({
                dismiss()
            }, {
                dismiss()
            })
    }
}
