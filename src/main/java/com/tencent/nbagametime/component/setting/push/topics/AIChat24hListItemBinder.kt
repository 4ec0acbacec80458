/*
 * Shows a schedule of AI live programs as past, current or upcoming rows, depending on the play
 * index held by the binder. The binder passes its click callback and the current index to each
 * ViewHolder at bind time. setIndex swaps the index and redraws every row, so all states move
 * together. Each row compares its adapter position with the index: earlier rows are dimmed, the
 * matching row gets a looping animation and gradient text, and later rows show the normal icon.
 * Tapping a row hands its program to the invoke callback.
 */
package com.tencent.nbagametime.component.setting.push.topics

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * playIndex is the adapter position of the program now playing; it is set at construction and
 * replaced only through setIndex.
 */
class AIChat24hListItemBinder(
    private val invoke: (AILiveProgram) -> Unit,
    private var invokeTotalSize: (() -> Int)? = null,
    private var playIndex: Int,
) :
    BaseItemViewBinder<AILiveProgram, AIChat24hListItemBinder.ViewHolder>() {

    // 全局记录当前播放的index，用于刷新列表
    fun setIndex(index: Int) {
        playIndex = index
        // A full refresh is used because moving the index can change many rows at once: going from
        // 3 to 5 turns rows 3 and 4 into played rows and row 5 into the current row.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_24h_ai_chat_topic,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AILiveProgram) {
        // playIndex is read when the row is bound, so a row only shows a new index after it is
        // rebound.
        holder.bindData(item, holder, invoke, invokeTotalSize, playIndex)
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        var item: AILiveProgram? = null

        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!! // 时间
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)!! // 节目名称
        val lottieAnimationView: LottieAnimationView =
            itemView.findViewById(R.id.lottie_animation_view)!! // 当前播放动画
        val ivNormalIcon: ImageView =
            itemView.findViewById(R.id.iv_normal_icon)!! // 普通状态下
        /**
         * For this list onExposure does nothing, so no exposure event is reported.
         */
        override var onExposure: (() -> Unit)? = {}

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        fun bindData(
            liveProgram: AILiveProgram,
            holder: ViewHolder,
            invoke: (AILiveProgram) -> Unit,
            invokeTotalSize: (() -> Int)? = null,
            playIndex: Int,
        ) {
            this.item = liveProgram
            // 当前节目播放状态
            if (holder.adapterPosition < playIndex) {
                // 已播放的
                ivNormalIcon.visible()
                // Cancelling is needed because a recycled holder may last have been the current
                // row with a looping animation still running.
                lottieAnimationView.gone()
                lottieAnimationView.cancelAnimation()
                tvName.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA16
                    )
                )
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA16
                    )
                )
                // The shader must be cleared because a recycled holder may still carry the
                // gradient from the current-row state, which would override the plain text color.
                tvName.paint.shader = null
                tvTime.paint.shader = null
            } else if (holder.adapterPosition == playIndex) {
                // 当前节目
                ivNormalIcon.gone()
                lottieAnimationView.visible()
                // The animation asset is set again on every bind of the current row, so it plays
                // from fresh after recycling.
                lottieAnimationView.setAnimation("playing_24h.json")
                lottieAnimationView.loop(true)
                lottieAnimationView.playAnimation()
                tvName.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA2
                    )
                )
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA2
                    )
                )
                // 当前文字的渐变色
                val startColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_ED8558)
                val endColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_6573FC)
                // 文字渐变色，注意这里获取文本宽度要延迟到布局加载完再获取
                if (tvName.width > 0) {
                    // 文字已有宽度，直接应用渐变
                    val width = tvName.width
                    // The gradient runs horizontally from x=0 to the name view's width and is
                    // clamped past its ends; with a width of 300 the first color sits at 0 and the
                    // second at 300. The same gradient is applied to the time text, so that text
                    // uses the name's width.
                    val linearGradient = LinearGradient(
                        0f, 0f, width.toFloat(), 0f,
                        startColor, endColor, Shader.TileMode.CLAMP
                    )
                    // 应用渐变到文本
                    tvName.paint.shader = linearGradient
                    tvTime.paint.shader = linearGradient
                } else {
                    // 需要等待布局完成后再获取宽度
                    tvName.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        // This runs after the next layout pass. The listener removes itself first
                        // so the gradient is built only once, with a real width.
                        override fun onGlobalLayout() {
                            // 移除监听器，避免重复调用
                            tvName.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // 获取文字宽度后应用渐变
                            val width = tvName.width
                            val linearGradient = LinearGradient(
                                0f, 0f, width.toFloat(), 0f,
                                startColor, endColor, Shader.TileMode.CLAMP
                            )
                            // 应用渐变到文本
                            tvName.paint.shader = linearGradient
                            tvTime.paint.shader = linearGradient
                        }
                    })
                }
            } else {
                // 即将播放
                ivNormalIcon.visible()
                // Upcoming rows keep the name in the normal color and dim only the time, unlike
                // played rows, where both are dimmed.
                lottieAnimationView.gone()
                lottieAnimationView.cancelAnimation()
                tvName.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA2
                    )
                )
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.DNA16
                    )
                )
                tvName.paint.shader = null
                tvTime.paint.shader = null
            }
            // start is parsed in the form yyyy-MM-dd'T'HH:mm:ss and shown as hours and minutes, so
            // a value ending in T20:30:00 displays as 20:30.
            holder.tvTime.text = TimeUtil.convertDateFormat(
                liveProgram.start,
                "yyyy-MM-dd'T'HH:mm:ss",
                "HH:mm"
            )
            holder.tvName.text = liveProgram.title
            // The listener is set again on every bind, so a recycled holder hands over the program
            // it now shows.
            holder.itemView.setOnClickListener {
                invoke(liveProgram)
            }
        }
    }

}
