/*
 * Fills the five view fields of a chat row's ViewHolder from the row's root view and nulls them
 * again on unbind. Utils.findRequiredViewAsType throws when an id is missing from the layout or
 * has another view type, naming the field from the description string, so a layout change that
 * drops one of these ids fails as soon as the holder is built.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDChatRightViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDChatRightViewProvider.ViewHolder target;

    public MDChatRightViewProvider$ViewHolder_ViewBinding(MDChatRightViewProvider.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mChatItemAvatar = Utils.findRequiredViewAsType(view, R.id.chat_item_avatar, "field 'mChatItemAvatar'", NBAImageView.class);
        viewHolder.mChatItemDate = Utils.findRequiredViewAsType(view, R.id.chat_item_date, "field 'mChatItemDate'", TextView.class);
        viewHolder.mChatUsername = Utils.findRequiredViewAsType(view, R.id.chat_username, "field 'mChatUsername'", TextView.class);
        viewHolder.mChatItemContent = Utils.findRequiredViewAsType(view, R.id.chat_item_content_text, "field 'mChatItemContent'", TextView.class);
        viewHolder.mContentIMage = Utils.findRequiredViewAsType(view, R.id.chat_item_content_image, "field 'mContentIMage'", NBAImageView.class);
    }

    @Override
    public void unbind() {
        MDChatRightViewProvider.ViewHolder viewHolder = this.target;
        // unbind works once: target is cleared before the fields, so a second call finds null here
        // and throws instead of silently doing nothing.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.mChatItemAvatar = null;
        viewHolder.mChatItemDate = null;
        viewHolder.mChatUsername = null;
        viewHolder.mChatItemContent = null;
        viewHolder.mContentIMage = null;
    }
}
