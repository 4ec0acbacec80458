/*
 * Fills and clears the two bound view fields of LatestFragment_Information: the constructor looks
 * them up in source after the base binding has run, and unbind nulls them after the base has
 * unbound.
 */
package com.tencent.nbagametime.ui.tab.latest;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class LatestFragment_Information_ViewBinding<T extends LatestFragment_Information>
        extends BaseFragment_ViewBinding<T> {

    public LatestFragment_Information_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or has another type.
        target.mPtrRecyclerView = finder.findRequiredViewAsType(source,
                R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
        target.mProgressView = finder.findRequiredViewAsType(source,
                R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), so the fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.mPtrRecyclerView = null;
        target.mProgressView = null;
    }
}
