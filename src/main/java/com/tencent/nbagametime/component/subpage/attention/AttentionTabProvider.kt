/*
 * Binds each AttentionTeamTab to a single tab TextView in a multitype RecyclerView list, styling
 * it by the item's isSelected flag: highlight blue text on the select border when selected, grey
 * text on the normal border otherwise. A click posts an EventTabChange carrying the item on the
 * default EventBus. The binder never changes isSelected itself, so a tab's look only changes when
 * it is bound again with a new flag value.
 */
package com.tencent.nbagametime.component.subpage.attention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.AttentionTeamTab
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventTabChange
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class AttentionTabProvider : ItemViewBinder<AttentionTeamTab, AttentionTabProvider.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, item: AttentionTeamTab) {
        val context = holder.itemView.context
        val greyColor = ColorUtil.getColor(context, R.color.colorGreyBlue)
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_border_care_normal)

        holder.tabText.text = item.name
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the previous tab's styling.
        if (item.isSelected) {
            //激活时
            holder.tabText.setBackgroundResource(R.drawable.bg_border_care_select)
            holder.tabText.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.colorBlueHighLight))
        } else {
            holder.tabText.setTextColor(greyColor)
            holder.tabText.background = drawable
        }
        // The listener is replaced on every bind, so it posts the item currently shown rather than
        // one from an earlier bind.
        holder.tabText.setOnClickListener {
            EventBus.getDefault().post(EventTabChange(item))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tabText: TextView by bind(R.id.attention_tab)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val tabView: View = inflater.inflate(R.layout.item_attention_tab, parent, false)
        return ViewHolder(tabView)
    }

}
