/*
 * Callback for a tapped day cell, receiving that cell's CardGridItem tag.
 */
package com.tencent.nbagametime.ui.widget.calendar;

import android.view.View;

public interface OnCellItemClick {
    void onCellClick(View v, CardGridItem item);

}
