/*
 * Fills the four view fields of a left chat row's ViewHolder when constructed and clears them
 * again on unbind; the kept target reference lets unbind succeed only once.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.nbagametime.R;

public class MatchTalkLeftProvider$ViewHolder_ViewBinding<T extends MatchTalkLeftProvider.ViewHolder> implements Unbinder {

  protected T target;

  public MatchTalkLeftProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given type; the quoted field name
    // goes into the error ButterKnife throws when the view is missing.
    target.mChatItemAvatar = finder.findRequiredViewAsType(source, R.id.chat_item_avatar, "field 'mChatItemAvatar'", RoundedImageView.class);
    target.mChatUsername = finder.findRequiredViewAsType(source, R.id.chat_username, "field 'mChatUsername'", TextView.class);
    target.mChatItemDate = finder.findRequiredViewAsType(source, R.id.chat_item_date, "field 'mChatItemDate'", TextView.class);
    target.mChatItemContentText = finder.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'mChatItemContentText'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatItemAvatar = null;
    target.mChatUsername = null;
    target.mChatItemDate = null;
    target.mChatItemContentText = null;

    // Clearing target makes any second unbind throw at the check above.
    this.target = null;
  }
}
