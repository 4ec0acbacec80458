/*
 * Receives drag moves and swipe dismissals of rows, given as adapter positions.
 */
package com.tencent.nbagametime.ui.widget.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
