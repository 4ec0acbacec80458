/*
 * Binds chapter items into rows of a MultiType list, showing each chapter's start offset as a
 * clock time and its title. Row taps go to an OnItemClickedListener together with the row's
 * position at the time of the tap.
 */
package com.midavel.account.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.R
import com.midavel.apiservice.bean.plyer.ChaptersItem

class ChapterHolderBinder(
    var invoke: ((ChaptersItem) -> Unit)? = null,
    var listener: OnItemClickedListener? = null,
) : BaseItemViewBinder<ChaptersItem, ChapterHolderBinder.ViewHolder>() {
    companion object {
        const val TAG = "MainCommentBinder"
    }

    /**
     * Receives the tapped row view, its adapter position and its item.
     */
    interface OnItemClickedListener {
        fun onClick(view: View, position: Int, item: ChaptersItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.chapter_list_dialog_item, parent, false)
        return ViewHolder(view, invoke)
    }

    /**
     * The click listener is replaced on every bind. It reads the position when tapped, not at bind
     * time, so moved rows report their current index; a negative position, as for a row already
     * removed, is ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChaptersItem) {
        holder.showData(item)
        holder.itemView.setOnClickListener {
            val position = getPosition(holder)
            if (position >= 0) {
                listener?.onClick(holder.itemView, position, item)
            }
        }
    }

    class ViewHolder(itemView: View, var invoke: ((ChaptersItem) -> Unit)? = null) :
        RecyclerView.ViewHolder(itemView) {
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.root_layout)
        private val tvChapterTime: TextView = itemView.findViewById(R.id.tv_chapter_time)
        private val tvChapterTitle: TextView = itemView.findViewById(R.id.tv_chapter_title)
        private val tvChapterContent: TextView = itemView.findViewById(R.id.tv_chapter_content)

        /**
         * Only the time and title views are filled here.
         */
        fun showData(item: ChaptersItem) {
            tvChapterTime.text = getChapterTime(item.start)
            tvChapterTitle.text = item.title
        }

        // Formats a start offset in milliseconds as mm:ss, or hh:mm:ss once it reaches an hour.
        private fun getChapterTime(start: Long?) : String {
            // For example, 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s and shows as
            // "01:02:05", while 65,000 ms shows as "01:05". Negative offsets clamp to "00:00" and
            // null gives an empty string.
            return if (start != null) {
                val playTime = (start / 1000).coerceAtLeast(0)
                val hour = playTime / 3600
                val minute = playTime % 3600 / 60
                val second = playTime % 60
                if (hour > 0) {
                    String.format("%02d:%02d:%02d", hour, minute, second)
                } else {
                    String.format("%02d:%02d", minute, second)
                }
            } else {
                ""
            }
        }
    }
}
