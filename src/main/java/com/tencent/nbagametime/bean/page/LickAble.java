/*
 * Contract for items that keep whether the user has liked them and their like count.
 */
package com.tencent.nbagametime.bean.page;

public interface LickAble {

    /**
     * 点赞获取
     */
    boolean getHasFav();

    /**
     * 点赞
     */
    void setHasFav(boolean flag);

    /**
     * 点赞数量
     *
     */
    long getUpNum();

    void setUpNum(long count);
}
