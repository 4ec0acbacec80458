// Stand-in for the iPlayer library (com.android.iplayer, not served): a widget told of gesture drags.
// The one-letter names are the ones its callers use.
package com.android.iplayer.interfaces;

public interface IGestureControl {
    /** A seek drag started. */
    void k();
    /** A seek drag moved: target, start and total positions in ms. */
    void c(int seekPosition, int currentPosition, int duration);
    /** The gesture ended. */
    void l();
    /** Brightness in percent. */
    void o(int percent);
    /** Volume in percent. */
    void p(int percent);
}
