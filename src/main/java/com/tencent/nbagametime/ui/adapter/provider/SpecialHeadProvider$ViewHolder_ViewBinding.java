/*
 * Binds the header image and the title and content text views of a special-topic header row into a
 * SpecialHeadProvider.ViewHolder, and releases them on unbind. A lookup throws if an id is missing
 * from the row or resolves to the wrong widget type.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class SpecialHeadProvider$ViewHolder_ViewBinding implements Unbinder {
  private SpecialHeadProvider.ViewHolder target;

  public SpecialHeadProvider$ViewHolder_ViewBinding(SpecialHeadProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSpecialHead = Utils.findRequiredViewAsType(source, R.id.iv_special_head, "field 'ivSpecialHead'", NBAImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_head_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_special_head_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialHeadProvider.ViewHolder target = this.target;
    // After the first unbind target is null, so a repeat throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpecialHead = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
