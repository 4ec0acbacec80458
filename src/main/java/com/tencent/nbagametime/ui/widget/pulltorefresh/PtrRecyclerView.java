/*
 * Fills the pull-to-refresh container with a plain RecyclerView and reports whether that list sits
 * at either end, which the base class checks before a drag may become a pull. The list methods
 * below only forward to the wrapped view.
 */
package com.tencent.nbagametime.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A pull-to-refresh RecyclerView; the list calls go to the wrapped RecyclerView. */
public class PtrRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PtrRecyclerView(Context context) {
        super(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView view = new RecyclerView(context);
        // Gives the inner list a fixed, framework-defined id.
        view.setId(android.R.id.list);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the list cannot move further up, meaning it is at
        // its top; an empty list or one shorter than the view counts too.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The same check toward the bottom, so a list shorter than the view is ready at both ends
        // at once.
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRefreshableView().addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        getRefreshableView().setItemAnimator(animator);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return getRefreshableView().getItemAnimator();
    }

    public void scrollToPosition(int position) {
        getRefreshableView().scrollToPosition(position);
    }
}
