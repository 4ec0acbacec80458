/*
 * After the base binding runs, fills the Talk fragment's two @BindView fields with views found by
 * id, and sets them to null again on unbind. findRequiredViewAsType fails when either view is
 * missing or has the wrong type, so the layout must contain both ids.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class MatchDetailFragment_Talk_ViewBinding<T extends MatchDetailFragment_Talk>
    extends BaseFragment_ViewBinding<T>  {

  public MatchDetailFragment_Talk_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    target.mRelativeLayout=finder.findRequiredViewAsType(source,R.id.nsv_match_detail_data,"field 'mRelativeLayout'",RelativeLayout.class);


  }

  @Override
  public void unbind() {
    MatchDetailFragment_Talk target = this.target;

    super.unbind();

    target.mPtrRecyclerView = null;
    target.mRelativeLayout=null;


  }
}
