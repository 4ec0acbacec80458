/*
 * Stand-in for Sketch's (me.panpf:sketch 2.x, not served) me.panpf.sketch.request.DownloadOptions:
 * the base of the options a request carries. Written from the callers in this tree.
 */
package me.panpf.sketch.request;

public class DownloadOptions {
    private boolean cacheInDiskDisabled;

    /** true: the downloaded image is not kept in the disk cache. */
    public DownloadOptions setCacheInDiskDisabled(boolean cacheInDiskDisabled) {
        this.cacheInDiskDisabled = cacheInDiskDisabled;
        return this;
    }

    public boolean isCacheInDiskDisabled() {
        return cacheInDiskDisabled;
    }

    private Resize resize;

    public Resize getResize() {
        return resize;
    }

    public DownloadOptions setResize(Resize resize) {
        this.resize = resize;
        return this;
    }
}
