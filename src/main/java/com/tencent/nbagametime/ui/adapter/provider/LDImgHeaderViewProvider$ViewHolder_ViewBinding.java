/*
 * Looks up the title and date text views of an image header row by id and assigns them to the
 * holder, then clears both references on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDImgHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDImgHeaderViewProvider.ViewHolder target;

  public LDImgHeaderViewProvider$ViewHolder_ViewBinding(LDImgHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_header_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LDImgHeaderViewProvider.ViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
