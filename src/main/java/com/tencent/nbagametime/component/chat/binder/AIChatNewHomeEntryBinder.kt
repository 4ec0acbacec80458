/*
 * Binds a Bistro4Home entry into a home-screen RecyclerView cell that opens an AI video page. The
 * ViewHolder sizes its root from the screen dimensions and styles the label background once, on
 * creation. onBindViewHolder then sets the texts, picks the icon, label and player background by
 * entry type, and attaches the click handler. Entries that are not open show a toast instead of
 * navigating.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.aichat.Bistro4Home
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.AIVideoDetailActivity

class AIChatNewHomeEntryBinder :
    BaseItemViewBinder<Bistro4Home, AIChatNewHomeEntryBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ai_chat_home_entry, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Bistro4Home) {
        // Each bind installs a new listener that replaces the old one, so the lambda always
        // captures the item currently bound to this holder.
        holder.itemView.setOnClickListener {
            // The check fails for both false and null, so only an explicit true opens the page.
            if (item.isOpen != true) {
                ToastUtils.showLongToast("未开放，敬请期待")
                return@setOnClickListener
            }
            // The item's pageType is forwarded unchanged as the argument to
            // AIVideoDetailActivity.start.
            AIVideoDetailActivity.start(holder.itemView.context, item.pageType)
        }
        holder.ai_title.text = item.topicName
        holder.ai_subtitle.text = item.hotContent
        // The checks run in the order AT, SM, CM, so an item matching more than one type takes the
        // first match. Any other item gets the default focus style.
        if (item.isAT()) {
            holder.iv_logo.setImageResource(R.drawable.ai_new_home_entry_at_icon)
            holder.et_input_hide.text = "AI播客"
            // player_bg is hidden for AT and the default case and shown with a type-specific image
            // for SM and CM. Every branch sets it because holders are recycled.
            holder.player_bg.gone()
        } else if (item.isSM()) {
            holder.iv_logo.setImageResource(R.drawable.ai_new_home_entry_sm_icon)
            holder.et_input_hide.text = "AI赛场"
            holder.player_bg.setImageResource(R.drawable.ai_new_home_sm_player_bg)
            holder.player_bg.visible()
        } else if (item.isCM()) {
            holder.iv_logo.setImageResource(R.drawable.ai_new_home_entry_cm_icon)
            holder.et_input_hide.text = "AI回顾"
            holder.player_bg.setImageResource(R.drawable.ai_new_home_cm_player_bg)
            holder.player_bg.visible()
        } else {
            holder.iv_logo.setImageResource(R.drawable.ai_new_home_entry_focus_icon)
            holder.et_input_hide.text = "AI视频"
            holder.player_bg.gone()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root's layout params are read as ConstraintLayout.LayoutParams and resized in init.
         */
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val ai_title: TextView = itemView.findViewById(R.id.ai_title)
        val ai_subtitle: TextView = itemView.findViewById(R.id.ai_subtitle)
        val et_input_hide: TextView = itemView.findViewById(R.id.et_input_hide)
        val iv_logo: ImageView = itemView.findViewById(R.id.iv_logo)
        val player_bg: ImageView = itemView.findViewById(R.id.player_bg)

        /**
         * Runs once per holder, so the cell size comes from the screen metrics at creation time
         * and is not recomputed on bind.
         */
        init {
            val shape = GradientDrawable()
            shape.cornerRadius = 9f.dp.toFloat()
            shape.setColor(ContextCompat.getColor(itemView.context, R.color.color_1A99AAFF))
            et_input_hide.background = shape
            // size each entry so that two fit per row and per column of the free screen area
            val layoutParams: ConstraintLayout.LayoutParams? =
                root.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.width =
                (ScreenUtil.getScreenWidth(itemView.context) - 64.dp) / 2
            // For example, height 2340 plus status bar 72, minus 250.dp=750, 230.dp=690
            // and 32.dp=96, gives 876, and 876 / 2 = 438.
            layoutParams?.height = (ScreenUtil.getScreenHeight(itemView.context) +
                    ScreenUtil.getStatusBarHeight(itemView.context) -
                    250.dp - (170 + 60).dp - 32.dp) / 2
            // If the root has no layout params, the sizing is skipped. For example, width 1080
            // with 64.dp=192 gives (1080 - 192) / 2 = 444.
            root.layoutParams = layoutParams
        }
    }
}
