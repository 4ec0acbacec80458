package com.tencent.nbagametime.protocol.ui;

/**
 * 滚动传递事件的接口类
 */

public interface ScrollNotifier {

    /**
     * 获取滚动监听
     * @return 滚动监听回调
     */
    ScrollListener getScrollListener();

    /**
     * 设置滚动监听回调方法
     * @param scrollListener  滚动事件时回调的监听
     */
    void setScrollListener(ScrollListener scrollListener);
}
