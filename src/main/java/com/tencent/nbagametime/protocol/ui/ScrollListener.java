package com.tencent.nbagametime.protocol.ui;

import android.view.View;

/**
 * 传递滚动事件
 */

public interface ScrollListener {

    /**
     * 通知滚动事件
     * @param who  触发滚动事件的对象
     * @param l  X轴距离
     * @param t  Y轴距离
     * @param oldl  区别以往X轴的位置
     * @param oldt  区别以往Y轴的位置
     */
    void onScrollChanged(View who, int l, int t, int oldl, int oldt);

}
