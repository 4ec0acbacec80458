/*
 * Stand-in for Sketch's me.panpf.sketch.request.DownloadProgressListener: byte counts of an image
 * download. The Glide-backed SketchImageView of this stand-in reports no download progress.
 */
package me.panpf.sketch.request;

public interface DownloadProgressListener {
    void onUpdateDownloadProgress(int totalLength, int completedLength);
}
