/*
 * Connects RecyclerView drag and swipe gestures to an ItemTouchHelperAdapter and to rows that
 * implement ItemTouchHelperViewHolder. getMovementFlags decides which gestures each row allows.
 * onMove and onSwiped pass the resulting positions to the adapter. onChildDraw, onSelectedChanged
 * and clearView handle the row's look during and after a gesture. The adapter given at
 * construction is the only state.
 */
package com.tencent.nbagametime.ui.widget.helper;

import android.graphics.Canvas;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.tencent.nbagametime.ui.adapter.viewholder.FocusSelectedTeamAddVH;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Rows of FocusSelectedTeamAddVH get no flags at all, so they can be neither dragged nor
        // swiped.
        if (viewHolder instanceof FocusSelectedTeamAddVH) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        } else {
            // In a grid, rows can be dragged in all four directions but are never swiped away.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }
            // Any other layout manager allows only horizontal drags, and allows swipes toward
            // start or end, which end in onSwiped.
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Moves between rows of different view types are refused, so a row can only trade places
        // with rows of its own type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's boolean result is ignored, and the move is always reported as accepted.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dx,
                            float dy,
                            int actionState,
                            boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1 - Math.abs(dx) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // Swipes are drawn by moving the view here instead of in the superclass; drags fall
            // through to the default drawing below.
            viewHolder.itemView.setTranslationX(dx);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe notifies the row here; the end is reported from
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Resets the fade set in onChildDraw, so a reused row view is not left partly transparent.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
