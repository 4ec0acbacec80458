/*
 * Lets a scrolling component be given a ScrollListener to report positions to.
 */
package com.tencent.nbagametime.impl;

public interface ScrollNotifier {

    void setScrollListener(ScrollListener listener);
}
