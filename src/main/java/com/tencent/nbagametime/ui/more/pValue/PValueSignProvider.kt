/*
 * Binds each SingDay to one row of the seven-day sign-in strip, where the row's alpha, check mark,
 * +P text and connector line all follow from dayIndex, days and signSuccess. Tapping the current
 * unsigned day posts EventSingAgain on the default EventBus, so other code can handle it to retry
 * signing.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.EventSingAgain
import com.tencent.nbagametime.model.SingDay
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class PValueSignProvider : ItemViewBinder<SingDay, PValueSignProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_p_top, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SingDay) {
        val context = holder.itemView.context

        // 显示天数描述
        holder.dayText.text = item.daysDesc

        // 已签到或当前日期及以前设置Alpha
        holder.dayText.alpha = if (item.dayIndex <= item.days) {
            1f
        } else {
            0.5f
        }

        // 7天中最后一个无引导线
        holder.spaceLine.visibility = if (item.dayIndex == 7) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 绘制对钩并控制显示隐藏
        holder.selectedIcon.visibility = if (item.signSuccess) {View.VISIBLE} else {View.INVISIBLE}
        // The circle drawable is set when unsigned, but the view is INVISIBLE then, so only the
        // check mark ever shows.
        holder.selectedIcon.setImageResource(if (item.signSuccess) {R.drawable.icon_pick_detail} else {R.drawable.p_circle_bg})

        // 显示+P值
        holder.addPText.text = item.pValue
        holder.addPText.visibility = if (item.signSuccess) {View.INVISIBLE} else {View.VISIBLE}

        // 控制图标显示隐藏
        holder.icon.visibility = if (item.signSuccess) {View.INVISIBLE} else {View.VISIBLE}

        // Click when day is today for resign
        holder.itemView.setOnClickListener {
            if(item.dayIndex == item.days && !item.signSuccess){
                EventBus.getDefault().post(EventSingAgain("data"))
            }
        }
    }

    /**
     * Looks up its five child views once, when the row is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: NBAImageView = itemView.findViewById(R.id.p_icon)
        val selectedIcon: NBAImageView = itemView.findViewById(R.id.p_icon_selected)
        val spaceLine: View = itemView.findViewById(R.id.p_space_line)
        val dayText: TextView = itemView.findViewById(R.id.tv_day)
        val addPText: TextView = itemView.findViewById(R.id.tv_add_p)
    }
}
