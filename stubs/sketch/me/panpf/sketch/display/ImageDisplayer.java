/*
 * Stand-in for Sketch's me.panpf.sketch.display.ImageDisplayer: how a loaded image is put on its
 * view. Written from the callers in this tree.
 */
package me.panpf.sketch.display;

public interface ImageDisplayer {
    /** How long the display animation runs, in milliseconds; 0 shows the image at once. */
    int getDuration();
}
