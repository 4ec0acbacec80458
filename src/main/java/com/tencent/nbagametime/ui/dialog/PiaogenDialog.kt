/*
 * Shows a centred promotional card built from an optional PiaogenData: a header image, a title, a
 * content line and one action button, each falling back to bundled resources or text when data or
 * its fields are missing. The button opens the data's url in WebActivity when one is given;
 * otherwise it stores true under HOME_PIAOGEN_ACTIVITY_TIPS in Prefs. The close icon stores that
 * flag only when data is null. Both the button and the close icon end in dismiss.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.midavel.apiservice.bean.piaogen.PiaogenData
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity

class PiaogenDialog(context: Context, val data: PiaogenData?) :
    CommonBaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.super_piaogen_dialog)
        // With no image URL, or no data at all, the header uses a bundled drawable; in both
        // branches the image becomes the view's background, not its source.
        if (data?.imgUrl.isNullOrEmpty())
            findViewById<ImageView>(R.id.piaogen_home_head).background = ContextCompat.getDrawable(context, R.drawable.piaogen_activity_head_bg)
        else
            Glide.with(context).load(data?.imgUrl).error(R.drawable.defalut_image_placeholder).into(object :
                CustomTarget<Drawable>() {
                // A loaded image replaces the header background, and clearing the load leaves the
                // last background in place.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<ImageView>(R.id.piaogen_home_head).background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })

        findViewById<TextView>(R.id.tv_title).text = data?.title?:"看季后赛，赢总冠军纪念票套装"
        findViewById<TextView>(R.id.tv_content).text = data?.content?:"获得总冠军球队季后赛4轮实体票根，即可领取“总冠军纪念套装"
        // Without data the button only acknowledges; with data it carries the claim label, even
        // when url is empty.
        findViewById<TextView>(R.id.tv_know).text = if(data==null) "我知道了" else "去领取"

        findViewById<TextView>(R.id.tv_know).background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_262729))
            // Radii come as x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the two bottom corners are rounded by 8dp.
            cornerRadii= floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                8f.dp,
                8f.dp,
                8f.dp,
                8f.dp
            )
        }

        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            data?.let {
                if(!it.url.isNullOrEmpty()) {
                    WebActivity.start(
                        context,
                        it.url ?: "",
                        "",
                        null,
                        false,
                        false,
                        false
                    )
                }else {
                    Prefs.with(App.instance).save("HOME_PIAOGEN_ACTIVITY_TIPS", true)
                }
            }?: kotlin.run {
                Prefs.with(App.instance).save("HOME_PIAOGEN_ACTIVITY_TIPS", true)
            }
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // With data present, closing does not store the flag, so the tips state is left
            // unchanged.
            if (data == null)
                Prefs.with(App.instance).save("HOME_PIAOGEN_ACTIVITY_TIPS", true)
            dismiss()
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
    }

    override fun setWindow() {
        val attributes = window?.attributes
        // The width is 80% of the screen width, for example 864 on a 1080-pixel screen, and the
        // height follows the content.
        attributes?.width = (ScreenUtil.getScreenWidth(context) * 0.8).toInt()
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes= attributes
        window?.setBackgroundDrawableResource(R.color.trans)
    }
}
