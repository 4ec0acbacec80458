/*
 * An empty interface that declares no methods for implementers.
 */
package com.tencent.nbagametime.ui.widget.helper;

public interface OnStartDragListener {
}
