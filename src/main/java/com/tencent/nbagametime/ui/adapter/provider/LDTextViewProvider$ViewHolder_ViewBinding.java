/*
 * Connects a text row's view holder to its layout by filling its single text field, and clears it
 * on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDTextViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDTextViewProvider.ViewHolder target;

  public LDTextViewProvider$ViewHolder_ViewBinding(LDTextViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: the layout must contain this id as a TextView, or construction throws with
    // the field named in the message.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LDTextViewProvider.ViewHolder target = this.target;
    // Nulls target first so that a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
