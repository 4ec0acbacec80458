package com.tencent.nbagametime.ui.widget.tablayout.listener;

/** Told which tab the user picked; a tap on the tab already picked is a reselect. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
