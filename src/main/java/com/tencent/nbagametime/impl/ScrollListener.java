/*
 * Receives the sticky header view plus visible item and section header positions.
 */
package com.tencent.nbagametime.impl;

import android.view.View;

public interface ScrollListener {

    void onScrollPositions(View sticky, int startPosition, int endPosition, int firstSectionHeaderPosition, int lastSectionHeaderPosition);
}
