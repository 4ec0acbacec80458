/*
 * Animation listener that calls notifyDataSetChanged on the held fragment's adapter when the
 * animation ends; fragment must be set before then.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.view.animation.Animation;

import com.tencent.nbagametime.impl.SimpleAnimationAdapter;

class NotifyAdapterOnAnimationEnd extends SimpleAnimationAdapter {

        VDNewFragment fragment;

        @Override
        public void onAnimationEnd(Animation animation) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
