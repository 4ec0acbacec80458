/*
 * Lets an element report the distance by which it is raised.
 */
package com.tencent.nbagametime.ui.homenav;

public interface RaisedAble {
    /**
     * 元素抬高的距离
     */
    int getRaisedHeight();
}
