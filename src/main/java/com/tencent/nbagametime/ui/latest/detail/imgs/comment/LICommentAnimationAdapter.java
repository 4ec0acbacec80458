/*
 * Refreshes every row of a comment fragment's list when an animation ends.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs.comment;

import android.view.animation.Animation;

import com.tencent.nbagametime.impl.SimpleAnimationAdapter;

class LICommentAnimationAdapter extends SimpleAnimationAdapter {
    /*package*/ LICommentFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.adapter.notifyDataSetChanged();
    }
}
