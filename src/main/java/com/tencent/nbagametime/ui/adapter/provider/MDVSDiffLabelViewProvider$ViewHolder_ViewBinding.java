/*
 * Looks up the single title TextView of the diff label row by id and stores it on its holder.
 * unbind clears it and throws if called twice.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDVSDiffLabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVSDiffLabelViewProvider.ViewHolder target;

  @UiThread
  public MDVSDiffLabelViewProvider$ViewHolder_ViewBinding(MDVSDiffLabelViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a TextView.
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_item_match_detail_diff_label_title, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    MDVSDiffLabelViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind fail at the null check.
    this.target = null;

    target.label = null;
  }
}
