/*
 * Refreshes the liked row once the like animation ends, reading position and adapter from
 * activity, which must be assigned before the animation finishes.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.view.animation.Animation;

import com.tencent.nbagametime.impl.SimpleAnimationAdapter;

class LCommentDetailActivityLikeAnimationListener extends SimpleAnimationAdapter {
  LCommentDetailActivity activity;

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.adapter.notifyItemChanged(activity.position);
  }
}
