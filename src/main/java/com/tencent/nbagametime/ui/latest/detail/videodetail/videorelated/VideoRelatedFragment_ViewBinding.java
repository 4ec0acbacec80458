/*
 * Fills the fragment's view fields by looking up each id in the inflated view, and clears them all
 * again on unbind. Each lookup uses the required-view helpers, which fail when an id is absent or
 * has the wrong type. swipe_target is resolved through the imported R class, and every other id
 * through the app's R class.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail.videorelated;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class VideoRelatedFragment_ViewBinding implements Unbinder {
    private VideoRelatedFragment fragment;

    /**
     * Runs once per inflated view; every field the fragment annotates with BindView is assigned
     * here.
     */
    public VideoRelatedFragment_ViewBinding(VideoRelatedFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mFlowLayout = Utils.findRequiredViewAsType(view, com.tencent.nbagametime.R.id.data_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mSwipeToLoadLayout = Utils.findRequiredViewAsType(view, com.tencent.nbagametime.R.id.swipe_refresh, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        fragment.mBack = Utils.findRequiredViewAsType(view, com.tencent.nbagametime.R.id.back_btn, "field 'mBack'", TextView.class);
        fragment.mTitle = Utils.findRequiredViewAsType(view, com.tencent.nbagametime.R.id.video_title, "field 'mTitle'", TextView.class);
        fragment.loadErrorView = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.layout_ld_error, "field 'loadErrorView'");
        fragment.emptyView = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.layout_no_more, "field 'emptyView'");
        fragment.loadView = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.layout_ld_comment_progress, "field 'loadView'");
        fragment.mToolbar = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.titles, "field 'mToolbar'");
        fragment.spaceView = Utils.findRequiredViewAsType(view, com.tencent.nbagametime.R.id.space_image, "field 'spaceView'", NBAImageView.class);
        fragment.spaceBtn = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.spaceImage, "field 'spaceBtn'");
        fragment.videoPlay = Utils.findRequiredView(view, com.tencent.nbagametime.R.id.video_play_rl, "field 'videoPlay'");
    }

    @Override
    public void unbind() {
        VideoRelatedFragment target = this.fragment;
        // A second unbind throws because the fragment reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // After this the fragment's view fields are null, which is why code such as onVisible
        // checks mRecyclerView before use.
        target.mFlowLayout = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
        target.mBack = null;
        target.mTitle = null;
        target.loadErrorView = null;
        target.emptyView = null;
        target.loadView = null;
        target.mToolbar = null;
        target.spaceView = null;
        target.spaceBtn = null;
        target.videoPlay = null;
    }
}
