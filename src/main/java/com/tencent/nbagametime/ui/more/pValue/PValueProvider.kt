/*
 * Binds each Points record to an item_p_value row for a MultiType list. It shows the task type,
 * the date and the signed coin change.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.Points
import me.drakeet.multitype.ItemViewBinder

class PValueProvider : ItemViewBinder<Points, PValueProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder, item: Points) = bindItem(holder, item)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_p_value, parent, false))
    }

    protected fun bindItem(holder: ViewHolder, item: Points) {
        holder.name.text = item.taskType
        holder.time.text = item.date
        // Only positive values get a plus sign, so 5 shows "+5", 0 shows "0" and -3 shows "-3".
        holder.num.text = if (item.coin > 0) "+" + item.coin else item.coin.toString() + ""
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val time: TextView = itemView.findViewById(R.id.time)
        val num: TextView = itemView.findViewById(R.id.num)
    }
}
