package com.tencent.nbagametime.ui.widget.pulltorefresh;

/** Told how far the list has been pulled out of its rest position (pixels) and the pull's limit. */
public interface IOffSetListener {
    void onOffset(int offset, int total);
}
