/*
 * Butter Knife binding for GameFragment_Match_Child. After the base binding runs, the constructor
 * looks up the pull-to-refresh list and the progress view by id and assigns them to the fragment's
 * fields. findRequiredViewAsType fails if a view is missing or of another type, and unbind clears
 * both fields.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class GameFragment_Match_Child_ViewBinding<T extends GameFragment_Match_Child> extends BaseFragment_ViewBinding<T> {
  public GameFragment_Match_Child_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mRecyclerView'", PtrRecyclerView.class);
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mProgressView = null;
  }
}
