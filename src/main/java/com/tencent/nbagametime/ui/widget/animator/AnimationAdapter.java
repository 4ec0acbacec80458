/*
 * Wraps another adapter, delegating view creation, binding, item count and view type. Each bound
 * item view gets the animators returned by createAnimators, using the duration and interpolator
 * fields.
 */
package com.tencent.nbagametime.ui.widget.animator;

import android.animation.Animator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
  private int animDuration;
  private Interpolator interpolator;
  private int lastAnimatedPosition;
  private boolean animationsLocked;

  public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
    this.adapter = adapter;
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return adapter.onCreateViewHolder(parent, viewType);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    adapter.onBindViewHolder(holder, position);
    // While locked, positions at or below the last animated one are not animated again;
    // ViewHelper.clear is applied to them instead.
    if (animationsLocked && position <= lastAnimatedPosition) {
      ViewHelper.clear(holder.itemView);
    } else {
      for (Animator animator : createAnimators(holder.itemView)) {
        animator.setDuration(animDuration).start();
        animator.setInterpolator(interpolator);
      }
      // Set on every animated bind, even to a lower position than before.
      lastAnimatedPosition = position;
    }
  }

  public int getItemCount() {
    return adapter.getItemCount();
  }

  public int getItemViewType(int position) {
    return adapter.getItemViewType(position);
  }

  protected abstract Animator[] createAnimators(View view);
}
