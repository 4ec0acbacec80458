/*
 * Connects a MDChatLeftViewProvider.ViewHolder to the views of a chat row from another user:
 * avatar, name, time, text body and image body. The constructor assigns each holder field from its
 * resource ID in the given root. unbind sets those fields to null and can run only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDChatLeftViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDChatLeftViewProvider.ViewHolder target;

  public MDChatLeftViewProvider$ViewHolder_ViewBinding(MDChatLeftViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the inflated layout or the view has the wrong
    // class.
    target.mChatItemAvatar = Utils.findRequiredViewAsType(source, R.id.chat_item_avatar, "field 'mChatItemAvatar'", NBAImageView.class);
    target.mChatUsername = Utils.findRequiredViewAsType(source, R.id.chat_username, "field 'mChatUsername'", TextView.class);
    target.mChatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'mChatItemDate'", TextView.class);
    target.mChatItemContent = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'mChatItemContent'", TextView.class);
    // Both the text body and the image body are bound for every row; the provider shows one and
    // hides the other.
    target.mContentIMage = Utils.findRequiredViewAsType(source, R.id.chat_item_content_image, "field 'mContentIMage'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    MDChatLeftViewProvider.ViewHolder target = this.target;
    // A repeated call fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatItemAvatar = null;
    target.mChatUsername = null;
    target.mChatItemDate = null;
    target.mChatItemContent = null;
    target.mContentIMage = null;
  }
}
