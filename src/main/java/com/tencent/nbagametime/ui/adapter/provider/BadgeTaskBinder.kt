/*
 * Binds each BadgeTask to a progress row that shows the event name, a rounded progress bar and a
 * "done/required" counter, all derived from the task's required and pending counts.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.jalmetec.klibrary.ext.bind
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeTask

import me.drakeet.multitype.ItemViewBinder

class BadgeTaskBinder : ItemViewBinder<BadgeTask, BadgeTaskBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView by bind(R.id.tv_task_name)
        val progress: RoundCornerProgressBar by bind(R.id.rp_progress)
        val tvProgress: TextView by bind(R.id.tv_task_progress)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BadgeTaskBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_badge_progress, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: BadgeTaskBinder.ViewHolder, item: BadgeTask) {
        holder.tvName.text = item.eventName
        holder.progress.max = item.required.toFloat()
        // Progress counts completed steps, not remaining ones: with required 5 and pending 2 the
        // bar sits at 3 of 5 and the text reads "3/5".
        holder.progress.progress = (item.required - item.pending).toFloat()
        holder.tvProgress.text = (item.required - item.pending).toString() + "/" + item.required
    }
}
