/*
 * Looks up the title, date, collect icon, collect container and cache text views of a news header
 * row by id and assigns them to the holder; unbind clears all five references.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDNewsHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDNewsHeaderViewProvider.ViewHolder target;

  public LDNewsHeaderViewProvider$ViewHolder_ViewBinding(LDNewsHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_header_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_header_date, "field 'tvDate'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_latest_detail_header_collect, "field 'ivCollect'", ImageView.class);
    // The collect container, not the icon, is the view that later receives the collect click
    // listener.
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_latest_detail_header_collect, "field 'layoutCollect'", LinearLayout.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_header_cache, "field 'cache'", TextView.class);
  }

  @Override
  public void unbind() {
    LDNewsHeaderViewProvider.ViewHolder target = this.target;
    // Throws on a second unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.ivCollect = null;
    target.layoutCollect = null;
    target.cache = null;
  }
}
