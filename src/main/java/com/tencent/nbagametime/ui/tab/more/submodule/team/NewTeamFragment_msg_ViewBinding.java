/*
 * Fills the fragment's list and progress view fields by id after the base binding runs, and clears
 * them again on unbind.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class NewTeamFragment_msg_ViewBinding<T extends NewTeamFragment_msg> extends BaseFragment_ViewBinding<T> {
  public NewTeamFragment_msg_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain both.
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    NewTeamFragment_msg newTeamFragment_msg = (NewTeamFragment_msg) target;
    super.unbind();

    // The fields are nulled after the base unbind, which is why hideLoading checks the list for
    // null.
    newTeamFragment_msg.mPtrRecyclerView = null;
    newTeamFragment_msg.mProgressView = null;
  }
}
