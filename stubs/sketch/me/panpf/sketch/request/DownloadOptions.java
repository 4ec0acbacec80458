/*
 * Stand-in for Sketch's (me.panpf:sketch 2.x, not served) me.panpf.sketch.request.DownloadOptions:
 * the base of the options a request carries. Written from the callers in this tree.
 */
package me.panpf.sketch.request;

public class DownloadOptions {
    private Resize resize;

    public Resize getResize() {
        return resize;
    }

    public DownloadOptions setResize(Resize resize) {
        this.resize = resize;
        return this;
    }
}
