package com.tencent.nbagametime.manager;

/**
 * The horizontal offset the scrolling data tables share: a table leaves its offset here when it
 * is detached, and the next one attached opens at the same column.
 */
public class CollectFlags {
    public static int horizontalScrollX;
}
