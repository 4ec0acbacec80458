package com.tencent.nbagametime.ui.widget.animator;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the legacy team editor's rows: added items grow from nothing and removed items
 * shrink away, on top of the default fade, with the given interpolator and the add/remove
 * durations set on it.
 */
public class ScaleInAnimator extends DefaultItemAnimator {

  private final Interpolator interpolator;

  public ScaleInAnimator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    boolean result = super.animateAdd(holder);
    holder.itemView.setScaleX(0f);
    holder.itemView.setScaleY(0f);
    holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(getAddDuration())
        .setInterpolator(interpolator);
    return result;
  }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder holder) {
    boolean result = super.animateRemove(holder);
    holder.itemView.animate().scaleX(0f).scaleY(0f).setDuration(getRemoveDuration())
        .setInterpolator(interpolator);
    return result;
  }

  // Ended or cancelled, a recycled view must come back at full size.
  @Override
  public void onAddFinished(RecyclerView.ViewHolder item) {
    item.itemView.setScaleX(1f);
    item.itemView.setScaleY(1f);
  }

  @Override
  public void onRemoveFinished(RecyclerView.ViewHolder item) {
    item.itemView.setScaleX(1f);
    item.itemView.setScaleY(1f);
  }
}
