/*
 * Bottom dialog that shows one feed account's avatar, name and introduction. onCreate removes the
 * title bar and inflates the layout. Then setWindow sizes the window and bindData fills the views
 * and wires the close button. feedAccount may be null; the dialog then shows the default avatar
 * and "--" for both texts.
 */
package com.tencent.nbagametime.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

class ContentAccountDialog(
    private val feedAccount: FeedAccount?,
    val activity: FragmentActivity
) :
    CommonBaseDialog(activity, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.app_content_account_dialog)
        setWindow()
        bindData()
    }

    override fun setWindow() {
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(activity)
        // The height is a quarter of the screen height, truncated: a 2,340 px screen gives 585 px.
        // The width is the full screen width.
        params?.height = (ScreenUtil.getScreenHeight(activity) * 0.25).toInt()
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    fun bindData() {
        val itemView = findViewById<ConstraintLayout>(R.id.item_view)
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(activity, R.color.N0_N16))
            // The eight values are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. So only the top corners get a 16 dp radius.
            cornerRadii = floatArrayOf(
                16f.dp, 16f.dp,
                16f.dp, 16f.dp,
                0f, 0f,
                0f, 0f
            )
        }
        itemView.background = drawable

        // This is a plain let, not ?.let, so it also runs when feedAccount is null. The null then
        // reaches isNullOrEmpty and the default header is used.
        feedAccount?.avatarUrl.let {
            if (it.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.default_header_80)
            } else {
                // The URL is wrapped in ShipAuthKeyGlideUrl and the image is cropped to a circle.
                // The default header shows while the image loads and again if loading fails.
                Glide.with(activity).load(ShipAuthKeyGlideUrl(it)).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80).into(findViewById<ImageView>(R.id.iv_avatar))
            }
        }
        findViewById<TextView>(R.id.tv_name).text = feedAccount?.channelAccount ?: "--"
        findViewById<TextView>(R.id.tv_intro).text = feedAccount?.intro ?: "--"
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            this.dismiss()
        }
    }
}
