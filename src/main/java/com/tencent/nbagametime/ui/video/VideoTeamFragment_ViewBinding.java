/*
 * Fills the four view fields of VideoTeamFragment from a root view and clears them again: the
 * constructor looks up each id and casts it to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.tencent.nbagametime.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class VideoTeamFragment_ViewBinding implements Unbinder {
  private VideoTeamFragment target;

  public VideoTeamFragment_ViewBinding(VideoTeamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_video, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mFocusTeamRv = Utils.findRequiredViewAsType(source, R.id.rv_match_myteam_header_teams, "field 'mFocusTeamRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoTeamFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mFocusTeamRv = null;
  }
}
