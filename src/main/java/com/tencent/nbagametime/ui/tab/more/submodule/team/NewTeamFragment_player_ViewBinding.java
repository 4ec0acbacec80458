/*
 * Fills the player fragment's five view fields by id after the base binding runs, and sets them
 * back to null once the base unbind has finished.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.SideBar;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class NewTeamFragment_player_ViewBinding<T extends NewTeamFragment_player> extends BaseFragment_ViewBinding<T> {
  public NewTeamFragment_player_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The list is looked up under the ptr_recyclerview id as a plain RecyclerView. Each lookup
    // fails if the id is missing or the view has another type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    target.mNoDataView = finder.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
    target.mNetErrorView = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    NewTeamFragment_player newTeamFragment_player = (NewTeamFragment_player) target;
    super.unbind();

    // After this, fragment callbacks must not touch these fields, since none of its methods checks
    // them for null.
    newTeamFragment_player.mRecyclerView = null;
    newTeamFragment_player.mSidebar = null;
    newTeamFragment_player.mProgressView = null;
    newTeamFragment_player.mNoDataView = null;
    newTeamFragment_player.mNetErrorView = null;
  }
}
