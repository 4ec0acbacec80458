/*
 * Stand-in for io.github.scwang90:refresh-header-two-level (OnTwoLevelListener). The served 2.x AAR is built on
 * android.support and no AndroidX build of it is served; this holds only what the app calls.
 */
package com.scwang.smart.refresh.header.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
    /** Called when the header is released past the second-level line; true opens the second level. */
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
