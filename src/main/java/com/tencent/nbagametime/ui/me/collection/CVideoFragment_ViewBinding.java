/*
 * Looks up the pull-to-refresh list and the progress view by id once the base class has bound its
 * own views, and clears both fields again in unbind. findRequiredViewAsType fails if either view
 * is missing or of another type, naming the field in its message.
 */
package com.tencent.nbagametime.ui.me.collection;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class CVideoFragment_ViewBinding<T extends CVideoFragment> extends BaseFragment_ViewBinding<T> {
    public CVideoFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
        target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mPtrRecyclerView = null;
        target.mProgressView = null;
    }
}
