/*
 * Binds one cash-point transaction into a detail row showing its description, order id, formatted
 * creation time and a signed amount. Each bind overwrites all four text fields, so a recycled row
 * keeps nothing from its previous item.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.pvalue.TradeDetailBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class MyCoupongDetailBinder :
    BaseItemViewBinder<TradeDetailBean.CashPoint.CashPointBean, MyCoupongDetailBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_coupong_msg, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        itemBean: TradeDetailBean.CashPoint.CashPointBean
    ) {
        holder.tv_tag_content.text = itemBean.description
        holder.tv_order_num.text = "订单：${itemBean.id}"

        // A null createDt skips the conversion, so the time field is assigned null rather than a
        // formatted date.
        holder.cash_tv_order_time.text =
            itemBean.createDt?.let { TimeUtil.convertTimestampToDateString(it) }

        // An incDec of 0 marks a decrease and any other value an increase. For example, a
        // txnAmount of 50 with incDec 0 shows " - 50", and with incDec 1 it shows " + 50".
        if (itemBean.incDec == 0) {
            holder.cash_price_num.text = " - ${itemBean.txnAmount}"
        } else {
            holder.cash_price_num.text = " + ${itemBean.txnAmount}"
        }

    }

    /**
     * Child views are found once per holder, and the exposure callback does nothing.
     */
    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        var tv_tag_content: TextView = itemView.findViewById<TextView>(R.id.tv_tag_content)
        var tv_order_num: TextView = itemView.findViewById<TextView>(R.id.tv_order_num)
        var cash_tv_order_time: TextView = itemView.findViewById<TextView>(R.id.cash_tv_order_time)
        var cash_price_num: TextView = itemView.findViewById<TextView>(R.id.cash_price_num)

        override var onExposure: (() -> Unit)? = {}
    }
}
