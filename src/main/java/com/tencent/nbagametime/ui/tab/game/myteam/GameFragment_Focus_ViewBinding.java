/*
 * Assigns the six views of GameFragment_Focus from the layout by id, and sets those fields back to
 * null on unbind.
 */
package com.tencent.nbagametime.ui.tab.game.myteam;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class GameFragment_Focus_ViewBinding<T extends GameFragment_Focus> extends BaseFragment_ViewBinding<T> {

  /**
   * The base binding runs first; each findRequiredViewAsType call then reports the quoted field
   * name if its view is absent or not of the given class.
   */
  public GameFragment_Focus_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mNoFocusTeamLayout = finder.findRequiredViewAsType(source, R.id.ll_no_focus_team, "field 'mNoFocusTeamLayout'", LinearLayout.class);
    target.mAddFocusTeamBtn = finder.findRequiredViewAsType(source, R.id.iv_add_focus, "field 'mAddFocusTeamBtn'", ImageView.class);
    target.mFocusTeamRv = finder.findRequiredViewAsType(source, R.id.rv_focus_team, "field 'mFocusTeamRv'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    target.mNoDataHalfView = finder.findRequiredViewAsType(source, R.id.iv_nodata_half, "field 'mNoDataHalfView'", ImageView.class);
    target.mErrorHalfView = finder.findRequiredViewAsType(source, R.id.iv_error_half, "field 'mErrorHalfView'", ImageView.class);
  }

  /**
   * The target is read into a local before super.unbind() runs, and its six view fields are then
   * cleared so the fragment keeps no reference to the detached views.
   */
  @Override public void unbind() {
    GameFragment_Focus target = (GameFragment_Focus) this.target;

    super.unbind();

    target.mNoFocusTeamLayout = null;
    target.mAddFocusTeamBtn = null;
    target.mFocusTeamRv = null;
    target.mProgressView = null;
    target.mNoDataHalfView = null;
    target.mErrorHalfView = null;
  }
}
