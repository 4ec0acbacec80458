/*
 * Full-screen dialog that shows an inviting user's avatar and nickname, a fixed invitation text
 * and two buttons. Its views are built in init from the dialog layout. Cancel dismisses the dialog
 * and calls the close listener. Confirm dismisses it, calls the confirm listener, opens jumpUrl in
 * WebActivity and, when a code is present, reports acceptance to the server. The listeners are
 * plain fields set after construction, so they must be set before a button is pressed.
 */
package com.example.app

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.utils.addToCompositeDisposable
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * NBA 子程序邀请 对话框
 */
class NBAGuessBuddyUserInfoByCodeDialog(
    context: Context,
    private val item: GuessBuddyUserModel,
    private val jumpUrl: String?,
    private val code: String?,
    private val title: String?
) : Dialog(context, R.style.FullScreenDialog) {
    /**
     * Holds the accept-report subscription, which keeps running after the dialog is dismissed.
     */
    val compositeDisposable = CompositeDisposable()

    // 回调函数
    private var onClose: (() -> Unit)? = null
    /**
     * Both listeners are optional; a null one is skipped when its button is pressed.
     */
    private var onConfirm: (() -> Unit)? = null

    init {
        // The content view must be set before setupUI, because every findViewById call there
        // searches it.
        setContentView(R.layout.dialog_nba_guess_buddy_user_info_by_code)
        setupUI()
    }

    /**
     * 设置关闭回调
     */
    fun setOnCloseListener(listener: () -> Unit) {
        this.onClose = listener
    }

    /**
     * 设置确认回调
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        this.onConfirm = listener
    }

    /**
     * 设置UI
     */
    private fun setupUI() {
        // 查找视图
        val iconView = findViewById<ImageView>(R.id.icon_view)
        val titleLabel = findViewById<TextView>(R.id.title_label)
        val subtitleLabel = findViewById<TextView>(R.id.subtitle_label)
        val leftButton = findViewById<Button>(R.id.cancel_button_view)
        val rightButton = findViewById<Button>(R.id.agree_button_view)

        // 配置UI组件
        item.let {
            // With an empty avatar no image is requested, so the view keeps whatever the layout
            // gives it; the placeholder applies only while a non-empty URL loads.
            iconView.let { iconImageView ->
                if (it.avatar.isNotEmpty()) {
                    // 使用Glide加载图片
                    Glide.with(context)
                        .load(it.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(com.midavel.base.R.drawable.icon_user_default)
                        .into(iconImageView)
                }
            }

            titleLabel.apply {
                text = it.nickname
                setTextColor(Color.BLACK)
                textSize = 14f
                // Typeface.create falls back to a default family when the named font is not on the
                // device.
                typeface = Typeface.create("PingFangSC-Medium", Typeface.NORMAL)
            }

            subtitleLabel.apply {
                // The embedded line break splits the invitation into two lines, and the unlimited
                // maxLines below lets longer text wrap freely.
                text = "邀请你一起参与季后赛预言家\n竞猜赢好礼！"
                setTextColor(Color.BLACK)
                textSize = 14f
                typeface = Typeface.create("PingFangSC-Medium", Typeface.NORMAL)
                this.gravity = Gravity.CENTER
                maxLines = Int.MAX_VALUE
                animate()
            }

            leftButton.apply {
                text= "取消"
              // An alpha of 128 out of 255 makes the cancel label half-transparent black.
              setTextColor(Color.argb(128, 0, 0, 0))
                textSize = 14f
                setOnClickListener {
                    cancelAction()
                }
            }

            rightButton.apply {
                text = "立即前往"
                setTextColor(Color.parseColor("#f5f5f5"))
                textSize = 14f
                setOnClickListener {
                    confirmAction()
                }
            }
        }
    }

    /**
     * 取消操作
     */
    private fun cancelAction() {
        // The dialog is already closed when the close listener runs.
        dismiss()
        onClose?.invoke()
    }

    /**
     * 确认操作
     */
    private fun confirmAction() {
        // Dismissing first closes the dialog before the page opens; onConfirm runs before
        // WebActivity starts, even when jumpUrl is empty.
        dismiss()

        // 执行确认回调
        onConfirm?.invoke()

        // 打开子程序并激活
        if (jumpUrl?.isNotEmpty() == true) {
            //可以使用WebActivity加载jumpUrl
            WebActivity.start(context, jumpUrl, title)
            // 接收子程序链接成功，进行接口上报
            try {
                // A null code skips the report while the page still opens; an empty code is sent
                // as it is.
                code?.let {
                    // The result and any error are both discarded, so the report never changes
                    // what the user sees.
                    val disposable = RetrofitManager.nbaApiService.fetchHomeGuessAccept(it)
                        .ioToMain()
                        .subscribe({ _ ->
                            // 接口调用成功
                        }, { _ ->
                            // 忽略错误
                        })

                    disposable.addToCompositeDisposable(compositeDisposable)
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }


    /**
     * dp转px
     */
    private fun dpToPx(dp: Int): Int {
        // Scales by screen density and drops the fraction, e.g. 3 dp at density 1.5 gives 4.5,
        // returned as 4 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
