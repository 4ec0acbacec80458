/*
 * Binds the current user's own chat message into the right-aligned row, using
 * item_chat_list_right. Each TalkRes.ChatItemMe passes from onBindViewHolder to bindMyMessage. It
 * decides text versus image from the msgType that EmojiUtils parses out of chatContent, hides the
 * unused body view, and always sets avatar, nickname and time. The steps and view ids match
 * MDChatLeftViewProvider, so a change to one usually needs the same change in the other.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.TalkRes
import com.tencent.nbagametime.ui.match.detail.keyboard.EmojiUtils

import me.drakeet.multitype.ItemViewBinder

import sj.keyboard.utils.imageloader.ImageBase

class MDChatRightViewProvider :
        ItemViewBinder<TalkRes.ChatItemMe, MDChatRightViewProvider.ViewHolder>() {
    /**
     * Private tags that only select a branch in bindMyMessage. Their values have no meaning beyond
     * being distinct.
     */
    private val emojiType = 0
    private val imageType = 1

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_chat_list_right, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TalkRes.ChatItemMe) {
        bindMyMessage(holder, item)
    }

    protected fun bindMyMessage(holder: ViewHolder, item: TalkRes.ChatItemMe) {
        val msgInfo = EmojiUtils.parseMsgBean(item.chatContent)
        // A null parse result hides both bodies. The avatar, name and date are still set below.
        if (msgInfo == null) {
            holder.mContentIMage.visibility = View.GONE
            holder.mChatItemContent.visibility = View.GONE
        }
        msgInfo?.let {
            // 消息类型 11 为文字（含表情），其余为图片
            val type = if (it.msgType == 11) emojiType else imageType
            if (type == emojiType) {
                holder.mContentIMage.visibility = View.GONE
                holder.mChatItemContent.visibility = View.VISIBLE
                // EmojiUtils gets the unparsed chatContent and writes the rendered text into the
                // view directly.
                EmojiUtils.setEmojiText(holder.mChatItemContent, item.chatContent)
            } else if (type == imageType) {
                holder.mChatItemContent.visibility = View.GONE
                holder.mContentIMage.visibility = View.VISIBLE
                try {
                    // A value whose scheme is FILE is loaded after FILE.crop. Other schemes are
                    // loaded as given.
                    if (ImageBase.Scheme.FILE == ImageBase.Scheme.ofUri(item.image)) {
                        val uri = ImageBase.Scheme.FILE.crop(item.image)
                        holder.mContentIMage.loadImage(uri)
                    } else {
                        holder.mContentIMage.loadImage(item.image)
                    }
                } catch (e: Exception) {
                    // The exception is printed and swallowed, so binding continues with the avatar
                    // and text fields.
                    e.printStackTrace()
                }
            }
        }
        holder.mChatItemAvatar.setOptions(12)
        holder.mChatItemAvatar.loadImage(item.headUrl)
        holder.mChatUsername.text = item.nickName
        // Seconds are scaled by 1000 to milliseconds before formatting. For example 1600000000
        // becomes 1600000000000.
        holder.mChatItemDate.text = TimeUtil.formatTime(item.time.toLong() * 1000, 0L)
    }

    /**
     * Uses the same view ids as the left holder, so both chat layouts must define all five views.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatarProperty = bind<NBAImageView>(R.id.chat_item_avatar)
        private val usernameProperty = bind<TextView>(R.id.chat_username)
        private val dateProperty = bind<TextView>(R.id.chat_item_date)
        private val contentTextProperty = bind<TextView>(R.id.chat_item_content_text)
        private val contentImageProperty = bind<NBAImageView>(R.id.chat_item_content_image)

        val mChatItemAvatar by avatarProperty
        val mChatUsername by usernameProperty
        val mChatItemDate by dateProperty
        val mChatItemContent by contentTextProperty
        val mContentIMage by contentImageProperty
    }
}
