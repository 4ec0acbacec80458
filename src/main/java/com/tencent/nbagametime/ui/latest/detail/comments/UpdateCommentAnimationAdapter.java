/*
 * When an animation ends, asks the activity's adapter to redraw the row at its upPosition, so the
 * activity field must be set before the animation finishes.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.view.animation.Animation;

import com.tencent.nbagametime.impl.SimpleAnimationAdapter;

/**
 * desc   : 点赞动画结束后，刷新对应的评论条目。
 */

class UpdateCommentAnimationAdapter extends SimpleAnimationAdapter {
    VDCommentDetailActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adapter.notifyItemChanged(activity.upPosition);
    }
}
