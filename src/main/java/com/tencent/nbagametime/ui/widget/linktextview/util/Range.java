package com.tencent.nbagametime.ui.widget.linktextview.util;

/**
 * The span of a matched link in a text: start inclusive, end exclusive.
 */
public class Range {
    public final int start;
    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
