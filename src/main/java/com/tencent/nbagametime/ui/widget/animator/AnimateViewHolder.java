package com.tencent.nbagametime.ui.widget.animator;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

/**
 * Subclasses supply add and remove animations that report to the given listener. The start hooks
 * do nothing by default.
 */
public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

  protected AnimateViewHolder() {
    super(null);
  }
  public void onAddStarting() {}

  public void onRemoveStarting() {}

  public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

  public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);
}
