package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

/**
 * Fills the video fragment's four annotated view fields by id once the base binding has run. Each
 * lookup is required, so a missing id fails during binding with a message naming the field. unbind
 * keeps a typed reference to the target, calls super.unbind(), then nulls all four fields; code
 * touching them afterwards, such as a delayed runnable, must check for null.
 */
public class NewTeamFragment_video_ViewBinding<T extends NewTeamFragment_video> extends BaseFragment_ViewBinding<T> {
  public NewTeamFragment_video_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mViewError = finder.findRequiredView(source, R.id.view_network_error, "field 'mViewError'");
    target.mViewEmpty = finder.findRequiredView(source, R.id.view_data_empty, "field 'mViewEmpty'");
    target.mViewProgress = finder.findRequiredView(source, R.id.progress_view, "field 'mViewProgress'");
    // This lookup also checks that the view is a PtrRecyclerView, which the fragment uses for
    // paging and the list.
    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
  }

  @Override
  public void unbind() {
    final NewTeamFragment_video target = (NewTeamFragment_video) this.target;

    super.unbind();

    target.mViewError = null;
    target.mViewEmpty = null;
    target.mViewProgress = null;
    target.mPtrRecyclerView = null;
  }
}
