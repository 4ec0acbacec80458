/*
 * Row hooks called when a drag or swipe starts and when it ends.
 */
package com.tencent.nbagametime.ui.widget.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
