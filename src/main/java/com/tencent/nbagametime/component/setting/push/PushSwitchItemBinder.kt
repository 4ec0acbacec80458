/*
 * Binds PushSwitchItem rows inside the multitype list. bindData sets the logo, the texts, the
 * follow tag and one of two controls. When the item has onJump, that control is a jump text with
 * an arrow. Otherwise it is a toggle that reports changes through onSwitchChange with the row's
 * context.
 */
package com.tencent.nbagametime.component.setting.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.widget.SwitchButton

class PushSwitchItemBinder : BaseItemViewBinder<PushSwitchItem, PushSwitchItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.push_switch_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PushSwitchItem) {
        holder.bindData(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * All child views are looked up once when the holder is created and reused across binds.
         */
        val switch_logo = view.findViewById<NBAImageView2>(R.id.switch_logo)
        val switch_logo_tag = view.findViewById<ImageView>(R.id.switch_logo_tag)
        val switch_name = view.findViewById<TextView>(R.id.switch_name)
        val switch_des = view.findViewById<TextView>(R.id.switch_des)
        val switch_check_btn = view.findViewById<SwitchButton>(R.id.switch_check_btn)
        val switch_jump_btn = view.findViewById<TextView>(R.id.switch_jump_btn)
        val iv_switch_jump_arrow = view.findViewById<ImageView>(R.id.iv_switch_jump_arrow)
        val bottom_line = view.findViewById<View>(R.id.bottom_line)
        val switch_logo_ly = view.findViewById<View>(R.id.switch_logo_ly)

        fun bindData(item: PushSwitchItem) {
            // logo
            switch_logo_ly.visibility = if (item.showLogo) View.VISIBLE else View.GONE
            if (item.showLogo) {
                // An empty icon falls back to the bundled NBA logo drawable; any other value is
                // loaded as a URI.
                if (item.icon.isEmpty()) {
                    switch_logo.setActualImageResource(R.drawable.navbar_logo_nba)
                } else {
                    switch_logo.setImageURI(item.icon)
                }
            }

            // title
            switch_name.text = item.switchName

            // subtitle
            switch_des.text = item.switchDes
            // An empty description hides the subtitle line entirely.
            switch_des.visibility = if (item.switchDes.isNotEmpty()) View.VISIBLE else View.GONE

            // 收藏
            switch_logo_tag.visibility = if (item.isFollowed) View.VISIBLE else View.GONE

            // 开关显示
            if (item.onJump != null) {
                switch_check_btn.visibility = View.GONE
                switch_jump_btn.visibility = View.VISIBLE
                iv_switch_jump_arrow.visibility = View.VISIBLE
                // The jump text reflects isOpen: "开启" when on, "未开启" when off.
                if (item.isOpen) {
                    switch_jump_btn.text = "开启"
                } else {
                    switch_jump_btn.text = "未开启"
                }
                switch_jump_btn.setOnClickListener {
                    item.onJump?.invoke(item)
                }
                // The divider shows only for jump-style rows and is hidden for toggle rows.
                bottom_line.visibility = View.VISIBLE
            } else {
                switch_jump_btn.visibility = View.GONE
                iv_switch_jump_arrow.visibility = View.GONE
                switch_check_btn.visibility = View.VISIBLE
                // Views are recycled, so the old listener is removed first; otherwise setChecked
                // would fire the previous item's callback, or this item's, with a value the user
                // never chose.
                switch_check_btn.setOnCheckedChangeListener(null)
                switch_check_btn.setChecked(item.isOpen)
                // Only user toggles after binding reach onSwitchChange, which receives the new
                // state, this item and the row's context.
                switch_check_btn.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.onSwitchChange?.invoke(isChecked, item, itemView.context)
                }
                bottom_line.visibility = View.GONE
            }
        }
    }
}
