/*
 * Base holder for animated RecyclerView items: subclasses supply add and remove animations
 * reporting to the given listener, with optional start hooks.
 */
package com.tencent.nbagametime.ui.widget.animator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

  protected AnimateViewHolder(View itemView) {
    super(itemView);
  }
  public void onAddStarting() {}

  public void onRemoveStarting() {}

  public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

  public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);
}
