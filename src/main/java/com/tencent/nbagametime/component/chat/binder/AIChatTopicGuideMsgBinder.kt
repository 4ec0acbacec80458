/*
 * Fills a guide message row in a chat list with an avatar, a name, the message text, a title and
 * up to three suggested topics. Each topic slot is shown only when the topics list has at least
 * that many entries. Clicks go through two callbacks given at construction: avatar and name taps
 * pass the sender id, and topic taps pass the id of the topic in that slot. The view holder stores
 * the bound item, and its listeners, set once in init, read that item at click time. When the
 * item's select flag is true, a frame animation is loaded and started on the animation image;
 * otherwise that image is hidden.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.GuideMsg

import net.center.blurview.ShapeBlurView

/**
 * invoke receives a topic id and invokeRole receives a sender id that may be null; both are handed
 * unchanged to each view holder this binder creates.
 */
class AIChatTopicGuideMsgBinder(private val invoke: (Long) -> Unit, private val invokeRole: (String?) -> Unit) :
    BaseItemViewBinder<GuideMsg, AIChatTopicGuideMsgBinder.ViewHolder>() {
    /**
     * Views are looked up once here and reused across binds, so each bind must reset any
     * visibility or colour that an earlier item changed.
     */
    class ViewHolder(itemView: View, private val invoke: (Long) -> Unit, private val invokeRole: (String?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Written by onBindViewHolder; while it is still null, role taps pass null and topic taps
         * do nothing.
         */
        var item: GuideMsg? = null
        val ivNickName = itemView.findViewById<ImageView>(R.id.iv_nickname)
        val tvNickName = itemView.findViewById<TextView>(R.id.tv_nickname)
        val tvContent = itemView.findViewById<TextView>(com.study.flutter_module.R.id.tv_content)
        val tvGuessTitle = itemView.findViewById<TextView>(R.id.tv_guess_title)
        val tvGuessTopic1Dian = itemView.findViewById<TextView>(R.id.tv_guess_topic1_dian)
        val tvGuessTopic1 = itemView.findViewById<TextView>(R.id.tv_guess_topic1)
        val tvGuessTopic2Dian = itemView.findViewById<TextView>(R.id.tv_guess_topic2_dian)
        val tvGuessTopic2 = itemView.findViewById<TextView>(R.id.tv_guess_topic2)
        val tvGuessTopic3Dian = itemView.findViewById<TextView>(R.id.tv_guess_topic3_dian)
        val tvGuessTopic3 = itemView.findViewById<TextView>(R.id.tv_guess_topic3)
        val ivDuihuakuangAnimatioin = itemView.findViewById<ImageView>(R.id.iv_duihuakuang_animatioin)
        val tvAiLabel = itemView.findViewById<TextView>(R.id.tv_ai_label)
        val blurN = itemView.findViewById<ShapeBlurView>(R.id.blur_n)
        val blurS = itemView.findViewById<ShapeBlurView>(R.id.blur_s)

        init {
            // Avatar and name taps forward the same sender id, which is null when the item or its
            // content is missing.
            ivNickName.setOnClickListener {
                invokeRole.invoke(
                    item?.contentMsg?.senderId
                )
            }
            tvNickName.setOnClickListener {
                invokeRole.invoke(
                    item?.contentMsg?.senderId
                )
            }
            tvGuessTopic1.setOnClickListener {
                // The elvis return skips the callback when this slot has no topic or its id is
                // null, so invoke never gets null; the next two listeners do the same for slots 1
                // and 2.
                invoke.invoke(item?.contentMsg?.recTopic?.topics?.getOrNull(0)?.id ?: return@setOnClickListener)
            }
            tvGuessTopic2.setOnClickListener {
                invoke.invoke(item?.contentMsg?.recTopic?.topics?.getOrNull(1)?.id ?: return@setOnClickListener)
            }
            tvGuessTopic3.setOnClickListener {
                invoke.invoke(item?.contentMsg?.recTopic?.topics?.getOrNull(2)?.id ?: return@setOnClickListener)
            }
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.item_ai_chat_guide_topic, parent, false)
        return ViewHolder(view, invoke, invokeRole)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GuideMsg) {
        holder.item = item
        // The avatar is cropped to a circle, and the placeholder shows while it loads or when the
        // URL is null.
        Glide.with(holder.itemView.context).load(item.contentMsg?.aiRole?.smallAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into(holder.ivNickName)
        // orEmpty keeps a missing name from printing as null, so a missing role shows just ":".
        holder.tvNickName.text = item.contentMsg?.aiRole?.name.orEmpty() + ":"
        holder.tvContent.text = item.contentMsg?.text
        holder.tvGuessTitle.text = item.contentMsg?.recTopic?.title

        // Every topic slot is hidden first because a recycled holder may still show slots from an
        // earlier item; the when below reveals only the ones needed.
        holder.tvGuessTopic1Dian.gone()
        holder.tvGuessTopic1.gone()
        holder.tvGuessTopic2Dian.gone()
        holder.tvGuessTopic2.gone()
        holder.tvGuessTopic3Dian.gone()
        holder.tvGuessTopic3.gone()
        // getOrNull gives null past the end of the list, so with fewer topics the later slots just
        // get null text.
        holder.tvGuessTopic1.text = item.contentMsg?.recTopic?.topics?.getOrNull(0)?.title
        holder.tvGuessTopic2.text = item.contentMsg?.recTopic?.topics?.getOrNull(1)?.title
        holder.tvGuessTopic3.text = item.contentMsg?.recTopic?.topics?.getOrNull(2)?.title

        // Sizes 1 to 3 reveal that many slots; for example, 2 topics show slots 1 and 2 and keep
        // slot 3 hidden. A null list, an empty list or more than 3 topics match no branch, so all
        // slots stay hidden.
        when (item.contentMsg?.recTopic?.topics?.size) {
            1 -> {
                holder.tvGuessTopic1Dian.visible()
                holder.tvGuessTopic1.visible()
            }

            2 -> {
                holder.tvGuessTopic1Dian.visible()
                holder.tvGuessTopic1.visible()
                holder.tvGuessTopic2Dian.visible()
                holder.tvGuessTopic2.visible()
            }

            3 -> {
                holder.tvGuessTopic1Dian.visible()
                holder.tvGuessTopic1.visible()
                holder.tvGuessTopic2Dian.visible()
                holder.tvGuessTopic2.visible()
                holder.tvGuessTopic3Dian.visible()
                holder.tvGuessTopic3.visible()
            }
        }

        // select is nullable, and only an explicit true takes this branch; null acts like false.
        if (item.select == true) {
            try {
                holder.blurS.gone()
                holder.blurN.visible()
                holder.tvContent.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_FDFDFD
                    )
                )
                holder.tvGuessTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_FDFDFD
                    )
                )
                holder.tvAiLabel.gone()
                holder.ivDuihuakuangAnimatioin.visible()
                // The image is set again on every selected bind before it starts. The safe call
                // skips start when there is no drawable, and a drawable of another type throws,
                // which the catch absorbs.
                holder.ivDuihuakuangAnimatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                (holder.ivDuihuakuangAnimatioin.drawable as AnimationDrawable?)?.start()
            } catch (e: Exception) {
                // Failures while starting the selection animation are ignored
            }
        } else {
            holder.blurS.gone()
            holder.blurN.visible()
            holder.tvContent.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_FDFDFD
                )
            )
            holder.tvGuessTitle.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_FDFDFD
                )
            )
            holder.tvAiLabel.gone()
            // Hidden so that a reused holder does not show the image left over from a selected
            // item.
            holder.ivDuihuakuangAnimatioin.gone()
        }


    }

}
