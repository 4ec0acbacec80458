/*
 * Binds the single RecyclerView of a MatchBestPlayerItemBinder.ViewHolder by id into its mPlayerRv
 * field; unbind clears that field and the target.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MatchBestPlayerItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private MatchBestPlayerItemBinder.ViewHolder target;

  public MatchBestPlayerItemBinder$ViewHolder_ViewBinding(MatchBestPlayerItemBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mPlayerRv = Utils.findRequiredViewAsType(source, R.id.rv_best_player, "field 'mPlayerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchBestPlayerItemBinder.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerRv = null;
  }
}
