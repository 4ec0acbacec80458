/*
 * Binds activity entries for the multitype adapter: it inflates one row layout, fills the heading
 * and a formatted date, and sets a click that routes by item.type. The overridden
 * onCreateViewHolder and onBindViewHolder only delegate to the protected helpers. "h5" opens
 * WebActivity with jumpUrl and the heading as title, and "news" opens LDetailActivity with newsId.
 * For any other type the click does nothing.
 */
package com.tencent.nbagametime.ui.more.me.center.activitylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MoreBean
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity

import me.drakeet.multitype.ItemViewBinder

class ActivityListProvider : ItemViewBinder<MoreBean.DataBean.MoreActivityBeanInner, ActivityListProvider.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: MoreBean.DataBean.MoreActivityBeanInner) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ActivityListProvider.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        var view = inflater.inflate(R.layout.item_more_activity_history, parent, false)
        return ViewHolder(view)
    }

    protected fun bindViewHolder(holder: ViewHolder, item: MoreBean.DataBean.MoreActivityBeanInner) {
        var context = holder.itemView.context



        holder.title.text = item.heading
        // The second argument picks one of TimeUtil's output formats.
        holder.time.text = TimeUtil.formatTime(item.date, 1)

        // The listener is replaced on each bind, so a recycled row always acts on the item it was
        // bound to last.
        holder.itemView.setOnClickListener { it ->
            when (item.type) {
                // 活动地址
                "h5" -> {
                    WebActivity.start(context, item?.jumpUrl, item.heading, context.resources.getString(R.string.title_more), "from_other_link", false, true, false)
                }
                // 资讯内容
                "news" -> {
                    LDetailActivity.startWithFav(it.context, item.type, item.newsId,
                            false, R.string.title_back, 0L, 0L, 1, false)
                }
            }
        }
    }

    /**
     * Looks up both TextViews once per created row, so binding does not search the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val time: TextView = itemView.findViewById(R.id.time)

    }
}
