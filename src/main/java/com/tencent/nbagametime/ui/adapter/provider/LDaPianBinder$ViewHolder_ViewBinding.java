/*
 * Wires a LDaPianBinder holder to its layout: the constructor looks up the horizontal list view
 * and stores it, and unbind clears it again.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDaPianBinder$ViewHolder_ViewBinding implements Unbinder {
  private LDaPianBinder.ViewHolder target;

  public LDaPianBinder$ViewHolder_ViewBinding(LDaPianBinder.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the inflated layout has no view with this id, or that view has another
    // type.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LDaPianBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
  }
}
