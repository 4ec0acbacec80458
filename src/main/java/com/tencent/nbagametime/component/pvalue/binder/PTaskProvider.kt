/*
 * Binds TaskItem rows in a multitype RecyclerView list. Each row shows the task name, a reward
 * line whose "+N 金币" part is tinted blue, and a status button. While num differs from totalNum,
 * the button gets a label chosen by task type and a click that routes by that type. Once they are
 * equal it shows "明日再来" with no listener. Each bind stores the row's context in ctx, which route
 * reads later, so a click only works after a bind has set it.
 */
package com.tencent.nbagametime.component.pvalue.binder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.TaskItem
import com.midavel.account.manager.pick.PickTaskType
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.operation.HomeTabRouter
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router
import me.drakeet.multitype.ItemViewBinder

class PTaskProvider : ItemViewBinder<TaskItem, PTaskProvider.ViewHolder>() {
    lateinit var ctx: Context
    var close: (() -> Unit?)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_p_task, parent, false))
    }

    @SuppressLint("SetTextI18n", "NewApi")
    override fun onBindViewHolder(holder: ViewHolder, item: TaskItem) {
        ctx = holder.itemView.context
        holder.title.text = item.taskName

        val bgColor = Color.parseColor("#0E7FF9")
        //前景色颜色
        val foregroundColorSpan = ForegroundColorSpan(bgColor)

        // coin falls back to 0 when null; for example coin 10, num 1, totalNum 3 gives "+10
        // 金币，已完成（1/3次)".
        val text = String.format("+%d 金币，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
        val spannableString = SpannableString(text)

        // The span ends at the first full-width comma, so only the reward part is coloured; for
        // "+10 金币，…" it covers the 6 characters "+10 金币".
        spannableString.setSpan(
            foregroundColorSpan,
            0,
            spannableString.split("，")[0].length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        holder.desc.text = spannableString

        val status = holder.status

        // Only equality marks a task done, so a num above totalNum still takes the incomplete
        // branch.
        if (item.num != item.totalNum) {
            when (item.taskType) {
                PickTaskType.READ_NEWS.type -> {
                    status.text = "去阅读"
                }
                PickTaskType.WATCH_VIDEO.type -> {
                    status.text = "去观看"
                }
                PickTaskType.COMMENT.type -> {
                    status.text = "去留言"
                }
                PickTaskType.SHARE.type -> {
                    status.text = "去分享"
                }
                PickTaskType.VIEW_SCHEDULE.type -> {
                    status.text = "去浏览"
                }
                PickTaskType.WATCH_LIVE.type -> {
                    status.text = "去观看"
                }
                else -> {
                    // Unknown types get an empty label but still receive the click listener, and
                    // onTaskClick has no branch for them, so the tap does nothing.
                    status.text = ""
                }
            }
            status.setOnClickListener { onTaskClick(item) }
            status.setBackgroundResource(R.drawable.shape_task_waiting)
            status.setTextColor(ContextCompat.getColor(ctx, R.color.colorOtherTeam))
        } else {
            status.text = "明日再来"
            // Holders are recycled, so the listener from an earlier incomplete task must be
            // cleared here or it would still fire.
            status.setOnClickListener(null)
            status.setBackgroundResource(R.drawable.shape_task_over)
            status.setTextColor(ContextCompat.getColor(ctx, R.color.team_msg_time_grey))
        }
    }

    /**
     * HomeActivity is started first, then SectionSchemeRouter routes the parsed URI with the same
     * context, and ctx is finished last only when it is an Activity.
     */
    private fun route(url: String) {
        // 启动首页，再路由到指定模块
        val router = SectionSchemeRouter()
        val uri = Uri.parse(url)
        ctx.startActivity(Intent(ctx, HomeActivity::class.java))
        router.route(
            ctx,
            uri,
            null
        )
        (ctx as? Activity)?.finish()
    }

    private fun onTaskClick(item: TaskItem) {
        when (item.taskType) {
            // Share, comment, video and news tasks go to home position 0. Live and schedule tasks
            // open the schedule page.
            PickTaskType.SHARE.type, PickTaskType.COMMENT.type, PickTaskType.WATCH_VIDEO.type, PickTaskType.READ_NEWS.type -> {
                route("nbaappchina://home?position=${0}")
            }
            PickTaskType.WATCH_LIVE.type, PickTaskType.VIEW_SCHEDULE.type -> {
                route("nbaappchina://game/schedule")
            }
        }
    }

    private fun navigation(position: Int) {
        HomeTabRouter.changeAndToHomeTab(ctx, position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val status: TextView = itemView.findViewById(R.id.status)
    }
}
