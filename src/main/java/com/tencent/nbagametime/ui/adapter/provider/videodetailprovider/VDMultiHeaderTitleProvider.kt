/*
 * Renders LItem entries as selectable title tabs. The provider keeps one selectedPosition, which
 * it never changes itself: it is set only through setSelectedPosition. Binding colours that row
 * blue and every other row white. A click only reports the row's position to the optional
 * callback. Colours therefore change only after the caller updates the selection and the rows are
 * bound again.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.LItem

import me.drakeet.multitype.ItemViewBinder

/**
 * videoDetail顶部标题provider
 */

class VDMultiHeaderTitleProvider(
        private val itemClickListener: onItemClick?
) : ItemViewBinder<LItem, VDMultiHeaderTitleProvider.ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    private var context: Context? = null

    interface onItemClick {
        fun onItemClicked(position: Int)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.v_detail_multi_title_text, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LItem) {
        if (selectedPosition == getPosition(holder)) {
            holder.title!!.setTextColor(ColorUtil.getColor(context, R.color.colorBlueText))
        } else {
            holder.title!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
        }
        holder.title!!.text = item.title
        holder.itemView.setOnClickListener(
                object : ThrottleFirstClickListener() {
                    override fun onThrottleClick(v: View) {
                        // The position is read when the click happens, not at bind time. If
                        // itemClickListener is null, clicks do nothing.
                        itemClickListener?.onItemClicked(getPosition(holder))
                    }
                }
        )

        // The spacer appears only on the adapter's final row. Other rows must reset it to GONE
        // because rows are recycled.
        if (getPosition(holder) == adapter.itemCount - 1) {
            holder.mSpaceRight!!.visibility = View.VISIBLE
        } else {
            holder.mSpaceRight!!.visibility = View.GONE
        }

        // Only the exact string "1" shows the tag. INVISIBLE keeps its layout space, unlike GONE.
        holder.sneakPeek.visibility = if (item.sneakPeek == "1") View.VISIBLE else View.INVISIBLE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null
        @BindView(R.id.spaceRight)
        @JvmField
        var mSpaceRight: Space? = null
        val sneakPeek: TextView

        init {
            ButterKnife.bind(this, view)
            // Looked up directly because it has no @BindView annotation.
            sneakPeek = view.findViewById(R.id.sneak_peak)
        }
    }
}
