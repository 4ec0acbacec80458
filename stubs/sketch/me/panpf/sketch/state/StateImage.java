/*
 * Stand-in for Sketch's me.panpf.sketch.state.StateImage: the image a view shows while its image
 * loads or after the load failed. Written from the callers in this tree.
 */
package me.panpf.sketch.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface StateImage {
    Drawable getDrawable(Context context);
}
