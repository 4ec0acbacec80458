/*
 * Binds the video fragment's three status views and its pull-to-refresh list after the base
 * binding, and unbind() nulls the same four fields.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;

public class NewPlayerFragment_video_ViewBinding<T extends NewPlayerFragment_video> extends BaseFragment_ViewBinding<T> {
    public NewPlayerFragment_video_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // The three status views are taken as plain View, so only the list is checked against a
        // type; a missing id still fails the bind.
        target.mViewError = finder.findRequiredView(source, R.id.view_network_error, "field 'mViewError'");
        target.mViewEmpty = finder.findRequiredView(source, R.id.view_data_empty, "field 'mViewEmpty'");
        target.mViewProgress = finder.findRequiredView(source, R.id.progress_view, "field 'mViewProgress'");
        target.mPtrRecyclerView = finder.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
    }

    @Override
    public void unbind() {
        NewPlayerFragment_video target = (NewPlayerFragment_video) this.target;

        super.unbind();

        target.mViewError = null;
        target.mViewEmpty = null;
        target.mViewProgress = null;
        target.mPtrRecyclerView = null;
    }
}
