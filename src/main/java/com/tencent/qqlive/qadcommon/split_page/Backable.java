/*
 * Lets a fragment take a back press; returning true keeps the activity open.
 */
package com.tencent.qqlive.qadcommon.split_page;

/**
 * Function ：点击返回按钮
 */
public interface Backable {

    boolean onSystemBackPressed();
}
