/*
 * Draws one tab for each HomeSelectedBean.Attention in a multitype list and reports taps through
 * the default EventBus. Selection is not stored here: bindViewHolder reads isSelected from the
 * item. It then applies either the theme's selected style or the normal grey-blue text with a
 * border background. On click it posts an EventTabChange carrying the item, and subscribers decide
 * what to do with it.
 */
package com.tencent.nbagametime.ui.attention.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.ui.attention.event.EventTabChange
import com.tencent.nbagametime.utils.ThemeUtils
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * des:关注tab item
 */
class AttentionTabProvider : ItemViewBinder<HomeSelectedBean.Attention, AttentionTabProvider.ViewHolder> {
    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomeSelectedBean.Attention) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater
            .inflate(R.layout.item_attention_tab, parent, false)
        return ViewHolder(root)
    }

    protected fun bindViewHolder(
        holder: ViewHolder,
        item: HomeSelectedBean.Attention
    ) {
        // Both normal-state values are looked up again on every bind.
        val textColorNormal = ColorUtil.getColor(context, R.color.colorGreyBlue)
        val bgNormal = ContextCompat
            .getDrawable(context, R.drawable.bg_border_care_normal)

        holder.tabText.setText(item.desc)

        if (item.isSelected) {
            ThemeUtils.setCareSelectStyle(holder.tabText)
        } else {
            // A recycled holder may still carry the selected style from an earlier item, so the
            // normal color and background are set explicitly.
            holder.tabText.setTextColor(textColorNormal)
            holder.tabText.background = bgNormal
        }
        // The item itself travels with the event; the tab does not change its own state when
        // tapped.
        holder.tabText.setOnClickListener { EventBus.getDefault().post(EventTabChange(item)) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tabText: TextView by bind(R.id.attention_tab)
    }
}
