/*
 * Binds TaskDetails records as history rows showing the task name, its date and the coin amount
 * with a sign.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.TaskDetails
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class PValueProvider : ItemViewBinder<TaskDetails, PValueProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_p_value, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TaskDetails) {
        holder.name.text = item.taskName

        // Each "T" becomes a space, so an ISO-style date-time shows its date and time apart; a
        // null date leaves the text null.
        holder.time.text = item.date?.replace("T"," ")

        // Elvis binds tighter than >, so this reads (coin?.toInt() ?: 0) > 0. Coin 5 prints "+5",
        // while 0 or -3 are printed as they are, without an added sign.
        holder.num.text = if ((item.coin?.toInt()) ?: 0 > 0) "+${item.coin}" else "${item.coin}"
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val time: TextView = itemView.findViewById(R.id.time)
        val num: TextView = itemView.findViewById(R.id.num)
    }
}
