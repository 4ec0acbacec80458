/*
 * Stand-in for Sketch's me.panpf.sketch.shaper.ImageShaper: the shape an image is cut to when it
 * is shown. Written from the callers in this tree.
 */
package me.panpf.sketch.shaper;

public interface ImageShaper {
}
