/*
 * Shows an AI chat role card as a bottom sheet with the avatar, name, description and tags of the
 * AIChatRole passed in. onCreate sizes the window before bindData fills the views from the role,
 * and the close button only dismisses. The role is read once, so later changes to it are not shown
 * unless bindData runs again.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.ThemeUtils
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.push.topics.AIRoleTagText

class AIRoleDialog(val aiChatRole: AIChatRole, val context: FragmentActivity) : CommonBaseDialog(context, R.style.BottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_chat_role_card)

        setWindow()
        bindData()

        findViewById<ImageView>(R.id.ai_chat_close_btn).setOnClickListener {
            dismiss()
        }
    }

    override fun setWindow() {
        //修改高度
        val window = window
        val attributes = window?.attributes
        attributes?.width = ScreenUtil.getScreenWidth(context)
        // Takes 44% of the screen height, truncated. For example, 2400 px gives 1056 px.
        attributes?.height = (ScreenUtil.getScreenHeight(context) * 0.44).toInt()
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        attributes?.dimAmount = 0.4f
        window?.setBackgroundDrawableResource(R.color.colorBlackWith40Alpha)
    }

    fun bindData() {
        Glide.with(context).load(aiChatRole.avatar).into(findViewById<ImageView>(R.id.iv_role))
        findViewById<TextView>(R.id.tv_role_name)?.typeface = findViewById<TextView>(R.id.tv_role_name)?.context?.let {
            ThemeUtils.getFontKnockout_C10(
                it
            )
        }
        // The name is padded with one space on each side.
        findViewById<TextView>(R.id.tv_role_name).text = " ${aiChatRole.name} "
        findViewById<TextView>(R.id.tv_role_desc).text = aiChatRole.desc
        // The FlexboxLayout shows at most five rows of tags.
        findViewById<FlexboxLayout>(R.id.flex_lt).setMaxLine(5)
        // Clearing first means repeated calls to bindData replace the tags instead of adding to
        // them.
        findViewById<FlexboxLayout>(R.id.flex_lt)?.removeAllViews()
        // 多的卡片不显示
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.setMargins(0, 10.dp, 8.dp, 0)


        // A null tagDesc leaves the row empty. Each string becomes one AIRoleTagText with the 10
        // dp top and 8 dp right margins set above.
        aiChatRole.tagDesc?.forEach {
            val aiRoleTagText = AIRoleTagText(context)
            aiRoleTagText.setText(it)

            aiRoleTagText.layoutParams = layoutParams
            findViewById<FlexboxLayout>(R.id.flex_lt)?.addView(aiRoleTagText)
        }
    }
}
