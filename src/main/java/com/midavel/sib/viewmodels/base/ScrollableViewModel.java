/*
 * Keeps a fixed RecyclerView and a scrollable one scrolling together by copying each one's scroll
 * deltas onto the other. Touch decides which list leads: touching a list attaches only its own
 * mirroring listener and detaches the other's, so a mirrored scrollBy is not echoed back.
 * Subclasses supply both view ids, and onBind must run before touches or setStatsVisibility, since
 * those use the fields it sets and onUnBind clears.
 */
package com.midavel.sib.viewmodels.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 *     Encapsulates core functionality to handle scrollable stats views.
 * </p>
 */
public abstract class ScrollableViewModel extends AbsViewModel implements View.OnTouchListener {

    public RecyclerView fixedRecyclerView;
    public RecyclerView scrollableRecyclerView;

    public RecyclerView.OnScrollListener fixedScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards the exact deltas, so the scrollable list moves by the same dx and dy as the
            // fixed one.
            scrollableRecyclerView.scrollBy(dx, dy);
        }
    };
    public RecyclerView.OnScrollListener scrollableScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            fixedRecyclerView.scrollBy(dx, dy);
        }
    };

    public RecyclerView getRecyclerFix() {
        return fixedRecyclerView;
    }

    public RecyclerView getRecyclerScrollable() {
        return scrollableRecyclerView;
    }

    public abstract int getRecyclerScrollableId();

    public abstract int getReyclerFixId();

    @CallSuper
    @Override
    public void onBind(View view) {
        fixedRecyclerView = (RecyclerView) view.findViewById(getReyclerFixId());
        scrollableRecyclerView = (RecyclerView) view.findViewById(getRecyclerScrollableId());
        scrollableRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fixedRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        scrollableRecyclerView.setOnTouchListener(this);
        fixedRecyclerView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();

        // Both listeners are removed before one is re-added, so at most one is attached at a time
        // and repeated touches never register the same listener twice.
        if (id == getReyclerFixId()) {
            scrollableRecyclerView.removeOnScrollListener(scrollableScrollListener);
            fixedRecyclerView.removeOnScrollListener(fixedScrollListener);
            fixedRecyclerView.addOnScrollListener(fixedScrollListener);
            // Turning off nested scrolling on the touched list keeps its scroll from also driving
            // a scrolling parent.
            fixedRecyclerView.setNestedScrollingEnabled(false);
        } else if (id == getRecyclerScrollableId()) {
            fixedRecyclerView.removeOnScrollListener(fixedScrollListener);
            scrollableRecyclerView.removeOnScrollListener(scrollableScrollListener);
            scrollableRecyclerView.addOnScrollListener(scrollableScrollListener);
            scrollableRecyclerView.setNestedScrollingEnabled(false);
        } else {
            return false;
        }

        // Returning false leaves the event unconsumed, so the RecyclerView still performs its own
        // scrolling after the listener swap.
        return false;
    }

    @CallSuper
    @Override
    public void onUnBind() {
        fixedRecyclerView = null;
        scrollableRecyclerView = null;
    }

    /**
     * <p>
     *     Show or hide stats views.
     * </p>
     *
     * @param visibility The visibility state to set. Either {@link android.view.View#VISIBLE} or
     *                   {@link android.view.View#GONE}.
     */
    public void setStatsVisibility(int visibility) {
        fixedRecyclerView.setVisibility(visibility);
        scrollableRecyclerView.setVisibility(visibility);
    }
}
