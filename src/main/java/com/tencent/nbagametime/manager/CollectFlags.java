package com.tencent.nbagametime.manager;

/**
 * The horizontal offset the scrolling data tables share: a table leaves its offset here when it
 * is detached, and the next one attached opens at the same column.
 */
public class CollectFlags {
    public static int horizontalScrollX;
    // The legacy detail screens' collect flags: changed is set when a detail screen's collect
    // state was toggled, detailFlag cleared when the article detail opens.
    public static boolean changed;
    public static boolean detailFlag;
    // The collection lists' ordering mode: when set, an item whose collect state a detail screen
    // left unchanged moves to the top of its list on return. Nothing sets it, so lists keep order.
    public static boolean topOnModify;
}
