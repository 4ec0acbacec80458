/*
 * Calls notifyDataSetChanged on the fragment's list adapter when an animation ends, so the
 * fragment field must be assigned before that point.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.view.animation.Animation;

import com.tencent.nbagametime.impl.SimpleAnimationAdapter;

class AdapterRefreshAnimationListener extends SimpleAnimationAdapter {
    LDFragment fragment;

    @Override
    public void onAnimationEnd(final Animation animation) {
        fragment.adapter.notifyDataSetChanged();
    }
}
