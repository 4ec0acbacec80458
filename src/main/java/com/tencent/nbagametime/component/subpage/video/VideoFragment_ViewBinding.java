/*
 * Binds VideoFragment's three view fields by id from the inflated source view and clears them on
 * unbind. The constructor throws if a required view is missing or has the wrong type. unbind may
 * run once per binding; a second call throws IllegalStateException because the fragment reference
 * is already cleared.
 */
package com.tencent.nbagametime.component.subpage.video;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.tencent.nbagametime.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment fragment;

    public VideoFragment_ViewBinding(VideoFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_video_tabcontainer, "field 'mTabLayout'", MagicIndicator.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video_fragmentcontainer, "field 'mViewPager'", ViewPager2.class);
        fragment.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_video, "field 'mFlowLayout'", ContentStateLayout.class);
    }

    @Override
    public void unbind() {
        VideoFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields is what makes a repeated unbind
        // detectable.
        this.fragment = null;

        fragment.mTabLayout = null;
        fragment.mViewPager = null;
        fragment.mFlowLayout = null;
    }
}
