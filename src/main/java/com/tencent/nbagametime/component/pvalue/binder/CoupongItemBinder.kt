/*
 * Binds coupon ticket items into cards of equal width, three across the screen, and highlights the
 * card the user last tapped. The binder's selectedPosition is shared by every bound row. A tap
 * records the row's adapter position and asks the adapter to rebind its rows. Each bind then picks
 * card and text colors from that position and the app-wide night mode. A separate isSelected flag
 * on the item only toggles the recommend badge.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.pvalue.CashCompositeBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CoupongItemBinder :
    BaseItemViewBinder<CashCompositeBean.Data.TicketsPage, CoupongItemBinder.ViewHolder>() {
    //设置选中状态
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_coupong_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        itemBean: CashCompositeBean.Data.TicketsPage
    ) {
        // The listener is replaced on every bind, so it captures the current item. The external
        // callback runs before the selection changes, and notifyDataSetChanged then rebinds the
        // rows so the card that was highlighted before goes back to the unselected colors.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(itemBean)
            // adapterPosition is read when the tap happens, not captured at bind time, so the
            // stored index follows the row if items have moved since it was bound.
            selectedPosition = holder.adapterPosition
            adapter.notifyDataSetChanged()
        }
        holder.tickets_cash_tv.text = itemBean.tickets.toString()
        holder.amount_cash_tv.text = "￥ ${itemBean?.amount}"
        // isSelected comes from the item data and is independent of selectedPosition, so a
        // recommended card shows the badge whether or not it is the tapped one.
        if (itemBean?.isSelected == true) {
            //推荐标签

            Glide.with(holder.itemView.context)
                .load(R.drawable.recommend_icon)
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        6.dp, 0,
                        RoundedCornersTransformation.CornerType.TOP_LEFT
                    )
                )
                .into(holder.recommend_icon)
            // The badge image is center-cropped, and then only its top-left corner is rounded,
            // with a 6 dp radius and no margin.
            holder.coupong_ft.visibility = View.VISIBLE
        } else {
            // A recycled holder may still show a badge from its previous item, so this branch must
            // hide it explicitly; GONE also frees the frame's layout space.
            holder.coupong_ft.visibility = View.GONE
        }
        //夜间模式修改部分
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            // Night colors apply only when the default night mode is exactly MODE_NIGHT_YES;
            // follow-system or auto modes fall through to the day colors even on a dark device.
            // Every branch sets the background and both text colors, so a recycled card never
            // keeps the colors of an earlier selection.
            if (holder.adapterPosition == selectedPosition) {
                holder.coupong_item_cv.setCardBackgroundColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.white
                    )
                )
                holder.tickets_tag_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.color_F5010204
                    )
                )
                holder.amount_cash_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.amount_cash_tv.context,
                        R.color.color_F5010204
                    )
                )
            } else {
                holder.coupong_item_cv.setCardBackgroundColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.color_262729
                    )
                )
                holder.tickets_tag_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.color_F7FDFDFD
                    )
                )
                holder.amount_cash_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.amount_cash_tv.context,
                        R.color.color_F7FDFDFD
                    )
                )
            }
            //白天
        } else {
            // In day mode, tapping the third card sets selectedPosition to 2. After the rebind
            // that card gets the color_1D428A background with N0_color text, while every other
            // card gets N2_color with N18_color text.
            if (holder.adapterPosition == selectedPosition) {
                holder.coupong_item_cv.setCardBackgroundColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.color_1D428A
                    )
                )
                holder.tickets_tag_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.N0_color
                    )
                )
                holder.amount_cash_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.amount_cash_tv.context,
                        R.color.N0_color
                    )
                )
            } else {
                holder.coupong_item_cv.setCardBackgroundColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.N2_color
                    )
                )
                holder.tickets_tag_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.coupong_item_cv.context,
                        R.color.N18_color
                    )
                )
                holder.amount_cash_tv.setTextColor(
                    ColorUtil.getColor(
                        holder.amount_cash_tv.context,
                        R.color.N18_color
                    )
                )
            }
        }

    }

    /**
     * Looks up all child views once when the holder is created, so binding only sets their
     * content; the exposure callback is left as an empty lambda.
     */
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        var tickets_cash_tv: TextView = itemView.findViewById<TextView>(R.id.tickets_cash_tv)
        var amount_cash_tv: TextView = itemView.findViewById<TextView>(R.id.amount_cash_tv)
        var coupong_item_cv: CardView = itemView.findViewById<CardView>(R.id.coupong_item_cv)
        var tickets_tag_tv: TextView = itemView.findViewById<TextView>(R.id.tickets_tag_tv)
        var recommend_icon: ImageView = itemView.findViewById<ImageView>(R.id.recommend_icon)
        var coupong_ft: FrameLayout = itemView.findViewById<FrameLayout>(R.id.coupong_ft)

        override var onExposure: (() -> Unit)? = {}

        init {
            val layoutParams = itemView.findViewById<CardView>(R.id.coupong_item_cv).layoutParams
            // Three cards fit across the screen. For example, on a 1080 px screen with 72.dp
            // at 216 px, the width is (1080 - 216) / 3 = 288 px. Integer division drops any
            // remainder.
            layoutParams.width = (ScreenUtil.getScreenWidth(itemView.context) - 72.dp) / 3
            // The height is fixed at 80 dp on every screen, while the width scales with the
            // screen.
            layoutParams.height = 80.dp
            // Setting the params back on the card requests a layout with the new width and height;
            // changing the object alone requests none.
            itemView.findViewById<CardView>(R.id.coupong_item_cv).layoutParams = layoutParams

        }


    }


}
