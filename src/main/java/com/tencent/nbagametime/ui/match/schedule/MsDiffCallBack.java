/*
 * DiffUtil callback that compares two schedule item lists. Two positions count as the same item
 * only when both are AbsStickyItem and both are headers or both are rows; their contents match
 * when equals says so. Any other pair of types is neither the same item nor equal. A null or empty
 * list counts as size 0, and the change payload is the new item itself.
 */
package com.tencent.nbagametime.ui.match.schedule;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.AbsStickyItem;

import me.drakeet.multitype.Items;

public class MsDiffCallBack extends DiffUtil.Callback {
    private Items oldItems;
    private Items newItems;

    public MsDiffCallBack(Items oldItems, Items newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return ListUtil.isEmpty(oldItems) ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return ListUtil.isEmpty(newItems) ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof AbsStickyItem && newItem instanceof AbsStickyItem) {
            AbsStickyItem old = (AbsStickyItem) oldItem;
            AbsStickyItem ne = (AbsStickyItem) newItem;
            // Example: an old header compared with a new match row gives false, so DiffUtil treats
            // the pair as a removal plus an insertion rather than a change.
            return (old.isHeader && ne.isHeader) || (!old.isHeader && !ne.isHeader);
        }

        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof AbsStickyItem && newItem instanceof AbsStickyItem) {
            return oldItem.equals(newItem);
        }
        return false;
    }


    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return newItems.get(newItemPosition);
    }
}
