/*
 * Callback that receives the platform string of a tapped share item.
 */
package com.tencent.nbagametime.ui.widget;

public interface OnShareItemClickListener {
    void onItemClick(String platform);
}
