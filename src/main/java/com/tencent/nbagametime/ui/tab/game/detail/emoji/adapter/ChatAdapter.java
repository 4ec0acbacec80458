/*
 * Binds a list of chat messages to ListView rows, using one of two row layouts depending on
 * whether the message was sent or received. getItemViewType and getViewTypeCount make the list
 * recycle rows only within the same layout, so getView can reuse a row's ViewHolder without
 * inflating again. Each bind fills in text or an image, picks a bubble background, and loads the
 * avatar through the shared KJBitmap. It also sets click callbacks that report the row position to
 * the listener, and shows progress or error markers from the message state.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.UrlUtils;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Message;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

public class ChatAdapter extends BaseAdapter {
    /**
     * Optional; when null, no click handlers are attached to rows.
     */
    private OnChatItemClickListener listener;
    private Context context;
    private List<Message> messages;
    private KJBitmap bitmap;

    public ChatAdapter(Context context, List<Message> messages, OnChatItemClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
        this.bitmap = new KJBitmap();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Sent messages map to type 1 and received ones to type 0; types must stay between 0 and
        // getViewTypeCount() minus one, so adding a layout means raising the count too.
        return messages.get(position).getIsSend() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message message = messages.get(position);
        View mView = null;
        ViewHolder holder = null;
        // A new row is inflated from the right-hand layout for sent messages and the left-hand one
        // otherwise; a recycled convertView already has the matching layout because its view type
        // equals this position's.
        if (convertView == null) {
            holder = new ViewHolder();
            if (message.getIsSend()) {
                mView = View.inflate(context, R.layout.chat_item_list_right,
                        null);
            } else {
                mView = View.inflate(context, R.layout.chat_item_list_left,
                        null);
            }
            holder.avatar = (ImageView) mView.findViewById(R.id.chat_item_avatar);
            holder.contentText = (TextView) mView
                    .findViewById(R.id.chat_item_content_text);
            holder.dateText = (TextView) mView
                    .findViewById(R.id.chat_item_date);
            holder.image = (ImageView) mView.findViewById(R.id.chat_item_content_image);
            holder.progressBar = (ProgressBar) mView.findViewById(R.id.chat_item_progress);
            holder.errorIcon = (ImageView) mView.findViewById(R.id.chat_item_fail);
            holder.bubble = (RelativeLayout) mView.findViewById(R.id.chat_item_layout_content);
            // Storing the holder as the tag lets later binds of this row skip the findViewById
            // lookups.
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }

        // The date label is built from the clock at bind time and is made visible on every row.
        String date = StringUtils.getDataTime("yyyy-MM-dd HH:mm:ss");
        holder.dateText.setText(StringUtils.friendlyTime(date));
        holder.dateText.setVisibility(View.VISIBLE);

        // Type 3 is treated as a text message; every other type is shown as an image whose source
        // is the message content.
        if (message.getType() == 3) {
            holder.image.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            // Content containing "href" goes through the HTML handler and anything else through
            // the plain-text handler; the TextView each one returns is kept in the holder.
            if (message.getContent().contains("href")) {
                holder.contentText = UrlUtils.handleHtmlText(holder.contentText, message.getContent());
            } else {
                holder.contentText = UrlUtils.handleText(holder.contentText, message.getContent());
            }
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // The default drawable is shown first when the image is not in the memory cache, the
            // content is null, or the view's tag differs from this content. For example, a
            // recycled row whose tag still names another message's picture is blanked before the
            // new load.
            if (bitmap.getMemoryCache(message.getContent()) == null || message.getContent() == null
                    || !message.getContent().equals(holder.image.getTag())) {
                holder.image.setImageResource(R.drawable.default_head);
            }
            bitmap.display(holder.image, message.getContent(), 300, 300);
        }

        // Show Bubble
        if (message.getType() != 3) {
            // Only text messages get a bubble: the outgoing selector for sent ones and the
            // incoming selector for received ones. Image messages get a transparent background.
            holder.bubble.setBackgroundResource(android.R.color.transparent);
        } else if (message.getIsSend()) {
            holder.bubble.setBackgroundResource(R.drawable.chat_to_bg_selector);
        } else {
            holder.bubble.setBackgroundResource(R.drawable.chat_from_bg_selector);
        }

        // Show Avatar
        if (message.getIsSend()) {
            // Sent rows show the from-user avatar and received rows the to-user avatar.
            bitmap.display(holder.avatar, message.getFromUserAvatar());
        } else {
            bitmap.display(holder.avatar, message.getToUserAvatar());
        }

        // Handlers are replaced on every bind, so a recycled row always reports the position and
        // message it currently shows.
        if (listener != null) {
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTextClick(position);
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap result depends on type: 1 reports an image click, 2 a resend
                    // request, and any other type is ignored.
                    switch (message.getType()) {
                        case 1:
                            listener.onImageClick(position);
                            break;
                        case 2:
                            listener.onResendClick(position);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
        // State 1 hides both markers, 2 shows the error icon, and 3 shows the progress bar; any
        // other value leaves the visibility the recycled row last had.
        switch (message.getState()) {
            case 1:
                holder.progressBar.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.GONE);
                break;
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.errorIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return mView;
    }

    /**
     * Caches the child views of one inflated row; all fields are filled once, when the row is
     * created.
     */
    static class ViewHolder {

        TextView dateText;
        TextView contentText;
        ImageView avatar;
        ImageView image;
        ProgressBar progressBar;
        ImageView errorIcon;
        RelativeLayout bubble;
    }

    /**
     * Each callback receives the adapter position of the tapped row.
     */
    public interface OnChatItemClickListener {
        public void onTextClick(int position);

        public void onResendClick(int position);

        public void onImageClick(int position);
    }
}
