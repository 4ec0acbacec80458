/*
 * Renders one Task in a MultiType list as a row with a name, a progress line and an action button.
 * For the six known task types, the progress line shows the coin reward and a done/total count,
 * with the reward part coloured; other types get empty text. Unfinished tasks get a waiting-style
 * button that opens HomeActivity at a position chosen from taskType and item.type. Finished tasks
 * get a greyed button with no action. Each bind stores its row's context in ctx, which openHome
 * later uses to launch.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.Task
import com.tencent.nbagametime.ui.activity.HomeActivity
import me.drakeet.multitype.ItemViewBinder

class PTaskProvider : ItemViewBinder<Task, PTaskProvider.ViewHolder>() {

    /**
     * Looks up the three TextViews once when a row is inflated, so each later bind only sets text,
     * listeners and styles.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val descView: TextView = itemView.findViewById(R.id.desc)
        val statusView: TextView = itemView.findViewById(R.id.status)
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the row itself.
     */
    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_p_task, parent, false)
        return ViewHolder(root)
    }

    /**
     * Overwritten on every bind with the bound row's context, and read by openHome and the colour
     * lookups. As with any unset lateinit property, reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    protected override fun onBindViewHolder(holder: ViewHolder, item: Task) {
        ctx = holder.itemView.context
        holder.titleView.text = item.taskName

        // The reward part before the first comma is highlighted
        val colorSpan = ForegroundColorSpan(Color.parseColor("#0E7FF9"))
        holder.descView.text = when (item.taskType) {
            "WATCH_VIDEO" -> {
                // With coin 5, num 2 and totalNum 3 this gives "+5 Pick值，已完成（2/3次)". Splitting on
                // the full-width comma yields "+5 Pick值", which has length 8, so characters 0 to 8
                // are coloured. A null coin prints as 0. INCLUSIVE_EXCLUSIVE means text inserted
                // at the span's start would take the colour, but text inserted at its end would
                // not.
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            "WATCH_PIC_WORDS_LIVE" -> {
                // Same text and colouring as WATCH_VIDEO; this type differs only in getting no
                // button action below.
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            "WATCH_LIVE" -> {
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            "COMMENT" -> {
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            "SHARE" -> {
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            "READ_NEWS" -> {
                String.format("+%d Pick值，已完成（%d/%d次)", item.coin ?: 0, item.num, item.totalNum)
                        .let {
                            val ssb = SpannableString(it)
                            ssb.setSpan(
                                    colorSpan,
                                    0,
                                    it.split("，")[0].length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb
                        }
            }
            else -> ""
        }

        holder.statusView.apply {
            // Only exact equality counts as done, so a num above totalNum still shows the action
            // button and the waiting style.
            if (item.num != item.totalNum) {
                // WATCH_PIC_WORDS_LIVE and unknown types get empty text and no listener here; only
                // the waiting style below is applied to them.
                when (item.taskType) {
                    "WATCH_VIDEO" -> {
                        text = "去观看"
                        setOnClickListener {
                            openHome(3)
                        }
                    }
                    "WATCH_LIVE" -> {
                        text = "去观看"
                        setOnClickListener {
                            openHome(0)
                        }
                    }
                    "COMMENT" -> {
                        text = "去留言"
                        setOnClickListener {
                            // Any type other than "video", including null, goes to position 1.
                            if (item.type == "video") {
                                openHome(3)
                            } else {
                                openHome(1)
                            }
                        }
                    }
                    "SHARE" -> {
                        text = "去分享"
                        setOnClickListener {
                            // A type outside news, games and video matches no branch, so the tap
                            // does nothing even though the button still reads 去分享.
                            when (item.type) {
                                "news" -> openHome(2)
                                "games" -> openHome(0)
                                "video" -> openHome(3)
                            }
                        }
                    }
                    "READ_NEWS" -> {
                        text = "去阅读"
                        setOnClickListener {
                            openHome(1)
                        }
                    }
                    else -> {
                        // Text and listener are cleared because holders are recycled. Without
                        // this, a row reused from a clickable task would keep the old label and
                        // open that task's target.
                        text = ""
                        setOnClickListener(null)
                    }
                }
                // Applied to every unfinished row, whatever its type.
                setBackgroundResource(R.drawable.shape_task_waiting)
                setTextColor(ContextCompat.getColor(ctx, R.color.colorOtherTeam))


            } else {
                text = "明日再来"
                // Cleared for the same recycling reason, so a finished row never fires a listener
                // left from an earlier bind.
                setOnClickListener(null)
                setBackgroundResource(R.drawable.shape_task_over)
                setTextColor(ContextCompat.getColor(ctx, R.color.team_msg_time_grey))

            }
        }
    }

    /**
     * Launches HomeActivity with INTENT_FROM_PVALUE set to true and the given position under
     * INTENT_FROM_PVALUE_POSITION. HomeActivity decides how the position is used. The launch uses
     * ctx from the most recent bind.
     */
    private fun openHome(position: Int) {

        Intent(ctx, HomeActivity::class.java)
                .apply {
                    putExtra("INTENT_FROM_PVALUE", true)
                    putExtra("INTENT_FROM_PVALUE_POSITION", position)
                }.run {
                    ctx.startActivity(this)
                }

    }

    private var clickListener: (() -> Unit)? = null
    /**
     * Replaces any previously stored callback; passing null clears it.
     */
    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }
}
