/*
 * Connects the single TextView tv_tag to PlayerLableViewProvider.ViewHolder.mTextView and clears
 * it on unbind. The lookup throws if the view is missing or is not a TextView. A second unbind
 * throws IllegalStateException because the stored holder is already null.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class PlayerLableViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PlayerLableViewProvider.ViewHolder target;

  public PlayerLableViewProvider$ViewHolder_ViewBinding(PlayerLableViewProvider.ViewHolder target,
                                                        View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerLableViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
