/*
 * Stand-in for Sketch's me.panpf.sketch.SLogType: the kinds of log lines Sketch writes, each
 * switched on or off for the whole process.
 */
package me.panpf.sketch;

public enum SLogType {
    BASE;

    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
