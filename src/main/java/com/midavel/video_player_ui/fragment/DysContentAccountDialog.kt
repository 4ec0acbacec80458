/*
 * Shows a bottom dialog with one feed account's avatar, name and introduction. onCreate sets the
 * layout first, then sizes the window and fills the views, because bindData looks up views that
 * exist only after setContentView. A null account or missing fields fall back to a default avatar
 * and "--" text, and the close area dismisses the dialog.
 */
package com.midavel.video_player_ui.fragment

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
import com.midavel.video_player_ui.R
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil

class DysContentAccountDialog(private val feedAccount: FeedAccount?, val context: FragmentActivity): CommonBaseDialog(context, R.style.BottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dys_app_content_account_dialog)
        setWindow()
        bindData()
    }

    override fun setWindow() {
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(context)
        // Full screen width and a quarter of the screen height, truncated; a 2400 px tall screen
        // gives a 600 px dialog.
        params?.height = (ScreenUtil.getScreenHeight(context) * 0.25).toInt()
        params?.gravity= Gravity.BOTTOM
        window?.attributes = params
    }

    fun bindData(){
        findViewById<ConstraintLayout>(R.id.item_view).background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.N0_N16))
            // The radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(16f.dp, 16f.dp,
            16f.dp, 16f.dp,
            0f, 0f, 0f, 0f)
        }
        // isNullOrEmpty covers a null account as well as a null or empty URL, so no image load
        // starts in those cases.
        if (feedAccount?.avatarUrl.isNullOrEmpty()){
            findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.default_header_80)
        }else{
            // The placeholder shows while loading and the same default image on failure; the
            // loaded avatar is cropped to a circle.
            Glide.with(context)
                .load(ShipAuthKeyGlideUrl(feedAccount?.avatarUrl ?: ""))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.default_header_80)
                .error(R.drawable.default_header_80)
                .into(findViewById<ImageView>(R.id.iv_avatar))
        }
        // Only null falls back to "--"; an empty string is shown as empty text.
        findViewById<TextView>(R.id.tv_name).text = feedAccount?.channelAccount ?: "--"
        findViewById<TextView>(R.id.tv_intro).text = feedAccount?.intro ?: "--"

        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            dismiss()
        }
    }


}
